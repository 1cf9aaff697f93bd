package com.mi.trader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

/** J12: login from the mine tab, its refusals, and the relogin after a session timeout. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	/** Opens TraderLogin the way the mine tab of a logged-out MainMenu does. */
	static TraderLogin loginFrom(MainMenu menu) {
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
		return t == null ? null : t.getView() == null ? ShadowToast.getTextOfLatestToast()
				: ((TextView) t.getView().findViewById(R.id.custom_text)).getText().toString();
	}

	/** Waits for the activity the given one starts and runs it. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent[] started = new Intent[1];
		Wait.until(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(type.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static boolean sent(Activity from, String action) {
		return shadowOf(from.getApplication()).getBroadcastIntents().stream().anyMatch(i -> action.equals(i.getAction()));
	}

	static boolean onMineTab(MainMenu menu) {
		ViewPager pager = (ViewPager) menu.findViewById(R.id.id_viewpager);
		return pager.getAdapter().getCount() == 3 && pager.getCurrentItem() == 2;
	}

	@Test
	public void loggingInFromTheMineTabStoresTheUserAndOpensTheTab() {
		MainMenu menu = MainMenuTest.launch();
		TraderLogin login = loginFrom(menu);
		submit(login, "demo", "123456");
		Wait.until(() -> onMineTab(menu));
		assertTrue(DbUtil.isLogin(login));
		assertEquals("demo", DbUtil.getUserName(login));
		assertEquals("123456", DbUtil.getLoginPassword(login));
		assertTrue(login.isFinishing());
		// one helper still answers after its own updates closed its database
		DbHelper helper = new DbHelper(login);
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
		Wait.until(() -> "用户名或密码错误".equals(toast()));
		assertFalse(DbUtil.isLogin(login));
		assertFalse(login.isFinishing());
	}

	@Test
	public void aTimedOutSessionIsRenewedByTheServiceAndTheMineTabRetries() {
		Session.loginDemo();
		MainMenu menu = MainMenuTest.launch();
		Intent service = shadowOf(menu.getApplication()).getNextStartedService();
		assertEquals(ReLoginService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(ReLoginService.class, service).create().startCommand(0, 1);
		StandIn.hook("/stub/expire");
		menu.findViewById(R.id.id_tab_bottom_my).performClick();
		TextView name = (TextView) menu.findViewById(R.id.stragist_name);
		Wait.until(() -> "demo".equals(name.getText().toString()));
		assertTrue(sent(menu, "com.mi.trader.init_person_zhuye"));
		Wait.idle(1000);
		StandIn.hook("/stub/expire");
		Intent account = new Intent(menu, TradeActivity.class).putExtra("mt4id", "101").putExtra("accountType", "5");
		Robolectric.buildActivity(TradeActivity.class, account).setup();
		Wait.until(() -> sent(menu, "com.mi.trader.trader_account_head"));
	}
}
