/*
 * Second step of adding an MT4 account. It requests the dealer list for the chosen accounttype,
 * shows one row per dealer, and passes the tapped dealer's ID on to SelectTraderServer. dealerList
 * and the row names are built in the same loop, so a row position indexes straight into
 * dealerList. One receiver reloads the list on ConstantsUtil.SELECT_TRADER and finishes the screen
 * on from_trader_binding, so a successful binding also closes this step.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.entity.TraderDealerEntity;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.view.CustomToast;
import com.mi.trader.webservice.request.TreaderDealerReq;
import com.mi.trader.webservice.response.TreaderDealerRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加MT4第二步：选择经纪商，进入SelectTraderServer（extras accounttype, brokerid）。
 */
public class SelectTraderDealer extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * Public handle to the current instance, set in onCreate so other screens can reach it.
	 */
	public static Activity SelectTraderDealer_2;
	/**
	 * Read under the key accounttype or, failing that, accountType. If the caller sent neither, it
	 * stays null and is forwarded as null to the request and to the next screen.
	 */
	private String accounttype;
	/**
	 * Cleared and refilled on every successful load. It must stay aligned with the adapter rows,
	 * because onItemClick reads it by position.
	 */
	private List<TraderDealerEntity> dealerList = new ArrayList<TraderDealerEntity>();
	private ListView listView;
	private TextView empty;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scr_list_page);
		SelectTraderDealer_2 = this;
		// AddMt4AccountManager关闭整条添加链时会调用NewAddMt4.NewAddMt4.finish()（从UpdateMT4进入时没有这一页）
		if (NewAddMt4.NewAddMt4 == null) {
			NewAddMt4.NewAddMt4 = this;
		}
		accounttype = getIntent().getStringExtra("accounttype");
		// Fallback for callers that spell the extra with a capital T.
		if (accounttype == null) {
			accounttype = getIntent().getStringExtra("accountType");
		}
		dialog = new Dialog(this, R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		// Tapping outside hides the progress dialog early; onResponseEnd still calls dismiss
		// later.
		dialog.setCanceledOnTouchOutside(true);
		((TextView) findViewById(R.id.scr_title)).setText("选择经纪商");
		findViewById(R.id.layout_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		empty = (TextView) findViewById(R.id.scr_empty);
		listView = (ListView) findViewById(R.id.scr_list);
		listView.setOnItemClickListener(this);
		IntentFilter filter = new IntentFilter("com.mi.trader.from_trader_binding");
		filter.addAction(ConstantsUtil.SELECT_TRADER);
		// Both actions share one receiver that branches on the action; it is unregistered in
		// onDestroy.
		registerReceiver(receiver, filter);
		doDealer();
	}

	/**
	 * Shows the progress dialog, posts MT4_DealerList with the account type, and fills the list in
	 * the success callback. The receiver calls it again to reload, which replaces the list
	 * contents.
	 */
	private void doDealer() {
		dialog.show();
		TreaderDealerReq req = new TreaderDealerReq();
		req.setAction("MT4_DealerList");
		req.setAccounttype(accounttype);
		GsonServlet<TreaderDealerReq, TreaderDealerRes> gsonServlet = new GsonServlet<TreaderDealerReq, TreaderDealerRes>("http://api.example", this);
		gsonServlet.request(req, TreaderDealerRes.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<TreaderDealerReq, TreaderDealerRes>() {
			@Override
			public void onResponseEnd(TreaderDealerReq commonReq, TreaderDealerRes commonRes, boolean result, String errmsg, int responseCode) {
				// Runs for every outcome, so the dialog closes whether the load succeeds or fails.
				dialog.dismiss();
			}

			@Override
			public void onResponseEndSuccess(TreaderDealerReq commonReq, TreaderDealerRes commonRes, String errmsg, int responseCode) {
				dealerList.clear();
				// A null data list is treated as empty, so the empty-state text shows instead of
				// the code failing.
				if (commonRes.getData() != null) {
					dealerList.addAll(commonRes.getData());
				}
				List<String> names = new ArrayList<String>();
				for (TraderDealerEntity e : dealerList) {
					// Each row shows SHOWNAME, or COMPANYNAME when SHOWNAME is null; an empty
					// SHOWNAME is kept and gives a blank row.
					names.add(e.getSHOWNAME() != null ? e.getSHOWNAME() : e.getCOMPANYNAME());
				}
				listView.setAdapter(new ArrayAdapter<String>(SelectTraderDealer.this, android.R.layout.simple_list_item_1, names));
				// Example: zero dealers give an empty adapter and a visible scr_empty text, while
				// three dealers give three rows and hide it.
				empty.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onResponseEndErr(TreaderDealerReq commonReq, TreaderDealerRes commonRes, String errmsg, int responseCode) {
				// Only this exact timeout text triggers relogin. The activity is stored in
				// ReLoginService.currentActivity and a broadcast with cmd and typename
				// selecttrader is sent. Every other error is shown as a toast.
				if ("登录超时，请重新登录".equals(errmsg)) {
					Intent intent = new Intent();
					intent.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
					intent.putExtra("typename", "selecttrader");
					intent.setAction("com.mi.trader.service.ReLoginService");
					ReLoginService.currentActivity = SelectTraderDealer.this;
					sendBroadcast(intent);
				} else {
					CustomToast.showToast(SelectTraderDealer.this, errmsg);
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, SelectTraderServer.class);
		intent.putExtra("accounttype", accounttype);
		// Position 2 means the third dealer, because the names were added in dealerList order.
		intent.putExtra("brokerid", dealerList.get(position).getID());
		startActivity(intent);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// SELECT_TRADER reloads the list; the only other registered action,
			// from_trader_binding, closes this screen.
			if (ConstantsUtil.SELECT_TRADER.equals(intent.getAction())) {
				doDealer();
			} else {
				finish();
			}
		}
	};

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
