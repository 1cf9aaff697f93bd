/*
 * Robolectric tests that drive the main menu's strategists tab and the four-ranking screen through
 * their real views, waiting on background loads with Wait.until. strategistsTab opens the tab, and
 * pull fires a SwipeRefreshLayout's refresh listener directly. The tests check several behaviours:
 * the footer loads a further page, a refresh clears and reloads the rows, the ad pager opens a
 * WebActivity, and a row opens StrategistDetails with its fields as extras. They also check that
 * tearing the screen down stops the ad timer and unregisters the tab's receiver, that each ranking
 * tab is sorted by its own measure, and that a late page for a tab left behind never mixes into
 * the current one.
 */
package com.mi.trader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.widget.ListView;

import com.mi.trader.R;
import com.mi.trader.Wait;
import com.mi.trader.WebActivity;
import com.mi.trader.fusl.entity.FinManageDivisionEntity2;
import com.mi.trader.fusl.ui.StrategistDetails;
import com.mi.trader.ui.FourTypesStr;
import com.mi.trader.ui.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.ToDoubleFunction;

/** The strategists tab (ranking pages, ads) and the four rankings. */
@RunWith(RobolectricTestRunner.class)
public class StrategistRankingTest {
	/**
	 * Runs MainMenu through its whole start-up with a MAIN intent and then taps the bottom tab;
	 * the list may still be loading on return, so callers must wait on its adapter before reading
	 * it.
	 */
	public static MainMenu strategistsTab() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		menu.findViewById(R.id.id_tab_bottom_licai).performClick();
		return menu;
	}

	static void pull(SwipeRefreshLayout layout) throws Exception {
		// The listener sits in a private field, so reflection is the only way to reach it; calling
		// onRefresh runs the app's refresh code without a swipe gesture, and if no listener was
		// set the cast call throws NullPointerException.
		Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
		f.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
	}

	@Test
	public void theTabPagesRefreshesOpensTheShownAdAndARowsDetails() throws Exception {
		MainMenu menu = strategistsTab();
		ListView list = menu.findViewById(R.id.lv_all_str);
		// header, a page of 7 rows, footer; the stand-in has more than 7 strategists
		Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 9);
		// Position 8 is the footer (header at 0, rows at 1 to 7), so this click asks for the next
		// page and the count grows past 9.
		list.performItemClick(null, 8, 0);
		Wait.until(() -> list.getAdapter().getCount() > 9);
		pull(menu.findViewById(R.id.rfl_fmd));
		// the list is told at once that the refresh cleared its rows, before the new page arrives
		while (list.getAdapter().getCount() != 2)
			shadowOf(Looper.getMainLooper()).runOneTask();
		// The ListView's own count, not only its adapter's, must show the header-and-footer state,
		// so the view was notified and not just the data changed.
		assertEquals(2, list.getCount());
		Wait.until(() -> list.getAdapter().getCount() == 9);

		ViewPager ads = menu.findViewById(R.id.ad_view_page);
		Wait.until(() -> ads.getAdapter() != null);
		// Passing false jumps straight to page 1, so no scroll animation is pending when its child
		// is clicked.
		ads.setCurrentItem(1, false);
		ads.getChildAt(1).performClick(); // pages are added in order: the second ad's page
		// getNextStartedActivity removes the intent from the queue, so each later call sees only
		// the next start.
		Intent web = shadowOf(menu).getNextStartedActivity();
		assertEquals("http://www.company.example/ad/2.html", web.getStringExtra("url"));
		WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
		assertEquals(web.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.scr_web)).getLastLoadedUrl());

		// Position 2 is the second data row because position 0 is the header; the entity is read
		// before the click so the extras can be checked against it.
		FinManageDivisionEntity2 row = (FinManageDivisionEntity2) list.getAdapter().getItem(2);
		list.performItemClick(null, 2, 0);
		Intent details = shadowOf(menu).getNextStartedActivity();
		assertEquals(StrategistDetails.class.getName(), details.getComponent().getClassName());
		assertEquals(row.getMt4ID(), details.getStringExtra("mt4id"));
		assertEquals(row.getWinRate(), details.getStringExtra("WinRate"));
	}

	@Test
	public void theAdsStopTurningAndTheTabStopsListeningWhenTheScreenCloses() {
		// The controller is kept so the test can drive pause, stop and destroy itself.
		ActivityController<MainMenu> screen = Robolectric.buildActivity(MainMenu.class, new Intent(Intent.ACTION_MAIN)).setup();
		screen.get().findViewById(R.id.id_tab_bottom_licai).performClick();
		ViewPager ads = screen.get().findViewById(R.id.ad_view_page);
		Wait.until(() -> ads.getAdapter() != null);
		// Three seconds of main-looper time move the pager from item 0 to 1, which shows the
		// rotation runs on a timer posted to the main looper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, ads.getCurrentItem());
		screen.pause().stop().destroy();
		// Eleven more seconds after destroy leave the item at 1, so no rotation tick ran once the
		// screen was gone.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertEquals(1, ads.getCurrentItem());
		assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("com.mi.trader.refresh_finmandiv")).size());
	}

	@Test
	public void eachOfTheFourRankingsIsSortedByItsMeasureAndRefreshReloadsIt() throws Exception {
		MainMenu menu = strategistsTab();
		// Tapping this entry starts FourTypesStr with type "0", the first ranking.
		menu.findViewById(R.id.alwayswin).performClick();
		Intent start = shadowOf(menu).getNextStartedActivity();
		assertEquals("0", start.getStringExtra("type"));
		FourTypesStr ranking = Robolectric.buildActivity(FourTypesStr.class, start).setup().get();
		ListView list = ranking.findViewById(R.id.xlv_str_type_query);
		// Tab ids are in the same order as the measures below, so tabs[t] and measure.get(t)
		// describe one ranking.
		int[] tabs = {R.id.str_one, R.id.str_two, R.id.str_three, R.id.str_four};
		// st 0 win rate, 1 drawdown (lowest first), 2 week yield, 3 month yield
		List<ToDoubleFunction<FinManageDivisionEntity2>> measure = List.of(r -> -Double.parseDouble(r.getWinRate()),
				r -> Double.parseDouble(r.getRetracement()), r -> -Double.parseDouble(r.getYieldWeek()),
				r -> -Double.parseDouble(r.getYieldMonth()));
		// Tab 0 is already selected by the type extra, so only the later tabs are tapped.
		for (int t = 0; t < 4; t++) {
			if (t > 0) {
				ranking.findViewById(tabs[t]).performClick();
				assertEquals(0, list.getCount()); // the former tab's rows are gone at once
			}
			// This screen has no header or footer, so a full page is exactly 7 rows and item 0 is
			// the first row.
			Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
			// Each measure turns a row into a value that must not fall down the list; negation
			// flips descending orders, e.g. win rates 60 then 55 give -60 <= -55, while drawdown
			// is not negated since lowest comes first.
			for (int i = 1; i < 7; i++)
				assertTrue(measure.get(t).applyAsDouble((FinManageDivisionEntity2) list.getAdapter().getItem(i - 1))
						<= measure.get(t).applyAsDouble((FinManageDivisionEntity2) list.getAdapter().getItem(i)));
		}
		SwipeRefreshLayout refresh = ranking.findViewById(R.id.rfl_str_type_query);
		// A refresh on the last tab must end with exactly 7 rows, so it replaces the page rather
		// than appending to it.
		pull(refresh);
		Wait.until(() -> !refresh.isRefreshing());
		assertEquals(7, list.getAdapter().getCount());

		// With no header, position 0 is the first data row, which is the one whose mt4 id must be
		// passed on.
		list.performItemClick(null, 0, 0);
		Intent details = shadowOf(ranking).getNextStartedActivity();
		assertEquals(StrategistDetails.class.getName(), details.getComponent().getClassName());
		assertEquals(((FinManageDivisionEntity2) list.getAdapter().getItem(0)).getMt4ID(), details.getStringExtra("mt4id"));
	}

	@Test
	public void aTabPickedWhileTheFormerTabsPageIsOnItsWayShowsOnlyItsOwnRows() {
		// The ranking is started directly with the extra the menu would pass, skipping the main
		// menu.
		Intent start = new Intent(RuntimeEnvironment.getApplication(), FourTypesStr.class).putExtra("type", "0");
		FourTypesStr ranking = Robolectric.buildActivity(FourTypesStr.class, start).setup().get();
		ListView list = ranking.findViewById(R.id.xlv_str_type_query);
		// Two taps in quick succession leave answers for tab 0 and tab 2 possibly still in flight
		// when tab 3 is chosen.
		ranking.findViewById(R.id.str_two).performClick();
		ranking.findViewById(R.id.str_three).performClick();
		Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 7);
		// Idling lets any late answer for an earlier tab arrive; the count must still be exactly 7
		// and the order must be by week yield, highest first, so only tab 3's page is shown.
		Wait.idle(1500);
		assertEquals(7, list.getAdapter().getCount());
		for (int i = 1; i < 7; i++)
			assertTrue(Double.parseDouble(((FinManageDivisionEntity2) list.getAdapter().getItem(i - 1)).getYieldWeek())
					>= Double.parseDouble(((FinManageDivisionEntity2) list.getAdapter().getItem(i)).getYieldWeek()));
	}
}
