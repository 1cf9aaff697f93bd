/*
 * Exercises the MT4 trade screen per account type. Each test binds account 60003 through the
 * add-account screen, then opens TradeActivity from the mine tab: type "5" shows positions and
 * paged history, type "4" calls and followers, and type "1" a header, history and strategists. A
 * user with no account is sent to bind one. The popup leads to Mt4Manager and TraderAnalyst, whose
 * chart data is compared with what the backend answers. The static bound flag ties bind60003 to
 * the @After method, so a test that binds also unbinds before the next one reuses the user.
 */
package com.mi.trader.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.Session;
import com.mi.trader.StandIn;
import com.mi.trader.Wait;
import com.mi.trader.adapter.CallMainPushAdapter;
import com.mi.trader.adapter.DocumentMainPositionAdapter;
import com.mi.trader.entity.DocumentMainHistoryEntity;
import com.mi.trader.entity.DocumentMainPositionEntity;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.utils.DbUtil;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.PieData;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The trade MT4 screen per account type, its tabs, paged history and the popup's manager and analysis (seed 60003 = id 203). */
@RunWith(RobolectricTestRunner.class)
public class TradeMt4Test {
	/** Binds 60003 with the given type to the one user of these tests; the running app stores it as the current account. */
	static void bind60003(String type) {
		Session.loginNew("trade60003");
		MainMenu menu = MainMenuTest.launch();
		// Robolectric only records the service the menu started; this builds it and runs one start
		// command by hand so its work happens before the account is added.
		Robolectric.buildService(ReLoginService.class, shadowOf(menu.getApplication()).getNextStartedService()).create().startCommand(0, 1);
		AddMt4AccountManager add = Robolectric.buildActivity(AddMt4AccountManager.class,
				new Intent().putExtra("accounttype", type).putExtra("serverId", "GF-Server")).setup().get();
		((EditText) add.findViewById(R.id.input_mt4_account)).setText("60003");
		((EditText) add.findViewById(R.id.please_input_mt4_pass)).setText("123456");
		// Only type "4" gets a nickname, which the call-account test later expects in its header
		// as "60003(油金短线)".
		if ("4".equals(type))
			((EditText) add.findViewById(R.id.input_nickName)).setText("油金短线");
		add.findViewById(R.id.finish_mt4_account).performClick();
		Wait.until(add::isFinishing);
		// Beyond the add screen closing, the wait needs DbUtil to report MT4 id 203 and the
		// requested type before the test goes on.
		Wait.until(() -> "203".equals(DbUtil.getMT4id(menu)) && type.equals(DbUtil.getUserType(menu)));
		// Set last, so unbind60003 deletes only after a bind that got this far.
		bound = true;
	}

	static boolean bound;

	/** Releases 60003 through UpdateMT4's delete (bound as a call account it would count among the strategists). */
	@After
	public void unbind60003() {
		if (bound) {
			// Deletes by the id 203, not the account number 60003, and waits for UpdateMT4 to
			// finish so the next test starts with nothing bound.
			UpdateMT4 u = Robolectric.buildActivity(UpdateMT4.class, new Intent().putExtra("mt4id", "203")).setup().get();
			u.doMT4DeletePost();
			Wait.until(u::isFinishing);
			bound = false;
		}
	}

	/** Opens the mine tab and taps the view; returns the activity it starts. */
	static Intent fromMine(int id) {
		MainMenu menu = MainMenuTest.launch();
		menu.findViewById(R.id.id_tab_bottom_my).performClick();
		// The tap waits until already_mt4_2 has text, so it happens after the tab has filled in;
		// getNextStartedActivity then returns the intent the tap started.
		Wait.until(() -> ((TextView) menu.findViewById(R.id.already_mt4_2)).length() > 0);
		menu.findViewById(id).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static void waitText(View root, int id, String t) {
		Wait.until(() -> t.equals(text(root, id)));
	}

	/** An open position with the given profit and comment. */
	static DocumentMainPositionEntity position(String profit, String comment) {
		// Every test position is an EURUSD buy of 0.10 at 1.1 with no TP or SL; only the profit
		// and comment vary, the two fields the adapter checks look at.
		DocumentMainPositionEntity p = new DocumentMainPositionEntity();
		p.setSYMBOL("EURUSD");
		p.setORDERTYPE("buy");
		p.setSIZE("0.10");
		p.setOPENPRICE("1.1");
		p.setTP("0");
		p.setSL("0");
		p.setPROFIT(profit);
		p.setCOMMENT(comment);
		return p;
	}

	static int rows(View root, int listId) {
		ListView l = (ListView) root.findViewById(listId);
		// Counts data rows only: footer views are subtracted, so 10 items plus one footer give 10,
		// and a list with no adapter yet gives 0, so it can be polled while loading.
		return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getFooterViewsCount();
	}

	/** The popup's second item opens the analysis of the shown account. */
	static TraderAnalyst analysis(TradeActivity trade) {
		trade.findViewById(R.id.right_layout).performClick();
		// Opens the popup and taps its custom_breed item; the started intent must carry id 203
		// before TraderAnalyst is built from it.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.custom_breed).performClick();
		Intent i = shadowOf(trade).getNextStartedActivity();
		assertEquals("203", i.getStringExtra("mt4id"));
		return Robolectric.buildActivity(TraderAnalyst.class, i).setup().get();
	}

	static TradeActivity trade() {
		return Robolectric.buildActivity(TradeActivity.class, fromMine(R.id.mt4_manager_layout)).setup().get();
	}

	@Test
	public void aTraderAccountShowsPositionsAndPagedHistoryAndItsAnalysis() {
		bind60003("5");
		TradeActivity trade = trade();
		View v = trade.getWindow().getDecorView();
		waitText(v, R.id.analyst_value, "60003(60003)");
		assertEquals("交易账户", text(v, R.id.analyst_type_value));
		Wait.until(() -> rows(v, R.id.position_listview) == 1);
		// a recycled position row shows the sign of its own profit
		DocumentMainPositionAdapter held = new DocumentMainPositionAdapter(trade, new ArrayList<>(List.of(position("-5.00", ""), position("7.50", ""))));
		View row = held.getView(0, null, null);
		assertEquals("-$", text(row, R.id.mei_yuan_fh));
		assertEquals("$", text(held.getView(1, row, null), R.id.mei_yuan_fh));
		trade.findViewById(R.id.layout_history).performClick();
		// The first history page holds 10 rows; tapping position 10, just past them, loads the
		// next page and brings the total to 12.
		Wait.until(() -> rows(v, R.id.history_listview) == 10);
		ListView h = (ListView) v.findViewById(R.id.history_listview);
		h.performItemClick(h.getAdapter().getView(10, null, h), 10, 10);
		Wait.until(() -> rows(v, R.id.history_listview) == 12);

		TraderAnalyst a = analysis(trade);
		View av = a.getWindow().getDecorView();
		waitText(av, R.id.mt4_account, "60003");
		assertEquals("Global FX", text(av, R.id.trader_dealer));
		waitText(av, R.id.tongji_danliang_value, "12");
		Wait.until(() -> rows(av, R.id.trader_history_listview) == 10);
		// the pie shows the received symbols and rates, the bars this year's monthly profits
		PieData pie = ReflectionHelpers.getField(av.findViewById(R.id.chart2), "data");
		assertEquals(text(av, R.id.breed_one), pie.xVals.get(0));
		assertEquals(Float.parseFloat(text(av, R.id.breed_one_value).replace("%", "")), pie.dataSet.entries.get(0).val, 0.001);
		Wait.until(() -> ReflectionHelpers.getField(av.findViewById(R.id.month_chart), "data") != null);
		BarData bars = ReflectionHelpers.getField(av.findViewById(R.id.month_chart), "data");
		// The expected profits come from posting the same MT4_PerMonthProfit request for id 203
		// and the current year; the bar chart's twelve entries must match its data array index by
		// index within 0.001.
		JsonArray months = JsonParser.parseString(StandIn.answer(StandIn.post("MT4_PerMonthProfit",
				"{\"mt4id\":\"203\",\"year\":\"" + Calendar.getInstance().get(Calendar.YEAR) + "\"}", null))).getAsJsonObject().getAsJsonArray("data");
		for (int i = 0; i < 12; i++)
			assertEquals(months.get(i).getAsJsonObject().get("profit").getAsFloat(), bars.dataSets.get(0).entries.get(i).val, 0.001);

		// coming back to the screen shows the history once, not its page twice
		ActivityController<TraderAnalyst> back = Robolectric.buildActivity(TraderAnalyst.class, a.getIntent()).setup();
		View bv = back.get().getWindow().getDecorView();
		Wait.until(() -> rows(bv, R.id.trader_history_listview) == 10);
		// Pause, stop, restart, start and resume replay a return to the screen; after 1.5 s idle
		// the list must still hold 10 rows, not 20.
		back.pause().stop().restart().start().resume();
		Wait.idle(1500);
		assertEquals(10, rows(bv, R.id.trader_history_listview));
		// turned, the screen comes back with its pages
		ActivityController<TradeActivity> turned = Robolectric.buildActivity(TradeActivity.class, fromMine(R.id.mt4_manager_layout)).setup();
		// recreate() destroys and rebuilds the activity as a configuration change does, and the
		// header must fill in again.
		turned.recreate();
		waitText(turned.get().getWindow().getDecorView(), R.id.analyst_value, "60003(60003)");
	}

	@Test
	public void anAnalysisWithoutHistoryStillAnswersLoadMore() {
		TraderAnalyst a = Robolectric.buildActivity(TraderAnalyst.class, new Intent().putExtra("mt4id", "202")).setup().get();
		Wait.idle(1500); // its empty history page has come back
		// onLoadMore is called by hand with no history loaded and must still answer with the end
		// toast.
		a.onLoadMore();
		assertEquals("已到尾!", Mt4AccountsTest.toast());
	}

	@Test
	public void aCallAccountShowsItsCallsAndFollowersAndItsPopupOpensTheManager() {
		bind60003("4");
		TradeActivity trade = trade();
		View v = trade.getWindow().getDecorView();
		waitText(v, R.id.document_name_value, "60003(油金短线)");
		// The follower count and the follow-count label both read zero, since no one follows this
		// account.
		waitText(v, R.id.current_follow_value, "0");
		Wait.until(() -> rows(v, R.id.scr_list) == 1);
		waitText(v, R.id.scr_follow_count, "当前跟单人数：0");
		// a call's comment names its service after '>'; a comment without one is shown as it is
		CallMainPushAdapter calls = new CallMainPushAdapter(trade, new ArrayList<>(List.of(position("1.00", "manual"), position("1.00", "copy>黄金猎手"))));
		assertEquals("manual", text(calls.getView(0, null, null), R.id.from_name_value));
		assertEquals("黄金猎手", text(calls.getView(1, null, null), R.id.from_name_value));

		trade.findViewById(R.id.right_layout).performClick();
		// The popup's search_breed item starts Mt4Manager, whose list must show the one bound
		// account.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.search_breed).performClick();
		Mt4Manager m = Robolectric.buildActivity(Mt4Manager.class, shadowOf(trade).getNextStartedActivity()).setup().get();
		Wait.until(() -> rows(m.getWindow().getDecorView(), R.id.list_view) == 1);
		// The same trade screen also opens the analysis through the popup's other item.
		waitText(analysis(trade).getWindow().getDecorView(), R.id.mt4_account, "60003");
	}

	@Test
	public void aFollowAccountShowsItsHeaderAndHistoryAndMyCallsAsksForACallAccount() {
		bind60003("1");
		TradeActivity trade = trade();
		View v = trade.getWindow().getDecorView();
		waitText(v, R.id.scr_account, "60003(60003)");
		trade.findViewById(R.id.scr_tab_two).performClick();
		Wait.until(() -> rows(v, R.id.history_listview) == 10);
		// a recycled row shows the sign of its own profit
		ListView h = (ListView) v.findViewById(R.id.history_listview);
		View row = null;
		// One view is reused for all ten rows, and each row's sign must match its entity's profit.
		// Above 0 gives "$" and anything else "-$", so a profit of exactly 0 also expects "-$".
		for (int p = 0; p < 10; p++) {
			row = h.getAdapter().getView(p, row, h);
			String profit = ((DocumentMainHistoryEntity) h.getAdapter().getItem(p)).getPROFIT();
			assertEquals(profit, Double.valueOf(profit) > 0 ? "$" : "-$", text(row, R.id.mei_yuan_fh));
		}
		// back from a followed strategist's settings, a tap on its row while the list reloads finds no emptied row
		FollowTest.followBySetFollowWay(new Intent().putExtra("title", "设置跟随方式").putExtra("followType", "4").putExtra("smt4id", "101").putExtra("mt4id", "203")
				.putExtra("mt4name", "Global FX").putExtra("mt4account", "60003").putExtra("mt4name2", "稳健趋势").putExtra("img", "s101.png"), R.id.by_hands_layout);
		TradeActivity followed = trade();
		View fv = followed.getWindow().getDecorView();
		Wait.until(() -> rows(fv, R.id.stragist_listview) == 1);
		ListView s = (ListView) fv.findViewById(R.id.stragist_listview);
		// Measuring and laying out at 320 by 480 gives the list real child views; without a layout
		// pass getChildAt(0) would return null.
		s.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
		s.layout(0, 0, 320, 480);
		s.performItemClick(s.getChildAt(0), 0, 0);
		// Result code 6 is delivered for the screen the row tap started, so the touch below
		// arrives while the list reloads.
		shadowOf(followed).receiveResult(shadowOf(followed).getNextStartedActivityForResult().intent, 6, null);
		View first = s.getChildAt(0);
		long t = SystemClock.uptimeMillis();
		// A DOWN and UP at the first child's centre go through the list's own touch handling,
		// unlike performItemClick, so they hit whatever row the list holds at that moment.
		s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, first.getWidth() / 2f, first.getHeight() / 2f, 0));
		s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, first.getWidth() / 2f, first.getHeight() / 2f, 0));
		Wait.until(() -> rows(fv, R.id.stragist_listview) == 1);
		// left before its timed-out answers arrive, the screen closes quietly
		Intent again = fromMine(R.id.mt4_manager_layout);
		StandIn.hook("/stub/expire");
		// The hook is set before the screen is built, and the whole lifecycle runs to destroy at
		// once; the 1.5 s idle lets any late answers land on the destroyed screen.
		Robolectric.buildActivity(TradeActivity.class, again).create().start().resume().pause().stop().destroy();
		Wait.idle(1500);
		// Logs the same user back in before the saved intent is reused.
		Session.login("trade60003", "123456");
		// turned, the screen comes back with its pages
		ActivityController<TradeActivity> turned = Robolectric.buildActivity(TradeActivity.class, again).setup();
		turned.recreate();
		waitText(turned.get().getWindow().getDecorView(), R.id.scr_account, "60003(60003)");
		// With a follow account bound, the handan item leads to NewAddMt4, the same screen a user
		// without an account is sent to.
		assertEquals(NewAddMt4.class.getName(), fromMine(R.id.handan).getComponent().getClassName());
	}

	@Test
	public void aUserWithoutAccountIsAskedToBindOne() {
		Session.loginDemo();
		TradeActivity trade = trade();
		trade.findViewById(R.id.scr_bind).performClick();
		assertEquals(NewAddMt4.class.getName(), shadowOf(trade).getNextStartedActivity().getComponent().getClassName());
	}
}
