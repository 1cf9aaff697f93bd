/*
 * Tests StrategistSingleDocumentSet, the settings screen of one follow. Each test first follows a
 * strategist by lots through FollowTest.followBySetFollowWay and reaches the settings through
 * FollowSuccess. Mode changes go through ChangeFollowWay, whose result is fed back by hand, and
 * saved values are checked by reopening the follow from Documentary's list. The other tests stop
 * the follow, refuse a complete copy, list breeds in TraderBreedSelect, remove the follow, and
 * check receiver cleanup and removal by broadcast. Each test follows its own strategist: 104, 105
 * or 106.
 */
package com.mi.trader.ui;

import static com.mi.trader.ui.FollowTest.start;
import static com.mi.trader.ui.FollowTest.text;
import static com.mi.trader.ui.FollowTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mi.trader.R;
import com.mi.trader.Wait;
import com.mi.trader.fragment.QuotesTest;
import com.mi.trader.fusl.webserver.response.entity.AlreadyFollowEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

/** The settings of one follow (StrategistSingleDocumentSet), opened from ui.FollowSuccess and ui.Documentary. */
@RunWith(RobolectricTestRunner.class)
public class FollowSettingsTest {
	/**
	 * Each test starts from a launched MainMenu before any screen is built directly from an
	 * intent.
	 */
	@Before
	public void appStarted() {
		MainMenuTest.launch();
	}

	/** Follows the strategist by lots (SetFollowWay opened as SelectFollowMt4 opens it) and opens the settings from FollowSuccess. */
	private static StrategistSingleDocumentSet settings(String smt4id, String name) {
		FollowTest.loginBound();
		Intent way = new Intent().putExtra("title", "设置跟随方式").putExtra("followType", "4").putExtra("smt4id", smt4id).putExtra("mt4id", "202")
				.putExtra("mt4name", "Asia Trade").putExtra("mt4account", "60002").putExtra("mt4name2", name).putExtra("img", "s" + smt4id + ".png");
		FollowSuccess success = FollowTest.followBySetFollowWay(way, R.id.by_hands_layout);
		success.findViewById(R.id.update_follow_set).performClick();
		StrategistSingleDocumentSet set = start(StrategistSingleDocumentSet.class, shadowOf(success).getNextStartedActivity());
		Wait.until(() -> "0.10".equals(text(set, R.id.few_hands_value)));
		assertEquals(name, text(set, R.id.strategist_value));
		return set;
	}

	/**
	 * Returns the index of the row whose AlreadyFollowEntity has this SMT4ID. It returns -1 while
	 * the adapter is null or the row has not loaded yet, which lets it drive Wait.until.
	 */
	private static int row(ListView list, String smt4id) {
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			if (smt4id.equals(((AlreadyFollowEntity) list.getAdapter().getItem(i)).getSMT4ID())) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void changesTheModeAndTheRatioAndSavesThem() {
		StrategistSingleDocumentSet set = settings("104", "外汇老兵");
		set.findViewById(R.id.by_sticky_shou_bili).performClick();
		// The mode picker is started for a result; its intent is kept so the picker can be built
		// twice and the result fed back.
		ShadowActivity.IntentForResult pick = shadowOf(set).getNextStartedActivityForResult();
		ChangeFollowWay left = start(ChangeFollowWay.class, pick.intent);
		left.findViewById(R.id.by_bili_layout).performClick();
		left.findViewById(R.id.layout_back).performClick();
		assertEquals(0, shadowOf(left).getResultCode()); // ticked but not confirmed: the caller keeps the mode
		// A second picker is built from the same intent, and this time the mode is confirmed with
		// layout_right.
		ChangeFollowWay change = start(ChangeFollowWay.class, pick.intent);
		change.findViewById(R.id.by_bili_layout).performClick();
		change.findViewById(R.id.layout_right).performClick();
		Wait.until(change::isFinishing);
		// The result is not routed automatically between separately built screens, so it is passed
		// back here with the original intent.
		shadowOf(set).receiveResult(pick.intent, shadowOf(change).getResultCode(), null);
		// The ratio row only becomes visible once the confirmed result has reached the settings
		// screen.
		assertEquals(View.VISIBLE, set.findViewById(R.id.by_bili).getVisibility());
		set.findViewById(R.id.by_bili_follow_layout).performClick();
		// Entering 3 in the dialog sets the ratio; finish_mt4_account then saves the settings and
		// closes the screen.
		AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) edit.findViewById(R.id.edit_shoushu)).setText("3");
		edit.findViewById(R.id.btn_confirm).performClick();
		set.findViewById(R.id.finish_mt4_account).performClick();
		Wait.until(set::isFinishing);
		Documentary mine = start(Documentary.class, new Intent());
		ListView list = (ListView) mine.findViewById(R.id.lv_follow_strategist);
		Wait.until(() -> row(list, "104") >= 0);
		list.performItemClick(null, row(list, "104"), 0);
		Intent again = shadowOf(mine).getNextStartedActivity();
		// Documentary passes followMode 2 for the ratio mode, and the reopened screen must load
		// the saved ratio of 3.
		assertEquals("2", again.getStringExtra("followMode"));
		StrategistSingleDocumentSet reopened = start(StrategistSingleDocumentSet.class, again);
		Wait.until(() -> "3".equals(text(reopened, R.id.every_bili_value)));
	}

	@Test
	public void stopsFollowingRefusesACompleteCopyAboveTheEquityOpensBreedsAndRemoves() {
		StrategistSingleDocumentSet set = settings("105", "原油先锋");
		// A new follow starts out in the following state; clicking relative_follow_modle stops it,
		// which the success toast confirms.
		assertEquals("跟单中", text(set, R.id.current_follow_state_value));
		set.findViewById(R.id.relative_follow_modle).performClick();
		Wait.until(() -> "设置成功!".equals(toast()));
		// The gold quote stored here must appear as +0.1% in that breed's row of the selection
		// list.
		QuotesTest.store("黄金", "1150", 10, "0");
		set.findViewById(R.id.hands_breed_select_layout).performClick();
		ListView breeds = start(TraderBreedSelect.class, shadowOf(set).getNextStartedActivity()).findViewById(R.id.scr_list);
		int gold = Mt4AccountsTest.row(breeds, "黄金");
		assertEquals("+0.1%", Mt4AccountsTest.texts(breeds.getAdapter().getView(gold, null, breeds).findViewById(R.id.rise_and_fall)));
		set.findViewById(R.id.by_sticky_shou_bili).performClick();
		ChangeFollowWay change = start(ChangeFollowWay.class, shadowOf(set).getNextStartedActivityForResult().intent);
		change.findViewById(R.id.perfect_layout).performClick();
		change.findViewById(R.id.layout_right).performClick();
		// A complete copy is refused while the account equity is below the strategist's balance,
		// and the picker stays open instead of returning.
		Wait.until(() -> "账户净值小于策略师账户余额，请更换跟随方式！".equals(toast()));
		assertFalse(change.isFinishing());
		// Reopening from the same intent reloads the state from the server, which now reports the
		// follow as stopped.
		StrategistSingleDocumentSet again = start(StrategistSingleDocumentSet.class, set.getIntent());
		Wait.until(() -> "已停止".equals(text(again, R.id.current_follow_state_value)));
		// right_layout opens the popup, which is taken from the popWindow field so its remove
		// entry can be clicked.
		again.findViewById(R.id.right_layout).performClick();
		((PopupWindow) ReflectionHelpers.getField(again, "popWindow")).getContentView().findViewById(R.id.remove_stragist).performClick();
		Wait.until(again::isFinishing);
		// Opening the settings again after the removal must report that the follow relationship no
		// longer exists.
		start(StrategistSingleDocumentSet.class, set.getIntent());
		Wait.until(() -> "没有该跟随关系".equals(toast()));
	}

	@Test
	public void aClosedScreenLetsGoOfItsReceiverAndARemovalByBroadcastEndsTheOpenOne() {
		StrategistSingleDocumentSet set = settings("106", "顺势而为");
		// A second settings screen is built from the same intent and fully torn down, so its
		// receiver can be checked against the application's registered receivers.
		ActivityController<StrategistSingleDocumentSet> closed = Robolectric.buildActivity(StrategistSingleDocumentSet.class, set.getIntent()).setup();
		Object itsReceiver = ReflectionHelpers.getField(closed.get(), "broadcastReceiver");
		closed.pause().stop().destroy();
		for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
			assertNotSame(itsReceiver, w.broadcastReceiver);
		// the relogin's retry of a removal arrives as this broadcast, with no popup ever opened
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.mi.trader.gensui_delete"));
		Wait.until(set::isFinishing);
		assertEquals("移除成功!", toast());
	}
}
