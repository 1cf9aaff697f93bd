/*
 * Lets the user pick a service type and starts SelectTraderDealer with it as the accounttype
 * extra; the dealer and server screens follow. The activity stores itself in a public static field
 * so later screens can close it. It also listens for the from_trader_binding broadcast, which
 * makes it return result 1 and finish. The receiver is registered in onCreate and unregistered in
 * onDestroy, and the two calls must stay paired.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mi.trader.R;

/**
 * 添加MT4第一步：选择服务类型（1 跟单，4 喊单，5 账户分析），然后选择经纪商、服务器，最后AddMt4AccountManager绑定。
 * extra title：标题。绑定成功(from_trader_binding)后返回结果1并关闭。
 */
public class NewAddMt4 extends Activity implements View.OnClickListener {
	/**
	 * Assigned in onCreate; SelectTraderDealer puts itself in the same slot only when it is still
	 * null.
	 */
	public static Activity NewAddMt4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate and setContentView, because Android rejects window
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_add_mt4);
		NewAddMt4 = this;
		String title = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.scr_title)).setText(title == null ? "添加MT4账号" : title);
		findViewById(R.id.layout_back).setOnClickListener(this);
		findViewById(R.id.gold_document).setOnClickListener(this);
		findViewById(R.id.gold_call).setOnClickListener(this);
		findViewById(R.id.account_analyst).setOnClickListener(this);
		registerReceiver(receiver, new IntentFilter("com.mi.trader.from_trader_binding"));
	}

	@Override
	public void onClick(View v) {
		String accounttype;
		switch (v.getId()) {
		case R.id.gold_document:
			accounttype = "1";
			break;
		case R.id.gold_call:
			accounttype = "4";
			break;
		case R.id.account_analyst:
			accounttype = "5";
			break;
		// The back layout is the only other view with this listener, so it just closes the screen
		// without starting a later step.
		default:
			finish();
			return;
		}
		Intent intent = new Intent(this, SelectTraderDealer.class);
		intent.putExtra("accounttype", accounttype);
		startActivity(intent);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Result 1 tells the caller that a binding finished; it only reaches a caller that
			// used startActivityForResult.
			NewAddMt4.this.setResult(1);
			finish();
		}
	};

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
