/*
 * Looping adapter for the ad banner. It reports Integer.MAX_VALUE pages and maps each position
 * onto the ad list by remainder. Every page is a new full-bleed ImageView that loads its ad image
 * and shares one click listener.
 */
package com.mi.trader.fusl;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mi.trader.R;
import com.mi.trader.fusl.webserver.response.entity.AdEntity;
import com.mi.trader.utils.ImageUtil;

import java.util.ArrayList;

/**
 * 广告轮播适配器，页数很大，位置对广告个数取余
 */
public class MyPagerAdapter extends PagerAdapter {
	private Context context;
	private ArrayList<AdEntity> list;
	private View.OnClickListener listener;
	private ImageUtil imageUtil;

	public MyPagerAdapter(Context context, ArrayList<AdEntity> list, View.OnClickListener listener) {
		this.context = context;
		this.list = list;
		this.listener = listener;
		imageUtil = new ImageUtil(context);
	}

	@Override
	public int getCount() {
		// A near-endless count lets the pager scroll forward indefinitely. The real number of ads
		// only enters through the remainder in instantiateItem.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		// Every page has the same id, so a shared listener can tell an ad click apart from other
		// views, though not which ad was tapped.
		imageView.setId(R.id.ad_pager_iv);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setOnClickListener(listener);
		// Example: with 3 ads, position 7 shows ad 7 % 3 = 1, the second one. An empty list would
		// divide by zero, so the list must hold at least one ad before any page is created.
		imageUtil.loadImg3(list.get(position % list.size()).getImg(), imageView);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view itself serves as the page key (see isViewFromObject), so removing it is all the
		// cleanup needed.
		container.removeView((View) object);
	}
}
