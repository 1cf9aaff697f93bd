// Stand-in for the zhy SimpleViewPagerIndicator view: a row of titles with an indicator line under the current page.
package com.zhy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SimpleViewPagerIndicator extends LinearLayout {
	private final Paint paint = new Paint();
	private int count;
	private float position;

	public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		paint.setColor(0xFF15A230);
	}

	public void setIndicatorColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	public void setTitles(String[] titles) {
		removeAllViews();
		count = titles.length;
		for (String title : titles) {
			TextView tv = new TextView(getContext());
			tv.setText(title);
			tv.setGravity(Gravity.CENTER);
			addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
	}

	public void scroll(int position, float offset) {
		this.position = position + offset;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (count == 0) return;
		float w = getWidth() / (float) count, h = 2 * getResources().getDisplayMetrics().density;
		canvas.drawRect(position * w, getHeight() - h, (position + 1) * w, getHeight(), paint);
	}
}
