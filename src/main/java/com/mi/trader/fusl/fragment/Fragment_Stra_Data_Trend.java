/*
 * Shows the return curve of the strategist whose id is in StrategistDetails.mt4id as a filled line
 * chart. onCreateView builds the chart, posts an Ana_CharList request through GsonServlet and
 * returns the chart at once. The chart shows its no-data text until the success callback splits
 * the comma-separated data string into points and sets the chart data. The error and end callbacks
 * do nothing, so a failed request leaves the no-data text on screen.
 */
package com.mi.trader.fusl.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart2;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.mi.trader.R;
import com.mi.trader.fusl.ui.StrategistDetails;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.webservice.request.FinManDivShowDetailChartRequest;
import com.mi.trader.webservice.response.FinManDivShowDetailChartResponse;

import java.util.ArrayList;

/**
 * 策略详情->数据->走势：StrategistDetails.mt4id 的收益曲线（Ana_CharList）。
 */
public class Fragment_Stra_Data_Trend extends Fragment {
	private LineChart2 mChart;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mChart = new LineChart2(getActivity());
		mChart.setDescription("");
		mChart.setNoDataText("暂无收益数据");
		FinManDivShowDetailChartRequest req = new FinManDivShowDetailChartRequest();
		req.setAction("Ana_CharList");
		// The id is read from a static field when the view is created, so it must be set before
		// this fragment is shown.
		req.setMt4id(StrategistDetails.mt4id);
		GsonServlet<FinManDivShowDetailChartRequest, FinManDivShowDetailChartResponse> gsonServlet = new GsonServlet<FinManDivShowDetailChartRequest, FinManDivShowDetailChartResponse>(
				"http://apiforapp.broker-app.example", getActivity());
		gsonServlet.request(req, FinManDivShowDetailChartResponse.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<FinManDivShowDetailChartRequest, FinManDivShowDetailChartResponse>() {
			@Override
			public void onResponseEndSuccess(FinManDivShowDetailChartRequest commonReq, FinManDivShowDetailChartResponse commonRes, String errmsg, int responseCode) {
				// A null or empty data string returns early and leaves the chart with no data.
				if (commonRes.getData() == null || "".equals(commonRes.getData())) {
					return;
				}
				// The data is a list of numbers joined by commas; for example "1.5,2,-0.3" splits
				// into three points.
				String[] points = commonRes.getData().split(",");
				ArrayList<String> xVals = new ArrayList<String>();
				ArrayList<Entry> values = new ArrayList<Entry>();
				// Each point's position becomes both its x index and its label, so "1.5,2,-0.3"
				// gives labels 0, 1, 2 and entries 1.5 at 0, 2 at 1 and -0.3 at 2. Every item must
				// parse as a float.
				for (int i = 0; i < points.length; i++) {
					xVals.add(i + "");
					values.add(new Entry(Float.valueOf(points[i]), i));
				}
				LineDataSet set = new LineDataSet(values, "总收益曲线图");
				set.setColor(getResources().getColor(R.color.text_read));
				set.setDrawFilled(true);
				ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
				sets.add(set);
				mChart.setData(new LineData(xVals, sets));
			}

			@Override
			public void onResponseEndErr(FinManDivShowDetailChartRequest commonReq, FinManDivShowDetailChartResponse commonRes, String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEnd(FinManDivShowDetailChartRequest commonReq, FinManDivShowDetailChartResponse commonRes, boolean result, String errmsg, int responseCode) {
			}
		});
		// The chart itself is the whole view; the inflater and container are not used.
		return mChart;
	}
}
