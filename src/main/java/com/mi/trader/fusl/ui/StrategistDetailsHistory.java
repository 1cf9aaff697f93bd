/*
 * Shows the closed trades of the strategist in StrategistDetails.mt4id. onCreateView inflates the
 * layout, binds a CommonAdapter over mList_history to the list and then calls HistoryHttp.
 * HistoryHttp posts one Strategist_HistoryTrade request through GsonServlet. On success the list
 * contents are replaced by the returned data and the adapter is notified. Errors leave the list as
 * it was.
 */
package com.mi.trader.fusl.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.mi.trader.R;
import com.mi.trader.fusl.utils.CommonAdapter;
import com.mi.trader.fusl.utils.ViewHolder;
import com.mi.trader.fusl.webserver.request.ChiCangReq;
import com.mi.trader.fusl.webserver.response.HistoryRes;
import com.mi.trader.fusl.webserver.response.entity.HistoryEntity;
import com.mi.trader.gson.GsonServlet;

import java.util.ArrayList;

/**
 * 策略详情->历史页：StrategistDetails.mt4id 的历史交易（Strategist_HistoryTrade）。
 */
public class StrategistDetailsHistory extends Fragment {
	/**
	 * The adapter holds this same list, so it is cleared and refilled in place rather than
	 * reassigned.
	 */
	private ArrayList<HistoryEntity> mList_history = new ArrayList<HistoryEntity>();
	private BaseAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_fragment_trade_history, container, false);
		// Each row maps one HistoryEntity onto the text views of the item layout.
		adapter = new CommonAdapter<HistoryEntity>(mList_history, getActivity(), R.layout.layout_history_item) {
			@Override
			protected void convert(ViewHolder hold, HistoryEntity item) {
				hold.setTextTitle(R.id.history_name, item.getSymbol());
				hold.setTextTitle(R.id.history_direction, item.getOrderTypeName());
				// The size gets a fixed unit suffix appended; a size of 0.1 shows as 0.1 followed
				// by that suffix.
				hold.setTextTitle(R.id.tv_shou, item.getSize() + "手");
				hold.setTextTitle(R.id.tv_dot, item.getProfitPoint());
				// The view ids and getters are paired as written: tv_kaicang_num receives the open
				// time and tv_kaicang_time_num the open price.
				hold.setTextTitle(R.id.tv_kaicang_num, item.getOpenTime());
				hold.setTextTitle(R.id.tv_kaicang_time_num, item.getOpenPrice());
				hold.setTextTitle(R.id.tv_zhisun_num, item.getSL());
				hold.setTextTitle(R.id.tv_zhiying_num, item.getTP());
			}
		};
		((ListView) view.findViewById(R.id.jiaoyi_xiangqing_history)).setAdapter(adapter);
		// Called after the adapter is set, so the callback always has an adapter to notify.
		HistoryHttp();
		return view;
	}

	private void HistoryHttp() {
		ChiCangReq chiCangReq = new ChiCangReq();
		chiCangReq.setAction("Strategist_HistoryTrade");
		chiCangReq.setMt4id(StrategistDetails.mt4id);
		// sk is set to 0 and tk to 500; this fragment sends only this one request per view.
		chiCangReq.setSk("0");
		chiCangReq.setTk("500");
		GsonServlet<ChiCangReq, HistoryRes> gsonServlet = new GsonServlet<ChiCangReq, HistoryRes>("http://api.sample.example/app.ashx", getActivity());
		gsonServlet.request(chiCangReq, HistoryRes.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ChiCangReq, HistoryRes>() {
			@Override
			public void onResponseEndSuccess(ChiCangReq commonReq, HistoryRes commonRes, String errmsg, int responseCode) {
				// Clearing first means a reply replaces the rows instead of appending to them;
				// null data leaves the list empty.
				mList_history.clear();
				if (commonRes.getData() != null) {
					mList_history.addAll(commonRes.getData());
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onResponseEndErr(ChiCangReq commonReq, HistoryRes commonRes, String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEnd(ChiCangReq commonReq, HistoryRes commonRes, boolean result, String errmsg, int responseCode) {
			}
		});
	}
}
