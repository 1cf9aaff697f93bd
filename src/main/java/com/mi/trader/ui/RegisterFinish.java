/*
 * Final registration screen. Its button finishes the login activity and sends broadcasts that
 * close the earlier screens, including RegisterCodeCheck through com.mi.trader.receiver. On
 * creation the activity passes itself to FinishActivity.addActivity.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mi.trader.R;
import com.mi.trader.fusl.FinishActivity;
import com.umeng.analytics.MobclickAgent;

public class RegisterFinish extends Activity implements OnClickListener {
	private LinearLayout layout_back;
	private Button btn_register_finish;
	private Dialog dialog=null;
	/**
	 * Page name reported to the analytics agent on resume and pause.
	 */
	private final String mPageName = "FindPasswordFinish";
	/**
	 * Chooses which broadcast action the finish button sends; nothing in this class changes it
	 * from 3.
	 */
	private Integer fromIndex=3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_finish);
		FinishActivity.addActivity(this);
		MobclickAgent.openActivityDurationTrack(false);
		dialog = new Dialog(this,R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		btn_register_finish = (Button) findViewById(R.id.btn_register_finish);
		layout_back.setOnClickListener(this);
		btn_register_finish.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			finish();
			break;
		case R.id.btn_register_finish:
			// Reads the static TraderLogin.activity, so that screen must already have been
			// created.
			TraderLogin.activity.finish();
			Intent intent2 = new Intent();
			// With fromIndex at 3 the second branch applies; a value outside 2 to 4 would send an
			// Intent with no action.
			if(fromIndex.intValue()==2){
				intent2.setAction("com.mi.trader.from_trader.register");
			}else if(fromIndex.intValue()==3){
				intent2.setAction("com.mi.trader.from_trader_my_register");
			}else if(fromIndex.intValue()==4){
				intent2.setAction("com.mi.trader.from_save_stragist");
			}
			sendBroadcast(intent2);
			// RegisterCodeCheck listens for this action to close itself.
			sendBroadcast(new Intent("com.mi.trader.receiver"));
			Intent intent = new Intent("com.fmg.finish");
			sendBroadcast(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(mPageName);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(mPageName);
	}
}
