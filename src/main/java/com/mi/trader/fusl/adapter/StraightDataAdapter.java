/*
 * Feeds a caller-owned list of fragments to a ViewPager by position. FragmentPagerAdapter keeps
 * fragments it has created in the manager, so getItem is consulted only when a page's fragment
 * does not exist there yet.
 */
package com.mi.trader.fusl.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 策略师详情页面的Fragment适配器
 */
public class StraightDataAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;

	public StraightDataAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
