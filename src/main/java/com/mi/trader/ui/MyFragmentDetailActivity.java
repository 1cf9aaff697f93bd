/*
 * Full-screen K-line view for one symbol. onCreate shows the title and a three-line quote summary
 * taken straight from intent extras. It then reads cached bars for the symbol and the time period
 * from RealTimeDetailHelper, converts each row's OPEN, HIGH, LOW and CLOSE strings to doubles,
 * uses UPDATETIME as the time, and hands the list to KChartsShowView. Nothing is fetched from the
 * network here.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.futures.entity.OHLCEntity;
import com.mi.trader.R;
import com.mi.trader.charts.view.KChartsShowView;
import com.mi.trader.util.db.RealTimeDetailHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 品种K线全屏详情：extras symbol, time(周期), price, change, open, yestoday, high, low；K线取本地已缓存的数据。
 */
public class MyFragmentDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_fragment_detail);
		// The symbol serves both as the title and as the key for the cache query; a missing quote
		// extra appears as the text null in the summary below.
		String symbol = getIntent().getStringExtra("symbol");
		((TextView) findViewById(R.id.scr_title)).setText(symbol);
		((TextView) findViewById(R.id.scr_detail_info)).setText("现价 " + getIntent().getStringExtra("price")
				+ "    涨跌 " + getIntent().getStringExtra("change")
				+ "\n今开 " + getIntent().getStringExtra("open") + "    昨收 " + getIntent().getStringExtra("yestoday")
				+ "\n最高 " + getIntent().getStringExtra("high") + "    最低 " + getIntent().getStringExtra("low"));
		findViewById(R.id.layout_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		List<OHLCEntity> ohlc = new ArrayList<OHLCEntity>();
		RealTimeDetailHelper helper = new RealTimeDetailHelper(this);
		// Bars are added in the order the cursor returns them, and the chart receives them in that
		// order.
		Cursor cursor = helper.query(symbol, getIntent().getStringExtra("time"));
		while (cursor.moveToNext()) {
			// Each price column must hold a number string, since Double.valueOf accepts nothing
			// else.
			ohlc.add(new OHLCEntity(symbol, Double.valueOf(cursor.getString(cursor.getColumnIndex("OPEN"))),
					Double.valueOf(cursor.getString(cursor.getColumnIndex("HIGH"))),
					Double.valueOf(cursor.getString(cursor.getColumnIndex("LOW"))),
					Double.valueOf(cursor.getString(cursor.getColumnIndex("CLOSE"))),
					cursor.getString(cursor.getColumnIndex("UPDATETIME"))));
		}
		// The cursor and helper are closed as soon as the rows are copied, before the chart is set
		// up.
		cursor.close();
		helper.close();
		KChartsShowView chart = (KChartsShowView) findViewById(R.id.my_charts_view);
		// When no bars are cached, an empty list is passed.
		chart.setOHLCData(ohlc);
		chart.setShowTopTitles(true);
	}
}
