/*
 * Drives the last step of phone-number registration: it shows a 120-second resend countdown, lets
 * the user ask for a new SMS code, and submits the typed code. A verified code chains three server
 * calls in order: code check (regPhoneCode), account creation (doRegister) and login (doLogin).
 * Each call starts only from the previous one's success callback, and all of them use the account,
 * password and phone number passed in through the launching Intent. A successful login stores a
 * user row in the local database and the credentials in preferences, then opens RegisterFinish.
 * One progress dialog and one countdown timer are shared by all steps, and a broadcast on
 * com.mi.trader.receiver closes this screen.
 */
package com.mi.trader.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.db.DbHelper;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.gson.GsonServlet.OnResponseEndListening;
import com.mi.trader.tools.DateUtil;
import com.mi.trader.view.ClearEditText;
import com.mi.trader.view.CustomToast;
import com.mi.trader.webservice.request.LoginReq;
import com.mi.trader.webservice.request.RegularPhoneCodeRequest;
import com.mi.trader.webservice.request.SendPhoneCodeReq;
import com.mi.trader.webservice.request.TraderRegisterReq;
import com.mi.trader.webservice.response.LoginRes;
import com.mi.trader.webservice.response.RegularPhoneCodeResponse;
import com.mi.trader.webservice.response.SendPhoneCodeResponse;
import com.mi.trader.webservice.response.TraderRegisterResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterCodeCheck extends Activity implements OnClickListener {
	private TextView code_number, exchange_phone;
	private LinearLayout layout_back;
	private Button find_password_check_num;
	/**
	 * The empty defaults are replaced in onCreate by Intent extras, which are null if the caller
	 * omitted them; both values are later sent for registration and login and stored locally.
	 */
	private String loginaccount = "", password = "";
	private ClearEditText code_number_edit;
	/**
	 * One countdown is shared by onCreate, the resend click and the text watcher; it is created
	 * once and then restarted or cancelled, never replaced.
	 */
	private MyCount mc;
	private Dialog dialog = null;
	/**
	 * Defaults to 0 when the Intent has no fromIndex, and is passed on unchanged to
	 * RegisterFinish.
	 */
	private Integer fromIndex = 0;
	private String phoneNumber;
	private LinearLayout layout_hide_edit;
	/**
	 * Page name reported to the analytics agent in onResume and onPause.
	 */
	private final String mPageName = "TraderRegisterCheck";
	private String usertype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before setContentView, which is called further
		// down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// A single progress dialog is reused by every request below; the response handlers dismiss
		// it, and a touch outside the dialog also cancels it.
		dialog = new Dialog(this, R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);
		setContentView(R.layout.find_password_code_check);
		// Passing the current field value as the default keeps 0 when the extra is missing.
		fromIndex = this.getIntent().getIntExtra("fromIndex", fromIndex);
		loginaccount = this.getIntent().getStringExtra("loginaccount");
		password = this.getIntent().getStringExtra("password");
		MobclickAgent.openActivityDurationTrack(false);
		layout_hide_edit = (LinearLayout) findViewById(R.id.layout_hide_edit);
		phoneNumber = this.getIntent().getStringExtra("phoneNumber");
		usertype = this.getIntent().getStringExtra("usertype");
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		find_password_check_num = (Button) findViewById(R.id.find_password_check_num);
		code_number = (TextView) findViewById(R.id.code_number);
		exchange_phone = (TextView) findViewById(R.id.exchange_phone);
		code_number_edit = (ClearEditText) findViewById(R.id.code_number_edit);
		layout_back.setOnClickListener(this);
		find_password_check_num.setOnClickListener(this);
		exchange_phone.setOnClickListener(this);
		code_number.setOnClickListener(this);
		code_number_edit.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The hint shows only while the field is unfocused.
				if (hasFocus) {
					code_number_edit.setHint(null);
				} else {
					code_number_edit.setHint(getResources().getString(
							R.string.please_input_code_hint));
				}
			}
		});
		// A touch anywhere in this layout pulls focus off the code field and closes the keyboard;
		// returning false lets the layout's own touch handling still run.
		layout_hide_edit.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The layout has to be focusable in touch mode before requestFocus can take focus
				// away from the edit text.
				layout_hide_edit.setFocusable(true);
				layout_hide_edit.setFocusableInTouchMode(true);
				layout_hide_edit.requestFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(code_number_edit.getWindowToken(), 0);
				return false;
			}
		});
		code_number_edit.addTextChangedListener(new TextWatcher() {
			@SuppressLint("NewApi")
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				flag = false;
				// There are three outcomes. A non-empty, all-digit entry such as "4821" enables
				// submit and stops the countdown. A non-empty entry with any other character, such
				// as "48a1", changes nothing. An empty or blank entry disables submit and also
				// stops the countdown. In both handled cases the resend label is reset and
				// enabled.
				if (s != null&& !"".equals(s.toString().trim())) {
					// matches() requires the whole trimmed text to be digits; the empty match
					// allowed by * never occurs here because the empty case is handled in the else
					// branch.
					Pattern pattern = Pattern.compile("[0-9]*");
					Matcher isNum = pattern.matcher(s.toString().trim());
					if (isNum.matches()) {
						System.out.println("是一个数字");
						find_password_check_num.setEnabled(true);
						code_number.setText(getResources().getString(
								R.string.code_number_send));
						find_password_check_num.setBackgroundResource(R.drawable.all_operator_bg);
						code_number.setEnabled(true);
						// Cancelling is needed because each onTick would otherwise disable the
						// submit button again one second later.
						mc.cancel();
					}
				} else {
					code_number.setEnabled(true);
					find_password_check_num.setEnabled(false);
					find_password_check_num.setBackgroundResource(R.drawable.all_operator_dark_bg);
					code_number.setText(getResources().getString(
							R.string.code_number_send));
					mc.cancel();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// 120000 ms with a 1000 ms step, so the label counts down from about 119 seconds to 0
		// before onFinish re-enables the buttons.
		if (mc == null) {
			mc = new MyCount(120000, 1000);
		}
		// The countdown starts as soon as the screen opens, so both buttons stay disabled until it
		// ends or the user types a code.
		mc.start();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.mi.trader.receiver");
		// Registered on the application context, so onDestroy must unregister on that same
		// context; RegisterFinish sends this action to close the screen.
		getApplicationContext().registerReceiver(broadcastReceiver, intentFilter);
	}

	/**
	 * Any broadcast that matches the filter closes the screen, whatever extras it carries.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			RegisterCodeCheck.this.finish();
		}
	};

	@Override
	public void onClick(View v) {
		// The back layout and the change-phone link both just finish, which returns to the screen
		// that launched this one.
		switch (v.getId()) {
		case R.id.layout_back:
			finish();
			break;
		case R.id.code_number: {
			// code_number is disabled while the countdown ticks, so a new SMS can be requested
			// only after the countdown ends or is cancelled; the countdown then runs again.
			doSendCheckCode();
			if (mc == null) {
				mc = new MyCount(120000, 1000);
			}
			mc.start();
		}
			break;
		// Submits the typed code; registration and login follow only from this request's success
		// callback.
		case R.id.find_password_check_num:
			regPhoneCode();
			break;
		case R.id.exchange_phone:
			finish();
			break;
		default:
			break;
		}
	}

	private boolean flag = true;

	/**
	 * Disables both buttons on every tick and re-enables them on finish, while the label shows the
	 * whole seconds left.
	 */
	public class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@SuppressLint("NewApi")
		@Override
		public void onFinish() {
			find_password_check_num.setEnabled(true);
			code_number.setEnabled(true);
			code_number.setText(getResources().getString(
					R.string.code_number_send));
			find_password_check_num.setBackgroundResource(R.drawable.all_operator_bg);
		}

		@SuppressLint("NewApi")
		@Override
		public void onTick(long millisUntilFinished) {
			find_password_check_num.setEnabled(false);
			code_number.setEnabled(false);
			find_password_check_num.setBackgroundResource(R.drawable.all_operator_dark_bg);
			// Integer division drops the fraction, e.g. 119400 ms shows "(119)s".
			code_number.setText("(" + millisUntilFinished / 1000 + ")s");
		}
	}

	/**
	 * Asks the server to send a verification SMS to the phone number from the Intent, with the
	 * dialog shown until a callback arrives.
	 */
	public void doSendCheckCode() {
		dialog.show();
		SendPhoneCodeReq codeReq = new SendPhoneCodeReq();
		codeReq.setAction("Reg_SetPhoneCode");
		codeReq.setPhoneNum(phoneNumber);
		GsonServlet<SendPhoneCodeReq, SendPhoneCodeResponse> gsonServlet = new GsonServlet<SendPhoneCodeReq, SendPhoneCodeResponse>(
				"http://api.example", RegisterCodeCheck.this);
		gsonServlet.request(codeReq, SendPhoneCodeResponse.class);
		// Results are handled in onResponseEndSuccess and onResponseEndErr, and both dismiss the
		// dialog; onResponseEnd does nothing here.
		gsonServlet.setOnResponseEndListening(new OnResponseEndListening<SendPhoneCodeReq, SendPhoneCodeResponse>() {
			@Override
			public void onResponseEnd(SendPhoneCodeReq commonReq,
					SendPhoneCodeResponse commonRes, boolean result,
					String errmsg, int responseCode) {

			}

			@Override
			public void onResponseEndSuccess(SendPhoneCodeReq commonReq,
					SendPhoneCodeResponse commonRes, String errmsg,
					int responseCode) {
				// A null parsed response on the success path is reported as an invalid phone
				// number.
				if (commonRes != null) {
					CustomToast.showToast(RegisterCodeCheck.this, "你的手机将要收到一条短信!");
				} else {
					CustomToast.showToast(RegisterCodeCheck.this, "手机号码不合法!");
				}
				dialog.dismiss();
			}

			@Override
			public void onResponseEndErr(SendPhoneCodeReq commonReq,
					SendPhoneCodeResponse commonRes, String errmsg,
					int responseCode) {
				CustomToast.showToast(RegisterCodeCheck.this, errmsg);
				dialog.dismiss();
			}
		});
	}

	// 校验短信验证码，通过后进行注册
	public void regPhoneCode() {
		dialog.show();
		RegularPhoneCodeRequest regularReq = new RegularPhoneCodeRequest();
		regularReq.setAction("Reg_RegularPhoneCode");
		// Only the trimmed code is set on this request.
		regularReq.setCode(code_number_edit.getText().toString().trim());
		GsonServlet<RegularPhoneCodeRequest, RegularPhoneCodeResponse> gsonServlet = new GsonServlet<RegularPhoneCodeRequest, RegularPhoneCodeResponse>("http://api.example", RegisterCodeCheck.this);
		gsonServlet.request(regularReq, RegularPhoneCodeResponse.class);
		gsonServlet.setOnResponseEndListening(new OnResponseEndListening<RegularPhoneCodeRequest, RegularPhoneCodeResponse>() {
					@Override
					public void onResponseEnd(RegularPhoneCodeRequest commonReq,RegularPhoneCodeResponse commonRes, boolean result,String errmsg, int responseCode) {
					}

					@Override
					public void onResponseEndSuccess(RegularPhoneCodeRequest commonReq,RegularPhoneCodeResponse commonRes,String errmsg, int responseCode) {
				// A non-null response counts as a verified code and moves straight on to account
				// creation.
				if (commonRes != null) {
					doRegister();
				} else {
					CustomToast.showToast(RegisterCodeCheck.this, "验证失败!");
				}
				dialog.dismiss();
			}

			@Override
			public void onResponseEndErr(RegularPhoneCodeRequest commonReq,RegularPhoneCodeResponse commonRes, String errmsg,int responseCode) {
				CustomToast.showToast(RegisterCodeCheck.this, errmsg);
				dialog.dismiss();
			}
		});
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
	
	@Override
	protected void onDestroy() {
		// Must match the application-context registration in onCreate, because unregisterReceiver
		// throws for a receiver it does not know.
		getApplicationContext().unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

	/**
	 * Creates the account from the name, password and phone number received at launch; on success
	 * it shows a toast and logs in with the same credentials.
	 */
	public void doRegister() {
		dialog.show();
		TraderRegisterReq registerReq = new TraderRegisterReq();
		registerReq.setAction("Reg_addUser");
		registerReq.setUsername(loginaccount);
		registerReq.setUserpwd(password);
		registerReq.setMobile(phoneNumber);
		GsonServlet<TraderRegisterReq, TraderRegisterResponse> gsonServlet = new GsonServlet<TraderRegisterReq, TraderRegisterResponse>("https://api.example", RegisterCodeCheck.this);
		gsonServlet.request(registerReq, TraderRegisterResponse.class);
		gsonServlet.setOnResponseEndListening(new OnResponseEndListening<TraderRegisterReq, TraderRegisterResponse>() {
			@Override
			public void onResponseEnd(TraderRegisterReq commonReq,TraderRegisterResponse commonRes, boolean result,
					String errmsg, int responseCode) {

			}

			@Override
			public void onResponseEndSuccess(TraderRegisterReq commonReq,TraderRegisterResponse commonRes, String errmsg,int responseCode) {
				if (commonRes != null) {
					CustomToast.showToast(RegisterCodeCheck.this, "注册成功!");
					doLogin();
				} else {
					CustomToast.showToast(RegisterCodeCheck.this, "注册失败!");
				}
				dialog.dismiss();
			}

			@Override
			public void onResponseEndErr(TraderRegisterReq commonReq,TraderRegisterResponse commonRes, String errmsg,int responseCode) {
				CustomToast.showToast(RegisterCodeCheck.this, errmsg);
				dialog.dismiss();
			}
		});
	}
	/**
	 * Logs in with the credentials just registered; this step shows no dialog of its own, and only
	 * a non-null response goes on to store the session.
	 */
	private void doLogin() {
		LoginReq loginReq = new LoginReq();
		loginReq.setUsername(loginaccount);
		loginReq.setUserpwd(password);
		loginReq.setAction("Reg_Login");
		GsonServlet<LoginReq, LoginRes> gsonServlet = new GsonServlet<LoginReq, LoginRes>( "https://api.example", RegisterCodeCheck.this);
		gsonServlet.request(loginReq, LoginRes.class);
		gsonServlet.setOnResponseEndListening(new OnResponseEndListening<LoginReq, LoginRes>() {

			@Override
			public void onResponseEnd(LoginReq commonReq,
					LoginRes commonRes, boolean result, String errmsg,
					int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(LoginReq commonReq,
					LoginRes commonRes, String errmsg, int responseCode) {
				if (commonRes == null) {
					CustomToast.showToast(RegisterCodeCheck.this, getResources().getString(
							R.string.findpassword_finish_failer));
				} else {
					// 把登录的账号密码和登录时间存入数据库，并存入loginaccount，password到preferences
					Intent intent = new Intent();
					insertDataHelper(commonRes, intent);
					dialog.dismiss();
				}
			}

			@Override
			public void onResponseEndErr(LoginReq commonReq,
					LoginRes commonRes, String errmsg, int responseCode) {
				CustomToast.showToast(RegisterCodeCheck.this, errmsg);
			}
		});
	}

	/**
	 * Records the login locally and then opens RegisterFinish; any row that matches the same
	 * account and password is deleted first, so the insert leaves one fresh row with the new login
	 * time.
	 */
	public void insertDataHelper(LoginRes commonRes, Intent intent) {
		// The format is year-month-day, then hour:minute:second on a 24-hour clock.
		String logintime = DateUtil.getNowDate("yyyy-MM-dd HH:mm:ss");
		DbHelper helper = new DbHelper(getApplicationContext());
		Cursor cursor = helper.queryUserInfo(loginaccount, password);
		// moveToFirst is true only when at least one matching row exists.
		if (cursor.moveToFirst()) {
			helper.del(loginaccount, password);
			System.out.println("更新登录时间");
		}
		ContentValues values = new ContentValues();
		values.put("userid",commonRes.getId()); 
		values.put("loginaccount",loginaccount);
		values.put("password",password);
		values.put("username",commonRes.getUsername());
		values.put("accounttype",commonRes.getAccounttype());
		values.put("logintime", logintime);
		// exittime and account start empty for a fresh login.
		values.put("exittime", "");
		values.put("mt4id", commonRes.getMt4id());
		values.put("account", "");
		// An empty image name stores an empty URL; any other name is appended to the fixed
		// head-image path prefix.
		if("".equals(commonRes.getImg())){
			values.put("imgurl", "");
		}else{
			values.put("imgurl", "http://www.example//head/"+ commonRes.getImg());
		}
		helper.insert(values);
		// The cursor stays open across del and insert and is closed only here.
		cursor.close();
		helper.close();
		SharedPreferences preferences = getSharedPreferences("first_pref",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("loginaccount", loginaccount);
		editor.putString("password", password);
		// commit writes synchronously, so the values are saved before the next screen starts.
		editor.commit();
		// The caller's Intent is reused as it is, so any extras it already carries go along with
		// fromIndex.
		intent.putExtra("fromIndex", fromIndex);
		intent.setClass(this, RegisterFinish.class);
		startActivity(intent);
	}
}
