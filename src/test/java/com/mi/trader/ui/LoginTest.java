/*
 * Tests login from the mine tab, its refusals, and ReLoginService renewing a timed-out session,
 * and shares helpers with the other ui tests. A timeout is caused by hooking the expire path
 * before an action. The service is built by hand from the intent MainMenu queued and given
 * startCommand. The mine tab or TradeActivity is then expected to send a broadcast showing that it
 * retried, which is read from the application's recorded broadcasts.
 */
package com.mi.trader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mi.trader.R;
import com.mi.trader.Session;
import com.mi.trader.StandIn;
import com.mi.trader.Wait;
import com.mi.trader.db.DbHelper;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.utils.DbUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;

/** Login from the mine tab, its refusals, and the relogin after a session timeout. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	/** Opens TraderLogin the way the mine tab of a logged-out MainMenu does. */
	static TraderLogin loginFrom(MainMenu menu) {
		// While logged out, the mine tab starts TraderLogin instead of switching tabs; the intent
		// it started is built and run here.
		menu.findViewById(R.id.id_tab_bottom_my).performClick();
		return Robolectric.buildActivity(TraderLogin.class, shadowOf(menu).getNextStartedActivity()).setup().get();
	}

	static void submit(Activity login, String account, String password) {
		type(login, R.id.login_account, account);
		type(login, R.id.login_password, password);
		login.findViewById(R.id.login_btn).performClick();
	}

	/** Text of the latest toast (CustomToast shows its text in a view of its own). */
	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		// A toast with a custom view is read from its custom_text view, and one without a view
		// gives the plain recorded text. When no toast was shown, the result is null.
		return t == null ? null : t.getView() == null ? ShadowToast.getTextOfLatestToast()
				: ((TextView) t.getView().findViewById(R.id.custom_text)).getText().toString();
	}

	/** Waits for the activity the given one starts and runs it. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// A one-element array lets the lambda keep the intent it took. getNextStartedActivity
		// removes that intent, so it must be read only once.
		Intent[] started = new Intent[1];
		Wait.until(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		// Fails at once if the screen started any activity other than the expected one.
		assertEquals(type.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	public static boolean sent(Activity from, String action) {
		// True if any broadcast sent so far in this test had this action; earlier sends count as
		// well.
		return shadowOf(from.getApplication()).getBroadcastIntents().stream().anyMatch(i -> action.equals(i.getAction()));
	}

	/** Changes the password the way another phone would: a login of its own, then Com_UpdateUserPwd in that session. */
	static void changePasswordElsewhere(String user, String oldPwd, String newPwd) {
		// Uses its own HTTP session. The cookie from the Reg_Login answer, cut at the first
		// semicolon, is sent with Com_UpdateUserPwd, and both answers must contain result 1.
		String cookie = null;
		for (String[] call : new String[][] {{"Reg_Login", "{\"username\":\"" + user + "\",\"userpwd\":\"" + oldPwd + "\"}"},
				{"Com_UpdateUserPwd", "{\"oldPwd\":\"" + oldPwd + "\",\"newPwd\":\"" + newPwd + "\",\"nowPwd\":\"" + newPwd + "\"}"}}) {
			HttpURLConnection c = StandIn.post(call[0], call[1], cookie);
			assertTrue(StandIn.answer(c).contains("\"result\":\"1\""));
			// Only the first response's Set-Cookie is kept; by the second call the cookie is
			// already set.
			cookie = cookie != null ? cookie : c.getHeaderField("Set-Cookie").split(";")[0];
		}
	}

	static boolean onMineTab(MainMenu menu) {
		ViewPager pager = (ViewPager) menu.findViewById(R.id.id_viewpager);
		// The mine tab exists only when a user is logged in, so three pages with current item 2
		// mean a logged-in user is viewing it.
		return pager.getAdapter().getCount() == 3 && pager.getCurrentItem() == 2;
	}

	@Test
	public void loggingInFromTheMineTabStoresTheUserAndOpensTheTab() {
		MainMenu menu = MainMenuTest.launch();
		TraderLogin login = loginFrom(menu);
		submit(login, "demo", "123456");
		Wait.until(() -> onMineTab(menu));
		// A successful login stores the flag, name and password locally and closes the login
		// screen.
		assertTrue(DbUtil.isLogin(login));
		assertEquals("demo", DbUtil.getUserName(login));
		assertEquals("123456", DbUtil.getLoginPassword(login));
		assertTrue(login.isFinishing());
		// one helper still answers after its own updates closed its database
		DbHelper helper = new DbHelper(login);
		// queryLatestUser must find the demo row both before and after updateExitTime. After
		// updateTimeAndType, the row must still be found by its name and password.
		assertEquals(1, helper.queryLatestUser().getCount());
		helper.updateExitTime("", "demo");
		assertEquals(1, helper.queryLatestUser().getCount());
		helper.updateTimeAndType("2026-01-01 00:00:00", "0", "demo");
		assertEquals(1, helper.queryUserInfo("demo", "123456").getCount());
		helper.close();
	}

	@Test
	public void emptyFieldsAndAWrongPasswordAreRefused() {
		TraderLogin login = loginFrom(MainMenuTest.launch());
		submit(login, "", "123456");
		assertEquals("请输入用户名", toast());
		submit(login, "demo", "");
		assertEquals("请输入密码", toast());
		submit(login, "demo", "654321");
		// Empty fields are checked locally, so their toasts are asserted at once. The wrong
		// password needs the server's answer, and it leaves the user logged out on the login
		// screen.
		Wait.until(() -> "用户名或密码错误".equals(toast()));
		assertFalse(DbUtil.isLogin(login));
		assertFalse(login.isFinishing());
	}

	@Test
	public void aTimedOutSessionIsRenewedByTheServiceAndTheMineTabRetries() {
		Session.loginDemo();
		MainMenu menu = MainMenuTest.launch();
		// MainMenu queued ReLoginService when it was created; Robolectric does not run services by
		// itself, so the test builds and starts it.
		Intent service = shadowOf(menu.getApplication()).getNextStartedService();
		assertEquals(ReLoginService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(ReLoginService.class, service).create().startCommand(0, 1);
		// The hook makes the next server call see a timed-out session, so the mine tab has to
		// relogin before it can show the name.
		StandIn.hook("/stub/expire");
		menu.findViewById(R.id.id_tab_bottom_my).performClick();
		TextView name = (TextView) menu.findViewById(R.id.stragist_name);
		Wait.until(() -> "demo".equals(name.getText().toString()));
		// The refresh broadcast shows that the service renewed the session and told the tab to
		// retry.
		assertTrue(sent(menu, "com.mi.trader.init_person_zhuye"));
		// Lets the tab's retries settle before a second timeout is hooked for TradeActivity, whose
		// retry shows up as the trader_account_head broadcast.
		Wait.idle(1000);
		StandIn.hook("/stub/expire");
		Intent account = new Intent(menu, TradeActivity.class).putExtra("mt4id", "101").putExtra("accountType", "5");
		Robolectric.buildActivity(TradeActivity.class, account).setup();
		Wait.until(() -> sent(menu, "com.mi.trader.trader_account_head"));
	}

	@Test
	public void aServiceStartedTwiceRenewsOnceAndARefusedReloginIsToldNotTakenForSuccess() {
		// loginNew gives a user whose password can be changed further down without touching the
		// demo user.
		Session.loginNew("relogin24");
		MainMenu menu = MainMenuTest.launch();
		// MainMenu starts the service each time it is created
		Robolectric.buildService(ReLoginService.class, shadowOf(menu.getApplication()).getNextStartedService()).create()
				.startCommand(0, 1).startCommand(0, 2);
		// each relogin command of the mine tab is answered once
		int[] asked = {0}, renewed = {0};
		// Counts relogin requests (the service's action) and renewals (the mine tab's refresh)
		// separately. Equal counts show that two starts of the service still give one renewal per
		// request.
		IntentFilter relogin = new IntentFilter("com.mi.trader.service.ReLoginService");
		relogin.addAction("com.mi.trader.init_person_zhuye");
		menu.getApplication().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				(relogin.getAction(0).equals(intent.getAction()) ? asked : renewed)[0]++;
			}
		}, relogin);
		StandIn.hook("/stub/expire");
		menu.findViewById(R.id.id_tab_bottom_my).performClick();
		Wait.until(() -> renewed[0] > 0);
		Wait.idle(1000);
		// The extra idle second lets any duplicate renewal arrive before the counts are compared.
		assertEquals(asked[0], renewed[0]);
		// the password changed on another phone: the stored one is refused, and the screen is not told to retry
		changePasswordElsewhere("relogin24", "123456", "654321");
		StandIn.hook("/stub/expire");
		Intent account = new Intent(menu, TradeActivity.class).putExtra("mt4id", "101").putExtra("accountType", "5");
		Robolectric.buildActivity(TradeActivity.class, account).setup();
		// The stored password is now wrong, so the service shows the failed-relogin toast and
		// TradeActivity must receive no retry broadcast.
		Wait.until(() -> "自动登录失败，请重新登录!".equals(ShadowToast.getTextOfLatestToast()));
		Wait.idle(1000);
		assertFalse(sent(menu, "com.mi.trader.trader_account_head"));
	}
}
