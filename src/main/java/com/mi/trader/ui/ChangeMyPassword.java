/*
 * Lets the logged-in user change the account password. Three input fields are validated locally,
 * then the change is sent to the server. On success, the new password replaces the stored one in
 * the local database and in the first_pref preferences. checkPassword gates changeMyPass, which
 * sends the request and handles the result. A session-timeout error sends a relogin broadcast, and
 * the change_password broadcast, guarded by ConstantsUtil.BROADCAST_PERMISSION, reruns
 * changeMyPass. Umeng page tracking runs between onResume and onPause.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.db.DbHelper;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.utils.DbUtil;
import com.mi.trader.view.ClearEditText;
import com.mi.trader.view.CustomToast;
import com.mi.trader.webservice.request.ChangePasswordReq;
import com.mi.trader.webservice.response.ChangePasswordResponse;
import com.umeng.analytics.MobclickAgent;

public class ChangeMyPassword extends Activity implements View.OnClickListener{
	private ClearEditText orig_pass;
	private ClearEditText new_pass;
	private ClearEditText rey_new_pass;
	private LinearLayout layout_back; 
	private TextView change_password_finish;
	private LinearLayout layout_hide_edit;
	private Dialog dialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView adds content, or the window
		// throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_my_password);
		// Automatic activity timing is turned off, so the page is timed only by the
		// onPageStart/onPageEnd calls in onResume and onPause.
		MobclickAgent.openActivityDurationTrack(false);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.mi.trader.change_password");
		// Only senders holding BROADCAST_PERMISSION can reach the receiver, which reruns
		// changeMyPass without checking the action.
		registerReceiver(broadcastReceiver,filter, ConstantsUtil.BROADCAST_PERMISSION, null);
		layout_hide_edit = (LinearLayout) findViewById(R.id.layout_hide_edit);
		dialog = new Dialog(this,R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		layout_back.setOnClickListener(this);
		orig_pass = (ClearEditText) findViewById(R.id.original_password_edit);
		new_pass = (ClearEditText) findViewById(R.id.new_password_edit);
		rey_new_pass = (ClearEditText) findViewById(R.id.rey_new_password_edit);
		change_password_finish = (TextView) findViewById(R.id.change_password_finish);
		change_password_finish.setOnClickListener(this);
		// Each field hides its hint while focused and restores its string resource when focus
		// leaves.
		orig_pass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					orig_pass.setHint(null);
				}else{
					orig_pass.setHint(getResources().getString(R.string.original_password_edit));
				}
			}
		});
		new_pass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					new_pass.setHint(null);
				}else{
					new_pass.setHint(getResources().getString(R.string.new_password_edit));
				}
			}
		});
		rey_new_pass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					rey_new_pass.setHint(null);
				}else{
					rey_new_pass.setHint(getResources().getString(R.string.rey_new_password_edit));
				}
			}
		});
		// Tapping the background pulls focus off the fields and hides the keyboard; returning
		// false lets the touch continue to other handlers.
		layout_hide_edit.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				layout_hide_edit.setFocusable(true);
				layout_hide_edit.setFocusableInTouchMode(true);
				layout_hide_edit.requestFocus();
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(orig_pass.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(new_pass.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(rey_new_pass.getWindowToken(), 0);
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.layout_back:
				finish();
			break;
			case R.id.change_password_finish:
				checkPassword();
			break;
		}
	}
	/**
	 * Checks run in a fixed order and stop at the first failure, each with its own toast. The
	 * same-password test comes first, so two empty fields report "same as old" rather than "enter
	 * original password". The old password must equal DbUtil.getLoginPassword, and then new and
	 * confirm must both be non-empty and equal before changeMyPass runs. For example, old "a1"
	 * (matching the stored one), new "b2" and confirm "b3" fail only at the last step.
	 */
	public void checkPassword(){
		String oldPass = orig_pass.getText().toString();
		String newPass = new_pass.getText().toString();
		String reyNewPass = rey_new_pass.getText().toString();
		if(oldPass.equals(newPass)){
			CustomToast.showToast(ChangeMyPassword.this, "新密码与旧密码相同，请重新输入!");
		}else{
			if(("").equals(oldPass)){
				CustomToast.showToast(ChangeMyPassword.this, "请输入原始密码!");
			}else{
				if(oldPass.equals(DbUtil.getLoginPassword(this))){
					if(("").equals(newPass)){
						CustomToast.showToast(ChangeMyPassword.this, "请输入新密码!");
					}else if(("").equals(reyNewPass)){
						CustomToast.showToast(ChangeMyPassword.this, "请输入确认密码!");
					}else{
						if(newPass.equals(reyNewPass)){
							changeMyPass();
						}else{
							CustomToast.showToast(ChangeMyPassword.this, "确认密码不正确!");
						}
					}
				}else{
					CustomToast.showToast(ChangeMyPassword.this, "你输入的原始密码不正确!");
				}
			}
		}
	}
	/**
	 * Sends the stored login password as the old one rather than the field text; checkPassword has
	 * already made the two equal. The new and confirm values are read from the fields when the
	 * request is built.
	 */
	public void changeMyPass(){
		dialog.show();
		ChangePasswordReq changeReq = new ChangePasswordReq();
		changeReq.setOldPwd(DbUtil.getLoginPassword(this));
		changeReq.setNewPwd(new_pass.getText().toString());
		changeReq.setNowPwd(rey_new_pass.getText().toString());
		changeReq.setAction("Com_UpdateUserPwd");
		GsonServlet<ChangePasswordReq, ChangePasswordResponse> gsonServlet = new GsonServlet<ChangePasswordReq, ChangePasswordResponse>("https://api.example", ChangeMyPassword.this);
		gsonServlet.request(changeReq, ChangePasswordResponse.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ChangePasswordReq, ChangePasswordResponse>() {
			@Override
			public void onResponseEndSuccess(
					ChangePasswordReq commonReq,
					ChangePasswordResponse commonRes, String errmsg,
					int responseCode) {
				// On a non-null body, the new password is written to the DbHelper record for the
				// login account and to first_pref along with the account, and then the screen
				// closes. A null body only dismisses the dialog, with no message.
				if(commonRes!=null){
					DbHelper helper = new DbHelper(getApplicationContext());
					helper.updateUserPassword(DbUtil.getLoginAccount(getApplicationContext()), ChangeMyPassword.this.new_pass.getText().toString());
					helper.close();
					SharedPreferences preferences = getSharedPreferences("first_pref", Context.MODE_PRIVATE);
			    	SharedPreferences.Editor editor = preferences.edit();
			    	editor.putString("loginaccount", DbUtil.getLoginAccount(getApplicationContext()));
			    	editor.putString("password", ChangeMyPassword.this.new_pass.getText().toString());
			    	editor.commit();
					CustomToast.showToast(ChangeMyPassword.this, "修改成功！");
					finish();
				}
				dialog.dismiss();
			}
			
			@Override
			public void onResponseEndErr(ChangePasswordReq commonReq,
					ChangePasswordResponse commonRes, String errmsg,
					int responseCode) {
				// On a session timeout, this activity is registered with ReLoginService and the
				// relogin command is broadcast tagged changepassword. Any other error text is
				// shown unchanged.
				if("登录超时，请重新登录".equals(errmsg)){
					Intent intent = new Intent();
			    	intent.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
			    	intent.putExtra("typename", "changepassword");  
			    	intent.setAction("com.mi.trader.service.ReLoginService");
			    	ReLoginService.currentActivity = ChangeMyPassword.this;
			    	sendBroadcast(intent);
				}else{
					CustomToast.showToast(ChangeMyPassword.this, errmsg);
				}
				dialog.dismiss();
			}
			
			@Override
			public void onResponseEnd(ChangePasswordReq commonReq,
					ChangePasswordResponse commonRes, boolean result, String errmsg,
					int responseCode) {}
		});
	}
	/**
	 * Page name reported to Umeng; onPageStart and onPageEnd must use the same value so the two
	 * calls pair up.
	 */
	private final String mPageName = "ChangeMyPassword";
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
	
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			changeMyPass();
		}
	};
	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; without it the receiver would stay registered
		// after the activity is destroyed.
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}
}
