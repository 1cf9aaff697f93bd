/*
 * Shows the user's MT4 accounts in a list fetched from the MT4_AccountList action, with a progress
 * dialog during each fetch. The success callback copies rows into mt4List and posts message 10,
 * which binds a new adapter; an empty result shows the no-account label instead. A login-timeout
 * error posts message 17, which broadcasts a relogin command to ReLoginService. The list is
 * fetched again on a refresh broadcast or when a child screen returns result code 1. An exchange
 * broadcast closes the screen.
 */
package com.mi.trader.ui;

import android.annotation.SuppressLint;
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.adapter.Mt4ManagerAdapter;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.entity.MT4ManagerEntity;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.utils.DbUtil;
import com.mi.trader.view.CustomToast;
import com.mi.trader.webservice.request.Mt4ManagerRequest;
import com.mi.trader.webservice.response.Mt4ManagerResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * MT4账户列表
 */
@SuppressLint("NewApi")
public class Mt4Manager extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	
	private LinearLayout layout_back;
	private LinearLayout right_layout;
	private ListView mListView;
	private static final String TAG = "ManagerMT4Account";
	private TextView tv_no_mt4;
	private final String mPageName = "Mt4Manager";
	
	/**
	 * Shared by the fetch callback, the adapter and onItemClick. It is cleared at the start of
	 * every fetch, so list positions match the latest response.
	 */
	private List<MT4ManagerEntity> mt4List = new ArrayList<MT4ManagerEntity>();
	private Mt4ManagerAdapter adapter;
	
	/**
	 * Shown when a fetch starts and dismissed in both the success and error callbacks.
	 */
	private Dialog dialog = null;//进度条
	
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
		
				case 10://成功
					// A new adapter is built on every successful fetch, with the user type read
					// from DbUtil each time.
					adapter = new Mt4ManagerAdapter(Mt4Manager.this, mt4List, DbUtil.getUserType(Mt4Manager.this));
					mListView.setAdapter(adapter);
					if ("1".equals(DbUtil.getUserType(Mt4Manager.this)) && mt4List.size() > 0 
							|| !"1".equals(DbUtil.getUserType(Mt4Manager.this))) {
					}
					break;

				case 17://状态过期，自动重新登录
					Intent _intent = new Intent();
					_intent.putExtra("cmd",
							ConstantsUtil.CMD_ReLogin_SERVICE);
					_intent.putExtra("typename", "mt4list");
					_intent.setAction("com.mi.trader.service.ReLoginService");
					// Gives the static field on ReLoginService this activity before broadcasting,
					// with typename "mt4list" identifying the requesting screen.
					ReLoginService.currentActivity = Mt4Manager.this;
					sendBroadcast(_intent);
					break;
			}
			super.handleMessage(msg);
		}
	};
	
    /**
     * Registered in onCreate and unregistered in onDestroy, so it also receives broadcasts while
     * the activity is stopped.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            System.out.println("action:" + action);
            if ("com.mi.trader.refresh_mt4".equals(action)) {
            	doMt4ManagerPost();
            } else if ("com.mi.trader.exchange_mt4".equals(action)) {
                finish();
            }
            
        }
    };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog = new Dialog(this,R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
	    // Lets the user dismiss the progress dialog by touching outside it; the fetch continues
	    // regardless.
	    dialog.setCanceledOnTouchOutside(true);
		setContentView(R.layout.manager_mt4_account);
		getWindowManager().getDefaultDisplay();
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		right_layout = (LinearLayout) findViewById(R.id.right_layout);
		mListView = (ListView) findViewById(R.id.list_view);
		mListView.setOnItemClickListener(this);
		mListView.setOnItemLongClickListener(this);
		layout_back.setOnClickListener(this);
		right_layout.setOnClickListener(this);
		tv_no_mt4 = (TextView) findViewById(R.id.tv_no_mt4);
		// Both branches end in doMt4ManagerPost, because doDocRetMt4ManagerPost only delegates to
		// it. User type "1" matters only when the adapter is built.
		if("1".equals(DbUtil.getUserType(this))) {
			doDocRetMt4ManagerPost();
		} else {
			doMt4ManagerPost();
		}
		
		IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.mi.trader.refresh_mt4");
        intentFilter.addAction("com.mi.trader.exchange_mt4");
        registerReceiver(broadcastReceiver, intentFilter);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		System.out.println("管理MT4界面—MT4Manager");
		MobclickAgent.onPageStart(mPageName);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

	public void doDocRetMt4ManagerPost() {
		doMt4ManagerPost();
	}

	
	public void doMt4ManagerPost() {
		// Skips show() if the dialog is already up from an earlier fetch.
		if(dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
		mt4List.clear();
		Mt4ManagerRequest mt4Req = new Mt4ManagerRequest();
		mt4Req.setAction("MT4_AccountList");
		GsonServlet<Mt4ManagerRequest, Mt4ManagerResponse> gsonServlet = new GsonServlet<Mt4ManagerRequest, Mt4ManagerResponse>("https://api.broker.example", this);
		gsonServlet.request(mt4Req, Mt4ManagerResponse.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<Mt4ManagerRequest, Mt4ManagerResponse>() {
			@Override
			public void onResponseEnd(Mt4ManagerRequest request, Mt4ManagerResponse response, boolean success, String msg, int id) {
			}

			@Override
			public void onResponseEndSuccess(Mt4ManagerRequest request, Mt4ManagerResponse response, String msg, int id) {
				// A null response or an empty data list shows the no-account label. mt4List stays
				// empty because it was cleared before the request.
				if (response != null && response.getData().size() > 0) {
					for (int i = 0; i < response.getData().size(); i++) {
						mt4List.add(response.getData().get(i));
					}
					tv_no_mt4.setVisibility(View.GONE);
					Message message = new Message();
					message.what = 10;
					mHandler.sendMessage(message);
				} else {
					tv_no_mt4.setVisibility(View.VISIBLE);
				}
				dialog.dismiss();
			}

			@Override
			public void onResponseEndErr(Mt4ManagerRequest request, Mt4ManagerResponse response, String msg, int id) {
				// Only this exact message text triggers the relogin path; any other error text is
				// shown as a toast.
				if("登录超时，请重新登录".equals(msg)) {
					Message message = new Message();
					message.what = 17;
					mHandler.sendMessage(message);
					try {
						// Pauses the calling thread for 100 ms after posting. If interrupted, it
						// restores the thread's interrupt flag.
						Thread.sleep(100);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				} else {
					CustomToast.showToast(Mt4Manager.this, msg);
				}
				dialog.dismiss();
			}

		});

	}

	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// Passes the tapped row's account type, account and id to UpdateMT4, using request code 4.
		intent.putExtra("accountType", mt4List.get(position).getACCOUNTTYPE());
		intent.putExtra("mt4Account", mt4List.get(position).getACCOUNT());
		intent.putExtra("mt4id", mt4List.get(position).getID());
		intent.setClass(this, UpdateMT4.class);
		startActivityForResult(intent, 4);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.layout_back:
			finish();
			break;
		case R.id.right_layout:
			intent.setClass(this, SelectServerType.class);
			// Uses the same request code 4 as onItemClick. onActivityResult checks only the result
			// code, so both screens trigger a refresh the same way.
			startActivityForResult(intent, 4);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Returning true consumes the long press, so no item click follows and nothing else
		// happens.
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code other than 1 leaves the current list as it is.
		if(resultCode == 1) {
			doMt4ManagerPost();
		}
	}

}
