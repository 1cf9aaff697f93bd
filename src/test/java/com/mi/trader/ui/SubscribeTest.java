/*
 * Subscribes a new user to strategist 103 from its detail page. The first order fails for lack of
 * points and closes the order screen. After 20 points are credited, the same order succeeds. A
 * second subscribe tap reports the existing subscription, and the subscription list shows the
 * strategist. An order for an account the backend lacks closes with the failure toast.
 */
package com.mi.trader.ui;

import static com.mi.trader.ui.FollowTest.start;
import static com.mi.trader.ui.FollowTest.started;
import static com.mi.trader.ui.FollowTest.text;
import static com.mi.trader.ui.FollowTest.toast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.mi.trader.R;
import com.mi.trader.Session;
import com.mi.trader.StandIn;
import com.mi.trader.Wait;
import com.mi.trader.fusl.ui.AlreadyOrderActivity;
import com.mi.trader.fusl.ui.OrderActivity;
import com.mi.trader.fusl.webserver.response.entity.AlreadyOrderEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Subscribing to a strategist with points, and the list of subscriptions. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {
	@Before
	public void appStarted() {
		// Every test starts with the main menu launched.
		MainMenuTest.launch();
	}

	@Test
	public void buysOnlyWithEnoughPointsThenKnowsTheSubscriptionAndListsIt() {
		Session.loginNew("subscriber11");
		FinManagerDivisionShowDetail page = start(FinManagerDivisionShowDetail.class, FollowTest.strategist("103", "日内波段"));
		// The detail page's total field fills once its data arrives, and only then is subscribe
		// tapped.
		Wait.until(() -> text(page, R.id.cumulative_documenty2_value).length() > 0);
		page.findViewById(R.id.dingyue).performClick();
		// The subscribe tap must start OrderActivity, and that same intent is reused for both
		// attempts.
		Intent order = started(page);
		assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
		OrderActivity buy = start(OrderActivity.class, order);
		buy.findViewById(R.id.chongzhi_finish).performClick();
		Wait.until(buy::isFinishing);
		assertEquals("家元不足,请充值", toast());
		// Credits 20 points to subscriber11 through StandIn.hook, enough for the second order.
		StandIn.hook("/stub/credit?username=subscriber11&score=20");
		OrderActivity again = start(OrderActivity.class, order);
		again.findViewById(R.id.chongzhi_finish).performClick();
		Wait.until(again::isFinishing);
		assertEquals("已订阅", toast());
		page.findViewById(R.id.dingyue).performClick();
		// Tapping subscribe again only reports the existing subscription, through a toast that
		// starts with "您已订阅,".
		Wait.until(() -> toast().startsWith("您已订阅,"));
		ListView list = (ListView) start(AlreadyOrderActivity.class, new Intent()).findViewById(R.id.already_order_list);
		Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		assertEquals("日内波段", ((AlreadyOrderEntity) list.getAdapter().getItem(0)).getMt4Name());
		// an order the backend refuses (an account it does not have) ends in the failure toast
		OrderActivity refused = start(OrderActivity.class, new Intent(order).putExtra("mt4id", "999"));
		refused.findViewById(R.id.chongzhi_finish).performClick();
		Wait.until(refused::isFinishing);
		assertEquals("服务器故障", toast());
	}
}
