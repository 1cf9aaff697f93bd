/*
 * Lists the monthly profit for the current calendar year of the account held in
 * StrategistDetails.mt4id. Each time the view is created, it builds a bare ListView, sends an
 * MT4_PerMonthProfit request, and returns the list while it is still empty. On success one text
 * row per returned month is added.
 */
package com.mi.trader.fusl.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mi.trader.fusl.ui.StrategistDetails;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.webservice.request.MonthlyWinChartRequest;
import com.mi.trader.webservice.response.MonthlyWinChartResponse;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 策略详情->数据->收益：StrategistDetails.mt4id 今年每月的收益（MT4_PerMonthProfit）。
 */
public class Fragment_Stra_Data_Profit extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Built in code with no layout. The final modifier lets the response callback fill it
		// later.
		final ListView listView = new ListView(getActivity());
		MonthlyWinChartRequest req = new MonthlyWinChartRequest();
		req.setAction("MT4_PerMonthProfit");
		// The id is read from a static field at view creation, so StrategistDetails must set it
		// before this fragment draws.
		req.setMt4id(StrategistDetails.mt4id);
		// Only the current calendar year is requested.
		req.setYear(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
		GsonServlet<MonthlyWinChartRequest, MonthlyWinChartResponse> gsonServlet = new GsonServlet<MonthlyWinChartRequest, MonthlyWinChartResponse>(
				"http://service.example", getActivity());
		gsonServlet.request(req, MonthlyWinChartResponse.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<MonthlyWinChartRequest, MonthlyWinChartResponse>() {
			@Override
			public void onResponseEndSuccess(MonthlyWinChartRequest commonReq, MonthlyWinChartResponse commonRes, String errmsg, int responseCode) {
				ArrayList<String> rows = new ArrayList<String>();
				if (commonRes.getData() != null) {
					for (int i = 0; i < commonRes.getData().size(); i++) {
						// Row labels come from list position, so entry 0 becomes month 1 and entry
						// 2 becomes month 3. This assumes the server returns months in order
						// starting from January.
						rows.add((i + 1) + "月    $ " + commonRes.getData().get(i).getProfit());
					}
				}
				// A fresh adapter replaces the old one on every reply. Null data gives an empty
				// list.
				listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
			}

			@Override
			public void onResponseEndErr(MonthlyWinChartRequest commonReq, MonthlyWinChartResponse commonRes, String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEnd(MonthlyWinChartRequest commonReq, MonthlyWinChartResponse commonRes, boolean result, String errmsg, int responseCode) {
			}
		});
		return listView;
	}
}
