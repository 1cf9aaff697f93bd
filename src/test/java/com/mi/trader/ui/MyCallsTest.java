package com.mi.trader.ui;

import static org.junit.Assert.assertEquals;
import static com.mi.trader.ui.TradeMt4Test.rows;
import static com.mi.trader.ui.TradeMt4Test.text;
import static com.mi.trader.ui.TradeMt4Test.waitText;

import android.view.View;
import android.widget.ListView;

import com.mi.trader.R;
import com.mi.trader.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J22: my calls — the call account's summary and its orders, and picking the account again from the picker. */
@RunWith(RobolectricTestRunner.class)
public class MyCallsTest {
	@After
	public void unbind() {
		new TradeMt4Test().unbind60003();
	}

	@Test
	public void theCallAccountShowsItsSummaryAndRowsAndThePickedAccountsRows() {
		TradeMt4Test.bind60003("4");
		HanDan h = Robolectric.buildActivity(HanDan.class, TradeMt4Test.fromMine(R.id.handan)).setup().get();
		View v = h.getWindow().getDecorView();
		waitText(v, R.id.mt4_label_handan_se, "60003");
		Wait.until(() -> rows(v, R.id.handan_list) == 13);
		assertEquals("0", text(v, R.id.tv_now_follower_number));
		assertEquals("$0.0", text(v, R.id.tv_now_follower_money));
		ListView list = (ListView) v.findViewById(R.id.handan_list);
		assertEquals("XAUUSD", text(list.getAdapter().getView(0, null, list), R.id.handan_now_shouru_name));

		h.findViewById(R.id.mt4_label_handan_se).performClick();
		ListView picker = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_alert_gendan);
		assertEquals("60003", text(picker.getAdapter().getView(0, null, picker), R.id.alert_dialog_item));
		list.setAdapter(null);
		picker.performItemClick(picker.getAdapter().getView(0, null, picker), 0, 0);
		Wait.until(() -> rows(v, R.id.handan_list) == 13);
	}
}
