/*
 * Binds 60001 as a follow account, follows strategist account 101 by hand, then checks the follow
 * screen Documentary. That screen's label shows the account, its list shows the strategist, and
 * its current income reads 0.0. The account dialog's neutral button leads to adding an account.
 * The global settings screen loads 10, refuses 100, saves 20 with the switch on, and shows both
 * again when reopened. An account the user has not bound is refused with a toast.
 */
package com.mi.trader.ui;

import static com.mi.trader.ui.Mt4AccountsTest.bind;
import static com.mi.trader.ui.Mt4AccountsTest.open;
import static com.mi.trader.ui.Mt4AccountsTest.started;
import static com.mi.trader.ui.Mt4AccountsTest.texts;
import static com.mi.trader.ui.Mt4AccountsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.Session;
import com.mi.trader.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** My follow (Documentary) and the global follow settings of the follow account (60001 = id 201, bound as type 1). */
@RunWith(RobolectricTestRunner.class)
public class MyFollowTest {
	@After
	public void release() {
		Mt4AccountsTest.unbind();
	}

	@Test
	public void showsTheFollowAccountAndItsStrategistsAndSavesTheGlobalSettings() {
		Session.loginNew("mt4follow");
		// Binds through the shared chain, starting at NewAddMt4 with the gold_document tile.
		bind(open(NewAddMt4.class, new Intent()), R.id.gold_document);
		// The extras name the follow type, the strategist's account 101, the user's account 201
		// with its number, and the strategist name shown later in the list.
		SetFollowWay way = open(SetFollowWay.class, new Intent().putExtra("followType", "4").putExtra("smt4id", "101")
				.putExtra("mt4id", "201").putExtra("mt4account", "60001").putExtra("mt4name2", "稳健趋势"));
		// Choosing manual following and confirming starts FollowSuccess. The wait makes sure the
		// start has happened before started drains the queue.
		way.findViewById(R.id.by_hands_layout).performClick();
		Mt4AccountsTest.press(AlertDialog.BUTTON_POSITIVE);
		Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		started(FollowSuccess.class);

		MainMenu menu = Mt4AccountsTest.mine();
		// The mine tab's count of followed accounts must reach 1 before the follow screen is
		// opened.
		Wait.until(() -> "1".equals(((TextView) menu.findViewById(R.id.already_mt4)).getText().toString()));
		menu.findViewById(R.id.gendan).performClick();
		Documentary doc = open(Documentary.class, started(Documentary.class));
		TextView label = (TextView) doc.findViewById(R.id.mt4_label_docu_gendan);
		ListView follows = (ListView) doc.findViewById(R.id.lv_follow_strategist);
		Wait.until(() -> follows.getAdapter() != null && follows.getAdapter().getCount() == 1);
		assertEquals("60001", label.getText().toString());
		assertTrue(texts(follows.getAdapter().getView(0, null, follows)).contains("稳健趋势"));
		Wait.until(() -> "0.0".equals(((TextView) doc.findViewById(R.id.dangqianshouru)).getText().toString()));

		label.performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		ListView accounts = (ListView) picker.findViewById(R.id.lv_alert_gendan);
		// Strips the '|' separators from the flattened row, so the row holds exactly "60001".
		assertEquals("60001", texts(accounts.getAdapter().getView(0, null, accounts)).replace("|", ""));
		// The dialog's neutral button starts the add-account screen.
		Mt4AccountsTest.press(AlertDialog.BUTTON_NEUTRAL);
		started(NewAddMt4.class);

		doc.findViewById(R.id.tv_quanju_setting).performClick();
		// The global settings intent must carry the current account's id, 201.
		Intent toSet = started(GlobalDocumentSet.class);
		assertEquals("201", toSet.getStringExtra("mt4id"));
		GlobalDocumentSet set = open(GlobalDocumentSet.class, toSet);
		EditText bound = (EditText) set.findViewById(R.id.biggest_single_amount_value);
		// The saved limit loads asynchronously, and it starts at 10.
		Wait.until(() -> "10".equals(bound.getText().toString()));
		bound.setText("100");
		set.findViewById(R.id.layout_right).performClick();
		// A limit of 100 is refused on the spot with a toast, and the screen stays open.
		assertEquals("最大持仓量不能超出100", toast());
		bound.setText("20");
		((CheckBox) set.findViewById(R.id.wiperSwitch1)).setChecked(true);
		set.findViewById(R.id.layout_right).performClick();
		Wait.until(set::isFinishing);
		assertEquals("完成设置!", toast());
		// Reopening with the same intent must read back 20 and the checked switch. This shows the
		// values were saved, not just left on screen.
		GlobalDocumentSet again = open(GlobalDocumentSet.class, toSet);
		Wait.until(() -> "20".equals(((TextView) again.findViewById(R.id.biggest_single_amount_value)).getText().toString()));
		assertTrue(((CheckBox) again.findViewById(R.id.wiperSwitch1)).isChecked());

		// settings that could not be read say why
		open(GlobalDocumentSet.class, new Intent().putExtra("mt4id", "202"));
		Wait.until(() -> "不是您绑定的MT4账号".equals(toast()));
	}
}
