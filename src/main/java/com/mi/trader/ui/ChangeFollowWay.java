/*
 * Lets the user pick one of three follow modes by tapping checkbox rows, and returns the choice to
 * the calling activity as the result code (1, 2 or 3). Modes 1 and 2 finish at once through
 * mHandler. Mode 3 first posts a check to the server with the smt4id and mt4id extras, and
 * finishes only if a response body comes back. A session-timeout error sends a relogin broadcast,
 * and a later set_follow_way broadcast reruns the check. The receiver is registered in onCreate
 * and must be unregistered in onDestroy.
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
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.view.CustomToast;
import com.mi.trader.webservice.request.CheckFollowRequest;
import com.mi.trader.webservice.response.CheckFollowResponse;

public class ChangeFollowWay extends Activity implements View.OnClickListener{
	private LinearLayout layout_back,layout_right;
	private LinearLayout by_hands_layout,by_bili_layout,perfect_layout;
	private CheckBox by_hands_cb,by_bili_cb,by_perfect_cbx;
	private TextView title_label;
	/**
	 * Default title; onCreate replaces it with the "title" extra, so the label shows null text
	 * when that extra is absent.
	 */
	private String second_step_title = "设置跟随方式";
	private Dialog dialog = null;
	/**
	 * Sent back as the result code. It is set just before mHandler is signalled, so it always
	 * holds the confirmed mode when the handler runs; it starts at 1.
	 */
	private Integer followmode = 1;
	/**
	 * Ignores msg.what (1 from a direct confirm, 2 from a successful server check) and always
	 * returns followmode as the result code, then closes the screen.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			setResult(followmode);
	    	finish();
			super.handleMessage(msg);
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.change_follow_way);
		
		// Progress dialog shown during the server check; touching outside can dismiss it while the
		// request is still running.
		dialog = new Dialog(this,R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);
		
		second_step_title = getIntent().getStringExtra("title");
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		title_label = (TextView) findViewById(R.id.title_label);
		title_label.setText(second_step_title);
		
		
		by_hands_layout = (LinearLayout) findViewById(R.id.by_hands_layout);
		by_bili_layout = (LinearLayout) findViewById(R.id.by_bili_layout);
		perfect_layout = (LinearLayout) findViewById(R.id.perfect_layout);
		
		by_hands_cb = (CheckBox) findViewById(R.id.by_hands_cbx);
		by_bili_cb = (CheckBox) findViewById(R.id.by_bili_cbx);
		by_perfect_cbx = (CheckBox) findViewById(R.id.by_perfect_cbx);
		
		
		layout_right = (LinearLayout) findViewById(R.id.layout_right);
		layout_right.setOnClickListener(this);
		layout_back.setOnClickListener(this);
		by_hands_layout.setOnClickListener(this);
		by_bili_layout.setOnClickListener(this);
		perfect_layout.setOnClickListener(this);
		
		// Both actions are registered, but onReceive acts only on set_follow_way.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.mi.trader.receiver");
		filter.addAction("com.mi.trader.set_follow_way");
    	registerReceiver(broadcastReceiver,filter);
	}
	/**
	 * Toggles the tapped box and unchecks the other two, so the rows act like a radio group that
	 * can also be cleared. flag records the outcome: 1, 2 or 3 for the box now checked, or 0 when
	 * the tap cleared it. For example, tapping the already checked by_bili row clears it and sets
	 * flag to 0.
	 */
	public void initCbx(CheckBox cb){
		if(cb.isChecked()){
			cb.setChecked(false);
		}else{
			cb.setChecked(true);
		}
		if(cb.getId()==by_hands_cb.getId()){
			by_bili_cb.setChecked(false);
			by_perfect_cbx.setChecked(false);
			if(cb.isChecked()){
				flag = 1;
			}else{
				flag = 0;
			}
		}else if(cb.getId()==by_bili_cb.getId()){
			by_hands_cb.setChecked(false);
			by_perfect_cbx.setChecked(false);
			if(cb.isChecked()){
				flag = 2;
			}else{
				flag = 0;
			}
		}else if(cb.getId()==by_perfect_cbx.getId()){
			by_hands_cb.setChecked(false);
			by_bili_cb.setChecked(false);
			if(cb.isChecked()){
				flag = 3;
			}else{
				flag = 0;
			}
		}
	}
	private int flag = 0;
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch(v.getId()){
			case R.id.layout_back:
				setResult(0,intent);// 未确认，调用方按"返回"恢复原跟随方式
		    	finish();
			break;
			case R.id.layout_right:
				Message message = new Message();
				message.what = 1;
				// Rejects any combination with two or more boxes checked, so at most one branch
				// below can match.
				if(((by_hands_cb.isChecked())&&(by_bili_cb.isChecked()))||
				   ((by_bili_cb.isChecked())&&(by_perfect_cbx.isChecked()))||
				   ((by_perfect_cbx.isChecked())&&(by_hands_cb.isChecked()))||
				   ((by_hands_cb.isChecked())&&(by_bili_cb.isChecked())&&(by_perfect_cbx.isChecked()))){
					CustomToast.showToast(ChangeFollowWay.this, "请选择其中的一中跟随方式!");
				}else{
					// The hand and by_bili modes need no server check and finish right away
					// through mHandler. The perfect mode must pass doCheckFollowWayPost first.
					// With nothing checked, the user gets a prompt instead.
					if(by_hands_cb.isChecked()){
						followmode = 1;
						mHandler.sendMessage(message);
					}else if(by_bili_cb.isChecked()){
						followmode = 2;
						mHandler.sendMessage(message);
					}else if(by_perfect_cbx.isChecked()){
						followmode = 3;
						doCheckFollowWayPost();
					}else{
						CustomToast.showToast(ChangeFollowWay.this, "请选择跟随方式!");
					}
				}
			break;
			case R.id.by_hands_layout:
				initCbx(by_hands_cb);
			break;
			case R.id.by_bili_layout:
				initCbx(by_bili_cb);
			break;
			case R.id.perfect_layout:
				initCbx(by_perfect_cbx);
			break;
		}
	}
	/**
	 * Shows the progress dialog and asks the server, with action Inv_VailCompleteFollow, whether
	 * the smt4id/mt4id pair from the launching intent allows mode 3. It is called from the confirm
	 * button and again from the receiver; by then followmode is already 3 from the first attempt.
	 */
	public void doCheckFollowWayPost(){
		dialog.show();
		CheckFollowRequest checkReq = new CheckFollowRequest();
		checkReq.setAction("Inv_VailCompleteFollow");
		checkReq.setSmt4id(getIntent().getStringExtra("smt4id"));
		checkReq.setImt4id(getIntent().getStringExtra("mt4id"));
		GsonServlet<CheckFollowRequest, CheckFollowResponse> gsonServlet = new GsonServlet<CheckFollowRequest, CheckFollowResponse>("http://api.example", ChangeFollowWay.this);
		gsonServlet.request(checkReq, CheckFollowResponse.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<CheckFollowRequest, CheckFollowResponse>() {
			@Override
			public void onResponseEndSuccess(
					CheckFollowRequest commonReq,
					CheckFollowResponse commonRes,
					String errmsg, int responseCode) {
				// Any non-null body counts as approval, and its fields are not inspected. The
				// what-2 message makes mHandler return followmode 3.
				if(commonRes!=null){
					Message message = new Message();
					message.what = 2;
					mHandler.sendMessage(message);
				}else{
					CustomToast.showToast(ChangeFollowWay.this, "设置失败!");
				}
				dialog.dismiss();
			}
			
			@Override
			public void onResponseEndErr(
					CheckFollowRequest commonReq,
					CheckFollowResponse commonRes,
					String errmsg, int responseCode) {
				// On a session timeout, this activity is stored in ReLoginService.currentActivity
				// and the relogin command is broadcast tagged setfolloway. Other errors are shown
				// with a prompt to choose a different mode. The dialog is dismissed in both cases.
				if("登录超时，请重新登录".equals(errmsg)){
					System.out.println("MT4Manager:RELOGIN");
					Intent intent = new Intent();
			    	intent.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
			    	intent.putExtra("typename", "setfolloway");  
			    	intent.setAction("com.mi.trader.service.ReLoginService");
			    	ReLoginService.currentActivity = ChangeFollowWay.this;
			    	sendBroadcast(intent);
				}else{
					CustomToast.showToast(ChangeFollowWay.this, errmsg+"，请更换跟随方式！");
				}
				dialog.dismiss();
			}
			
			@Override
			public void onResponseEnd(CheckFollowRequest commonReq,
					CheckFollowResponse commonRes, boolean result, String errmsg,
					int responseCode) {}
		});
	}
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reruns the mode-3 check; the com.mi.trader.receiver action also reaches here but is
			// ignored.
			if("com.mi.trader.set_follow_way".equals(intent.getAction())){
				doCheckFollowWayPost();
			}
		}
	};
	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate; skipping it would leave the receiver registered
		// after the activity is gone.
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}
}
