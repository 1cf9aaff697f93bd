/*
 * Lets the user type an amount to exchange for cash, confirm it in a full-screen popup and submit
 * it to the server, while showing the current cash balance. On start doInitFetchMoneyPost fetches
 * the balance; its success callback stores the response in initMoney and posts a message to
 * mHandler, which writes the balance into my_money. onClick checks the amount, popupWindow asks
 * for confirmation, and the popup button calls doExchangePost, whose success message makes
 * mHandler toast, broadcast and finish. A login-timeout reply broadcasts a relogin request, and
 * the registered receiver later repeats the matching request.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.view.ClearEditText;
import com.mi.trader.view.CustomToast;
import com.mi.trader.webservice.request.InitFetchMoneyRequest;
import com.mi.trader.webservice.request.PostFetchMoneyRequest;
import com.mi.trader.webservice.response.InitFetchMoneyResponse;
import com.mi.trader.webservice.response.PostFetchMoneyResponse;

/**
 * 
 * 兑换现金
 *
 */
public class IsFetchMoney extends Activity implements OnClickListener{
	private LinearLayout layout_back;
	private TextView trader_money_name,my_money,confirm_trader,click_me_to_add;
	private ClearEditText exchange_money;
	private LinearLayout layout_hide_edit;//点击隐藏键盘 背景
	private InitFetchMoneyResponse initMoney;
	private Dialog dialog = null;
	private PopupWindow addPopupWindow;
	private View popView;
	/**
	 * Trimmed amount saved when confirm is tapped; both the popup button and the relogin retry
	 * submit this value, so it must be set before either runs.
	 */
	private String cash;
	/**
	 * Set only when an exchange fails with the login-timeout message and cleared by the receiver,
	 * so one timeout gives at most one retry and a stray post_fetch_money broadcast does nothing.
	 */
	private boolean exchangeReloginPending = false;
	//显示数据
	private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
                switch (msg.what) {
                case ConstantsUtil.INITFECTHMONEY:
                	// initMoney is always set before this message is sent, because only the
                	// success callback with a non-null response sends it.
                	my_money.setText("￥"+initMoney.getCash());
                	break;
                case ConstantsUtil.POSTFECTHMONEY:
                	CustomToast.showToast(IsFetchMoney.this, "兑换成功!");
                	doInitFetchMoneyPost();
                	// Other screens listening for this action can refresh after a successful
                	// exchange.
                	Intent intent = new Intent();
        			intent.setAction("com.mi.trader.init_person_zhuye");
        			sendBroadcast(intent);
        			IsFetchMoney.this.finish();
                	break;
                }
                super.handleMessage(msg);
        }
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before any content is set, so it comes before super.onCreate and
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.is_fetch_money);
		layout_hide_edit = (LinearLayout) findViewById(R.id.layout_hide_edit);
		trader_money_name = (TextView)findViewById(R.id.trader_money_name);
		// One progress dialog is shared by both requests; each callback dismisses it whether it
		// succeeds or fails.
		dialog = new Dialog(this, R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		layout_back.setOnClickListener(this);
		exchange_money = (ClearEditText)findViewById(R.id.exchange_money);
		exchange_money.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Mirrors the typed amount as a count, e.g. typing 12.5 shows 12.5枚, while an
				// empty or blank field shows 0枚.
				if (!"".equals(exchange_money.getText().toString().trim())) {
					trader_money_name.setText(exchange_money.getText()+"枚");
				}else{
					trader_money_name.setText("0枚");
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		confirm_trader = (TextView)findViewById(R.id.confirm_trader);
		confirm_trader.setOnClickListener(this);
		my_money = (TextView)findViewById(R.id.my_money);
		
		// Moving focus to the background and hiding the keyboard on any touch; returning false
		// lets the touch keep travelling to other handlers.
		layout_hide_edit.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				layout_hide_edit.setFocusable(true);
				layout_hide_edit.setFocusableInTouchMode(true);
				layout_hide_edit.requestFocus();
				InputMethodManager imm = (InputMethodManager) IsFetchMoney.this.getSystemService(Context.INPUT_METHOD_SERVICE); 
				imm.hideSoftInputFromWindow(exchange_money.getWindowToken(), 0); 
				return false;
			}
		});
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.mi.trader.init_fetch_money");
		filter.addAction("com.mi.trader.post_fetch_money");
		// Only senders holding ConstantsUtil.BROADCAST_PERMISSION reach this receiver; it is
		// unregistered in onDestroy.
		registerReceiver(broadcastReceiver, filter, ConstantsUtil.BROADCAST_PERMISSION, null);
		
		// Runs after the receiver is registered, so a relogin triggered by this first fetch can
		// lead to a repeat fetch.
		doInitFetchMoneyPost();//初始
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(broadcastReceiver);
		dialog.dismiss();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			finish();
			break;
		case R.id.confirm_trader://确认兑换
			cash = exchange_money.getText().toString().trim();
			// Rejects the empty string and a lone dot, which Double.parseDouble could not turn
			// into a number.
			if (!"".equals(cash) && !".".equals(cash)) {
				double cash_one = Double.parseDouble(cash);
				// Any non-zero value below 10000 opens the confirmation, e.g. 50 passes, while 0
				// or 10000 shows the error toast.
				if (cash_one != 0&&cash_one<10000) {
						popupWindow();
				}else{
					CustomToast.showToast(IsFetchMoney.this, "请正确输入兑换奖金!");
				}
			}else{
				CustomToast.showToast(IsFetchMoney.this, "请正确输入兑换奖金!");
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Builds a new confirmation popup on every call, sized to the whole display so it covers the
	 * screen; its button dismisses it and submits the saved cash.
	 */
	public void popupWindow(){
		popView =  LayoutInflater.from(this).inflate(R.layout.add_fin_detail_pop, null);
		click_me_to_add = (TextView)popView.findViewById(R.id.click_me_to_add);
		click_me_to_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				addPopupWindow.dismiss();
				doExchangePost(cash);
			}
		});
		Display display = getWindowManager().getDefaultDisplay();
		addPopupWindow = new PopupWindow(popView,display.getWidth(), display.getHeight(), true);
		addPopupWindow.setFocusable(true);
		// A background drawable is set so the popup reacts to outside touches and can be
		// dismissed.
		addPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		addPopupWindow.setOutsideTouchable(true);
		// layout_back only supplies the window token; with no gravity and zero offsets the popup
		// starts at the top-left corner.
		addPopupWindow.showAtLocation(layout_back, Gravity.NO_GRAVITY, 0, 0);
		// Tapping anywhere on the popup outside its button closes it without submitting.
		popView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (addPopupWindow.isShowing()) 
				{
					addPopupWindow.dismiss();
				}
			}
		});
	}
	
	/**
	 * init_fetch_money always repeats the balance fetch, while post_fetch_money repeats the
	 * exchange only if a timed-out exchange is waiting.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.mi.trader.init_fetch_money".equals(intent.getAction())) {
				doInitFetchMoneyPost();
			}else if("com.mi.trader.post_fetch_money".equals(intent.getAction())){
				if (exchangeReloginPending) {
					exchangeReloginPending = false;
					doExchangePost(cash);
				}
			}
		}
	};
	
	//初始兑换现金提交
		public void doInitFetchMoneyPost(){
			// Requests the current cash with action Com_CurrentCash, showing the progress dialog
			// until a callback dismisses it.
			dialog.show();
			InitFetchMoneyRequest initReq = new InitFetchMoneyRequest();
			initReq.setAction("Com_CurrentCash");
			GsonServlet<InitFetchMoneyRequest, InitFetchMoneyResponse> gsonServlet = new GsonServlet<InitFetchMoneyRequest, InitFetchMoneyResponse>("http://api.example", this); 
			gsonServlet.request(initReq, InitFetchMoneyResponse.class);    
			gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<InitFetchMoneyRequest, InitFetchMoneyResponse>() {
				@Override
				public void onResponseEnd(InitFetchMoneyRequest commonReq,InitFetchMoneyResponse commonRes, boolean result,
						String errmsg, int responseCode) {
				}
				@Override
				public void onResponseEndSuccess(InitFetchMoneyRequest commonReq,InitFetchMoneyResponse commonRes, String errmsg,
						int responseCode) {
					// A null response leaves the old balance on screen; the dialog is still
					// closed.
					if (commonRes != null) {
						initMoney = commonRes;
						// 向显示类发送消息
						Message message = new Message();
						message.what = ConstantsUtil.INITFECTHMONEY;
						mHandler.sendMessage(message);
					}
					dialog.dismiss();// 关闭进度条对话框
				}
				@Override
				public void onResponseEndErr(InitFetchMoneyRequest commonReq,InitFetchMoneyResponse commonRes, String errmsg, int responseCode) {
					// A login timeout is recognised only by an exact match on the server message;
					// the screen is stored in ReLoginService.currentActivity and a relogin
					// broadcast tagged initfetchmoney is sent, while any other error is shown as a
					// toast.
					if ("登录超时，请重新登录".equals(errmsg)) {
						Intent intent = new Intent();
						intent.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
						intent.putExtra("typename", "initfetchmoney");
						intent.setAction("com.mi.trader.service.ReLoginService");
						ReLoginService.currentActivity = IsFetchMoney.this;
						sendBroadcast(intent);
					}else {
						CustomToast.showToast(IsFetchMoney.this, errmsg);
					}
					dialog.dismiss();
				}
			});
		}
		
		
		//兑换现金提交
		public void doExchangePost(String cash){
			// Submits the amount with action Com_ChangeScore; cash is the field value passed in
			// from the popup or from the relogin retry.
			dialog.show();
			PostFetchMoneyRequest postReq = new PostFetchMoneyRequest();
			postReq.setAction("Com_ChangeScore");
			postReq.setCash(cash);
			GsonServlet<PostFetchMoneyRequest, PostFetchMoneyResponse> gsonServlet = new GsonServlet<PostFetchMoneyRequest, PostFetchMoneyResponse>("http://api.example", this); 
			gsonServlet.request(postReq, PostFetchMoneyResponse.class);    
			gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<PostFetchMoneyRequest, PostFetchMoneyResponse>() {
				@Override
				public void onResponseEnd(PostFetchMoneyRequest commonReq,PostFetchMoneyResponse commonRes, boolean result,
						String errmsg, int responseCode) {
				}
				@Override
				public void onResponseEndSuccess(PostFetchMoneyRequest commonReq,PostFetchMoneyResponse commonRes, String errmsg,
						int responseCode) {
					// Only a non-null response counts as a completed exchange and triggers the
					// success message.
					if (commonRes != null) {
						Message message = new Message();
						message.what = ConstantsUtil.POSTFECTHMONEY;
						mHandler.sendMessage(message);
					}
					dialog.dismiss();// 关闭进度条对话框
				}
				@Override
				public void onResponseEndErr(PostFetchMoneyRequest commonReq,PostFetchMoneyResponse commonRes, String errmsg, int responseCode) {
					if ("登录超时，请重新登录".equals(errmsg)) {
						Intent intent = new Intent();
						intent.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
						intent.putExtra("typename", "postfetchmoney");
						intent.setAction("com.mi.trader.service.ReLoginService");
						ReLoginService.currentActivity = IsFetchMoney.this;
						// The flag is set before the broadcast so the receiver sees it when the
						// post_fetch_money broadcast arrives and resubmits the same amount.
						exchangeReloginPending = true;
						sendBroadcast(intent);
					}else {
						CustomToast.showToast(IsFetchMoney.this, errmsg);
					}
					dialog.dismiss();
				}
			});
		}
}
