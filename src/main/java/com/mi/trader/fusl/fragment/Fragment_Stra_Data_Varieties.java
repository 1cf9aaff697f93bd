/*
 * Lists how the trades of the strategist in StrategistDetails.mt4id are spread over symbols. A
 * plain ListView is created and an MT4_SymbolDisData request is posted through GsonServlet. The
 * success callback builds one text row per symbol, below a total-count row, and sets a new
 * ArrayAdapter. Errors leave the list without an adapter.
 */
package com.mi.trader.fusl.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mi.trader.entity.PinZhongEntity;
import com.mi.trader.fusl.ui.StrategistDetails;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.webservice.request.PinZhongFenbuRequest;
import com.mi.trader.webservice.response.PinZhongFenbuResponse;

import java.util.ArrayList;

/**
 * 策略详情->数据->品种：StrategistDetails.mt4id 的交易品种分布（MT4_SymbolDisData）。
 */
public class Fragment_Stra_Data_Varieties extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Final so that the anonymous callback can set its adapter.
		final ListView listView = new ListView(getActivity());
		PinZhongFenbuRequest req = new PinZhongFenbuRequest();
		req.setAction("MT4_SymbolDisData");
		req.setMt4id(StrategistDetails.mt4id);
		GsonServlet<PinZhongFenbuRequest, PinZhongFenbuResponse> gsonServlet = new GsonServlet<PinZhongFenbuRequest, PinZhongFenbuResponse>(
				"http://service.example", getActivity());
		gsonServlet.request(req, PinZhongFenbuResponse.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<PinZhongFenbuRequest, PinZhongFenbuResponse>() {
			@Override
			public void onResponseEndSuccess(PinZhongFenbuRequest commonReq, PinZhongFenbuResponse commonRes, String errmsg, int responseCode) {
				ArrayList<String> rows = new ArrayList<String>();
				// With null data neither the count row nor any symbol rows are added, and the list
				// gets an empty adapter.
				if (commonRes.getData() != null) {
					// The count row comes first, so symbol rows start at position 1.
					rows.add("统计单量：" + commonRes.getTotalcount());
					for (PinZhongEntity e : commonRes.getData()) {
						// Symbol and rate are joined by four spaces; a symbol X with rate 12.5
						// shows as "X    12.5".
						rows.add(e.getSymbol() + "    " + e.getRate());
					}
				}
				// A new adapter is built on every success rather than updating one in place.
				listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
			}

			@Override
			public void onResponseEndErr(PinZhongFenbuRequest commonReq, PinZhongFenbuResponse commonRes, String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEnd(PinZhongFenbuRequest commonReq, PinZhongFenbuResponse commonRes, boolean result, String errmsg, int responseCode) {
			}
		});
		return listView;
	}
}
