/*
 * Displays the static follow-success layout only; no data is passed in or read.
 */
package com.mi.trader.fusl.ui;

import android.app.Activity;
import android.os.Bundle;

import com.mi.trader.R;

public class FollowSuccess extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_follow_success);
	}

}
