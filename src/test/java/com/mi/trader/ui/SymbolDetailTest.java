/*
 * Walks from the quotes list into a symbol's detail and on to its full chart, checking at each hop
 * what the intent hands on. The detail must load its chart, call list and open price. Switching
 * period must store a second set of bars. The end deletes through the database helpers, whose
 * returned counts show how many rows the screens stored.
 */
package com.mi.trader.ui;

import static com.mi.trader.fragment.QuotesTest.all;
import static com.mi.trader.fragment.QuotesTest.cell;
import static com.mi.trader.fragment.QuotesTest.launch;
import static com.mi.trader.fragment.QuotesTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.Wait;
import com.mi.trader.util.db.RealTimeDetailHelper;
import com.mi.trader.util.db.SaveActivityHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DecimalFormat;

/** A quote row opens the symbol's detail: header, K-line per period, call list and the full chart. */
@RunWith(RobolectricTestRunner.class)
public class SymbolDetailTest {
	/**
	 * Counts the bars stored for one symbol and period with a new RealTimeDetailHelper's query
	 * cursor; the test polls it to see when a period's bars have been saved.
	 */
	static int bars(String symbol, String period) {
		return new RealTimeDetailHelper(RuntimeEnvironment.getApplication()).query(symbol, period).getCount();
	}

	static String text(RealTimeQuotesDetail detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	@Test
	public void aRowOpensTheDetailWhoseChartTapOpensTheFullChart() {
		MainMenu menu = launch();
		ListView list = all(menu, 10);
		int i = row(list, "XAUUSD");
		list.performItemClick(null, i, 0);
		Intent open = shadowOf(menu).getNextStartedActivity();
		assertEquals("XAUUSD", open.getStringExtra("breed"));
		// The price travels as text, so both sides are parsed to Double; "1.50" in the cell and
		// "1.5" in the extra therefore compare equal.
		assertEquals(Double.valueOf(cell(list, i, R.id.real_time_buyer)), Double.valueOf(open.getStringExtra("price")));
		RealTimeQuotesDetail detail = Robolectric.buildActivity(RealTimeQuotesDetail.class, open).setup().get();
		ListView calls = (ListView) detail.findViewById(R.id.trader_history_listview);
		// The chart, the call list and the open price load separately, so the wait covers all
		// three; chartDrawn must be exactly 1, not merely at least 1.
		Wait.until(() -> detail.chartDrawn == 1 && calls.getAdapter().getCount() > 0 && text(detail, R.id.now_open).length() > 0);
		// 120 bars under period "5" are stored before any period button is tapped, so that is the
		// period the detail opens with.
		assertEquals(120, bars("XAUUSD", "5"));
		detail.findViewById(R.id.one_hours).performClick();
		Wait.until(() -> bars("XAUUSD", "60") == 120);
		detail.findViewById(R.id.my_charts_view).performClick();
		Intent full = shadowOf(detail).getNextStartedActivity();
		assertEquals(MyFragmentDetailActivity.class.getName(), full.getComponent().getClassName());
		assertEquals("60", full.getStringExtra("time"));
		// The high reaches the full chart formatted with at most four decimals and no trailing
		// zeros: 1923.45678 becomes "1923.4568", while 1923.5 stays "1923.5".
		assertEquals(new DecimalFormat("#.####").format(Double.valueOf(text(detail, R.id.high))), full.getStringExtra("high"));
		MyFragmentDetailActivity chart = Robolectric.buildActivity(MyFragmentDetailActivity.class, full).setup().get();
		assertEquals("XAUUSD", ((TextView) chart.findViewById(R.id.scr_title)).getText().toString());
		// a helper that deleted a period's bars still answers
		RealTimeDetailHelper helper = new RealTimeDetailHelper(RuntimeEnvironment.getApplication());
		// del returns how many rows it removed, so 120 shows that every hour bar was saved under
		// this symbol and period.
		assertEquals(120, helper.del("XAUUSD", "60"));
		assertEquals(0, helper.query("XAUUSD", "60").getCount());
		SaveActivityHelper saved = new SaveActivityHelper(RuntimeEnvironment.getApplication());
		// Exactly one saved-activity row exists for the detail class, so opening the detail
		// recorded it once.
		assertEquals(1, saved.del(RealTimeQuotesDetail.class.getName()));
		assertEquals(0, saved.query().getCount());
	}
}
