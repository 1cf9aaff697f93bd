/*
 * Lets rows be reordered by dragging a handle view inside each row. A down event on the handle is
 * intercepted and the row is remembered in dragPosition. From then on onTouchEvent moves that row
 * inside the CustomRealTimeAdapter each time the finger crosses into another row, and it scrolls
 * near the edges, until an up or cancel event clears dragPosition. While no drag is active, every
 * event goes to the normal ListView handling.
 */
package com.mi.trader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.mi.trader.R;
import com.mi.trader.adapter.CustomRealTimeAdapter;
import com.mi.trader.entity.RealTimeEntity;

/**
 * 按住条目右侧的拖动图标(move_pos_value)上下拖动，调整条目顺序
 */
public class DragListView extends ListView {
	private int dragPosition = INVALID_POSITION;

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			// Child indexes count from the first visible row, so position 12 with row 10 first
			// visible is child 2.
			View item = position == INVALID_POSITION ? null
					: getChildAt(position - getFirstVisiblePosition());
			View handle = item == null ? null : item.findViewById(R.id.move_pos_value);
			if (handle != null) {
				int[] loc = new int[2];
				handle.getLocationOnScreen(loc);
				// Raw coordinates are screen-based, matching getLocationOnScreen, so the hit test
				// holds wherever the row sits in the list.
				if (ev.getRawX() >= loc[0] && ev.getRawX() <= loc[0] + handle.getWidth()
						&& ev.getRawY() >= loc[1] && ev.getRawY() <= loc[1] + handle.getHeight()) {
					dragPosition = position;
					// Returning true takes the gesture away from the list, and the rest of its
					// events come to onTouchEvent.
					return true;
				}
			}
			dragPosition = INVALID_POSITION;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int y = (int) ev.getY();
			int position = pointToPosition((int) ev.getX(), y);
			// The adapter must be a CustomRealTimeAdapter. The row is moved by a remove and then
			// an insert, and dragPosition follows it so the next move starts from its new place.
			if (position != INVALID_POSITION && position != dragPosition) {
				CustomRealTimeAdapter adapter = (CustomRealTimeAdapter) getAdapter();
				RealTimeEntity[] item = adapter.getItem(dragPosition);
				adapter.remove(item);
				adapter.insert(item, position);
				dragPosition = position;
			}
			// 拖到上下边缘时滚动列表
			if (y < getHeight() / 8) {
				// With a height of 800, a finger above y 100 scrolls up 100 px over 100 ms, and a
				// finger below y 700 scrolls down by the same amount.
				smoothScrollBy(-getHeight() / 8, 100);
			} else if (y > getHeight() * 7 / 8) {
				smoothScrollBy(getHeight() / 8, 100);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragPosition = INVALID_POSITION;
			break;
		}
		// Every event of an active drag is consumed, so the list neither scrolls nor clicks during
		// it.
		return true;
	}
}
