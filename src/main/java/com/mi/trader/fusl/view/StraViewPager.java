/*
 * A ViewPager that returns false from both touch handlers, so it never intercepts or consumes
 * touches and swipes cannot change the page; pages change only through code.
 */
package com.mi.trader.fusl.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 只由SegmentControl切换页面的ViewPager，不响应滑动
 */
public class StraViewPager extends ViewPager {

	public StraViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}
}
