/*
 * Screen that only hosts MainFragment, placing a fresh instance into the frame container when it
 * is created.
 */
package com.mi.trader.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.mi.trader.R;
import com.mi.trader.fragment.MainFragment;

/**
 *交易界面
 */
public class TradeActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tradeactivitylayout);
		// replace swaps out any fragment already in frame, including one restored after
		// recreation.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		MainFragment fragment = new MainFragment();
		ft.replace(R.id.frame, fragment);
		ft.commit();
	}
}
