// Stand-in for MPAndroidChart's Chart base: a plain View keeping the shared settings, drawing the data, the description or the no-data text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public abstract class Chart extends View {
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final float dp;
	protected String description = "", noDataText = "", unit = "";
	protected boolean drawYValues = true;

	public Chart(Context context) {
		this(context, null);
	}

	public Chart(Context context, AttributeSet attrs) {
		super(context, attrs);
		dp = getResources().getDisplayMetrics().density;
		paint.setTextSize(11 * dp);
	}

	public void setDescription(String d) { description = d; }
	public void setNoDataText(String t) { noDataText = t; }
	public void setDrawYValues(boolean b) { drawYValues = b; }
	public void setUnit(String u) { unit = u; }
	public void setValueTypeface(Typeface t) { paint.setTypeface(t); }
	/**
	 * Both are no-ops here, unlike MPAndroidChart, which applies them.
	 */
	public void setPinchZoom(boolean b) {}
	public void setDrawGridBackground(boolean b) {}
	/**
	 * Redraws at once, while MPAndroidChart animates both axes in over the given milliseconds.
	 */
	public void animateXY(int x, int y) { invalidate(); }

	protected String value(float v) {
		return String.format("%.2f", v) + unit;
	}

	protected abstract boolean hasData();

	protected abstract void drawData(Canvas c);

	@Override
	protected void onDraw(Canvas c) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		if (!hasData()) {
			c.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
			return;
		}
		drawData(c);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.RIGHT);
		c.drawText(description, getWidth() - 4 * dp, getHeight() - 4 * dp, paint);
	}
}
