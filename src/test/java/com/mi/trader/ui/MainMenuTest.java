/*
 * Tests the launcher MainMenu: its tabs, the logged-out route from the mine tab to TraderLogin,
 * and the version check announced in a dialog. launch builds MainMenu from a launcher intent, and
 * the other ui tests use it too.
 */
package com.mi.trader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.mi.trader.R;
import com.mi.trader.Session;
import com.mi.trader.StandIn;
import com.mi.trader.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launcher screen with its tabs and the version check. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	/**
	 * The main action and launcher category match the intent the system uses to start the app.
	 */
	static MainMenu launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(MainMenu.class, intent).setup().get();
	}

	/**
	 * Restores version code 1 after each test so that the newer-version dialog does not follow
	 * into later tests.
	 */
	@After
	public void resetVersion() {
		StandIn.hook("/stub/version?code=1");
	}

	@Test
	public void startsWithThreeTabsAndSendsTheLoggedOutUserToLoginFromMine() {
		MainMenu menu = launch();
		assertNotNull(menu.findViewById(R.id.id_tab_bottom_hangqing));
		assertNotNull(menu.findViewById(R.id.id_tab_bottom_licai));
		menu.findViewById(R.id.id_tab_bottom_my).performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(TraderLogin.class.getName(), next.getComponent().getClassName());
		assertEquals("请先登录", next.getStringExtra("title"));
		// Login from the mine tab is started with fromIndex 3, whereas FollowTest expects 4 from
		// the follow button.
		assertEquals(3, next.getIntExtra("fromIndex", 0));
	}

	@Test
	public void theMineTabIsThereOnlyWhenLoggedIn() {
		// Two pages while logged out and three after loginDemo; each launch builds a new MainMenu.
		assertEquals(2, pages(launch()));
		Session.loginDemo();
		assertEquals(3, pages(launch()));
	}

	private static int pages(MainMenu menu) {
		return ((ViewPager) menu.findViewById(R.id.id_viewpager)).getAdapter().getCount();
	}

	@Test
	public void aNewerVersionOnTheServerIsAnnounced() {
		// With version code 2 on the server, launching must raise a dialog announcing the new
		// version.
		StandIn.hook("/stub/version?code=2");
		launch();
		Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("新版本"));
	}
}
