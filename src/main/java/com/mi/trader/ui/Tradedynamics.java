/*
 * Shows trading activity in two tabs hosted in R.id.tab1. Tab 0 holds Fragment_trading_tab1 and
 * tab 1 holds Fragment_trading_tab2. showTab swaps the fragment, colours the active label blue and
 * the other black, and onCreate opens tab 0. Any click other than the two tabs comes from the back
 * layout and finishes the activity.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.fusl.fragment.Fragment_trading_tab1;
import com.mi.trader.fusl.fragment.Fragment_trading_tab2;

/**
 * 交易动态：页签"交易动态"(Fragment_trading_tab1)和"我的追踪"(Fragment_trading_tab2)。
 */
public class Tradedynamics extends Activity implements View.OnClickListener {
	private TextView tabOne, tabTwo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tradedynamics);
		((TextView) findViewById(R.id.scr_title)).setText("交易动态");
		findViewById(R.id.layout_back).setOnClickListener(this);
		tabOne = (TextView) findViewById(R.id.scr_tab_one);
		tabTwo = (TextView) findViewById(R.id.scr_tab_two);
		tabOne.setOnClickListener(this);
		tabTwo.setOnClickListener(this);
		showTab(0);
	}

	/** 每次切换都新建页签页面，使其重新加载（"我的追踪"显示刚追踪的订单） */
	private void showTab(int index) {
		// replace removes whatever fragment is in the container, so only one tab page exists at a
		// time. commit is applied later on the main thread, not immediately.
		getFragmentManager().beginTransaction()
				.replace(R.id.tab1, index == 0 ? new Fragment_trading_tab1() : new Fragment_trading_tab2()).commit();
		tabOne.setTextColor(getResources().getColor(index == 0 ? R.color.zhuye_tab_textblue : R.color.black));
		tabTwo.setTextColor(getResources().getColor(index == 1 ? R.color.zhuye_tab_textblue : R.color.black));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.scr_tab_one) {
			showTab(0);
		} else if (v.getId() == R.id.scr_tab_two) {
			showTab(1);
		} else {
			finish();
		}
	}
}
