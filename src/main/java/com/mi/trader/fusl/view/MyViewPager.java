/*
 * A ViewPager subclass that adds nothing; its only constructor is the one used when inflating from
 * XML.
 */
package com.mi.trader.fusl.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class MyViewPager extends ViewPager {

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
