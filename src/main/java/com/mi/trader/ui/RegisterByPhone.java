/*
 * First step of registration by phone. The user enters a number, the server is asked to send a
 * code with the Reg_SetPhoneCode action, and on a non-null response RegisterCodeCheck opens with
 * the login account, password, phone number and fromIndex passed through unchanged. A receiver on
 * the application context closes this screen when the "com.mi.trader.receiver" action is
 * broadcast, so later steps can dismiss it. Page timing is reported to MobclickAgent by hand,
 * paired between onResume and onPause.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mi.trader.R;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.view.CustomToast;
import com.mi.trader.webservice.request.CheckUserPhoneReq;
import com.mi.trader.webservice.response.CheckUserPhoneResponse;
import com.umeng.analytics.MobclickAgent;

/**
 * 手机注册
 */
public class RegisterByPhone extends Activity implements View.OnClickListener {

	private LinearLayout layout_back; // 返回上一级
	/**
	 * These values are copied from the launching intent and are null when the extras are absent.
	 * They are only passed on to RegisterCodeCheck.
	 */
	private String loginaccount = "";
	private String password = "";
	private Button next_step; // 下一步
	private EditText phone_number; // 手机号码
	/**
	 * Progress dialog shown while the request is pending. It is dismissed on an error, and on a
	 * success that has a response.
	 */
	private Dialog dialog = null;
	/**
	 * Defaults to 0 when the extra is missing, and is passed on unchanged.
	 */
	private Integer fromIndex = 0;

	private LinearLayout layout_hide_edit;
	
	/**
	 * Finishes this screen when the shared receiver action arrives, so a later step can close the
	 * whole registration chain.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {  
		  
        @Override  
        public void onReceive(Context context, Intent intent) {  
            String action = intent.getAction();  
            if("com.mi.trader.receiver".equals(action)){  
                RegisterByPhone.this.finish();  
            }  
        }  
    }; 
    
    /**
     * Name used for the onPageStart and onPageEnd pair.
     */
    private final String mPageName = "FindPasswordPhone"; // 统计时长
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_by_phone);
		
		layout_hide_edit=(LinearLayout) findViewById(R.id.layout_hide_edit);
		
		fromIndex = this.getIntent().getIntExtra("fromIndex", 0);
		loginaccount = this.getIntent().getStringExtra("loginaccount");
		password = this.getIntent().getStringExtra("password");
		
		// 禁止默认的页面统计方式
		MobclickAgent.openActivityDurationTrack(false);
		
		dialog = new Dialog(this, R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);
		
		layout_back = (LinearLayout)findViewById(R.id.layout_back);
		next_step = (Button)findViewById(R.id.next_step);
		phone_number = (EditText)findViewById(R.id.phone_number);
		
		next_step.setOnClickListener(this);
		layout_back.setOnClickListener(this);
		
		// The hint is cleared while the field has focus and restored from resources when it loses
		// focus.
		phone_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					phone_number.setHint(null);
				}else{
					phone_number.setHint(getResources().getString(R.string.please_input_phone));
				}
			}
		});
		
		// Touching the background takes focus away from the phone field and hides the keyboard.
		// Returning false lets the touch carry on to other handlers.
		layout_hide_edit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				layout_hide_edit.setFocusable(true);  
				layout_hide_edit.setFocusableInTouchMode(true);
				layout_hide_edit.requestFocus();
	    		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    		imm.hideSoftInputFromWindow(phone_number.getWindowToken(), 0);	
				return false;
			}
		});

        IntentFilter filter = new IntentFilter();  
        filter.addAction("com.mi.trader.receiver");  
        // Registered on the application context, so onDestroy must unregister it from that same
        // context.
        this.getApplicationContext().registerReceiver(broadcastReceiver,filter);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.layout_back:
			finish();
			break;
		case R.id.next_step:
			// A number made only of spaces counts as empty, but a non-empty number is sent exactly
			// as typed, without trimming.
			if(!"".equals(phone_number.getText().toString().trim())){
				doRegister(phone_number.getText().toString());
			}else{
				CustomToast.showToast(RegisterByPhone.this, "请输入你的手机号码!");
			}
			break;
		}
	}
	
	public void doRegister(final String phoneNum) {
		dialog.show();
		CheckUserPhoneReq phoneReq = new CheckUserPhoneReq();
		phoneReq.setAction("Reg_SetPhoneCode");
		phoneReq.setPhoneNum(phoneNum);
		@SuppressWarnings({ "rawtypes", "unchecked" })
		GsonServlet<CheckUserPhoneReq, CheckUserPhoneResponse> gsonServlet = new GsonServlet("http://api.app-host.example", this);
		gsonServlet.request(phoneReq, CheckUserPhoneResponse.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<CheckUserPhoneReq, CheckUserPhoneResponse>() {

			@Override
			public void onResponseEnd(CheckUserPhoneReq commonReq,
					CheckUserPhoneResponse commonRes, boolean result,
					String errmsg, int responseCode) {
				
			}

			@Override
			public void onResponseEndSuccess(CheckUserPhoneReq commonReq,
					CheckUserPhoneResponse commonRes, String errmsg,
					int responseCode) {
				// A null response body is treated as an invalid phone number. In that case the
				// dialog stays open while the toast shows.
				if(commonRes !=null){
					Intent intent = new Intent();
					intent.putExtra("loginaccount", loginaccount);
					intent.putExtra("password", password);
					intent.putExtra("phoneNumber", phoneNum);
					intent.putExtra("fromIndex", fromIndex);
					intent.setClass(RegisterByPhone.this, RegisterCodeCheck.class);
					startActivity(intent);
					dialog.dismiss();
				}else{
					CustomToast.showToast(RegisterByPhone.this, "手机号码不合法!");
				}
				
			}

			@Override
			public void onResponseEndErr(CheckUserPhoneReq commonReq,
					CheckUserPhoneResponse commonRes, String errmsg,
					int responseCode) {
				// The server's error text is shown exactly as received.
				CustomToast.showToast(RegisterByPhone.this, errmsg);
				dialog.dismiss();
			}
			
		});
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
        IntentFilter filter = new IntentFilter();  
        filter.addAction("com.mi.trader.receiver");  
        this.getApplicationContext().registerReceiver(broadcastReceiver,filter);
        // onResume and onPageStart here must stay paired with onPause and onPageEnd, or page
        // durations are recorded wrongly.
        MobclickAgent.onResume(this);
        // 页面统计
        MobclickAgent.onPageStart(mPageName);
	}
	
	@Override
    public void onPause() {
        super.onPause();
        // 统计页面
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(mPageName);
    }

	@Override 
    protected void onDestroy() { 
        // Uses the application context because the receiver was registered there, not on the
        // activity.
        this.getApplicationContext().unregisterReceiver(broadcastReceiver);
		super.onDestroy(); 
	}
}
