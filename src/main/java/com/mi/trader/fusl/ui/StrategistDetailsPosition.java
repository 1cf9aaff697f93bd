/*
 * Shows the open positions of the strategist in StrategistDetails.mt4id, with a label for the
 * empty state. onCreateView inflates the layout, binds a CommonAdapter over mList_chicang and then
 * calls ChiCangHttp. ChiCangHttp posts a Strategist_NowTrade request with sk 0 and tk 100. Success
 * replaces the list and shows the label only when the list is empty; an error always shows the
 * label.
 */
package com.mi.trader.fusl.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.fusl.utils.CommonAdapter;
import com.mi.trader.fusl.utils.ViewHolder;
import com.mi.trader.fusl.webserver.request.ChiCangReq;
import com.mi.trader.fusl.webserver.response.ChiCangRes;
import com.mi.trader.fusl.webserver.response.entity.ChiCangEntity;
import com.mi.trader.gson.GsonServlet;

import java.util.ArrayList;

/**
 * 策略详情->持仓页：StrategistDetails.mt4id 的当前持仓（Strategist_NowTrade）。
 */
public class StrategistDetailsPosition extends Fragment {
	private ArrayList<ChiCangEntity> mList_chicang = new ArrayList<ChiCangEntity>();
	private BaseAdapter adapter;
	/**
	 * Shown when there is nothing to list or when the request failed.
	 */
	private TextView tv_no_chicang;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_fragment_trade_chicang, container, false);
		// Looked up before the request starts, because both callbacks use it.
		tv_no_chicang = (TextView) view.findViewById(R.id.tv_no_chicang);
		// Each row shows the symbol, open price and open time.
		adapter = new CommonAdapter<ChiCangEntity>(mList_chicang, getActivity(), R.layout.layout_position_item) {
			@Override
			protected void convert(ViewHolder hold, ChiCangEntity item) {
				hold.setTextTitle(R.id.position_name, item.getSymbol());
				hold.setTextTitle(R.id.position_price, item.getOpenPrice());
				hold.setTextTitle(R.id.position_time, item.getOpenTime());
			}
		};
		((ListView) view.findViewById(R.id.jiaoyi_xiangqing_chicanag)).setAdapter(adapter);
		// Called last, once the adapter and the label both exist.
		ChiCangHttp();
		return view;
	}

	private void ChiCangHttp() {
		ChiCangReq chiCangReq = new ChiCangReq();
		chiCangReq.setAction("Strategist_NowTrade");
		chiCangReq.setMt4id(StrategistDetails.mt4id);
		chiCangReq.setSk("0");
		chiCangReq.setTk("100");
		GsonServlet<ChiCangReq, ChiCangRes> gsonServlet = new GsonServlet<ChiCangReq, ChiCangRes>("http://api.fxapp.example/app.ashx", getActivity());
		gsonServlet.request(chiCangReq, ChiCangRes.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ChiCangReq, ChiCangRes>() {
			@Override
			public void onResponseEndSuccess(ChiCangReq commonReq, ChiCangRes commonRes, String errmsg, int responseCode) {
				// Clearing and then adding keeps the list the adapter holds; null data counts as
				// an empty result.
				mList_chicang.clear();
				if (commonRes.getData() != null) {
					mList_chicang.addAll(commonRes.getData());
				}
				adapter.notifyDataSetChanged();
				// Decided from the refreshed list after notifying: 0 rows shows the label, and 3
				// rows hide it.
				tv_no_chicang.setVisibility(mList_chicang.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onResponseEndErr(ChiCangReq commonReq, ChiCangRes commonRes, String errmsg, int responseCode) {
				// The list is not cleared here, so rows from an earlier success stay visible under
				// the label.
				tv_no_chicang.setVisibility(View.VISIBLE);
			}

			@Override
			public void onResponseEnd(ChiCangReq commonReq, ChiCangRes commonRes, boolean result, String errmsg, int responseCode) {
			}
		});
	}
}
