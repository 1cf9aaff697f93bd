/*
 * Shows and edits one follow-trading configuration between the account ids passed in the intent
 * ("mt4id" and "smt4id"), in one of three modes: by hands, by ratio or full follow. onCreate binds
 * the views, registers a receiver and calls doInitStragistSingleSet; the loaded response is kept
 * in setRes, and mHandler copies it into both panels' text views. Edits only change those text
 * views, through showInputNumberDialog. The submit click reads them back, fills the rest from
 * setRes and calls saveGensuiSet. followMode is the mode the screen opened with, and followType is
 * the mode picked through ChangeFollowWay's result; together they decide which panel is visible
 * and what is sent. The toggle, delete and save calls all share the progress dialog, and each
 * error handler sends a relogin broadcast tagged with a typename.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.view.ClearEditText;
import com.mi.trader.view.CustomToast;
import com.mi.trader.webservice.request.InitStragistSingleSetReq;
import com.mi.trader.webservice.request.SaveGensuiwayRequest;
import com.mi.trader.webservice.request.StrategistDeleteAnalystRequest;
import com.mi.trader.webservice.request.StrategistIsuseRequest;
import com.mi.trader.webservice.response.InitStragistSingleSetRes;
import com.mi.trader.webservice.response.SaveGensuiwayResponse;
import com.mi.trader.webservice.response.StrategistDeleteAnalystResponse;
import com.mi.trader.webservice.response.StrategistIsuseResponse;
import com.umeng.analytics.MobclickAgent;

/**
 * 策略详情并跟单方式设置
 */
public class StrategistSingleDocumentSet extends Activity implements
		View.OnClickListener {

	/**
	 * 按手数 / 按比例跟单布局
	 */
	private LinearLayout by_hands, by_bili;
	/**
	 * 设置项布局
	 */
	private RelativeLayout by_sticky_shou_bili, relative_follow_modle,
			every_follow_shoushu, largest_follow_danl, mandatory_stop_layout,
			forced_surplus_layout, // 强制止盈布局
			by_bili_follow_layout, by_bili_largest_danl_layout,
			by_bili_largest_shoushu_layout, by_bili_small_shoushu_layout,
			bili_mandatory_stop_layout, bili_forced_surplus_layout, hands_breed_select_layout,bili_breed_select_layout;
	/**
	 * right_layout opens the delete popup and layout_back closes the screen; both are wired to
	 * onClick in onCreate.
	 */
	private LinearLayout right_layout,layout_back;
	
	/**
	 * Anchor view passed to popWindow when the delete menu is opened.
	 */
	private RelativeLayout title_layout;
	/**
	 * 跟单状态标识：0 / 1
	 */
	private int flag = 0;
	/**
	 * 策略名称
	 */
	private TextView single_name;
	/**
	 * 开始跟单日期
	 */
	private TextView start_follow_date;
	/**
	 * 跟单模式
	 */
	private TextView follow_modle;
	/**
	 * 当前跟单状态
	 */
	private TextView current_follow_state_value;
	/**
	 * 按手跟单部分
	 */
	private TextView few_hands_value;
	/**
	 * By-hands maximum count; it is filled from setRes.getMaxcount(), the same value the ratio
	 * panel's gendan_dl_value gets.
	 */
	private TextView largest_single_value;
	/**
	 * By-hands stop loss, filled from setRes.getStoplose(); the ratio panel's max_stop_dot_value
	 * shows the same server field.
	 */
	private TextView mandatory_stop_value;
	/**
	 * By-hands stop win, filled from setRes.getStopwin(), shared with max_win_dot_value in the
	 * ratio panel.
	 */
	private TextView forced_surplus_value;
	/**
	 * gendan_dl_value is the ratio panel's maximum count and is bound to the view id
	 * bili_largest_single_value.
	 */
	private TextView trader_breed_value,gendan_dl_value;

	/**
	 * 按比例跟单部分
	 */
	private TextView every_bili_value,
			max_trader_value, min_trader_value, max_stop_dot_value,
			max_win_dot_value;

	/**
	 * 确认修改
	 */
	private LinearLayout finish_mt4_layout;
	/**
	 * Submit button; the "com.mi.trader_save_celue_set" broadcast also fires it by calling onClick
	 * with this view.
	 */
	private TextView finish_mt4_account;

	/**
	 * Read from the "smt4id" extra and sent as smt4id in every request this screen makes.
	 */
	private String sid;// 交易员ID
	/**
	 * Page key handed to MobclickAgent.onPageStart/onPageEnd in onResume and onPause.
	 */
	private final String mPageName = "StrategistSingleDocumentSet";
	/**
	 * Built again on each popWindow call; deleteAnalyst dismisses it after a successful response
	 * if it is still showing.
	 */
	private PopupWindow popWindow;// 删除交易员弹出层
	/**
	 * Read from the "mt4id" extra and sent as imt4id in every request.
	 */
	private String mt4id;
	/**
	 * Starts as an empty response object and is replaced only by a non-null load result; the
	 * submit branches read fields of the mode not being edited from here.
	 */
	private InitStragistSingleSetRes setRes = new InitStragistSingleSetRes();
	/**
	 * Mode string from the "followMode" extra, expected to be "1", "2" or "3"; it is assigned only
	 * in onCreate, so it always reflects the mode the screen opened with.
	 */
	private String followMode;
	/**
	 * 当前选择的跟单方式
	 */
	private String followType;

	/**
	 * Public and static, so it keeps the "flag" extra of the most recently created instance; this
	 * class only writes it.
	 */
	public static String flagfinish = "0";
	/**
	 * 跟单方式设置来源标记
	 */
	private String setFollowWay;
	/**
	 * 初始化页面数据
	 */
	private Handler mHandler = new Handler() {
		// Created on the main thread during field setup, so messages posted from the load callback
		// update views on the UI thread.
		@Override
		public void handleMessage(Message msg) {
			// Both panels are filled whatever msg.what is, so a later mode switch in
			// onActivityResult already shows the loaded numbers.
			few_hands_value.setText(setRes.getSize());
			largest_single_value.setText(setRes.getMaxcount());
			mandatory_stop_value.setText(setRes.getStoplose());
			forced_surplus_value.setText(setRes.getStopwin());

			every_bili_value.setText(setRes.getMultiple());
			gendan_dl_value.setText(setRes.getMaxcount());
			max_trader_value.setText(setRes.getMaxsize());
			min_trader_value.setText(setRes.getMinsize());
			max_stop_dot_value.setText(setRes.getStoplose());
			max_win_dot_value.setText(setRes.getStopwin());
			single_name.setText(setRes.getUsername());
			start_follow_date.setText(setRes.getCreatetime());
			// isuse "0" gives flag 0 and the first state text, "1" gives flag 1 and the second;
			// any other value leaves flag and the label as they were.
			if ("0".equals(setRes.getIsuse())) {
				flag = 0;
				current_follow_state_value.setText(getResources().getString(
						R.string.current_follow_state_value));
			} else if ("1".equals(setRes.getIsuse())) {
				flag = 1;
				current_follow_state_value.setText(getResources().getString(
						R.string.current_follow_state_value2));
			}
		};
	};

	/**
	 * Registered on the application context in onCreate and removed in onDestroy; each action
	 * re-runs one network call.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.mi.trader.init_gensui".equals(action)) {// 初始化数据
				doInitStragistSingleSet();
			} else if ("com.mi.trader.gensui_start".equals(action)) {// 启用还是停止跟单
				doIsuse();
			} else if ("com.mi.trader.gensui_delete".equals(action)) {// 删除交易员
				deleteAnalyst();
			} else if ("com.mi.trader_save_celue_set"
					.equals(action)) {// 手动确认修改修改策略
				// Going through onClick means a re-sent save picks its branch and reads the panel
				// text exactly as a tap would.
				onClick(finish_mt4_account);
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// The progress dialog must exist before doInitStragistSingleSet at the end of onCreate,
		// which shows it without a null check.
		dialog = new Dialog(this, R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);

		setContentView(R.layout.strategist_single_doc_set);
		// Automatic activity tracking is switched off because page timing is reported by hand in
		// onResume/onPause.
		MobclickAgent.openActivityDurationTrack(false);
		sid = getIntent().getStringExtra("smt4id");
		mt4id = getIntent().getStringExtra("mt4id");
		followMode = getIntent().getStringExtra("followMode");
		setFollowWay = getIntent().getStringExtra("setFollowWay");
		flagfinish = getIntent().getStringExtra("flag");

		by_sticky_shou_bili = (RelativeLayout) findViewById(R.id.by_sticky_shou_bili);
		by_sticky_shou_bili.setOnClickListener(this);

		relative_follow_modle = (RelativeLayout) findViewById(R.id.relative_follow_modle);
		relative_follow_modle.setOnClickListener(this);

		every_follow_shoushu = (RelativeLayout) findViewById(R.id.every_follow_shoushu);
		every_follow_shoushu.setOnClickListener(this);

		largest_follow_danl = (RelativeLayout) findViewById(R.id.largest_follow_danl);
		largest_follow_danl.setOnClickListener(this);

		mandatory_stop_layout = (RelativeLayout) findViewById(R.id.mandatory_stop_layout);
		mandatory_stop_layout.setOnClickListener(this);

		forced_surplus_layout = (RelativeLayout) findViewById(R.id.forced_surplus_layout);
		forced_surplus_layout.setOnClickListener(this);

		hands_breed_select_layout = (RelativeLayout) findViewById(R.id.hands_breed_select_layout);
		hands_breed_select_layout.setOnClickListener(this);

		// 按比例布局
		by_bili_follow_layout = (RelativeLayout) findViewById(R.id.by_bili_follow_layout);
		by_bili_follow_layout.setOnClickListener(this);

		by_bili_largest_danl_layout = (RelativeLayout) findViewById(R.id.by_bili_largest_danl_layout);
		by_bili_largest_danl_layout.setOnClickListener(this);

		by_bili_largest_shoushu_layout = (RelativeLayout) findViewById(R.id.by_bili_largest_shoushu_layout);
		by_bili_largest_shoushu_layout.setOnClickListener(this);

		by_bili_small_shoushu_layout = (RelativeLayout) findViewById(R.id.by_bili_small_shoushu_layout);
		by_bili_small_shoushu_layout.setOnClickListener(this);

		bili_mandatory_stop_layout = (RelativeLayout) findViewById(R.id.bili_mandatory_stop_layout);
		bili_mandatory_stop_layout.setOnClickListener(this);

		bili_forced_surplus_layout = (RelativeLayout) findViewById(R.id.bili_forced_surplus_layout);
		bili_forced_surplus_layout.setOnClickListener(this);

		bili_breed_select_layout = (RelativeLayout) findViewById(R.id.bili_breed_select_layout);
		bili_breed_select_layout.setOnClickListener(this);

		right_layout = (LinearLayout) findViewById(R.id.right_layout);
		right_layout.setOnClickListener(this);

		single_name = (TextView) findViewById(R.id.strategist_value);
		start_follow_date = (TextView) findViewById(R.id.start_follow_date);
		follow_modle = (TextView) findViewById(R.id.follow_modle);
		current_follow_state_value = (TextView) findViewById(R.id.current_follow_state_value);
		few_hands_value = (TextView) findViewById(R.id.few_hands_value);
		largest_single_value = (TextView) findViewById(R.id.largest_single_value);
		mandatory_stop_value = (TextView) findViewById(R.id.mandatory_stop_value);
		forced_surplus_value = (TextView) findViewById(R.id.forced_surplus_value);
		trader_breed_value = (TextView) findViewById(R.id.trader_breed_value);

		// 根据跟单方式显示相应的布局
		by_hands = (LinearLayout) findViewById(R.id.by_hands);
		by_bili = (LinearLayout) findViewById(R.id.by_bili);
		// Only the values "1", "2" and "3" set the panels and label; any other value leaves both
		// panels as the layout declares them and the mode label unchanged.
		if ("1".equals(followMode)) {
			follow_modle.setText(getResources().getString(
					R.string.by_sticky_hands));
			by_hands.setVisibility(View.VISIBLE);
			by_bili.setVisibility(View.GONE);
		} else if ("2".equals(followMode)) {
			by_hands.setVisibility(View.GONE);
			by_bili.setVisibility(View.VISIBLE);
			follow_modle.setText(getResources().getString(
					R.string.by_sticky_bili));
		} else if ("3".equals(followMode)) {
			by_hands.setVisibility(View.GONE);
			by_bili.setVisibility(View.GONE);
			follow_modle.setText(getResources().getString(
					R.string.wanzheng_gendan));
		}
		// followType starts equal to the opened mode and changes only in onActivityResult.
		followType = followMode;
		// 按比例布局
		every_bili_value = (TextView) findViewById(R.id.every_bili_value);
		// The ratio panel's field names differ from their view ids: gendan_dl_value is
		// bili_largest_single_value, max_trader_value is largest_hands_value, and min_trader_value
		// is small_hands_value.
		gendan_dl_value = (TextView) findViewById(R.id.bili_largest_single_value);
		max_trader_value = (TextView) findViewById(R.id.largest_hands_value);
		min_trader_value = (TextView) findViewById(R.id.small_hands_value);
		max_stop_dot_value = (TextView) findViewById(R.id.bili_mandatory_stop_value);
		max_win_dot_value = (TextView) findViewById(R.id.bili_forced_surplus_value);

		// 修改完成跟单设置
		finish_mt4_layout = (LinearLayout) findViewById(R.id.finish_mt4_layout);
		finish_mt4_account = (TextView) findViewById(R.id.finish_mt4_account);
		finish_mt4_account.setOnClickListener(this);

		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		title_layout = (RelativeLayout)findViewById(R.id.title_layout);

		layout_back.setOnClickListener(this);

		// 注册广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.mi.trader.init_gensui");
		filter.addAction("com.mi.trader.gensui_start");
		filter.addAction("com.mi.trader.gensui_delete");
		filter.addAction("com.mi.trader_save_celue_set");

		// RECEIVER_NOT_EXPORTED exists from API 33 and keeps other apps from delivering these
		// actions; older versions use the two-argument registration.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			getApplicationContext().registerReceiver(broadcastReceiver, filter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			getApplicationContext().registerReceiver(broadcastReceiver, filter);
		}

		// Runs last, because the response handler writes into the views bound above.
		doInitStragistSingleSet();

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			// A setFollowWay of "4" leaves no result code; any other value returns result 6 to the
			// caller. The save success path follows the same rule.
			if(!"4".equals(setFollowWay))
			{
				setResult(6);
			}
			finish();
			break;
			
		// The delete menu is placed relative to the title bar.
		case R.id.right_layout:
			popWindow(title_layout);
			break;

		// 提交跟单设置修改
		case R.id.finish_mt4_account:

			// Both panels are read every time, even though each branch below sends only one
			// panel's values.
			String few_hands_value_s = few_hands_value.getText().toString();
			String largest_single_value_s = largest_single_value.getText()
					.toString();
			String mandatory_stop_value_s = mandatory_stop_value.getText()
					.toString();
			String forced_surplus_value_s = forced_surplus_value.getText()
					.toString();

			String every_bili_value_s = every_bili_value.getText().toString();
			String bili_largest_single_value_s = gendan_dl_value.getText().toString();
			String largest_hands_value_s = max_trader_value.getText()
					.toString();
			String small_hands_value_s = min_trader_value.getText().toString();
			String bili_mandatory_stop_value_s = max_stop_dot_value.getText()
					.toString();
			String bili_forced_surplus_value_s = max_win_dot_value.getText()
					.toString();

			// The result depends only on followType; followMode only chooses the outer block. Type
			// 1 sends the hands panel plus multiple/maxsize/minsize from setRes, type 2 sends the
			// ratio panel plus size from setRes, and type 3 sends setRes unchanged. Example:
			// opened as "2", the user picks hands, so followType is "1" and few_hands_value etc.
			// are sent with mode "1". Both strings must be numeric for parseInt.
			if (Integer.parseInt(followMode) == 1) {// 手数
				if (Integer.parseInt(followType) == 1) {

					saveGensuiSet(few_hands_value_s, mandatory_stop_value_s,
							forced_surplus_value_s, largest_single_value_s,
							setRes.getMultiple(), setRes.getMaxsize(),
							setRes.getMinsize(), followType);

				} else if (Integer.parseInt(followType) == 2) {// 比例
					// In ratio mode the maximum count comes from gendan_dl_value, and the stop
					// values come from the ratio panel's own views, not the hands panel's.
					saveGensuiSet(setRes.getSize(),
							bili_mandatory_stop_value_s,
							bili_forced_surplus_value_s,
							bili_largest_single_value_s, every_bili_value_s,
							largest_hands_value_s, small_hands_value_s,
							followType);
				} else if (Integer.parseInt(followType) == 3) {// 完整跟单
					// Full follow resends the loaded values untouched, so only the mode differs
					// from the server's copy.
					saveGensuiSet(setRes.getSize(), setRes.getStoplose(),
							setRes.getStopwin(), setRes.getMaxcount(),
							setRes.getMultiple(), setRes.getMaxsize(),
							setRes.getMinsize(), followType);
				}
			} else if (Integer.parseInt(followMode) == 2) {// 比例
				if (Integer.parseInt(followType) == 2) {

					saveGensuiSet(setRes.getSize(),
							bili_mandatory_stop_value_s,
							bili_forced_surplus_value_s,
							bili_largest_single_value_s, every_bili_value_s,
							largest_hands_value_s, small_hands_value_s,
							followType);
				} else if (Integer.parseInt(followType) == 1) {
					saveGensuiSet(few_hands_value_s, mandatory_stop_value_s,
							forced_surplus_value_s, largest_single_value_s,
							setRes.getMultiple(), setRes.getMaxsize(),
							setRes.getMinsize(), followType);
				} else if (Integer.parseInt(followType) == 3) {// 完整跟单
					saveGensuiSet(setRes.getSize(), setRes.getStoplose(),
							setRes.getStopwin(), setRes.getMaxcount(),
							setRes.getMultiple(), setRes.getMaxsize(),
							setRes.getMinsize(), followType);
				}
			} else if (Integer.parseInt(followMode) == 3) {// 完整跟单
				if (Integer.parseInt(followType) == 3) {// 完整跟单
					saveGensuiSet(setRes.getSize(), setRes.getStoplose(),
							setRes.getStopwin(), setRes.getMaxcount(),
							setRes.getMultiple(), setRes.getMaxsize(),
							setRes.getMinsize(), followType);
				} else if (Integer.parseInt(followType) == 1) {
					saveGensuiSet(few_hands_value_s, mandatory_stop_value_s,
							forced_surplus_value_s, largest_single_value_s,
							setRes.getMultiple(), setRes.getMaxsize(),
							setRes.getMinsize(), followType);
				} else if (Integer.parseInt(followType) == 2) {
					saveGensuiSet(setRes.getSize(),
							bili_mandatory_stop_value_s,
							bili_forced_surplus_value_s,
							bili_largest_single_value_s, every_bili_value_s,
							largest_hands_value_s, small_hands_value_s,
							followType);
				}
			}
			// Any combination outside 1–3 sends nothing and leaves the screen open.
			break;

		/*******************************
		 * 按比例跟单设置
		 */
		// 最大手数
		case R.id.by_bili_largest_shoushu_layout:
			// The dialog title is the text of the row's own label, found inside the clicked row.
			showInputNumberDialog(
					(TextView) by_bili_largest_shoushu_layout
							.findViewById(R.id.largest_hands), max_trader_value);
			break;
		// 最小几手
		case R.id.by_bili_small_shoushu_layout:

			showInputNumberDialog(
					(TextView) by_bili_small_shoushu_layout
							.findViewById(R.id.small_hands), min_trader_value);
			break;
		// 按比例---每次跟单比例
		case R.id.by_bili_follow_layout:
			showInputNumberDialog(
					(TextView) by_bili_follow_layout
							.findViewById(R.id.every_time_a_few_bili),
					every_bili_value);
			break;
		// 按比例---最大跟单单量
		case R.id.by_bili_largest_danl_layout:

			showInputNumberDialog(
					(TextView) by_bili_largest_danl_layout
							.findViewById(R.id.largest_single), gendan_dl_value);

			break;
		// 按比例---止损限制
		case R.id.bili_mandatory_stop_layout:
			showInputNumberDialog(
					(TextView) bili_mandatory_stop_layout
							.findViewById(R.id.bili_mandatory_stop),
					max_stop_dot_value);

			break;
		// 按比例---止盈限制
		case R.id.bili_forced_surplus_layout:
			showInputNumberDialog(
					(TextView) bili_forced_surplus_layout
							.findViewById(R.id.bili_forced_surplus),
					max_win_dot_value);

			break;
		// 品种选择
		case R.id.bili_breed_select_layout:
			// Opens product selection with no extras and no result; this screen reads nothing back
			// from it.
			Intent bili = new Intent();
			bili.setClass(StrategistSingleDocumentSet.this,
					TraderBreedSelect.class);
			startActivity(bili);
			break;

		/*******************************
		 * 按手数跟单设置
		 */
		case R.id.by_sticky_shou_bili:
			// Passes the opened mode, not followType, as the current choice; the request code is
			// followMode as a number, but onActivityResult switches only on resultCode.
			Intent followway = new Intent();
			followway.putExtra("followType", followMode);
			followway.putExtra("mt4id", mt4id);
			followway.putExtra("smt4id", sid);
			followway.putExtra("title", "选择跟随方式");
			followway.setClass(StrategistSingleDocumentSet.this,
					ChangeFollowWay.class);
			startActivityForResult(followway,
					Integer.parseInt(followMode));
			break;
		// 跟单状态切换
		case R.id.relative_follow_modle:
			// The flag and label flip before the request is sent; the request carries only the
			// action and the two ids, not the flag.
			if (flag == 0) {
				current_follow_state_value.setText(getResources().getString(
						R.string.current_follow_state_value2));
				flag = 1;
			} else {
				current_follow_state_value.setText(getResources().getString(
						R.string.current_follow_state_value));
				flag = 0;
			}
			doIsuse();
			break;
		/**
		 * 每笔跟单手数
		 */
		case R.id.every_follow_shoushu:
			// Hands-panel rows use the same input dialog and only change display text until
			// submit.
			showInputNumberDialog(
					(TextView) every_follow_shoushu
							.findViewById(R.id.few_hands), few_hands_value);
			break;

		// 最大跟单单量
		case R.id.largest_follow_danl:
			showInputNumberDialog(
					(TextView) largest_follow_danl
							.findViewById(R.id.largest_single_volume),
					largest_single_value);

			break;
		// 强制止损
		case R.id.mandatory_stop_layout:
			showInputNumberDialog(
					(TextView) mandatory_stop_layout
							.findViewById(R.id.mandatory_stop),
					mandatory_stop_value);
			break;
		// 强制止盈
		case R.id.forced_surplus_layout:

			showInputNumberDialog(
					(TextView) forced_surplus_layout
							.findViewById(R.id.forced_surplus),
					forced_surplus_value);
			break;
		// 品种选择
		case R.id.hands_breed_select_layout:
			Intent hands = new Intent();
			hands.setClass(StrategistSingleDocumentSet.this,
					TraderBreedSelect.class);
			startActivity(hands);
			break;
		}
	}
	/**
	 * These three are replaced on every showInputNumberDialog call, and the button listeners read
	 * the fields, so they act on the latest dialog.
	 */
	private AlertDialog myDialog = null;
	private ClearEditText editText = null;
	private TextView dialog_title = null;

	/**
	 * Opens a number-entry dialog titled with tvName's text; confirming writes the trimmed input
	 * into tvValue, and nothing reaches the server until submit.
	 */
	private void showInputNumberDialog(TextView tvName, final TextView tvValue) {
		myDialog = new AlertDialog.Builder(this).create();
		myDialog.setView(getLayoutInflater().inflate(
				R.layout.document_set_edit, null));
		// Views are looked up through the window after show(), once the dialog's window holds the
		// inflated layout.
		myDialog.show();
		dialog_title = (TextView) myDialog.getWindow().findViewById(
				R.id.dialog_title);
		dialog_title.setText(tvName.getText());
		editText = (ClearEditText) myDialog.getWindow().findViewById(
				R.id.edit_shoushu);

		myDialog.getWindow().findViewById(R.id.btn_confirm)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Empty or whitespace-only input keeps the old text; " 0.5 " is stored as
						// "0.5". Any other non-empty text is accepted as is, with no numeric
						// check.
						myDialog.dismiss();
						// 输入为空时保留原值
						tvValue.setText(editText.getText().toString().trim()
								.length() > 0 ? editText.getText().toString()
								.trim() : tvValue.getText().toString());

					}
				});
		// Cancel and the close image both dismiss the dialog without writing to tvValue.
		myDialog.getWindow().findViewById(R.id.btn_cancel)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						myDialog.dismiss();
					}
				});
		myDialog.getWindow().findViewById(R.id.close_image)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						myDialog.dismiss();
					}
				});

	}

	/**
	 * Rebuilt with each popup; its click closes the popup and starts deleteAnalyst at once, with
	 * no confirmation step.
	 */
	private RelativeLayout remove_stragist;

	/**
	 * 弹出删除交易员菜单
	 * 
	 * @param v
	 */
	private void popWindow(View v) {

		LayoutInflater mLayoutInflater = LayoutInflater.from(this);
		LinearLayout layout = (LinearLayout) mLayoutInflater.inflate(
				R.layout.stragist_delete_pop, null);

		remove_stragist = (RelativeLayout) layout
				.findViewById(R.id.remove_stragist);
		remove_stragist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popWindow.isShowing()) {
					popWindow.dismiss();
				}
				deleteAnalyst();
			}
		});

		Display display = getWindowManager().getDefaultDisplay();
		// Width is half the screen plus 20 px; on a 1080-px-wide display that is 560 px. The popup
		// is focusable.
		popWindow = new PopupWindow(layout, display.getWidth() / 2 + 20,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);

		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		// A background drawable lets touches outside the popup, or the back key, dismiss it.
		popWindow.setBackgroundDrawable(new BitmapDrawable());// 点击外部可关闭

		// With NO_GRAVITY the offsets count from the window's top-left; on a 1080-px display x =
		// 540 − 40 = 500 and y = 110.
		popWindow.showAtLocation(v, Gravity.NO_GRAVITY, display.getWidth() / 2 - 40, 110);// 布局位置

	}

	/**
	 * 加载进度框
	 */
	private Dialog dialog = null;

	/**
	 * 启用or停止跟单
	 */
	public void doIsuse() {
		// Shown only if not already up, so this can run while another call's dialog is showing.
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
		StrategistIsuseRequest isuseReq = new StrategistIsuseRequest();
		// All four calls send the same two ids; the action string alone selects the server
		// operation.
		isuseReq.setAction("Inv_UpdateConfigStatus");
		isuseReq.setImt4id(mt4id);
		isuseReq.setSmt4id(sid);

		GsonServlet<StrategistIsuseRequest, StrategistIsuseResponse> gsonServlet = new GsonServlet<StrategistIsuseRequest, StrategistIsuseResponse>(
				"http://service.example", this);
		gsonServlet.request(isuseReq, StrategistIsuseResponse.class);

		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<StrategistIsuseRequest, StrategistIsuseResponse>() {

					@Override
					public void onResponseEndSuccess(
							StrategistIsuseRequest commonReq,
							StrategistIsuseResponse commonRes, String errmsg,
							int responseCode) {
						// Any non-null response counts as success; the reply's contents are not
						// read.
						if (commonRes != null) {
							CustomToast.showToast(StrategistSingleDocumentSet.this, "设置成功!");
						} else {
							CustomToast.showToast(StrategistSingleDocumentSet.this, "设置失败!");
						}
						dialog.dismiss();
					}

					@Override
					public void onResponseEndErr(
							StrategistIsuseRequest commonReq,
							StrategistIsuseResponse commonRes, String errmsg,
							int responseCode) {
						// Only this exact session-timeout message starts relogin; the typename
						// "gensuistart" names the failed call, and ReLoginService.currentActivity
						// is pointed at this screen before the broadcast.
						if ("登录超时，请重新登录".equals(errmsg)) {
							Intent intent = new Intent();
							intent.putExtra("cmd",
									ConstantsUtil.CMD_ReLogin_SERVICE);
							intent.putExtra("typename", "gensuistart");
							intent.setAction("com.mi.trader.service.ReLoginService");
							ReLoginService.currentActivity = StrategistSingleDocumentSet.this;
							sendBroadcast(intent);
						} else {
							CustomToast.showToast(
									StrategistSingleDocumentSet.this, errmsg);
						}
						dialog.dismiss();

					}

					@Override
					public void onResponseEnd(StrategistIsuseRequest commonReq,
							StrategistIsuseResponse commonRes, boolean result,
							String errmsg, int responseCode) {

					}
				});

	}

	/**
	 * 初始化设置按钮信息
	 */
	public void doInitStragistSingleSet() {
		// Shown unconditionally; this relies on onCreate having created the dialog first.
		dialog.show();
		InitStragistSingleSetReq initReq = new InitStragistSingleSetReq();
		initReq.setAction("Inv_FollowDetail");
		initReq.setImt4id(mt4id);
		initReq.setSmt4id(sid);

		GsonServlet<InitStragistSingleSetReq, InitStragistSingleSetRes> gsonServlet = new GsonServlet<InitStragistSingleSetReq, InitStragistSingleSetRes>(
				"http://service.example", this);
		gsonServlet.request(initReq, InitStragistSingleSetRes.class);

		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<InitStragistSingleSetReq, InitStragistSingleSetRes>() {

					@Override
					public void onResponseEndSuccess(
							InitStragistSingleSetReq commonReq,
							InitStragistSingleSetRes commonRes, String errmsg,
							int responseCode) {
						if (commonRes != null) {
							// setRes is replaced only on a non-null response; the views are filled
							// later by mHandler, not here.
							setRes = commonRes;
							Message msg = new Message();
							// msg.what follows followMode, but mHandler fills both panels without
							// reading it.
							if ("1".equals(followMode)) {
								msg.what = 1;
							} else if ("2".equals(followMode)) {
								msg.what = 2;
							} else if ("3".equals(followMode)) {
								msg.what = 3;
							}
							// On a null response no message is posted, so the views keep their
							// previous text while the dialog still closes.
							mHandler.sendMessage(msg);
						}
						dialog.dismiss();
					}

					@Override
					public void onResponseEndErr(
							InitStragistSingleSetReq commonReq,
							InitStragistSingleSetRes commonRes, String errmsg,
							int responseCode) {
						// The session-timeout path is tagged "initgensui"; the receiver's
						// "com.mi.trader.init_gensui" action re-runs this load.
						if ("登录超时，请重新登录".equals(errmsg)) {
							Intent intent = new Intent();
							intent.putExtra("cmd",
									ConstantsUtil.CMD_ReLogin_SERVICE);
							intent.putExtra("typename", "initgensui");
							intent.setAction("com.mi.trader.service.ReLoginService");
							ReLoginService.currentActivity = StrategistSingleDocumentSet.this;
							sendBroadcast(intent);
						} else {
							CustomToast.showToast(
									StrategistSingleDocumentSet.this, errmsg);
						}
						dialog.dismiss();
					}

					@Override
					public void onResponseEnd(
							InitStragistSingleSetReq commonReq,
							InitStragistSingleSetRes commonRes,
							boolean result, String errmsg, int responseCode) {

					}
				});

	}

	/**
	 * 删除交易员
	 */
	public void deleteAnalyst() {
		// Can be reached from the popup or from the "com.mi.trader.gensui_delete" broadcast.
		dialog.show();
		StrategistDeleteAnalystRequest deleteReq = new StrategistDeleteAnalystRequest();
		deleteReq.setAction("Inv_DeleteAnalystConfig");
		deleteReq.setImt4id(mt4id);
		deleteReq.setSmt4id(sid);

		GsonServlet<StrategistDeleteAnalystRequest, StrategistDeleteAnalystResponse> gsonServlet = new GsonServlet<StrategistDeleteAnalystRequest, StrategistDeleteAnalystResponse>(
				"http://service.example", this);
		gsonServlet.request(deleteReq, StrategistDeleteAnalystResponse.class);

		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<StrategistDeleteAnalystRequest, StrategistDeleteAnalystResponse>() {

					@Override
					public void onResponseEndSuccess(
							StrategistDeleteAnalystRequest commonReq,
							StrategistDeleteAnalystResponse commonRes,
							String errmsg, int responseCode) {
						// On success a removal broadcast goes out on the application context and
						// the screen finishes; a null response only closes the popup and dialog.
						if (commonRes != null) {
							CustomToast.showToast(StrategistSingleDocumentSet.this, "移除成功!");

							Intent intent = new Intent();
							intent.setAction("com.mi.trader_remove_stragist");
							getApplicationContext().sendBroadcast(intent);

							finish();
						}
						// The popup may still be open when the delete came from the broadcast
						// rather than from the popup itself.
						if (popWindow != null && popWindow.isShowing()) {
							popWindow.dismiss();
						}
						dialog.dismiss();
					}

					@Override
					public void onResponseEndErr(
							StrategistDeleteAnalystRequest commonReq,
							StrategistDeleteAnalystResponse commonRes,
							String errmsg, int responseCode) {
						if ("登录超时，请重新登录".equals(errmsg)) {
							Intent intent = new Intent();
							intent.putExtra("cmd",
									ConstantsUtil.CMD_ReLogin_SERVICE);
							intent.putExtra("typename", "gensuidelete");
							intent.setAction("com.mi.trader.service.ReLoginService");
							ReLoginService.currentActivity = StrategistSingleDocumentSet.this;
							sendBroadcast(intent);
						} else {
							CustomToast.showToast(
									StrategistSingleDocumentSet.this, errmsg);
						}
						dialog.dismiss();
					}

					@Override
					public void onResponseEnd(
							StrategistDeleteAnalystRequest commonReq,
							StrategistDeleteAnalystResponse commonRes,
							boolean result, String errmsg, int responseCode) {

					}
				});
	}

	/**
	 * Pairs with onPause, so each visible period is reported under mPageName.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 友盟时长
		MobclickAgent.onResume(this);
		// 友盟统计页面（用于页面时长统计）
		MobclickAgent.onPageStart(mPageName);
	}

	@Override
	public void onPause() {
		super.onPause();
		// 友盟页面时长
		MobclickAgent.onPause(this);
		// 友盟页面统计（页面时长统计）
		MobclickAgent.onPageEnd(mPageName);

	}

	@Override
	public void onDestroy() {
		// Unregistered on the same application context it was registered on, before
		// super.onDestroy().
		getApplicationContext().unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode from ChangeFollowWay. 0 restores the opened mode's panel and
		// resets followType; 1, 2 and 3 show that mode's panel, set followType and reveal the
		// submit layout. Example: opened as "1" with result 2, the ratio panel shows and submit
		// takes the followMode 1 / followType 2 branch. Other codes change nothing.
		switch (resultCode) {
		case 0:// 返回
			followType = followMode;
			if(Integer.parseInt(followMode) == 1){
				by_hands.setVisibility(View.VISIBLE);
				by_bili.setVisibility(View.GONE);
				follow_modle.setText(getResources().getString(R.string.by_sticky_hands));

			}else if(Integer.parseInt(followMode) == 2){
				by_hands.setVisibility(View.GONE);
				by_bili.setVisibility(View.VISIBLE);
				follow_modle.setText(getResources().getString(R.string.by_sticky_bili));

			}else if(Integer.parseInt(followMode) == 3){

				by_hands.setVisibility(View.GONE);
				by_bili.setVisibility(View.GONE);
				follow_modle.setText(getResources().getString(R.string.wanzheng_gendan));
				
			}
			
		break;
		case 1:
			if(Integer.parseInt(followMode) == 1){				
				finish_mt4_layout.setVisibility(View.VISIBLE);
			}else{
				finish_mt4_layout.setVisibility(View.VISIBLE);
			}
			by_hands.setVisibility(View.VISIBLE);
			follow_modle.setText(getResources().getString(R.string.by_sticky_hands));
			by_bili.setVisibility(View.GONE);
			// From here on, submit sends the hands panel with mode "1", whatever followMode is.
			followType = "1";
			
		break;
		case 2:
			if(Integer.parseInt(followMode) == 2){				
				finish_mt4_layout.setVisibility(View.VISIBLE);
			}else{
				finish_mt4_layout.setVisibility(View.VISIBLE);
			}
			by_bili.setVisibility(View.VISIBLE);
			follow_modle.setText(getResources().getString(R.string.by_sticky_bili));
			by_hands.setVisibility(View.GONE);
			followType = "2";
			
		break;
		case 3:
			if(Integer.parseInt(followMode) == 3){				
				finish_mt4_layout.setVisibility(View.VISIBLE);
			}else{
				finish_mt4_layout.setVisibility(View.VISIBLE);
			}
			by_hands.setVisibility(View.GONE);
			by_bili.setVisibility(View.GONE);
			follow_modle.setText(getResources().getString(R.string.wanzheng_gendan));
			followType = "3";
			
		break;
		}
	}

	// 修改跟单设置
	public void saveGensuiSet(String size, String stoploss, String stopwin,
			String configmax, String multlple, String maxsize, String minsize,
			String mode) {
		// Guarded show, so a save started while the dialog is already up does not show it again.
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}

		// Sends all seven values plus the mode; the caller has already chosen which values come
		// from the panels and which from setRes.
		SaveGensuiwayRequest gensuiReq = new SaveGensuiwayRequest();
		gensuiReq.setAction("Inv_UpdateAnalystConfig");
		gensuiReq.setImt4id(mt4id);
		gensuiReq.setSmt4id(sid);
		gensuiReq.setSize(size);
		gensuiReq.setStoploss(stoploss);
		gensuiReq.setStopwin(stopwin);
		gensuiReq.setConfigmax(configmax);
		gensuiReq.setMultlple(multlple);
		gensuiReq.setMaxsize(maxsize);
		gensuiReq.setMinsize(minsize);
		// The mode sent is followType, the current pick, not the mode the screen opened with.
		gensuiReq.setMode(mode);

		GsonServlet<SaveGensuiwayRequest, SaveGensuiwayResponse> gsonServlet = new GsonServlet<SaveGensuiwayRequest, SaveGensuiwayResponse>(
				"http://service.example", this);
		gsonServlet.request(gensuiReq, SaveGensuiwayResponse.class);

		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<SaveGensuiwayRequest, SaveGensuiwayResponse>() {

					@Override
					public void onResponseEndSuccess(
							SaveGensuiwayRequest commonReq,
							SaveGensuiwayResponse commonRes, String errmsg,
							int responseCode) {
						if (commonRes != null) {
							CustomToast.showToast(StrategistSingleDocumentSet.this, "设置成功!");
							// When setFollowWay is "4", success is announced by broadcast instead
							// of a result code; either way the screen finishes.
							if("4".equals(setFollowWay)){
								Intent intent = new Intent();
								intent.setAction("com.mi.trader.document.edit.save");
								sendBroadcast(intent);
							}else{
								setResult(6);
							}
							finish();
						} else {
							CustomToast.showToast(StrategistSingleDocumentSet.this, "设置失败!");
						}
						dialog.dismiss();
					}

					@Override
					public void onResponseEndErr(
							SaveGensuiwayRequest commonReq,
							SaveGensuiwayResponse commonRes, String errmsg,
							int responseCode) {
						// Tagged "savecelueset"; the "com.mi.trader_save_celue_set" action re-runs
						// the save by clicking submit, which reads the panel text again.
						if ("登录超时，请重新登录".equals(errmsg)) {
							Intent intent = new Intent();
							intent.putExtra("cmd",
									ConstantsUtil.CMD_ReLogin_SERVICE);
							intent.putExtra("typename", "savecelueset");
							intent.setAction("com.mi.trader.service.ReLoginService");
							ReLoginService.currentActivity = StrategistSingleDocumentSet.this;
							sendBroadcast(intent);
						} else {
							CustomToast.showToast(
									StrategistSingleDocumentSet.this, errmsg);
						}
						dialog.dismiss();
					}

					@Override
					public void onResponseEnd(SaveGensuiwayRequest commonReq,
							SaveGensuiwayResponse commonRes, boolean result,
							String errmsg, int responseCode) {

					}
				});
	}

}
