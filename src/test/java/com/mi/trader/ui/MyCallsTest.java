/*
 * Checks the call-list screen HanDan with two call accounts bound. 60003 is bound through
 * TradeMt4Test.bind60003 and 60004 through the add screen on GF-Server. The screen first shows
 * 60003's summary and 13 order rows. Picking 60004 in the account dialog reloads the list with its
 * 2 rows. Teardown removes 60003 always, and 60004 only when the flag shows it was bound.
 */
package com.mi.trader.ui;

import static org.junit.Assert.assertEquals;
import static com.mi.trader.ui.TradeMt4Test.rows;
import static com.mi.trader.ui.TradeMt4Test.text;
import static com.mi.trader.ui.TradeMt4Test.waitText;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.mi.trader.R;
import com.mi.trader.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** My calls — the first call account's summary and its orders, and picking the second account (seed 60004 = id 204) shows its rows. */
@RunWith(RobolectricTestRunner.class)
public class MyCallsTest {
	/**
	 * Set only once the add screen has finished, so teardown never deletes an account this test
	 * did not bind.
	 */
	private boolean bound60004;

	@After
	public void unbind() {
		// bind60003's counterpart is an instance method, so a fresh TradeMt4Test is built just to
		// call it.
		new TradeMt4Test().unbind60003();
		if (bound60004) {
			UpdateMT4 u = Robolectric.buildActivity(UpdateMT4.class, new Intent().putExtra("mt4id", "204")).setup().get();
			u.doMT4DeletePost();
			Wait.until(u::isFinishing);
		}
	}

	@Test
	public void theCallAccountShowsItsSummaryAndRowsAndThePickedAccountsRows() {
		TradeMt4Test.bind60003("4");
		AddMt4AccountManager add = Robolectric.buildActivity(AddMt4AccountManager.class,
				new Intent().putExtra("accounttype", "4").putExtra("serverId", "GF-Server")).setup().get();
		((EditText) add.findViewById(R.id.input_mt4_account)).setText("60004");
		((EditText) add.findViewById(R.id.please_input_mt4_pass)).setText("123456");
		((EditText) add.findViewById(R.id.input_nickName)).setText("欧镑波段");
		add.findViewById(R.id.finish_mt4_account).performClick();
		Wait.until(add::isFinishing);
		bound60004 = true;
		// HanDan is opened with the intent the mine tab's handan entry would send.
		HanDan h = Robolectric.buildActivity(HanDan.class, TradeMt4Test.fromMine(R.id.handan)).setup().get();
		View v = h.getWindow().getDecorView();
		waitText(v, R.id.mt4_label_handan_se, "60003");
		// Waits for the 13 rows of 60003, and for no follower count or money.
		Wait.until(() -> rows(v, R.id.handan_list) == 13);
		assertEquals("0", text(v, R.id.tv_now_follower_number));
		assertEquals("$0.0", text(v, R.id.tv_now_follower_money));
		ListView list = (ListView) v.findViewById(R.id.handan_list);
		assertEquals("XAUUSD", text(list.getAdapter().getView(0, null, list), R.id.handan_now_shouru_name));

		h.findViewById(R.id.mt4_label_handan_se).performClick();
		ListView picker = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_alert_gendan);
		// The dialog lists the call accounts, and its second row must be 60004.
		assertEquals("60004", text(picker.getAdapter().getView(1, null, picker), R.id.alert_dialog_item));
		picker.performItemClick(picker.getAdapter().getView(1, null, picker), 1, 1);
		waitText(v, R.id.mt4_label_handan_se, "60004");
		// After the 2 rows appear it idles 500 ms and counts again. A late reload of the first
		// account's rows would change the count and fail the check.
		Wait.until(() -> rows(v, R.id.handan_list) == 2);
		Wait.idle(500);
		assertEquals(2, rows(v, R.id.handan_list));
		assertEquals("GBPUSD", text(list.getAdapter().getView(0, null, list), R.id.handan_now_shouru_name));
	}
}
