/*
 * Third step of adding an MT4 account. It loads the servers of the dealer given by brokerid for
 * the chosen accounttype, shows each one by SERVERNAME, and starts AddMt4AccountManager with the
 * tapped server's ID as serverId. serverList is rebuilt on each successful load in the same order
 * as the visible rows. One receiver reloads on ConstantsUtil.SELECT_SERVER and finishes on
 * from_trader_binding, so a completed binding closes this screen together with the earlier steps
 * that listen for the same action.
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
import com.mi.trader.entity.TraderServerEntity;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.view.CustomToast;
import com.mi.trader.webservice.request.TreaderServerReq;
import com.mi.trader.webservice.response.TreaderServerRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加MT4第三步：列出经纪商(extra brokerid)的服务器，进入AddMt4AccountManager（extras accounttype, serverId）。
 */
public class SelectTraderServer extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * Public handle to the current instance, set in onCreate so other screens can reach it.
	 */
	public static Activity SelectTraderServer_2;
	/**
	 * Both values come only from the extras. Unlike in SelectTraderDealer there is no alternate
	 * key, so a missing extra stays null and is sent as null.
	 */
	private String accounttype, brokerid;
	/**
	 * Index-aligned with the adapter rows; onItemClick reads it by position.
	 */
	private List<TraderServerEntity> serverList = new ArrayList<TraderServerEntity>();
	private ListView listView;
	private TextView empty;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scr_list_page);
		SelectTraderServer_2 = this;
		accounttype = getIntent().getStringExtra("accounttype");
		brokerid = getIntent().getStringExtra("brokerid");
		dialog = new Dialog(this, R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);
		((TextView) findViewById(R.id.scr_title)).setText("选择服务器");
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
		filter.addAction(ConstantsUtil.SELECT_SERVER);
		// Paired with unregisterReceiver in onDestroy; one receiver serves both actions.
		registerReceiver(receiver, filter);
		doServer();
	}

	/**
	 * Posts MT4_ServerList with the account type and broker ID. The receiver reuses it for
	 * reloads, where it shows the dialog again and replaces the list contents.
	 */
	private void doServer() {
		dialog.show();
		TreaderServerReq req = new TreaderServerReq();
		req.setAction("MT4_ServerList");
		req.setAccounttype(accounttype);
		req.setBrokerid(brokerid);
		GsonServlet<TreaderServerReq, TreaderServerRes> gsonServlet = new GsonServlet<TreaderServerReq, TreaderServerRes>("http://api.example", this);
		gsonServlet.request(req, TreaderServerRes.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<TreaderServerReq, TreaderServerRes>() {
			@Override
			public void onResponseEnd(TreaderServerReq commonReq, TreaderServerRes commonRes, boolean result, String errmsg, int responseCode) {
				// Dismisses the progress dialog after both success and error.
				dialog.dismiss();
			}

			@Override
			public void onResponseEndSuccess(TreaderServerReq commonReq, TreaderServerRes commonRes, String errmsg, int responseCode) {
				serverList.clear();
				// Null data counts as an empty list, which shows the empty-state text.
				if (commonRes.getData() != null) {
					serverList.addAll(commonRes.getData());
				}
				List<String> names = new ArrayList<String>();
				for (TraderServerEntity e : serverList) {
					// Unlike the dealer screen, there is no fallback name; SERVERNAME is shown as
					// it arrives.
					names.add(e.getSERVERNAME());
				}
				listView.setAdapter(new ArrayAdapter<String>(SelectTraderServer.this, android.R.layout.simple_list_item_1, names));
				empty.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onResponseEndErr(TreaderServerReq commonReq, TreaderServerRes commonRes, String errmsg, int responseCode) {
				// Same relogin hand-off as the dealer screen, but with typename selectserver. Any
				// other error becomes a toast.
				if ("登录超时，请重新登录".equals(errmsg)) {
					Intent intent = new Intent();
					intent.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
					intent.putExtra("typename", "selectserver");
					intent.setAction("com.mi.trader.service.ReLoginService");
					ReLoginService.currentActivity = SelectTraderServer.this;
					sendBroadcast(intent);
				} else {
					CustomToast.showToast(SelectTraderServer.this, errmsg);
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, AddMt4AccountManager.class);
		intent.putExtra("accounttype", accounttype);
		// serverId carries the ID of the entity behind the tapped row, found by the same position.
		intent.putExtra("serverId", serverList.get(position).getID());
		startActivity(intent);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// SELECT_SERVER reloads the list; from_trader_binding, the only other registered
			// action, closes the screen.
			if (ConstantsUtil.SELECT_SERVER.equals(intent.getAction())) {
				doServer();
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
