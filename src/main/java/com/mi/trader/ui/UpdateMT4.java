/*
 * Shows the actions for one bound MT4 account, identified by the mt4id and accountType extras:
 * delete it, make it the default, switch to it, or open the dealer and server-type screens. Delete
 * and set-default each show the shared progress dialog, send a request named by its action through
 * GsonServlet, and dismiss the dialog in whichever callback fires. On a login timeout they
 * broadcast to ReLoginService, and the receiver registered in onCreate re-runs the same request
 * when a delete_mt4 or default_mt4 broadcast arrives. The receiver is unregistered in onDestroy to
 * match that registration.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.view.CustomToast;
import com.mi.trader.webservice.request.Mt4ManagerDeleteRequest;
import com.mi.trader.webservice.request.SetDefaultMt4AccountRequest;
import com.mi.trader.webservice.response.Mt4ManagerDeleteResponse;
import com.mi.trader.webservice.response.SetDefaultMt4AccountResponse;

public class UpdateMT4 extends Activity implements View.OnClickListener {

	private LinearLayout layout_back;
	private TextView finish_mt4_account,title_label;
	private RelativeLayout change_current_account,update_account_info_layout,update_server_type_layout;
	private CheckBox set_default_box;
	/**
	 * Both values are replaced in onCreate from the intent extras, and getStringExtra returns null
	 * when an extra is absent, so these initial values only hold before onCreate.
	 */
	private String mt4id="";
	private String accountType="1";
	/**
	 * Shared by both requests: each shows it only if it is not already visible, and every success
	 * or error callback dismisses it; touching outside also cancels it.
	 */
	private Dialog dialog = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.update_mt4);
		// 等待提示框
		dialog = new Dialog(this, R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);
		
		getSharedPreferences("ISCHECK", Context.MODE_PRIVATE);
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		title_label = (TextView) findViewById(R.id.title_label);
		
		change_current_account = (RelativeLayout) findViewById(R.id.change_current_account);
		update_account_info_layout = (RelativeLayout) findViewById(R.id.update_account_info_layout);
		update_server_type_layout = (RelativeLayout) findViewById(R.id.update_server_type_layout);
		set_default_box = (CheckBox) findViewById(R.id.set_default_account_box);
		set_default_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only checking the box sends a request; unchecking sends nothing, and the box is
				// not unchecked again if the request fails.
				if(isChecked){
					doSetDefaultPost();
				}
			}
		});
		
		finish_mt4_account = (TextView) findViewById(R.id.finish_mt4_account);
		
		mt4id = getIntent().getStringExtra("mt4id");
		accountType = getIntent().getStringExtra("accountType");
		
		layout_back.setOnClickListener(this);
		update_account_info_layout.setOnClickListener(this);
		update_server_type_layout.setOnClickListener(this);
		change_current_account.setOnClickListener(this);
		finish_mt4_account.setOnClickListener(this);
		
		//广播接收器action
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.mi.trader.delete_mt4");
		filter.addAction("com.mi.trader.default_mt4");
		// Only senders holding ConstantsUtil.BROADCAST_PERMISSION can deliver these actions, and
		// each one re-runs the matching request.
		registerReceiver(broadcastReceiver, filter, ConstantsUtil.BROADCAST_PERMISSION, null);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			// Result code 1 is the same code set after a successful delete.
			this.setResult(1);
			this.finish();

			break;
		case R.id.finish_mt4_account:

			// Deletion only proceeds from the dialog's confirm button.
			showExitDialog();
			System.out.println("UpdateMT4界面的删除MT4账号按钮");
			

			break;
		case R.id.change_current_account:
			
			// The switch is not done here: the account type and id are broadcast under the
			// exchange_mt4 action for whatever receiver handles it, and this screen closes right
			// after.
			Intent exchange = new Intent();
			exchange.putExtra("accountType", accountType);
			exchange.putExtra("mt4id", mt4id);
			exchange.setAction("com.mi.trader.exchange_mt4");
			sendBroadcast(exchange);
			finish();
			break;
		case R.id.update_account_info_layout:

			Intent intent = new Intent();
			intent.putExtra("accountType", accountType);
			intent.setClass(this, SelectTraderDealer.class);
			
			// Both child screens are started with request code 4; this class does not override
			// onActivityResult, so their results are not read here.
			startActivityForResult(intent, 4);
			break;
		case R.id.update_server_type_layout:
			
			Intent intent2 = new Intent();
			intent2.putExtra("accountType", accountType);
			intent2.putExtra("mt4Account", getIntent().getStringExtra("mt4Account"));
			intent2.setClass(this, CurrentServerType.class);
			
			startActivityForResult(intent2, 4);
			
		default:
			break;
		}
	}
	
	private void showExitDialog(){
		RelativeLayout custom_alertdialog = (RelativeLayout) LayoutInflater
				.from(UpdateMT4.this).inflate(R.layout.custom_exit_dialog,
						null);
		AlertDialog.Builder builder = new AlertDialog.Builder(UpdateMT4.this);
		builder.setTitle("MT4账号删除框");
		builder.setMessage("你确定要删除吗?");
		builder.setView(custom_alertdialog);
		builder.setPositiveButton( "确定",
				 new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Confirm runs the delete immediately; cancel only dismisses the dialog.
						doMT4DeletePost();
					}
				}).setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
		builder.show();
	}
	
	//-------------------------删除MT4账号-----------------------------------
	public void doMT4DeletePost(){
		// The isShowing check stops a second call, such as one from the receiver, from showing the
		// dialog again.
		if(null != dialog && !dialog.isShowing()){
			dialog.show();
		}
		Mt4ManagerDeleteRequest mt4Req = new Mt4ManagerDeleteRequest();
		mt4Req.setAction("MT4_DeleteAccount");
		// The action name and the mt4id are the only fields set, so a null mt4id from a missing
		// extra is sent as-is.
		mt4Req.setMt4id(mt4id);
		
		GsonServlet<Mt4ManagerDeleteRequest, Mt4ManagerDeleteResponse> gsonServlet = new GsonServlet<Mt4ManagerDeleteRequest, Mt4ManagerDeleteResponse>("http://apiforapp.example", this);
		gsonServlet.request(mt4Req, Mt4ManagerDeleteResponse.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<Mt4ManagerDeleteRequest, Mt4ManagerDeleteResponse>(){
			@Override
			public void onResponseEndSuccess(Mt4ManagerDeleteRequest commonReq,
					Mt4ManagerDeleteResponse commonRes, String errmsg,
					int responseCode) {
				// A success callback with a null body shows the no-bound-account toast and keeps
				// the screen open; a non-null body sets result 1 and closes.
				if(commonRes != null){
					CustomToast.showToast(UpdateMT4.this, "MT4账号删除成功!");
					setResult(1);
					finish();
				}else{
					CustomToast.showToast(UpdateMT4.this, "您还没绑定过MT4账号!");
				}
				dialog.dismiss();
			}

			@Override
			public void onResponseEnd(Mt4ManagerDeleteRequest commonReq,
					Mt4ManagerDeleteResponse commonRes, boolean result,
					String errmsg, int responseCode) {

			}

			@Override
			public void onResponseEndErr(Mt4ManagerDeleteRequest commonReq,
					Mt4ManagerDeleteResponse commonRes, String errmsg,
					int responseCode) {
				// Only this exact timeout message triggers re-login; every other error shows the
				// generic no-network toast, not errmsg. The typename "deletemt4" tags the
				// operation, and this activity is stored in ReLoginService's static
				// currentActivity.
				if ("登录超时，请重新登录".equals(errmsg)) {
					Intent intent = new Intent();
					intent.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
					intent.putExtra("typename", "deletemt4");
					intent.setAction("com.mi.trader.service.ReLoginService");
					ReLoginService.currentActivity = UpdateMT4.this;
					sendBroadcast(intent);
				} else {
					CustomToast.showToast(UpdateMT4.this, "网络无连接，请检查网络设置！");
				}
			
				dialog.dismiss();

			}
			
		});
		
	}
	
	//--------------------------设为默认账号---------------------------------------------
	public void doSetDefaultPost(){
		if(null != dialog && !dialog.isShowing()){
			dialog.show();
		}
		SetDefaultMt4AccountRequest mt4Req = new SetDefaultMt4AccountRequest();
		mt4Req.setAction("MT4_SetDefaultAccount");
		mt4Req.setMt4id(mt4id);
		
		GsonServlet<SetDefaultMt4AccountRequest, SetDefaultMt4AccountResponse> gsonServlet = new GsonServlet<SetDefaultMt4AccountRequest, SetDefaultMt4AccountResponse>("http://apiforapp.example", this);
		gsonServlet.request(mt4Req, SetDefaultMt4AccountResponse.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<SetDefaultMt4AccountRequest, SetDefaultMt4AccountResponse>(){
			@Override
			public void onResponseEndSuccess(SetDefaultMt4AccountRequest commonReq,
					SetDefaultMt4AccountResponse commonRes, String errmsg,
					int responseCode) {
				// Success only toasts; the screen stays open and the checkbox stays checked.
				if(commonRes != null){
					CustomToast.showToast(UpdateMT4.this, "已设为默认账号!");
				}else{
					CustomToast.showToast(UpdateMT4.this, "您还没绑定过MT4账号!");
				}
				dialog.dismiss();
			}

			@Override
			public void onResponseEnd(SetDefaultMt4AccountRequest commonReq,
					SetDefaultMt4AccountResponse commonRes, boolean result,
					String errmsg, int responseCode) {

			}

			@Override
			public void onResponseEndErr(SetDefaultMt4AccountRequest commonReq,
					SetDefaultMt4AccountResponse commonRes, String errmsg,
					int responseCode) {
				if ("登录超时，请重新登录".equals(errmsg)) {
					Intent intent = new Intent();
					intent.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
					intent.putExtra("typename", "defaultmt4");
					intent.setAction("com.mi.trader.service.ReLoginService");
					ReLoginService.currentActivity = UpdateMT4.this;
					sendBroadcast(intent);
				} else {
					// Unlike the delete path, any non-timeout error shows the server's errmsg
					// directly.
					CustomToast.showToast(UpdateMT4.this, errmsg);
				}
				dialog.dismiss();

			}
			
		});
		
	}
	
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			System.out.println("action:" + action);
			// A delete_mt4 broadcast deletes without the confirmation dialog that the button path
			// shows.
			if("com.mi.trader.delete_mt4".equals(action)){
				System.out.println("收到了删除MT4列表的广播");
				doMT4DeletePost();
			}else if("com.mi.trader.default_mt4".equals(action)){
				doSetDefaultPost();
			}
			
		}
	};
	@Override
	protected void onDestroy() {
		
		// Matches the registerReceiver call in onCreate; skipping it would leak the receiver past
		// the activity's life.
		unregisterReceiver(broadcastReceiver);
		
		super.onDestroy();
	}
	
	

}
