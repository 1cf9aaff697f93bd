/*
 * Collects an MT4 account number, password and, for some account types, a strategy nickname, then
 * validates them and posts a binding request. The request is built from the account type and
 * server ID taken from the launching intent. The network listener turns the response into a
 * message for mHandler, which on success broadcasts a binding notice and closes the screen. A
 * login-timeout error sends a relogin broadcast instead. A receiver registered for the add_mt4
 * action from onCreate to onDestroy reruns doAddMT4Account. One progress dialog is shown per
 * request and dismissed by either result callback.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.view.CustomToast;
import com.mi.trader.webservice.request.BindingMt4AccountRequest;
import com.mi.trader.webservice.response.BindingMt4AccountResponse;
import com.umeng.analytics.MobclickAgent;

/**
 * 添加MT4界面
 * 
 * */
public class AddMt4AccountManager extends Activity implements View.OnClickListener {
	private TextView back_my;
	private LinearLayout layout_back;
	private LinearLayout layout_hide_edit;
	private TextView finish_mt4_account;
	private EditText input_mt4_account;
	private EditText input_mt4_pass;
	private LinearLayout celue_nickname_layout;
	private EditText input_nickName;
	
	/**
	 * Both are overwritten in onCreate by getStringExtra, so they become null when the launching
	 * intent lacks the extra; every check uses "1".equals(...) style, which tolerates null.
	 */
	private String accounttype="";// 面板传递过来的帐户类型
	private String serverId="";// 面板传递过来的服务器ID
	/**
	 * Created during construction on the main thread, so it processes messages there; the response
	 * callback only posts FAILER or SUCCESS, and the toast and finish() happen here.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case ConstantsUtil.FAILER:
				CustomToast.showToast(AddMt4AccountManager.this, AddMt4AccountManager.this.getResources()
						.getString(R.string.add_mt4_failer));
				break;
			case ConstantsUtil.SUCCESS:
				CustomToast.showToast(AddMt4AccountManager.this, AddMt4AccountManager.this.getResources()
						.getString(R.string.add_mt4_success));
				// The binding broadcast goes out before finish(), so any receiver registered for
				// that action is told the account was bound even though this screen closes.
				Intent intent = new Intent();
				intent.setAction("com.mi.trader.from_trader_binding");
				sendBroadcast(intent);
				AddMt4AccountManager.this.finish();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	private Dialog dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 去掉程序核心Title栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		dialog = new Dialog(this, R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);
		// Only senders holding BROADCAST_PERMISSION can trigger the receiver, which reruns the
		// bind request with the current field values.
		registerReceiver(broadcastReceiver, new IntentFilter("com.mi.trader.add_mt4"), ConstantsUtil.BROADCAST_PERMISSION, null);
		setContentView(R.layout.add_mt4_manager_account);
//		关闭默认的Activity时长统计
		MobclickAgent.openActivityDurationTrack(false);
		back_my = (TextView) findViewById(R.id.back_my);
		back_my.setOnClickListener(this);
		layout_hide_edit = (LinearLayout) findViewById(R.id.layout_hide_edit);
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		finish_mt4_account = (TextView) findViewById(R.id.finish_mt4_account);
		input_mt4_account = (EditText) findViewById(R.id.input_mt4_account);
		input_mt4_pass = (EditText) findViewById(R.id.please_input_mt4_pass);
		celue_nickname_layout = (LinearLayout) findViewById(R.id.celue_nickname_layout);
		input_nickName = (EditText) findViewById(R.id.input_nickName);
		accounttype=getIntent().getStringExtra("accounttype");
		serverId=getIntent().getStringExtra("serverId");
		System.out.println("AddMt4AccountManager中accountype："+accounttype);
		//帐户类型为1或5时不需要输入策略昵称
		if ("1".equals(accounttype)||"5".equals(accounttype)) {
			celue_nickname_layout.setVisibility(View.GONE);
		}else {
			celue_nickname_layout.setVisibility(View.VISIBLE);
		}
//		如果是交易帐号
		if ("1".equals(accounttype)) {
			input_mt4_pass.setHint(getResources().getString(R.string.mt4_trader_pass));
		}else {
//			如果是监控账号
			input_mt4_pass.setHint(getResources().getString(R.string.mt4_read_pass));
		}
		layout_back.setOnClickListener(this);
		finish_mt4_account.setOnClickListener(this);
		input_mt4_account.setOnClickListener(this);
		input_mt4_pass.setOnClickListener(this);
		
		

		// 获取焦点时隐藏提示文字，失去焦点时显示提示文字
		input_mt4_account.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					input_mt4_account.setHint(null);
				} else {
					input_mt4_account.setHint(AddMt4AccountManager.this.getResources()
							.getString(R.string.input_mt4_account));
				}

			}
		});
		input_mt4_pass.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					input_mt4_pass.setHint(null);
				} else {
					input_mt4_pass.setHint(AddMt4AccountManager.this.getResources()
							.getString(R.string.trader_password));
				}

			}
		});
		input_nickName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					input_nickName.setHint(null);
				} else {
					input_nickName.setHint("请输入策略名称");
				}
				
			}
		});
		// Touching the background moves focus onto this container so the edit fields lose focus
		// and restore their hints, and it closes the soft keyboard; returning false leaves the
		// touch unconsumed.
		layout_hide_edit.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				layout_hide_edit.setFocusable(true);
				layout_hide_edit.setFocusableInTouchMode(true);
				layout_hide_edit.requestFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(input_mt4_account.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(input_mt4_pass.getWindowToken(), 0);
				return false;
			}
		});
	}

	
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();

		switch (v.getId()) {
		case R.id.layout_back:
			finish();
			break;
		case R.id.finish_mt4_account:
			// 保存MT4账号信息
			if ("".equals(input_mt4_account.getText().toString().trim())) {
				CustomToast.showToast(this, this.getResources().getString(R.string.input_mt4_account));
			} else if (input_mt4_account.getText().toString().trim().length() < 4
					|| input_mt4_account.getText().toString().trim().length() > 16) {
				CustomToast.showToast(this, "MT4账号需要4到16个字符!");
			} else if ("".equals(input_mt4_pass.getText().toString().trim())) {
				CustomToast.showToast(this, this.getResources().getString(R.string.trader_password));
			} else if (input_mt4_pass.getText().toString().trim().length() < 4
					|| input_mt4_pass.getText().toString().trim().length() > 16) {
				CustomToast.showToast(this, "MT4密码需要4到16个字符!");
			} else if (celue_nickname_layout.getVisibility()==View.VISIBLE&&"".equals(input_nickName.getText().toString().trim())) {
				CustomToast.showToast(this, "策略名称不能为空!");
			} else  {
				
				doAddMT4Account();
			}

			break;
		case R.id.back_my:
			// Calls finish() on the static references in NewAddMt4, SelectTraderDealer and
			// SelectTraderServer before finishing itself, so all four must be non-null when this
			// button is pressed.
			NewAddMt4.NewAddMt4.finish();
			SelectTraderDealer.SelectTraderDealer_2.finish();
			SelectTraderServer.SelectTraderServer_2.finish();
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * 绑定MT4账户
	 * */
	public void doAddMT4Account(){
		// Shown before the request starts; both onResponseEndSuccess and onResponseEndErr dismiss
		// it, while onResponseEnd does nothing.
		dialog.show();
		BindingMt4AccountRequest bindReq = new BindingMt4AccountRequest();
		bindReq.setAction("MT4_Bind");
		bindReq.setServerid(serverId);
		bindReq.setMt4account(input_mt4_account.getText().toString());
		bindReq.setMt4pwd(input_mt4_pass.getText().toString());
		bindReq.setNickname(input_nickName.getText().toString());
		bindReq.setAccounttype(accounttype);
		GsonServlet<BindingMt4AccountRequest, BindingMt4AccountResponse> gsonServlet = new GsonServlet<BindingMt4AccountRequest, BindingMt4AccountResponse>(
				"https://api.example", AddMt4AccountManager.this);
		gsonServlet.request(bindReq, BindingMt4AccountResponse.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<BindingMt4AccountRequest, BindingMt4AccountResponse>() {

			@Override
			public void onResponseEnd(BindingMt4AccountRequest commonReq,
					BindingMt4AccountResponse commonRes, boolean flg,
					String errMsg, int statusCode) {

			}

			@Override
			public void onResponseEndSuccess(BindingMt4AccountRequest commonReq,
					BindingMt4AccountResponse commonRes, String errMsg,
					int statusCode) {
				Message message = new Message();
				if (commonRes == null) {
					message.what = ConstantsUtil.FAILER;
				}
				else {
					// A response counts as success only if it exists and carries a non-empty
					// prompt; a response with a null or empty prompt is treated the same as a
					// missing one.
					if(commonRes.getPrompt()!=null&&!"".equals(commonRes.getPrompt())){
						message.what = ConstantsUtil.SUCCESS;
					}else{
						message.what = ConstantsUtil.FAILER;
					}
				}
				mHandler.sendMessage(message);
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				dialog.dismiss();
			}

			@Override
			public void onResponseEndErr(BindingMt4AccountRequest commonReq,
					BindingMt4AccountResponse commonRes, String errMsg,
					int statusCode) {
				// Only this exact error text triggers relogin; any other error message, including
				// server-side failures, is shown as a toast.
				if ("登录超时，请重新登录".equals(errMsg)) {
//					登录超时时发送广播通知重新登录
					Intent intent=new Intent();
//					放入参数表示重新登录
					intent.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
					// The extras tell the relogin receiver the command and which screen asked;
					// ReLoginService.currentActivity is set before the broadcast so it references
					// this activity when the broadcast is handled.
					intent.putExtra("typename", "addmt4");
					intent.setAction("com.mi.trader.service.ReLoginService");
					ReLoginService.currentActivity=AddMt4AccountManager.this;
				    sendBroadcast(intent);
				} else {
					CustomToast.showToast(AddMt4AccountManager.this, errMsg);
				}
				dialog.dismiss();
			}
		});
	}
	/**
	 * 收到广播后重新绑定MT4账户
	 * */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			doAddMT4Account();
		}
	};
	
		/**
		 * Used as the page name for manual analytics tracking, since automatic activity duration
		 * tracking is switched off in onCreate.
		 */
		private final String mPageName = "AddMt4AccountManager";
		
		@Override
		public void onResume() {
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
		// Matches the registerReceiver call in onCreate; skipping it would leak the receiver along
		// with this activity.
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}
}
