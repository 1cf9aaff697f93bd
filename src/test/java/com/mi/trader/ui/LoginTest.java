package com.mi.trader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.Session;
import com.mi.trader.StandIn;
import com.mi.trader.Wait;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.utils.DbUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J12: login from the mine tab, its refusals, and the relogin after a session timeout. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	static final Application APP = RuntimeEnvironment.getApplication();

	/** Opens TraderLogin the way the mine tab of a logged-out MainMenu does. */
	static TraderLogin loginFrom(MainMenu menu) {
		menu.findViewById(R.id.id_tab_bottom_my).performClick();
		return Robolectric.buildActivity(TraderLogin.class, shadowOf(menu).getNextStartedActivity()).setup().get();
	}

	static void submit(Activity login, String account, String password) {
		((EditText) login.findViewById(R.id.login_account)).setText(account);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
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
		assertTrue(DbUtil.isLogin(APP));
		assertEquals("demo", DbUtil.getUserName(APP));
		assertEquals("123456", DbUtil.getLoginPassword(APP));
		assertTrue(login.isFinishing());
	}

	@Test
	public void emptyFieldsAndAWrongPasswordAreRefused() {
		TraderLogin login = loginFrom(MainMenuTest.launch());
		submit(login, "", "123456");
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		submit(login, "demo", "");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		submit(login, "demo", "654321");
		Wait.until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(DbUtil.isLogin(APP));
		assertFalse(login.isFinishing());
	}

	@Test
	public void aTimedOutSessionIsRenewedByTheServiceAndTheMineTabRetries() {
		Session.loginDemo();
		MainMenu menu = MainMenuTest.launch();
		Intent service = shadowOf(APP).getNextStartedService();
		assertEquals(ReLoginService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(ReLoginService.class, service).create().startCommand(0, 1);
		StandIn.hook("/stub/expire");
		menu.findViewById(R.id.id_tab_bottom_my).performClick();
		TextView name = (TextView) menu.findViewById(R.id.stragist_name);
		Wait.until(() -> "demo".equals(name.getText().toString()));
		assertTrue(shadowOf(APP).getBroadcastIntents().stream()
				.anyMatch(i -> "com.mi.trader.init_person_zhuye".equals(i.getAction())));
	}
}
