/*
 * A Scroller that ignores the duration a caller asks for and always uses mScrollDuration, which is
 * 2000 ms unless setScrollDuration changes it. initViewPagerScroll puts this scroller into the
 * private mScroller field of a ViewPager by reflection, so page changes on that pager animate with
 * this duration.
 */
package com.mi.trader.fusl.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 设置ViewPager翻页动画时长
 */
public class ViewPagerScroller extends Scroller {
	private int mScrollDuration = 2000;

	public ViewPagerScroller(Context context) {
		super(context);
	}

	public void setScrollDuration(int duration) {
		this.mScrollDuration = duration;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The duration passed in is dropped.
		super.startScroll(startX, startY, dx, dy, mScrollDuration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, mScrollDuration);
	}

	/**
	 * 用本Scroller替换ViewPager的mScroller
	 */
	public void initViewPagerScroll(ViewPager viewPager) {
		try {
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			// If the field cannot be found or set, the error is printed and the pager keeps its
			// own scroller.
			mScroller.set(viewPager, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
