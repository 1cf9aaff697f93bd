/*
 * Shows the real-time search screen, which has only a back control; onCreate reads the
 * realTimeList extra into a field.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;

import com.mi.trader.R;
import com.mi.trader.entity.RealTimeEntity;

import java.util.List;

public class SearchRealTime extends Activity implements OnClickListener {
	private LinearLayout layout_back;
	private List<RealTimeEntity> realTimeList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 标题栏去掉
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title feature requested above has to come before this call.
		setContentView(R.layout.search_real_time);
		// The cast is unchecked, and a missing extra leaves the field null.
		realTimeList = (List<RealTimeEntity>) this.getIntent().getSerializableExtra("realTimeList");
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		layout_back.setOnClickListener(this);
		System.out.println("-->自选选项的搜索提示");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			finish();
			break;
		default:
			break;
		}
	}
}
