/*
 * Final step of password recovery: it takes a new password and its confirmation and sends them to
 * the server. The phone number, username and verification code from the launching intent go with
 * them. On success it logs in with the new password and writes the result to the local user table
 * through DbHelper. It also stores account and password in the first_pref preferences, then starts
 * FindPasswordFinish. A receiver registered on the application context closes this screen when the
 * finish action arrives and is unregistered in onDestroy. Page timing is reported to MobclickAgent
 * by hand in onResume and onPause.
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
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.db.DbHelper;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.gson.GsonServlet.OnResponseEndListening;
import com.mi.trader.tools.DateUtil;
import com.mi.trader.view.ClearEditText;
import com.mi.trader.view.CustomToast;
import com.mi.trader.webservice.request.FindPasswordReq;
import com.mi.trader.webservice.request.LoginReq;
import com.mi.trader.webservice.response.FindPasswordResponse;
import com.mi.trader.webservice.response.LoginRes;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FindPassword extends Activity implements OnClickListener {

	private TextView reset_password;
	private RelativeLayout title_layout;
	private LinearLayout layout_back, layout_hide_edit;
	private ClearEditText new_pass, confirm_pass;
	/**
	 * Read from the "phoneNumber" and "username" extras; phone is also used as the login account
	 * and local storage key.
	 */
	private String phone, username;
	private Dialog dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_password);
		// Turns off automatic activity tracking, so this page reports itself through onPageStart
		// and onPageEnd with mPageName.
		MobclickAgent.openActivityDurationTrack(false);
		dialog = new Dialog(FindPassword.this, R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);
		phone = getIntent().getStringExtra("phoneNumber");
		username = getIntent().getStringExtra("username");
		layout_hide_edit = (LinearLayout) findViewById(R.id.layout_hide_edit);
		reset_password = (TextView) findViewById(R.id.reset_password);
		title_layout = (RelativeLayout) findViewById(R.id.title_layout);
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		new_pass = (ClearEditText) findViewById(R.id.new_pass);
		confirm_pass = (ClearEditText) findViewById(R.id.confirm_pass);

		reset_password.setOnClickListener(this);
		title_layout.setOnClickListener(this);
		layout_back.setOnClickListener(this);

		// The hint is hidden while the field has focus and restored from resources when focus
		// leaves.
		new_pass.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					new_pass.setHint(null);
				} else {
					new_pass.setHint(getResources().getString(
							R.string.please_input_new_pass));
				}
			}
		});

		confirm_pass.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					confirm_pass.setHint(null);
				} else {
					confirm_pass.setHint(getResources().getString(
							R.string.please_input_confirm_pass));
				}
			}
		});

		// Touching the background moves focus to the container and hides the keyboard for both
		// fields. Returning false lets the touch continue to other handlers.
		layout_hide_edit.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				layout_hide_edit.setFocusable(true);
				layout_hide_edit.setFocusableInTouchMode(true);
				layout_hide_edit.requestFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(new_pass.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(confirm_pass.getWindowToken(), 0);
				return false;
			}
		});

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.mi.trader.forget_finish_activity");
		// Registered on the application context, so it must be unregistered on that same context
		// in onDestroy or it outlives the activity.
		getApplicationContext().registerReceiver(broadcastReceiver, filter);

	}

	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Any sender of this action closes the screen, which is how it leaves the back stack
			// after FindPasswordFinish starts.
			if ("com.mi.trader.forget_finish_activity".equals(action)) {
				finish();
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			finish();
			break;
		case R.id.reset_password:
			checkPassWord();
			break;
		}
	}

	/**
	 * Returns whether the whole string matches. An 11-digit number starting with 13, 15 or 18
	 * matches the first alternative; the others accept numbers starting with 0 plus an area code,
	 * an optional hyphen and an optional extension.
	 */
	public static boolean isMobileNO(String mobiles) {
		Pattern p = Pattern
				.compile("((^(13|15|18)[0-9]{9}$)|(^0[1,2]{1}\\d{1}-?\\d{8}$)|(^0[3-9] {1}\\d{2}-?\\d{7,8}$)|(^0[1,2]{1}\\d{1}-?\\d{8}-(\\d{1,4})$)|(^0[3-9]{1}\\d{2}-? \\d{7,8}-(\\d{1,4})$))");

		Matcher m = p.matcher(mobiles);
		System.out.println(m.matches() + "---");
		return m.matches();
	}

	/**
	 * Checks in order: an empty new password, an empty confirmation after trimming, then the
	 * untrimmed confirmation against the trimmed new password. For example, "abc" in both fields
	 * calls resetPassWord; any mismatch shows the last toast and sends nothing.
	 */
	public void checkPassWord() {
		if ("".equals(new_pass.getText().toString())) {
			CustomToast.showToast(this, "新密码不能为空!");
		} else if ("".equals(confirm_pass.getText().toString().trim())) {
			CustomToast.showToast(this, "请输入确认密码!");
		} else if (confirm_pass.getText().toString()
				.equals(new_pass.getText().toString().trim())) {
			resetPassWord();
		} else {
			CustomToast.showToast(this, "确认密码不正确!");
		}

	}

	public void resetPassWord() {
		dialog.show();
		FindPasswordReq findReq = new FindPasswordReq();
		findReq.setAction("Reg_RetrievePwd");
		// The new password goes as nowpwd and the confirmation as newpwd; they are equal by the
		// time this runs.
		findReq.setNowpwd(new_pass.getText().toString());
		findReq.setNewpwd(confirm_pass.getText().toString());
		findReq.setPhoneNum(phone);
		findReq.setusername(username);
		// The verification code is read from the launching intent at send time.
		findReq.setCode(getIntent().getStringExtra("code"));
		GsonServlet<FindPasswordReq, FindPasswordResponse> gsonServlet = new GsonServlet<FindPasswordReq, FindPasswordResponse>(
				"https://api.trading-app.example", this);
		gsonServlet.request(findReq, FindPasswordResponse.class);
		gsonServlet
				.setOnResponseEndListening(new OnResponseEndListening<FindPasswordReq, FindPasswordResponse>() {
					@Override
					public void onResponseEnd(FindPasswordReq commonReq,
							FindPasswordResponse commonRes, boolean result,
							String errmsg, int responseCode) {

					}

					@Override
					public void onResponseEndSuccess(FindPasswordReq commonReq,
							FindPasswordResponse commonRes, String errmsg,
							int responseCode) {

						// Only a non-null response counts as success and triggers the automatic
						// login; the dialog is dismissed on both branches.
						if (commonRes != null) {
							CustomToast
									.showToast(
											FindPassword.this,
											getResources()
													.getString(
															R.string.findpassword_finish_success));
							doLogin();
						} else {
							CustomToast
									.showToast(
											FindPassword.this,
											getResources()
													.getString(
															R.string.findpassword_finish_failer));
						}
						dialog.dismiss();
					}

					@Override
					public void onResponseEndErr(FindPasswordReq commonReq,
							FindPasswordResponse commonRes, String errmsg,
							int responseCode) {
						CustomToast.showToast(FindPassword.this, errmsg);
						dialog.dismiss();
					}
				});
	}

	/**
	 * Logs in with the phone as username and the new password, without showing the progress
	 * dialog. A null response is reported with the same failure text as the reset.
	 */
	private void doLogin() {
		LoginReq loginReq = new LoginReq();
		loginReq.setUsername(phone);
		loginReq.setUserpwd(new_pass.getText().toString());
		loginReq.setAction("Reg_Login");
		GsonServlet<LoginReq, LoginRes> gsonServlet = new GsonServlet<LoginReq, LoginRes>(
				"https://api.trading-app.example", this);
		gsonServlet.request(loginReq, LoginRes.class);
		gsonServlet
				.setOnResponseEndListening(new OnResponseEndListening<LoginReq, LoginRes>() {
					@Override
					public void onResponseEnd(LoginReq commonReq,
							LoginRes commonRes, boolean result,
							String errmsg, int responseCode) {

					}

					@Override
					public void onResponseEndSuccess(LoginReq commonReq,
							LoginRes commonRes, String errmsg, int responseCode) {
						if (commonRes == null) {
							CustomToast
									.showToast(
											FindPassword.this,
											getResources()
													.getString(
															R.string.findpassword_finish_failer));
						} else {
							Intent intent = new Intent();
							// A fresh intent is passed on; insertDataHelper sets its target class
							// before starting it.
							insertDataHelper(commonRes, intent);
						}
					}

					@Override
					public void onResponseEndErr(LoginReq commonReq,
							LoginRes commonRes, String errmsg, int responseCode) {
						CustomToast.showToast(FindPassword.this, errmsg);
					}
				});
	}

	public void insertDataHelper(LoginRes commonRes, Intent intent) {
		String logintime = DateUtil.getNowDate("yyyy-MM-dd HH:mm:ss");
		DbHelper helper = new DbHelper(getApplicationContext());
		Cursor cursor = helper.queryUserInfo(phone, new_pass.getText()
				.toString());
		// An existing row with the same account and password is deleted first, so the insert
		// leaves a single row carrying the new login time.
		if (cursor.moveToFirst()) {
			helper.del(phone, new_pass.getText().toString());
			System.out.println("更新登录时间");
		}

		ContentValues values = new ContentValues();
		values.put("userid", commonRes.getId());
		values.put("loginaccount", phone);
		values.put("password", new_pass.getText().toString());
		values.put("username", commonRes.getUsername());
		values.put("accounttype", commonRes.getAccounttype());
		values.put("logintime", logintime);
		// A fresh login starts with no exit time and an empty account value.
		values.put("exittime", "");
		values.put("mt4id", commonRes.getMt4id());
		values.put("account", "");
		// An empty server image name stores ""; otherwise the name is appended to the fixed
		// head-image path.
		if ("".equals(commonRes.getImg())) {
			values.put("imgurl", "");
		} else {
			values.put("imgurl", "http://www.trading-app.example//head/"
					+ commonRes.getImg());
		}
		helper.insert(values);
		CustomToast.showToast(this, "登录成功!");
		// Closed after the insert so the query's cursor is released before the helper.
		cursor.close();
		helper.close();
		SharedPreferences preferences = getSharedPreferences("first_pref",
				MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString("loginaccount", phone);
		editor.putString("password", new_pass.getText().toString());
		// commit writes synchronously, so the saved account is on disk before the next screen
		// starts.
		editor.commit();
		// This activity stays open here; it closes when the finish broadcast reaches
		// broadcastReceiver.
		intent.setClass(this, FindPasswordFinish.class);
		startActivity(intent);
	}

	/**
	 * Page label used for both onPageStart and onPageEnd so the two calls pair up.
	 */
	private final String mPageName = "FindPassword";

	@Override
	protected void onDestroy() {
		getApplicationContext().unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Session and page timing start here and stop in onPause, so each visible period is
		// counted once.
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
