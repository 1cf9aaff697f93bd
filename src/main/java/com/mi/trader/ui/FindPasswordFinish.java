/*
 * Last screen of the password-recovery flow. The back layout and the finish button both go through
 * onBackPressed, which sends the com.mi.trader.forget_finish_activity broadcast and then finishes.
 * Every way out of the screen therefore sends the broadcast exactly once.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mi.trader.R;

/**
 * 找回密码完成（FindPassword已自动登录）。完成或返回时发送forget_finish_activity，关闭找回密码各页面和登录页，主界面切到"我的"。
 */
public class FindPasswordFinish extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_password_finish);
		((TextView) findViewById(R.id.scr_title)).setText("找回密码");
		findViewById(R.id.layout_back).setOnClickListener(this);
		findViewById(R.id.btn_find_finish).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the two registered views lead here, so no id check is needed.
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		sendBroadcast(new Intent("com.mi.trader.forget_finish_activity"));
		finish();
	}
}
