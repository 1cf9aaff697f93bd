/*
 * Logs a user in with the Reg_Login request. On success it stores the account in the database and
 * in first_pref, broadcasts login_success plus one follow-up action chosen by how the screen was
 * opened, and then finishes. The cancel extra marks entry after logout: it sends the zhuxiao
 * broadcast on create and makes both success and back start MainMenu. The forget_finish_activity
 * broadcast takes the same path as pressing back.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.db.DbHelper;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.tools.DateUtil;
import com.mi.trader.view.CustomToast;
import com.mi.trader.webservice.request.LoginReq;
import com.mi.trader.webservice.response.LoginRes;

/**
 * 登录界面
 * extras: title(标题), fromIndex(3 我的, 4 策略详情, 其他), cancel(注销后进入)
 */
public class TraderLogin extends Activity implements View.OnClickListener {
	/**
	 * Public static handle to the latest login screen, set in onCreate.
	 */
	public static Activity activity;
	private EditText login_account, login_password;
	/**
	 * Defaults to 3 when the extra is absent, so a plain launch behaves like the entry from the
	 * "my" page.
	 */
	private int fromIndex;
	/**
	 * Only whether this is null matters; its contents are never read.
	 */
	private String cancel;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trader_login);
		activity = this;
		dialog = new Dialog(this, R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);
		String title = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.scr_title)).setText(title == null ? "登录" : title);
		fromIndex = getIntent().getIntExtra("fromIndex", 3);
		cancel = getIntent().getStringExtra("cancel");
		login_account = (EditText) findViewById(R.id.login_account);
		login_password = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.layout_back).setOnClickListener(this);
		findViewById(R.id.login_btn).setOnClickListener(this);
		findViewById(R.id.login_register).setOnClickListener(this);
		findViewById(R.id.login_forget).setOnClickListener(this);
		if (cancel != null) {
			// 注销后关闭仍显示旧账号的主界面
			sendBroadcast(new Intent("com.mi.trader.zhuxiao.receiver"));
		}
		// Registered for the activity's whole life and unregistered in onDestroy.
		registerReceiver(receiver, new IntentFilter("com.mi.trader.forget_finish_activity"));
	}

	@Override
	public void onClick(View v) {
		// Both fields are read and trimmed on every click, so input made only of spaces counts as
		// empty.
		String account = login_account.getText().toString().trim();
		String pass = login_password.getText().toString().trim();
		switch (v.getId()) {
		case R.id.layout_back:
			onBackPressed();
			break;
		case R.id.login_btn:
			// The account is checked before the password, so when both are blank only the username
			// prompt appears.
			if ("".equals(account)) {
				CustomToast.showToast(this, "请输入用户名");
			} else if ("".equals(pass)) {
				CustomToast.showToast(this, "请输入密码");
			} else {
				doLogin(account, pass);
			}
			break;
		case R.id.login_register:
			// Registration needs both values because RegisterByPhone receives them as loginaccount
			// and password, along with fromIndex.
			if ("".equals(account) || "".equals(pass)) {
				CustomToast.showToast(this, "请先输入要注册的用户名和密码");
			} else {
				Intent intent = new Intent(this, RegisterByPhone.class);
				intent.putExtra("loginaccount", account);
				intent.putExtra("password", pass);
				intent.putExtra("fromIndex", fromIndex);
				startActivity(intent);
			}
			break;
		case R.id.login_forget:
			startActivity(new Intent(this, FindPasswordPhone.class));
			break;
		}
	}

	/**
	 * Shows the progress dialog and sends the credentials. On success it hands the response to
	 * saveUser; on error it shows the message and broadcasts login_failer.
	 */
	private void doLogin(final String account, final String pass) {
		dialog.show();
		LoginReq loginReq = new LoginReq();
		loginReq.setAction("Reg_Login");
		loginReq.setUsername(account);
		loginReq.setUserpwd(pass);
		GsonServlet<LoginReq, LoginRes> gsonServlet = new GsonServlet<LoginReq, LoginRes>("http://api.example", this);
		gsonServlet.request(loginReq, LoginRes.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<LoginReq, LoginRes>() {
			@Override
			public void onResponseEnd(LoginReq commonReq, LoginRes commonRes, boolean result, String errmsg, int responseCode) {
				// Runs for every outcome, so the dialog never stays up after a reply.
				dialog.dismiss();
			}

			@Override
			public void onResponseEndSuccess(LoginReq commonReq, LoginRes commonRes, String errmsg, int responseCode) {
				saveUser(commonRes, account, pass);
			}

			@Override
			public void onResponseEndErr(LoginReq commonReq, LoginRes commonRes, String errmsg, int responseCode) {
				CustomToast.showToast(TraderLogin.this, errmsg);
				sendBroadcast(new Intent("com.mi.trader.login_failer"));
			}
		});
	}

	/** 登录信息写入USER表和first_pref，通知主界面 */
	private void saveUser(LoginRes res, String account, String pass) {
		// Built on the application context and closed right after the insert, so it does not hold
		// this activity.
		DbHelper helper = new DbHelper(getApplicationContext());
		helper.del(account, pass);
		ContentValues values = new ContentValues();
		values.put("userid", res.getId());
		values.put("loginaccount", account);
		values.put("password", pass);
		values.put("username", res.getUsername());
		values.put("accounttype", res.getAccounttype());
		// logintime is the current time in yyyy-MM-dd HH:mm:ss form; exittime and account start
		// empty.
		values.put("logintime", DateUtil.getNowDate("yyyy-MM-dd HH:mm:ss"));
		values.put("exittime", "");
		values.put("mt4id", res.getMt4id());
		values.put("account", "");
		// imgurl stays empty when the response has no image name; otherwise the name is appended
		// to a fixed head-image base path.
		values.put("imgurl", res.getImg() == null || "".equals(res.getImg()) ? "" : "http://www.example//head/" + res.getImg());
		helper.insert(values);
		helper.close();
		SharedPreferences.Editor editor = getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit();
		editor.putString("loginaccount", account);
		editor.putString("password", pass);
		// commit writes synchronously, so the new account is saved before any of the broadcasts
		// below go out.
		editor.commit();
		CustomToast.showToast(this, "登录成功!");
		sendBroadcast(new Intent("com.mi.trader.login_success"));
		// Exactly one follow-up runs, and cancel takes priority over fromIndex. For example,
		// fromIndex 4 without cancel sends from_save_stragist, while 1 or 5 fall through to
		// from_trader_nologin.
		if (cancel != null) {
			startActivity(new Intent(this, MainMenu.class));
		} else if (fromIndex == 3) {
			sendBroadcast(new Intent("com.mi.trader.from_trader_my_login"));
		} else if (fromIndex == 4) {
			sendBroadcast(new Intent("com.mi.trader.from_save_stragist"));
		} else {
			sendBroadcast(new Intent("com.mi.trader.from_trader_nologin"));
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		// The zhuxiao broadcast sent on create closed the old main screen, so leaving here reopens
		// MainMenu.
		if (cancel != null) {
			startActivity(new Intent(this, MainMenu.class));
		}
		finish();
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Goes through onBackPressed so that the cancel case still reopens MainMenu.
			onBackPressed();
		}
	};

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
