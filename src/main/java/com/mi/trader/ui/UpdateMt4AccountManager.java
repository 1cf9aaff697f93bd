/*
 * Collects an MT4 account number, password and, for some account types, a strategy nickname,
 * validates them, and submits an MT4_Bind request through GsonServlet. The response is turned into
 * a message for mHandler, which either returns the account type as the result code and closes, or
 * shows a failure toast. A login timeout is passed to ReLoginService by broadcast, and the add_mt4
 * receiver then resubmits whatever the fields hold. Analytics page tracking is driven by hand with
 * mPageName in onResume and onPause.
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

public class UpdateMt4AccountManager extends Activity implements View.OnClickListener{

	private LinearLayout layout_back, celue_nickname_layout,layout_hide_edit;
	private TextView finish_mt4_account;
	private EditText input_mt4_account,input_mt4_pass,input_nickName;
	/**
	 * accountType controls the nickname field's visibility, the password hint and the result code;
	 * onCreate replaces it with the intent extra.
	 */
	private String mt4Account,accountType = "1";

	/**
	 * Runs on the thread that created the activity. what 4 means success: the account type string
	 * becomes the result code, so "5" returns result 5. what 9 shows the add-failed toast and
	 * keeps the screen open.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case 4:
				// 正确的
				setResult(Integer.parseInt(accountType));
				finish();
				break;
			case 9:
				CustomToast.showToast(UpdateMt4AccountManager.this, getResources().getString(R.string.add_mt4_failer));
				break;
			}
			super.handleMessage(msg);
		}
	};

	private Dialog dialog = null;
	
	/**
	 * Assigns the final mPageName, which has no initializer, so every instance tracks under this
	 * page name.
	 */
	public UpdateMt4AccountManager(){
		mPageName = "AddMt4AccountManager";
	}
	
	//广播接收器
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Resubmits the current field contents without the length checks in onClick.
			doAddMT4Account();
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		dialog = new Dialog(this, R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.mi.trader.add_mt4");
		// Registered before the views are found; onDestroy unregisters it.
		registerReceiver(broadcastReceiver, filter, ConstantsUtil.BROADCAST_PERMISSION, null);
		
		setContentView(R.layout.update_mt4_manager_account);
		// Automatic activity tracking is switched off so that onResume and onPause report this
		// screen by mPageName instead.
		MobclickAgent.openActivityDurationTrack(false);
		
		layout_hide_edit = (LinearLayout) findViewById(R.id.layout_hide_edit);
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		finish_mt4_account = (TextView) findViewById(R.id.finish_mt4_account);
	
		input_mt4_account = (EditText) findViewById(R.id.input_mt4_account);
		input_mt4_pass = (EditText) findViewById(R.id.please_input_mt4_pass);
		celue_nickname_layout = (LinearLayout) findViewById(R.id.celue_nickname_layout);
		input_nickName = (EditText) findViewById(R.id.input_nickName);
		
		mt4Account = getIntent().getStringExtra("mt4Account");
		
		input_mt4_account.setText(mt4Account);
		accountType = getIntent().getStringExtra("accountType");
		System.out.println("AddMt4AccountManager中accountType：" + accountType);
		// Types "1" and "5" hide the nickname; any other value, null included, shows it, and
		// onClick then requires it.
		if("1".equals(accountType) || "5".equals(accountType)){
			celue_nickname_layout.setVisibility(View.GONE);
		}else{
			// 需要输入策略名称
			celue_nickname_layout.setVisibility(View.VISIBLE);
		}
		// Type "1" asks for the trader password; every other type asks for the read password.
		if("1".equals(accountType)){
			input_mt4_pass.setHint(getResources().getString(R.string.mt4_trader_pass));
		}else{
			input_mt4_pass.setHint(getResources().getString(R.string.mt4_read_pass));
		}
		
		layout_back.setOnClickListener(this);
		finish_mt4_account.setOnClickListener(this);
		input_mt4_account.setOnClickListener(this);
		input_mt4_pass.setOnClickListener(this);
		
		
		//MT4登录账号失去焦点的监听事件
		input_mt4_account.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The hint is cleared while the field has focus and put back when focus leaves;
				// the same pattern repeats for the password and nickname fields.
				if(hasFocus){
					//获得焦点
					input_mt4_account.setHint(null);
				}else{
					//失去焦点
					input_mt4_account.setHint(getResources().getString(R.string.input_mt4_account));
				}
			}
		});
		//MT4交易密码失去焦点的监听事件
		input_mt4_pass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					//获得焦点
					input_mt4_pass.setHint(null);
				}else{
					//失去焦点
					if ("1".equals(accountType)) {
						input_mt4_pass.setHint(getResources().getString(R.string.mt4_trader_pass));
					}else{
						input_mt4_pass.setHint(getResources().getString(R.string.mt4_read_pass));
					}
				}
			}
		});
		//策略名称失去焦点的监听事件
		input_nickName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					//获得焦点
					input_nickName.setHint(null);
				}else{
					//失去焦点
					input_nickName.setHint("请输入策略名称");
				}
			}
		});
		
		//生成一个隐藏焦点的layout的点击事件
		layout_hide_edit.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the background moves focus onto this layout so the fields lose focus
				// and restore their hints, then hides the keyboard; returning false lets the touch
				// go on to other handlers.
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

		switch (v.getId()) {

		case R.id.layout_back:
			finish();
			break;

		case R.id.finish_mt4_account:

			// Checks run in order on trimmed text: account non-empty, account 4 to 16 characters,
			// password non-empty, password 4 to 16 characters, then the nickname if visible. For
			// example, account "123" stops at the length toast and nothing is sent.
			if("".equals(input_mt4_account.getText().toString().trim())){
				//账户名称为空时提示
				CustomToast.showToast(this, getResources().getString(R.string.input_mt4_account));
			}else if(input_mt4_account.getText().toString().trim().length() >= 4 && input_mt4_account.getText().toString().trim().length() <= 16){
				//mt4账号大于等于4位，小于等于16位时
				if("".equals(input_mt4_pass.getText().toString().trim())){
					if ("1".equals(accountType)) {
						CustomToast.showToast(this, getResources().getString(R.string.mt4_trader_pass));
					}else{
						CustomToast.showToast(this, getResources().getString(R.string.mt4_read_pass));
					}
					
				}else if(input_mt4_pass.getText().toString().trim().length() >= 4 && input_mt4_pass.getText().toString().trim().length() <= 16){
					//MT4密码大于等于4位小于等于16位时
					
					if(celue_nickname_layout.getVisibility() == View.VISIBLE && "".equals(input_nickName.getText().toString().trim())){
						CustomToast.showToast(this, "策略名称不能为空!");
						// Leaves the switch without calling doAddMT4Account.
						break;
					}
					doAddMT4Account();
				}else{
					CustomToast.showToast(this, "MT4密码需要4到16个字符!");
				}
			}else{
				CustomToast.showToast(this, "MT4账号需要4到16个字符!");
			}

			break;

		}

	}

	public void doAddMT4Account() {
		// 显示等待框
		dialog.show();
		
		BindingMt4AccountRequest bindReq = new BindingMt4AccountRequest();
		bindReq.setAction("MT4_Bind");
		bindReq.setServerid("343");
		// The request uses the untrimmed field text, while the checks in onClick measured the
		// trimmed text.
		bindReq.setMt4account(input_mt4_account.getText().toString());
		bindReq.setMt4pwd(input_mt4_pass.getText().toString());

		// 设置策略名称
		bindReq.setNickname(input_nickName.getText().toString());

		bindReq.setAccounttype(accountType);

		GsonServlet<BindingMt4AccountRequest, BindingMt4AccountResponse> gsonServlet = new GsonServlet<BindingMt4AccountRequest, BindingMt4AccountResponse>(
				"https://apiforapp.example", this);
		gsonServlet.request(bindReq, BindingMt4AccountResponse.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<BindingMt4AccountRequest, BindingMt4AccountResponse>() {
					@Override
					public void onResponseEndSuccess(
							BindingMt4AccountRequest commonReq,
							BindingMt4AccountResponse commonRes, String errmsg,
							int responseCode) {
						Message message = new Message();

						// Only a non-null body with a non-null prompt counts as success (what 4);
						// a null body or a null prompt both become what 9.
						if (commonRes == null) {
							message.what = 9;
						} else {
							if (commonRes.getPrompt() != null) {
								message.what = 4;
							} else {
								message.what = 9;
							}
						}
						// Sending through mHandler moves the result handling onto the handler's
						// thread before setResult or finish run.
						mHandler.sendMessage(message);
						dialog.dismiss();

					}

					@Override
					public void onResponseEnd(BindingMt4AccountRequest commonReq,
							BindingMt4AccountResponse commonRes, boolean result,
							String errmsg, int responseCode) {

					}

					@Override
					public void onResponseEndErr(BindingMt4AccountRequest commonReq,
							BindingMt4AccountResponse commonRes, String errmsg,
							int responseCode) {
						// Only this exact timeout message triggers re-login, tagged "addmt4"; any
						// other error shows errmsg as a toast.
						if ("登录超时，请重新登录".equals(errmsg)) {
							Intent intent = new Intent();
							intent.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
							intent.putExtra("typename", "addmt4");
							intent.setAction("com.mi.trader.service.ReLoginService");
							ReLoginService.currentActivity = UpdateMt4AccountManager.this;
							sendBroadcast(intent);
						} else {
							CustomToast.showToast(UpdateMt4AccountManager.this, errmsg);
						}
						dialog.dismiss();
					}
				});
	}
	
	/**
	 * Set once in the constructor and passed to onPageStart and onPageEnd so both report the same
	 * page.
	 */
	private final String mPageName;
	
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
		// Pairs with the registerReceiver call in onCreate so the receiver does not outlive the
		// activity.
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

}
