/*
 * Shows the stored real-time quotes (symbol, price and change) from the local database in a
 * DragListView. onCreate reads every row once through RealTimeHelper into RealTimeEntity objects.
 * It then closes the cursor and helper before binding the list to CustomRealTimeAdapter. Going
 * back sets result code 7 before finishing.
 */
package com.mi.trader.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.mi.trader.R;
import com.mi.trader.adapter.CustomRealTimeAdapter;
import com.mi.trader.entity.RealTimeEntity;
import com.mi.trader.util.db.RealTimeHelper;
import com.mi.trader.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class CustomRealTime extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private LinearLayout layout_back;
	private DragListView custom_real_time_lv;
	private CustomRealTimeAdapter adapter;
	private List<RealTimeEntity> realTimeList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_real_time);
		realTimeList = new ArrayList<RealTimeEntity>();

		RealTimeHelper helper = new RealTimeHelper(CustomRealTime.this);
		Cursor cursor = helper.query();

		// An empty cursor leaves realTimeList empty, and the adapter is still given the empty
		// list. moveToNext alone would also stop at once on zero rows.
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				RealTimeEntity entity = new RealTimeEntity();
				String SYMBOL = cursor.getString(
						cursor.getColumnIndex("SYMBOL"));
				String PRICE = cursor.getString(
						cursor.getColumnIndex("PRICE"));
				String CHANGE = cursor.getString(
						cursor.getColumnIndex("CHANGE"));
				entity.setSYMBOL(SYMBOL);
				entity.setPRICE(PRICE);
				entity.setCHANGE(CHANGE);
				realTimeList.add(entity);
			}
		}
		// Each value is already copied into an entity as a String, so closing the cursor and
		// helper here does not affect the list.
		cursor.close();
		helper.close();
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		layout_back.setOnClickListener(this);
		custom_real_time_lv = (DragListView) findViewById(R.id.custom_real_time_lv);

		adapter = new CustomRealTimeAdapter(this, realTimeList);
		custom_real_time_lv.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			// result code checked by the calling screen
			setResult(7);
			finish();
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Scrolls smoothly so that the tapped row comes fully into view.
		custom_real_time_lv.smoothScrollToPosition(position);
	}
}
