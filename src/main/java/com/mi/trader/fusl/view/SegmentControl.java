/*
 * Treats every child of this LinearLayout as one segment. After inflation each child gets a click
 * listener that selects only that child and then reports its index to the listener, if one is set.
 * Segment 0 starts selected, without a callback.
 */
package com.mi.trader.fusl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 分段选择控件：布局中的每个子View为一段，点击后选中该段并回调其序号
 */
public class SegmentControl extends LinearLayout {
	private OnSegmentControlClickListener mListener;

	public SegmentControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children are wired only once here, so children added later get no click handling.
		for (int i = 0; i < getChildCount(); i++) {
			// Copied into a final local so that each listener keeps its own index.
			final int index = i;
			getChildAt(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setSelectedIndex(index);
					if (mListener != null) {
						mListener.onSegmentControlClick(index);
					}
				}
			});
		}
		setSelectedIndex(0);
	}

	private void setSelectedIndex(int index) {
		for (int i = 0; i < getChildCount(); i++) {
			// Only the matching child ends up selected; an index outside 0 to count minus 1 clears
			// every segment.
			getChildAt(i).setSelected(i == index);
		}
	}

	public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
		mListener = listener;
	}

	public interface OnSegmentControlClickListener {
		void onSegmentControlClick(int index);
	}
}
