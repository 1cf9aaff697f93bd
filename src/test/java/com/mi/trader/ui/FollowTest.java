/*
 * Tests following a strategist from StrategistDetails, through an MT4 dialog fragment, and from
 * FinManagerDivisionShowDetail, through SelectFollowMt4 and SetFollowWay. It also holds helpers
 * that the other ui tests import. loginBound logs in a user and binds MT4 account 60002 through
 * AddMt4AccountManager only on its first call; a static flag records the binding. Any test that
 * follows a strategist must therefore call loginBound first. Each screen is built directly from
 * the intent the previous screen started.
 */
package com.mi.trader.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mi.trader.R;
import com.mi.trader.Session;
import com.mi.trader.Wait;
import com.mi.trader.fusl.ui.FollowSuccessActivity2MD;
import com.mi.trader.fusl.ui.StrategistDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Following a strategist from both detail screens (MT4 dialog, and SelectFollowMt4 → SetFollowWay). */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {
	/**
	 * Set after the first binding. Because the flag is static, it lasts across the tests run in
	 * the same JVM, so later calls to loginBound only log in again.
	 */
	private static boolean bound;

	@Before
	public void appStarted() {
		MainMenuTest.launch();
	}

	/** Logs in the one user of these tests that has seed MT4 account 60002 bound (through the app, once). */
	static void loginBound() {
		// Logs in on every call, because each test needs the session even when the binding step is
		// skipped.
		Session.loginNew("follower60002");
		if (bound) {
			return;
		}
		Intent i = new Intent().putExtra("accounttype", "1").putExtra("serverId", "AT-Real2");
		// Fills in the account and password and saves; the screen finishing is what marks the
		// binding as done.
		AddMt4AccountManager add = start(AddMt4AccountManager.class, i);
		((EditText) add.findViewById(R.id.input_mt4_account)).setText("60002");
		((EditText) add.findViewById(R.id.please_input_mt4_pass)).setText("123456");
		add.findViewById(R.id.finish_mt4_account).performClick();
		Wait.until(add::isFinishing);
		bound = true;
	}

	/**
	 * setup runs the activity through create, start and resume with the given intent before
	 * returning it.
	 */
	static <T extends Activity> T start(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** The next activity the screen starts, once it has. */
	static Intent started(Activity a) {
		// Peeks first so the wait does not consume the intent, then takes the intent off the
		// queue.
		Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The text of the latest toast, plain or the app's CustomToast. */
	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		View v = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.custom_text);
		return v != null ? ((TextView) v).getText().toString() : ShadowToast.getTextOfLatestToast();
	}

	/** The extras the strategist lists (FourTypesStr) pass to both detail screens. */
	static Intent strategist(String mt4id, String name) {
		Intent i = new Intent().putExtra("mt4id", mt4id).putExtra("sname", name).putExtra("username", "u").putExtra("img", "s" + mt4id + ".png");
		for (String k : new String[] {"YieldMonth", "Retracement", "AvgProfitPoint", "WinRate", "YieldWeek", "AvgDayCount"}) {
			i.putExtra(k, "1.5");
		}
		return i;
	}

	private static StrategistDetails clickFollow(String mt4id, String name) {
		StrategistDetails page = start(StrategistDetails.class, strategist(mt4id, name));
		// The follow button may only appear once the page has loaded, so the click waits for the
		// view.
		Wait.until(() -> page.findViewById(R.id.tv_stra_follow) != null);
		page.findViewById(R.id.tv_stra_follow).performClick();
		return page;
	}

	@Test
	public void sendsTheLoggedOutUserToLoginAndTheUserWithoutMt4ToBinding() {
		// While logged out, the follow click leads to TraderLogin with fromIndex 4. Once logged in
		// without an MT4 account, the dialog's positive button opens NewAddMt4, which asks the
		// user to bind an account first.
		Intent login = started(clickFollow("101", "稳健趋势"));
		assertEquals(TraderLogin.class.getName(), login.getComponent().getClassName());
		assertEquals(4, login.getIntExtra("fromIndex", 0));
		Session.loginDemo();
		StrategistDetails page = clickFollow("101", "稳健趋势");
		Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent bind = started(page);
		assertEquals(NewAddMt4.class.getName(), bind.getComponent().getClassName());
		assertEquals("请先绑定一个MT4账号", bind.getStringExtra("title"));
	}

	/**
	 * Waits for the dialog fragment tagged "dialog", picks its first MT4 account, and then clicks
	 * the given mode row.
	 */
	private static void pickInDialog(StrategistDetails page, int mode) {
		Wait.until(() -> page.getSupportFragmentManager().findFragmentByTag("dialog") != null);
		View dialog = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
		((ListView) dialog.findViewById(R.id.lv_mt4_num)).performItemClick(null, 0, 0);
		dialog.findViewById(mode).performClick();
	}

	@Test
	public void followsThroughTheMt4DialogOfTheStrategistDetailsOncePerStrategist() {
		loginBound();
		StrategistDetails page = clickFollow("101", "稳健趋势");
		pickInDialog(page, R.id.rl_follow_bili);
		// The bound account 60002 must show as linked in the ratio mode, and the change button
		// passes mt4id 202 and followMode 2 on to the settings.
		FollowSuccessActivity2MD success = start(FollowSuccessActivity2MD.class, started(page));
		assertEquals("您的MT4账号（60002）已与策略师（稳健趋势）关联", text(success, R.id.tv_follow_message));
		assertEquals("按比例跟单", text(success, R.id.tv_follow_type_ok));
		success.findViewById(R.id.btn_follow_change).performClick();
		Intent settings = shadowOf(success).getNextStartedActivity();
		assertEquals("202", settings.getStringExtra("mt4id"));
		assertEquals("101", settings.getStringExtra("smt4id"));
		assertEquals("2", settings.getStringExtra("followMode"));
		// Following the same strategist again, even in another mode, is refused with a toast.
		pickInDialog(clickFollow("101", "稳健趋势"), R.id.rl_follow_shoushu);
		Wait.until(() -> "您已跟随该策略师".equals(toast()));
	}

	/** Follows strategist smt4id by the given mode on SetFollowWay, opened as SelectFollowMt4 opens it; returns ui.FollowSuccess. */
	static FollowSuccess followBySetFollowWay(Intent selectWay, int row) {
		SetFollowWay way = start(SetFollowWay.class, selectWay);
		way.findViewById(row).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return start(FollowSuccess.class, started(way));
	}

	@Test
	public void followsThroughSelectFollowMt4AndSetFollowWayOfTheOldDetailScreen() {
		loginBound();
		FinManagerDivisionShowDetail page = start(FinManagerDivisionShowDetail.class, strategist("102", "黄金猎手"));
		// Waits until the cumulative value has loaded, so the follow click acts on a filled page.
		Wait.until(() -> text(page, R.id.cumulative_documenty2_value).length() > 0);
		page.findViewById(R.id.document_type_value).performClick();
		SelectFollowMt4 select = start(SelectFollowMt4.class, started(page));
		((ListView) select.findViewById(R.id.sel_listview)).performItemClick(null, 0, 0);
		FollowSuccess success = followBySetFollowWay(shadowOf(select).getNextStartedActivity(), R.id.perfect_layout);
		assertEquals("完整跟随", text(success, R.id.current_follow_way2_value));
		assertEquals("您的MT4账号(60002)已经与策略师黄金猎手关联", text(success, R.id.tv_follow_account));
		// A complete follow shows its mode, the linked account, and a largest single volume of 5.
		assertEquals("5", text(success, R.id.largest_single_volume));
		success.findViewById(R.id.update_follow_set).performClick();
		Intent settings = shadowOf(success).getNextStartedActivity();
		assertEquals("202", settings.getStringExtra("mt4id"));
		assertEquals("102", settings.getStringExtra("smt4id"));
	}
}
