/*
 * Robolectric tests for the strategist detail screens, started from a real ranking row or from
 * hand-built extras. They cover StrategistDetails with its title, chart, favourite, positions,
 * history and the re-login path when the session has expired. They also cover
 * FinManagerDivisionShowDetail with its header values, chart, history, favourite and the
 * CheckTradeDetails screen it opens. The chart helper reads LineChart2's private data field, which
 * stays null until a curve is drawn, so null is used throughout to mean nothing was drawn. Tests
 * wait on views filled by background loads rather than on fixed delays, except where they must
 * show that something did not happen.
 */
package com.mi.trader.fusl.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.LineChart2;
import com.github.mikephil.charting.data.LineData;
import com.mi.trader.R;
import com.mi.trader.Session;
import com.mi.trader.StandIn;
import com.mi.trader.Wait;
import com.mi.trader.entity.FinManHistoryEntity;
import com.mi.trader.fragment.StrategistRankingTest;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.ui.FinManagerDivisionShowDetail;
import com.mi.trader.ui.LoginTest;
import com.mi.trader.ui.MainMenu;
import com.mi.trader.ui.TraderAnalyst;
import com.mi.trader.ui.TraderLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Locale;

/** The strategist's details (overview with chart and favourite, positions, history) and the older detail screen with trade details. */
@RunWith(RobolectricTestRunner.class)
public class StrategistDetailsTest {
	/**
	 * Reflection is needed because the field is private; a lookup failure becomes an
	 * AssertionError, so a renamed field fails the test without throws clauses in callers.
	 */
	static LineData chart(Object view) {
		try {
			Field f = LineChart2.class.getDeclaredField("data");
			f.setAccessible(true);
			return (LineData) f.get(view);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Returns null while no toast has been shown, so it can be polled in Wait.until before the
	 * first toast.
	 */
	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		return t == null ? null : ((TextView) t.getView().findViewById(R.id.custom_text)).getText().toString();
	}

	/** Taps the second row of the strategist ranking; returns the details screen's intent. */
	static Intent rankedRow() {
		// Position 1 is the first row after the ranking's header; the started intent carries that
		// row's fields as extras.
		MainMenu menu = StrategistRankingTest.strategistsTab();
		ListView rows = menu.findViewById(R.id.lv_all_str);
		Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
		rows.performItemClick(null, 1, 0);
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void aRankedStrategistShowsOverviewChartFavouritePositionsAndHistory() {
		Intent start = rankedRow();
		StrategistDetails details = Robolectric.buildActivity(StrategistDetails.class, start).setup().get();
		assertEquals(start.getStringExtra("sname"), ((TextView) details.findViewById(R.id.stra_hight_trader)).getText().toString());
		Wait.until(() -> chart(details.findViewById(R.id.chart1)) != null);

		// Before login, the favourite tap opens TraderLogin instead of saving.
		details.findViewById(R.id.rl_IsCollection).performClick();
		assertEquals(TraderLogin.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
		Session.loginNew("strat_details");
		details.findViewById(R.id.rl_IsCollection).performClick();
		Wait.until(() -> "收藏成功".equals(toast()));
		assertTrue(((CheckBox) details.findViewById(R.id.stra_checkBox1_collection)).isChecked());

		details.findViewById(R.id.rb_strategist_3).performClick();
		ListView open = details.findViewById(R.id.jiaoyi_xiangqing_chicanag);
		Wait.until(() -> open.getCount() > 0);
		details.findViewById(R.id.rb_strategist_4).performClick();
		ListView closed = details.findViewById(R.id.jiaoyi_xiangqing_history);
		Wait.until(() -> closed.getCount() > 0);
		// the overview page is made anew on return; its curve is the account's, once: a start point plus one per closed trade
		details.findViewById(R.id.rb_strategist_1).performClick();
		LineChart2 again = details.findViewById(R.id.chart1);
		Wait.until(() -> chart(again) != null);
		// Exactly one data set shows the curve was not added twice; for example, 5 closed trades
		// give 6 entries.
		assertEquals(1, chart(again).dataSets.size());
		assertEquals(closed.getCount() + 1, chart(again).dataSets.get(0).entries.size());

		// 日均交易 is the account's closed trades per day of its life, as its analysis counts them
		TraderAnalyst life = Robolectric.buildActivity(TraderAnalyst.class, new Intent().putExtra("mt4id", start.getStringExtra("mt4id"))).setup().get();
		TextView days = life.findViewById(R.id.account_alive_time), trades = life.findViewById(R.id.tongji_danliang_value);
		Wait.until(() -> days.length() > 0 && trades.length() > 0);
		// For example, 30 trades over 20 days gives 1.50; Locale.ROOT keeps the decimal point a
		// dot, matching the ranking's AvgDayCount extra.
		double perDay = Integer.parseInt(trades.getText().toString()) / Double.parseDouble(days.getText().toString());
		assertEquals(String.format(Locale.ROOT, "%.2f", perDay), start.getStringExtra("AvgDayCount"));

		// the ranking row of a favourite opens its details ticked
		StrategistDetails ticked = Robolectric.buildActivity(StrategistDetails.class, rankedRow()).setup().get();
		assertTrue(((CheckBox) ticked.findViewById(R.id.stra_checkBox1_collection)).isChecked());

		// with the session timed out, the favourite and the follow have the relogin service log in again
		Robolectric.buildService(ReLoginService.class).create().startCommand(0, 1);
		StandIn.hook("/stub/expire");
		ticked.findViewById(R.id.rl_IsCollection).performClick();
		// Waits until the ticked screen has sent the favourite action, as checked by
		// LoginTest.sent.
		Wait.until(() -> LoginTest.sent(ticked, "com.mi.trader.favor_stragist"));
		StandIn.hook("/stub/expire");
		ticked.findViewById(R.id.tv_stra_follow).performClick();
		Wait.until(() -> LoginTest.sent(ticked, "com.mi.trader.refresh_mt4"));
	}

	@Test
	public void aChartAnswerWithoutItsCurveOrAfterThePageClosedIsLeftUndrawn() {
		Intent start = rankedRow();
		// the page is closed at once, before its chart's answer arrives
		Robolectric.buildActivity(StrategistDetails.class, start).setup().pause().stop().destroy();
		// a strategist the backend does not have: the chart's answer is an error
		StrategistDetails unknown = Robolectric.buildActivity(StrategistDetails.class, new Intent(start).putExtra("mt4id", "999")).setup().get();
		Wait.idle(3000);
		// After three seconds the unknown strategist's chart is still null, so the error answer
		// drew nothing.
		assertNull(chart(unknown.findViewById(R.id.chart1)));
	}

	@Test
	public void theOlderDetailScreenShowsHeaderChartTabsFavouriteAndTradeDetails() {
		Robolectric.buildActivity(MainMenu.class, new Intent(Intent.ACTION_MAIN)).setup();
		Session.loginNew("strat_older");
		// the extras its starter (SearchActivity) passes
		Intent start = new Intent(RuntimeEnvironment.getApplication(), FinManagerDivisionShowDetail.class);
		// Keys and values alternate, so the loop below steps by two.
		String[] extras = {"username", "李娜", "mt4id", "102", "img", "s102.png", "sname", "黄金猎手", "YieldMonth", "3.2",
				"Retracement", "4.1", "AvgProfitPoint", "12.5", "WinRate", "58.33", "YieldWeek", "-0.8", "AvgDayCount", "1.6"};
		for (int i = 0; i < extras.length; i += 2)
			start.putExtra(extras[i], extras[i + 1]);
		FinManagerDivisionShowDetail d = Robolectric.buildActivity(FinManagerDivisionShowDetail.class, start).setup().get();
		TextView yield = d.findViewById(R.id.cumulative_rate_of2_value);
		Wait.until(() -> yield.getText().length() > 0);
		// The text must be an optional minus, digits, up to two decimals and a percent sign; for
		// example "-0.8%" passes but "12.345%" does not.
		assertTrue(yield.getText().toString(), yield.getText().toString().matches("-?\\d+(\\.\\d{1,2})?%"));
		// The WinRate extra 58.33 is shown with a percent sign appended.
		assertEquals("58.33%", ((TextView) d.findViewById(R.id.tv_WinRate_recent)).getText().toString());
		Wait.until(() -> chart(d.findViewById(R.id.chart1)) != null);

		ListView positions = d.findViewById(R.id.scr_list);
		Wait.until(() -> positions.getCount() > 0);
		// a second detail screen, of another strategist, leaves this one's history its own
		FinManagerDivisionShowDetail other = Robolectric.buildActivity(FinManagerDivisionShowDetail.class, new Intent(start).putExtra("mt4id", "101")).setup().get();
		d.findViewById(R.id.layout_history).performClick();
		ListView history = d.findViewById(R.id.history_listview);
		Wait.until(() -> history.getCount() > 1);
		other.findViewById(R.id.layout_history).performClick();
		ListView otherHistory = other.findViewById(R.id.history_listview);
		Wait.until(() -> otherHistory.getCount() > 1);
		// Different first tickets show each screen kept its own history list.
		assertNotEquals(((FinManHistoryEntity) otherHistory.getItemAtPosition(0)).getTICKET(), ((FinManHistoryEntity) history.getItemAtPosition(0)).getTICKET());
		d.findViewById(R.id.document_operator).performClick();
		Wait.until(() -> "收藏成功".equals(toast()));

		d.findViewById(R.id.watch_detail).performClick();
		Intent trades = shadowOf(d).getNextStartedActivity();
		assertEquals("102", trades.getStringExtra("mt4id"));
		CheckTradeDetails t = Robolectric.buildActivity(CheckTradeDetails.class, trades).setup().get();
		ListView open = t.findViewById(R.id.jiaoyi_xiangqing_chicanag), closed = t.findViewById(R.id.jiaoyi_xiangqing_history);
		Wait.until(() -> open.getAdapter() != null && closed.getAdapter() != null && closed.getCount() > 0);
		// The trade details screen lists as many open positions as the detail screen showed.
		assertEquals(positions.getCount(), open.getCount());
		t.findViewById(R.id.layout_quanbu).performClick();
		// Tapping the all-trades entry switches the TabHost to tab 1.
		assertEquals(1, ((TabHost) t.findViewById(R.id.tabHost_check_trade_details)).getCurrentTab());

		// a chart answer without data (an account the backend does not have) leaves the chart empty
		FinManagerDivisionShowDetail none = Robolectric.buildActivity(FinManagerDivisionShowDetail.class, new Intent(start).putExtra("mt4id", "999")).setup().get();
		Wait.idle(2000);
		assertNull(chart(none.findViewById(R.id.chart1)));
	}
}
