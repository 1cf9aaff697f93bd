/*
 * Lets the user choose one of three follow modes (1, 2 or 3, tied to the hands, bili and perfect
 * rows) and posts that choice to the server. A click on a row sets the followmode field. When
 * followType is "4", the click goes through a confirmation dialog before doSetFollowWayPost;
 * otherwise a full follow runs doCheckFollowWayPost first. Network callbacks hand off to mHandler.
 * Its message 18 opens FollowSuccess with the server response and the account extras forwarded
 * from the launching intent.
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
import com.mi.trader.webservice.request.SetFollowRequest;
import com.mi.trader.webservice.response.CheckFollowResponse;
import com.mi.trader.webservice.response.SetFollowResponse;

public class SetFollowWay extends Activity implements View.OnClickListener {
	/**
	 * Overwritten in onCreate from the "followType" extra, so this default lasts only until then.
	 * A missing extra leaves it null, which "4".equals treats as not 4.
	 */
	private String followType = "1";

	private LinearLayout layout_back;
	private TextView title_label;
	private LinearLayout by_hands_layout, by_bili_layout, perfect_layout;
	private CheckBox by_hands_cb;
	private CheckBox by_bili_cb, by_perfect_cbx;
	private TextView finish;
	/**
	 * Replaced in onCreate by the "title" extra before it is shown in title_label.
	 */
	private String second_step_title = "设置跟随方式";

	/**
	 * Progress dialog shown at the start of every post and dismissed in each success and error
	 * branch of this activity's callbacks.
	 */
	private Dialog dialog = null;
	/**
	 * Last mode picked (1, 2 or 3). mHandler and the broadcast receiver read it later, so a row
	 * click must set it before either fires.
	 */
	private Integer followmode = 1;
	/**
	 * Replaced by the server response when a set request succeeds, then passed on to
	 * FollowSuccess.
	 */
	private SetFollowResponse followRes = new SetFollowResponse();
	/**
	 * Network callbacks post here instead of touching views directly. Message 2 means the
	 * full-follow check passed and the set request should follow; message 18 means the set
	 * succeeded.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 2:
				doSetFollowWayPost(followmode);
				break;
			case 18:
				Intent intent = new Intent();
				intent.setClass(SetFollowWay.this, FollowSuccess.class);
				// Sent as a string, so mode 3 becomes "3". The field is read here, not the
				// argument given to doSetFollowWayPost.
				intent.putExtra("followMode", followmode + "");
				intent.putExtra("followRes", followRes);
				// Account extras are copied from this activity's own launching intent; a missing
				// one is forwarded as null.
				intent.putExtra("mt4id", getIntent().getStringExtra("mt4id"));
				intent.putExtra("smt4id", getIntent().getStringExtra("smt4id"));
				intent.putExtra("mt4name", getIntent().getStringExtra("mt4name"));
				intent.putExtra("mt4account", getIntent().getStringExtra("mt4account"));
				intent.putExtra("mt4name2", getIntent().getStringExtra("mt4name2"));
				intent.putExtra("img", getIntent().getStringExtra("img"));
				startActivity(intent);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.set_follow_way);
		dialog = new Dialog(SetFollowWay.this, R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);
		second_step_title = getIntent().getStringExtra("title");
		followType = getIntent().getStringExtra("followType");
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		title_label = (TextView) findViewById(R.id.title_label);
		title_label.setText(second_step_title);
		by_hands_layout = (LinearLayout) findViewById(R.id.by_hands_layout);
		by_bili_layout = (LinearLayout) findViewById(R.id.by_bili_layout);
		perfect_layout = (LinearLayout) findViewById(R.id.perfect_layout);
		by_hands_cb = (CheckBox) findViewById(R.id.by_hands_cbx);
		by_bili_cb = (CheckBox) findViewById(R.id.by_bili_cbx);
		by_perfect_cbx = (CheckBox) findViewById(R.id.by_perfect_cbx);
		finish = (TextView) findViewById(R.id.finish);
		finish.setOnClickListener(this);
		layout_back.setOnClickListener(this);
		by_hands_layout.setOnClickListener(this);
		by_bili_layout.setOnClickListener(this);
		perfect_layout.setOnClickListener(this);
		// Registered here and unregistered in onDestroy. The two must stay paired, because
		// unregistering a receiver that was never registered throws IllegalArgumentException.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.mi.trader.document.edit.save");
		filter.addAction("com.mi.trader.set_follow_way");
		SetFollowWay.this.registerReceiver(broadcastReceiver, filter);
	}

	/**
	 * Toggles cb and unchecks the other two boxes, so at most one stays checked. It then records
	 * checkedMode as 1, 2 or 3 for the checked box, or 0 when the tap cleared it. Example: tapping
	 * an already-checked by_bili_cb clears it and sets checkedMode to 0.
	 */
	public void initCbx(CheckBox cb) {
		if (cb.isChecked()) {
			cb.setChecked(false);
		} else {
			cb.setChecked(true);
		}
		if (cb.getId() == by_hands_cb.getId()) {
			by_bili_cb.setChecked(false);
			by_perfect_cbx.setChecked(false);
			if (cb.isChecked()) {
				checkedMode = 1;
			} else {
				checkedMode = 0;
			}
		} else if (cb.getId() == by_bili_cb.getId()) {
			by_hands_cb.setChecked(false);
			by_perfect_cbx.setChecked(false);
			if (cb.isChecked()) {
				checkedMode = 2;
			} else {
				checkedMode = 0;
			}
		} else if (cb.getId() == by_perfect_cbx.getId()) {
			by_hands_cb.setChecked(false);
			by_bili_cb.setChecked(false);
			if (cb.isChecked()) {
				checkedMode = 3;
			} else {
				checkedMode = 0;
			}

		}
	}

	/**
	 * Returned as the activity result code on back; only initCbx changes it.
	 */
	private int checkedMode = 0;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Intent intent2 = new Intent();
		switch (v.getId()) {
		case R.id.layout_back:
			// The caller receives checkedMode as the result code, so it sees 0 when no box is
			// checked.
			SetFollowWay.this.setResult(checkedMode,intent);
			SetFollowWay.this.finish();
			break;
		case R.id.by_hands_layout:
			// Set before branching so the dialog, mHandler and the receiver all see this row's
			// mode.
			followmode = 1;
			if ("4".equals(followType)) {// 修改跟随方式
				showFollowWarningDialog("您确定按固定手数跟随?", 1);
			} else {
				intent2.putExtra("followType", "1");
				startActivity(intent2);
			}
			break;
		case R.id.by_bili_layout:
			followmode = 2;
			if ("4".equals(followType)) {// 修改跟随方式
				showFollowWarningDialog("您确定按固定比例跟随?", 2);
			} else {
				intent2.putExtra("followType", "2");
				startActivity(intent2);
			}
			break;
		case R.id.perfect_layout:
			followmode = 3;
			if ("4".equals(followType)) {// 修改跟随方式
				showFollowWarningDialog("您确定按完整跟随?", 3);
			} else {
				// A full follow outside the "4" case checks eligibility first. On success,
				// mHandler's message 2 runs doSetFollowWayPost with followmode 3.
				doCheckFollowWayPost();
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Only the positive button posts. The mode is captured as a final parameter, which equals the
	 * followmode field the caller has just set.
	 */
	private void showFollowWarningDialog(String message, final Integer followmode) {
		AlertDialog.Builder builder = new AlertDialog.Builder(SetFollowWay.this);
		builder.setTitle("跟随提示框");
		builder.setMessage(message);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				doSetFollowWayPost(followmode);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	@Override
	protected void onDestroy() {
		// Matches the registration in onCreate; leaving it out would leak the receiver past the
		// activity.
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			// The set_follow_way action replays the set request with the last chosen followmode;
			// the edit-save action closes this screen.
			if ("com.mi.trader.set_follow_way".equals(intent.getAction())) {
				doSetFollowWayPost(followmode);
			} else if ("com.mi.trader.document.edit.save".equals(intent
					.getAction())) {
				SetFollowWay.this.finish();
			}
		};
	};

	/**
	 * Sends the complete-follow check for the smt4id and mt4id extras. Any non-null response
	 * counts as a pass and its fields are not read; the handler then sends the set request.
	 */
	public void doCheckFollowWayPost() {
		dialog.show();
		CheckFollowRequest checkReq = new CheckFollowRequest();
		checkReq.setAction("Inv_VailCompleteFollow");
		checkReq.setSmt4id(getIntent().getStringExtra("smt4id"));
		checkReq.setImt4id(getIntent().getStringExtra("mt4id"));
		GsonServlet<CheckFollowRequest, CheckFollowResponse> gsonServlet = new GsonServlet<CheckFollowRequest, CheckFollowResponse>(
				"http://apiforapp.platform.example", this);
		gsonServlet.request(checkReq, CheckFollowResponse.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<CheckFollowRequest, CheckFollowResponse>() {

					@Override
					public void onResponseEndSuccess(CheckFollowRequest req,
							CheckFollowResponse res, String msg, int flag) {
						if (res != null) {
							Message message = new Message();
							message.what = 2;
							mHandler.sendMessage(message);
						} else {
							CustomToast.showToast(SetFollowWay.this, "设置失败!");
						}
						dialog.dismiss();
					}

					@Override
					public void onResponseEndErr(CheckFollowRequest req,
							CheckFollowResponse res, String msg, int flag) {
						// An exact match on the login-timeout text sends a relogin broadcast
						// tagged "setfolloway" and stores this activity in
						// ReLoginService.currentActivity. Any other error text is shown as a
						// toast.
						if ("登录超时，请重新登录".equals(msg)) {
							System.out.println("MT4Manager:RELOGIN");
							Intent intent = new Intent();
							intent.putExtra("cmd",
									ConstantsUtil.CMD_ReLogin_SERVICE);
							intent.putExtra("typename", "setfolloway");
							intent.setAction("com.mi.trader.service.ReLoginService");
							ReLoginService.currentActivity = SetFollowWay.this;
							sendBroadcast(intent);
						} else {
							CustomToast.showToast(SetFollowWay.this, msg);
						}
						dialog.dismiss();
					}

					@Override
					public void onResponseEnd(CheckFollowRequest req,
							CheckFollowResponse res, boolean result,
							String msg, int flag) {

					}
				});
	}

	/**
	 * Sends the add-follow request with the given mode as a string, so 2 becomes "2". On success
	 * the response is stored in followRes before message 18 is sent, so FollowSuccess receives it.
	 * A null response shows a toast and opens nothing.
	 */
	public void doSetFollowWayPost(int followmode) {
		dialog.show();
		SetFollowRequest followReq = new SetFollowRequest();
		followReq.setAction("Inv_AddFollow");
		followReq.setFollowmode(followmode + "");
		followReq.setSmt4id(getIntent().getStringExtra("smt4id"));
		followReq.setMt4id(getIntent().getStringExtra("mt4id"));
		GsonServlet<SetFollowRequest, SetFollowResponse> gsonServlet = new GsonServlet<SetFollowRequest, SetFollowResponse>(
				"http://apiforapp.platform.example", this);
		gsonServlet.request(followReq, SetFollowResponse.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<SetFollowRequest, SetFollowResponse>() {

					@Override
					public void onResponseEndSuccess(SetFollowRequest req,
							SetFollowResponse res, String msg, int flag) {
						if (res != null) {
							followRes = res;
							Message message = new Message();
							message.what = 18;
							mHandler.sendMessage(message);
						} else {
							CustomToast.showToast(SetFollowWay.this,
									"还没绑定过MT4账号!");
						}
						dialog.dismiss();
					}

					@Override
					public void onResponseEndErr(SetFollowRequest req,
							SetFollowResponse res, String msg, int flag) {
						// Same timeout handling as the check request, so a relogin from either
						// post is tagged with "setfolloway".
						if ("登录超时，请重新登录".equals(msg)) {
							System.out.println("MT4Manager:RELOGIN");
							Intent intent = new Intent();
							intent.putExtra("cmd",
									ConstantsUtil.CMD_ReLogin_SERVICE);
							intent.putExtra("typename", "setfolloway");
							intent.setAction("com.mi.trader.service.ReLoginService");
							ReLoginService.currentActivity = SetFollowWay.this;
							sendBroadcast(intent);
						} else {
							CustomToast.showToast(SetFollowWay.this, msg);
						}
						dialog.dismiss();
					}

					@Override
					public void onResponseEnd(SetFollowRequest req,
							SetFollowResponse res, boolean result, String msg,
							int flag) {
					}
				});
	}
}
