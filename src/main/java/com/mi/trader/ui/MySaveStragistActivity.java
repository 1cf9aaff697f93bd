/*
 * Lists the strategists the user has saved. onCreate sets up the progress dialog, the title bar
 * and the adapter, registers a receiver for ConstantsUtil.MY_SAVE_STRAGIST, and loads the list
 * with doSaveStragist, which posts Ana_FavoritList through GsonServlet. The list loads on creation
 * and again on that broadcast and on any return from the edit screen. Success replaces saveList
 * and shows or hides the empty label. A login-timeout error is passed to ReLoginService by
 * broadcast, and other errors are shown as a toast. The dialog is dismissed in onResponseEnd,
 * which runs after either outcome.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.entity.SaveStragistEntity;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.utils.ImageUtil;
import com.mi.trader.view.CustomToast;
import com.mi.trader.webservice.request.InitSaveStragistRequest;
import com.mi.trader.webservice.response.InitSaveStragistResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 我的收藏（收藏的策略师），"编辑"进入EditMySaveStragistActivity（extra saveEntity），返回后刷新。
 */
public class MySaveStragistActivity extends Activity implements View.OnClickListener {
	/**
	 * Shared by the adapter and by the edit intent, and refilled in place on every successful
	 * load.
	 */
	private ArrayList<SaveStragistEntity> saveList = new ArrayList<SaveStragistEntity>();
	private BaseAdapter adapter;
	private TextView empty;
	private Dialog dialog;
	private ImageUtil imageUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scr_list_page);
		// One dialog is reused for every load. Touching outside closes it but does not cancel the
		// request.
		dialog = new Dialog(this, R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);
		imageUtil = new ImageUtil(this);
		((TextView) findViewById(R.id.scr_title)).setText("我的收藏");
		TextView right = (TextView) findViewById(R.id.scr_right);
		right.setText("编辑");
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(this);
		findViewById(R.id.layout_back).setOnClickListener(this);
		empty = (TextView) findViewById(R.id.scr_empty);
		empty.setText("暂无收藏的策略");
		adapter = new SaveAdapter();
		((ListView) findViewById(R.id.scr_list)).setAdapter(adapter);
		// Registered here and unregistered in onDestroy, so broadcasts trigger reloads for the
		// whole life of the activity, even while it is in the background.
		registerReceiver(receiver, new IntentFilter(ConstantsUtil.MY_SAVE_STRAGIST));
		// Called after the adapter and the empty label exist, because the callbacks use both.
		doSaveStragist();
	}

	@Override
	public void onClick(View v) {
		// Only the edit label has its own branch; every other click, which here means the back
		// layout, goes back.
		if (v.getId() == R.id.scr_right) {
			// With nothing saved there is nothing to edit, so a toast is shown instead of opening
			// the edit screen.
			if (saveList.isEmpty()) {
				CustomToast.showToast(this, "暂无收藏的策略");
			} else {
				Intent intent = new Intent(this, EditMySaveStragistActivity.class);
				intent.putExtra("saveEntity", saveList);
				// Uses request code 1, but onActivityResult ignores the code.
				startActivityForResult(intent, 1);
			}
		} else {
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		// Result code 1 is set on every exit, because both the back layout and the system back key
		// end up here.
		setResult(1);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads for any request code and result code, including an edit that was cancelled.
		doSaveStragist();
	}

	private void doSaveStragist() {
		dialog.show();
		InitSaveStragistRequest req = new InitSaveStragistRequest();
		req.setAction("Ana_FavoritList");
		GsonServlet<InitSaveStragistRequest, InitSaveStragistResponse> gsonServlet = new GsonServlet<InitSaveStragistRequest, InitSaveStragistResponse>(
				"http://api.trading-app.example", this);
		gsonServlet.request(req, InitSaveStragistResponse.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<InitSaveStragistRequest, InitSaveStragistResponse>() {
			@Override
			public void onResponseEnd(InitSaveStragistRequest commonReq, InitSaveStragistResponse commonRes, boolean result, String errmsg, int responseCode) {
				// Runs after both success and error, so the dialog closes after any reply or
				// network failure.
				dialog.dismiss();
			}

			@Override
			public void onResponseEndSuccess(InitSaveStragistRequest commonReq, InitSaveStragistResponse commonRes, String errmsg, int responseCode) {
				// Clearing first makes a reply replace the rows; null data leaves the list empty.
				saveList.clear();
				if (commonRes.getData() != null) {
					saveList.addAll(commonRes.getData());
				}
				adapter.notifyDataSetChanged();
				// Decided from the refreshed list: 0 rows shows the label, and any rows hide it.
				empty.setVisibility(saveList.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onResponseEndErr(InitSaveStragistRequest commonReq, InitSaveStragistResponse commonRes, String errmsg, int responseCode) {
				// Only an error message with exactly this text starts the re-login path; every
				// other message becomes a toast.
				if ("登录超时，请重新登录".equals(errmsg)) {
					Intent intent = new Intent();
					intent.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
					intent.putExtra("typename", "mysavestragist");
					intent.setAction("com.mi.trader.service.ReLoginService");
					// The static ReLoginService.currentActivity is pointed at this screen before
					// the broadcast, together with the cmd and typename extras.
					ReLoginService.currentActivity = MySaveStragistActivity.this;
					sendBroadcast(intent);
				} else {
					CustomToast.showToast(MySaveStragistActivity.this, errmsg);
				}
			}
		});
	}

	/**
	 * Reads saveList directly, so it must be notified after every change to the list.
	 */
	private class SaveAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return saveList.size();
		}

		@Override
		public Object getItem(int position) {
			return saveList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflated with a null parent; the checkbox area of the shared item layout is
				// hidden only on first inflation, and recycled views keep it hidden.
				convertView = LayoutInflater.from(MySaveStragistActivity.this).inflate(R.layout.edit_save_stragist_item, null);
				convertView.findViewById(R.id.cBox_layout).setVisibility(View.GONE);
			}
			SaveStragistEntity item = saveList.get(position);
			ImageView header = (ImageView) convertView.findViewById(R.id.header_image);
			// Reset to the placeholder first, so a row with no IMG does not keep a picture from a
			// recycled row.
			header.setImageResource(R.drawable.main_image);
			if (item.getIMG() != null && !"".equals(item.getIMG())) {
				// The image name is appended to a fixed base address.
				imageUtil.loadImg("http://www.trading-app.example//head/" + item.getIMG(), header);
			}
			((TextView) convertView.findViewById(R.id.win_model)).setText(item.getSNAME());
			((TextView) convertView.findViewById(R.id.stragist_value)).setText(item.getUSERNAME());
			((TextView) convertView.findViewById(R.id.win_precent_value)).setText(item.getWIN());
			// PROFITPOINT must be a number string. It is shown with two decimals, so 3.456 shows
			// as 3.46 and 0.5 as .50. Any value not above zero, including 0, gets the down icon.
			double point = Double.valueOf(item.getPROFITPOINT());
			((TextView) convertView.findViewById(R.id.win_lose_value)).setText(new DecimalFormat("#.00").format(point));
			((ImageView) convertView.findViewById(R.id.win_lose_image)).setImageResource(point > 0 ? R.drawable.show_top : R.drawable.show_down);
			return convertView;
		}
	}

	/**
	 * Any broadcast that matches the filter reloads the list; the content of the intent is
	 * ignored.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			doSaveStragist();
		}
	};

	@Override
	protected void onDestroy() {
		// Matches the registration made in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
