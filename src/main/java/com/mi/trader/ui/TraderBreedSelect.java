/*
 * Builds the symbol list straight from the RealTimeHelper query in onCreate, turning each row into
 * a RealTimeEntity with SYMBOL, PRICE and CHANGE, then hands the list to BreedSelectAdapter. Both
 * the confirm button and the back layout only finish the activity; this screen returns nothing
 * itself.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.adapter.BreedSelectAdapter;
import com.mi.trader.entity.RealTimeEntity;
import com.mi.trader.util.db.RealTimeHelper;

import java.util.ArrayList;

/**
 * 跟单品种选择：列出行情表中的品种供勾选（勾选状态在BreedSelectAdapter.getIsSelected()中）。
 */
public class TraderBreedSelect extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scr_list_page);
		((TextView) findViewById(R.id.scr_title)).setText("品种选择");
		TextView right = (TextView) findViewById(R.id.scr_right);
		right.setText("确定");
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(this);
		findViewById(R.id.layout_back).setOnClickListener(this);
		ArrayList<RealTimeEntity> list = new ArrayList<RealTimeEntity>();
		RealTimeHelper helper = new RealTimeHelper(this);
		// The cursor and helper are closed as soon as all rows are read, before the adapter is
		// set.
		Cursor cursor = helper.query();
		while (cursor.moveToNext()) {
			RealTimeEntity entity = new RealTimeEntity();
			entity.setSYMBOL(cursor.getString(cursor.getColumnIndex("SYMBOL")));
			entity.setPRICE(cursor.getString(cursor.getColumnIndex("PRICE")));
			// 行情表存百分数，BreedSelectAdapter按小数显示
			entity.setCHANGE(String.valueOf(Double.valueOf(cursor.getString(cursor.getColumnIndex("CHANGE"))) / 100));
			list.add(entity);
		}
		cursor.close();
		helper.close();
		// With an empty table, the empty-state text shows over an empty adapter.
		findViewById(R.id.scr_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
		((ListView) findViewById(R.id.scr_list)).setAdapter(new BreedSelectAdapter(this, list));
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
