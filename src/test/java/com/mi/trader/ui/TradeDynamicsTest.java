/*
 * Checks the trade-dynamics screen before and after the user subscribes to strategist 105. Before,
 * the feed is empty. After, it shows five trades, and its tracks tab fills as one of them is
 * tracked. Tracking and cancelling both go through a row tap and a confirm dialog, and each step
 * is judged only by the toast or the row label it leaves.
 */
package com.mi.trader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.mi.trader.ui.TradeMt4Test.rows;
import static com.mi.trader.ui.TradeMt4Test.text;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Trade dynamics of the subscribed strategists, tracking an order and cancelling the track. */
@RunWith(RobolectricTestRunner.class)
public class TradeDynamicsTest {
	static Tradedynamics open() {
		return Robolectric.buildActivity(Tradedynamics.class, TradeMt4Test.fromMine(R.id.jiaoyidongtai)).setup().get();
	}

	/**
	 * Taps row p with a freshly built row view, then presses the positive button of the newest
	 * alert dialog, which the tap is expected to have opened.
	 */
	static void confirmRow(ListView l, int p) {
		l.performItemClick(l.getAdapter().getView(p, null, l), p, p);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/**
	 * Prefers the custom_text view of a toast built from a custom layout and falls back to
	 * ShadowToast's plain text, so both kinds of toast compare as strings.
	 */
	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		TextView c = t == null || t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.custom_text);
		return c != null ? c.getText().toString() : ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void subscribedTradesShowTheirStopsAndCanBeTrackedAndUntracked() {
		Session.loginNew("tradeDynamics");
		open();
		Wait.until(() -> "没有更多信息!".equals(toast()));

		// Sets the user's score to 100 through the backend hook before the subscription order is
		// finished.
		StandIn.hook("/stub/credit?username=tradeDynamics&score=100");
		OrderActivity order = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("mt4id", "105")
				.putExtra("img", "s105.png").putExtra("username", "原油先锋")
				.putExtra("mUserID", DbUtil.getUserID(RuntimeEnvironment.getApplication()))).setup().get();
		order.findViewById(R.id.chongzhi_finish).performClick();
		// The order screen closes itself when the subscription completes, and its toast is read
		// only after that.
		Wait.until(order::isFinishing);
		assertEquals("已订阅", toast());

		Tradedynamics t = open();
		View v = t.getWindow().getDecorView();
		Wait.until(() -> rows(v, R.id.position_list_position) == 5);
		ListView feed = (ListView) v.findViewById(R.id.position_list_position);
		for (int p = 0; p < 5; p++) {
			View row = feed.getAdapter().getView(p, null, feed);
			double open = Double.parseDouble(text(row, R.id.jiaoyi_dongtai_price)), tp = Double.parseDouble(text(row, R.id.jiaoyi_dongtai_zhiying)),
					sl = Double.parseDouble(text(row, R.id.jiaoyi_dongtai_zhikui));
			// For a buy the stop loss must lie below the open price and the take profit above it,
			// and a sell mirrors this: a buy opened at 1.10 needs sl < 1.10 < tp. The row index is
			// the failure message.
			assertTrue(p + "", "买入".equals(text(row, R.id.jiaoyi_dongtai_direction)) ? sl < open && open < tp : tp < open && open < sl);
		}
		String symbol = text(feed.getAdapter().getView(0, null, feed), R.id.jiaoyi_dongtai_type);
		// The same row is confirmed twice: the first time tracks the order, and the second must be
		// refused as already tracked.
		confirmRow(feed, 0);
		Wait.until(() -> "追踪成功".equals(toast()));
		confirmRow(feed, 0);
		Wait.until(() -> "已追踪该订单".equals(toast()));

		t.findViewById(R.id.scr_tab_two).performClick();
		Wait.until(() -> rows(v, R.id.position_list_history) == 1);
		ListView tracks = (ListView) v.findViewById(R.id.position_list_history);
		assertEquals(symbol, text(tracks.getAdapter().getView(0, null, tracks), R.id.jiaoyi_dongtai_type));
		confirmRow(tracks, 0);
		// Cancelling changes the tracked row's own label rather than removing the row, which is
		// why row 0 can be confirmed again below.
		Wait.until(() -> "已取消".equals(text(tracks.getAdapter().getView(0, null, tracks), R.id.already_pingcang)));
		// cancelling it again: the backend refuses, and the screen shows its answer, not a success
		confirmRow(tracks, 0);
		Wait.until(() -> "没有该追踪".equals(toast()));
	}
}
