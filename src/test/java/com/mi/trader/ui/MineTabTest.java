/*
 * Tests the mine tab of MainMenu: its account figures after a credit hook, its counters after two
 * orders, and the screen each entry starts. It also checks that the tab's refresh receiver stays
 * registered only while MainMenu lives. mineTab launches MainMenu and clicks the mine tab, and
 * text reads a TextView of the menu.
 */
package com.mi.trader.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.Session;
import com.mi.trader.StandIn;
import com.mi.trader.Wait;
import com.mi.trader.fusl.ui.OrderActivity;
import com.mi.trader.utils.DbUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The mine tab shows the user's account, subscriptions and new trades, and opens a screen from each entry. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
	static String text(MainMenu menu, int id) {
		return ((TextView) menu.findViewById(id)).getText().toString();
	}

	static MainMenu mineTab() {
		MainMenu menu = MainMenuTest.launch();
		menu.findViewById(R.id.id_tab_bottom_my).performClick();
		return menu;
	}

	@Test
	public void showsNamePointsCashAndAccountCountsAndOpensEachEntry() {
		Session.loginNew("mine_tab");
		// Sets the user's score to 30 and cash to 12.5 on the server; the tab is expected to show
		// the cash with two decimals, as 12.50.
		StandIn.hook("/stub/credit?username=mine_tab&score=30&cash=12.5");
		MainMenu menu = mineTab();
		Wait.until(() -> "mine_tab".equals(text(menu, R.id.stragist_name))
				&& "0".equals(text(menu, R.id.already_mt4)) && "0".equals(text(menu, R.id.already_mt4_2)));
		assertEquals("30", text(menu, R.id.mibi_value));
		assertEquals("12.50", text(menu, R.id.jiangjin_value));
		assertEquals(View.GONE, menu.findViewById(R.id.my_message_text).getVisibility());
		// A new user's order and new-trade counters start at 0.
		Wait.until(() -> "0".equals(text(menu, R.id.already_order_)) && "0".equals(text(menu, R.id.tv_new_jiaoyi_dongtai)));
		// Raises the score to 80 before buying from strategists 103 and 108 through OrderActivity.
		StandIn.hook("/stub/credit?username=mine_tab&score=80");
		for (String strategist : new String[] { "103", "108" }) {
			Intent order = new Intent().putExtra("mt4id", strategist).putExtra("mUserID", DbUtil.getUserID(menu));
			OrderActivity buy = Robolectric.buildActivity(OrderActivity.class, order).setup().get();
			buy.findViewById(R.id.chongzhi_finish).performClick();
			Wait.until(buy::isFinishing);
		}
		menu.findViewById(R.id.id_tab_bottom_hangqing).performClick();
		// Switching tabs away and back reloads the mine tab, whose counters are then expected to
		// read 2 and 3.
		menu.findViewById(R.id.id_tab_bottom_my).performClick();
		Wait.until(() -> "2".equals(text(menu, R.id.already_order_)) && "3".equals(text(menu, R.id.tv_new_jiaoyi_dongtai)));
		Object[][] entries = { { R.id.stragist_image, PersonSetActivity.class }, { R.id.stragist_layout, MySaveStragistActivity.class },
				{ R.id.rl_mibi_chongzhi, MibChongZhi.class }, { R.id.rl_jiangjin_duihuan, IsFetchMoney.class },
				{ R.id.gendan, NewAddMt4.class }, { R.id.handan, NewAddMt4.class }, { R.id.jiaoyidongtai, Tradedynamics.class },
				{ R.id.mt4_manager_layout, TradeActivity.class } };
		// Each entry must start its listed activity. getNextStartedActivity takes the intent off
		// the queue, so each check sees only its own entry's intent.
		for (Object[] entry : entries) {
			menu.findViewById((Integer) entry[0]).performClick();
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
		}
		menu.findViewById(R.id.winbao).performClick();
		// winbao opens a web page through the data URI of the intent it starts; the host is
		// checked first.
		Uri winBao = shadowOf(menu).getNextStartedActivity().getData();
		assertEquals("h5.quotehub.example", winBao.getHost());
		// the page's address carries the user's password, so it goes over HTTPS
		assertEquals("https", winBao.getScheme());
	}

	@Test
	public void theMineTabStopsListeningWhenTheScreenCloses() {
		Session.loginDemo();
		Intent refresh = new Intent("com.mi.trader.init_person_zhuye");
		ActivityController<MainMenu> screen = Robolectric.buildActivity(MainMenu.class, new Intent(Intent.ACTION_MAIN)).setup();
		screen.get().findViewById(R.id.id_tab_bottom_my).performClick();
		// Opening the mine tab registers exactly one receiver for the refresh action.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).size());
		Wait.idle(1500); // the tab's answers arrive before it closes, not in the next test
		screen.pause().stop().destroy();
		// None is left after destroy, so the receiver is unregistered together with the screen.
		assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).size());
	}
}
