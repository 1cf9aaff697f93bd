/*
 * Robolectric tests for the quotes tab of MainMenu, plus static helpers that FavouritesTest
 * reuses. The helpers reach the tab's pages through the real fragment tree, wait for row counts,
 * read cells by rendering a fresh row view, and write or read rows of the RealTimeHelper table.
 * The tests cover filling the list from the server and the socket push, receiver registration
 * across the lifecycle, search filtering, and reconnecting a dropped quote socket.
 */
package com.mi.trader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.Wait;
import com.mi.trader.client.TranObject;
import com.mi.trader.config.Config;
import com.mi.trader.entity.RealTimeEntity;
import com.mi.trader.service.GetRealTimeService;
import com.mi.trader.ui.MainMenu;
import com.mi.trader.util.db.RealTimeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

/** The quote list from Com_NowMarket, its live push and its search. */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest {
	public static MainMenu launch() {
		// ACTION_MAIN matches a launcher start, and setup runs create, start and resume.
		return Robolectric.buildActivity(MainMenu.class, new Intent(Intent.ACTION_MAIN)).setup().get();
	}

	/** The list of a page of the quotes tab (favourites or all), reached through the app's own fragments. */
	public static ListView list(MainMenu menu, Class<?> page) {
		// Finds the parent fragment by its tag and returns the list of the first child of the
		// wanted class. A missing tag ends in a NullPointerException, and a missing page ends in
		// an AssertionError.
		for (Fragment f : menu.getSupportFragmentManager().findFragmentByTag("RealTimeFragment").getChildFragmentManager().getFragments())
			if (page.isInstance(f))
				return (ListView) f.getView().findViewById(R.id.real_time_listview);
		throw new AssertionError("no page " + page);
	}

	/** The "all" page, shown, once its list holds the given number of rows. */
	public static ListView all(MainMenu menu, int rows) {
		menu.findViewById(R.id.layout_quanbu).performClick();
		ListView list = list(menu, AllRealTimeFragment.class);
		// The count must match exactly, so a list that settles at 9 or 11 rows keeps waiting until
		// the 20-second timeout.
		Wait.until(() -> list.getAdapter().getCount() == rows);
		return list;
	}

	public static String cell(ListView list, int row, int id) {
		// Builds a new row view from the adapter instead of reading an on-screen child, so rows
		// outside the visible part can be read too. The row index must be within the adapter's
		// range.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	public static int row(ListView list, String symbol) {
		// A linear scan by symbol that returns -1 when the symbol is absent; callers pass the
		// result on without checking it.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (symbol.equals(((RealTimeEntity) list.getAdapter().getItem(i)).getSYMBOL()))
				return i;
		return -1;
	}

	public static void store(String symbol, String price, int position, String selected) {
		ContentValues v = new ContentValues();
		v.put("SYMBOL", symbol);
		v.put("PRICE", price);
		// CHANGE is always 0.1 and POSITION is stored as a string, so store("EURUSD", "1.1", 0,
		// "0") writes POSITION "0" and ISSELECTED "0".
		v.put("CHANGE", "0.1");
		v.put("POSITION", position + "");
		v.put("ISSELECTED", selected);
		new RealTimeHelper(RuntimeEnvironment.getApplication()).insert(v);
	}

	public static String stored(String symbol, String column) {
		Cursor c = new RealTimeHelper(RuntimeEnvironment.getApplication()).query(symbol);
		// Takes the first matching row; if there is no row, the column read throws.
		c.moveToFirst();
		return c.getString(c.getColumnIndex(column));
	}

	@Test
	public void theListFillsFromTheServerAndShowsThePushedQuotes() {
		Application app = RuntimeEnvironment.getApplication();
		// The value is cleared first so the later check proves the host was filled in during this
		// run.
		Config.MESSAGEURL = "";
		MainMenu menu = launch();
		// the favourites page shows first, and its title is the highlighted one
		int blue = menu.getResources().getColor(R.color.zhuye_tab_textblue);
		assertEquals(blue, ((TextView) menu.findViewById(R.id.zixuan)).getCurrentTextColor());
		assertNotEquals(blue, ((TextView) menu.findViewById(R.id.quanbu)).getCurrentTextColor());
		ListView list = all(menu, 10);
		// Ten rows on screen and ten in the local table show that the fetched list is also saved.
		assertEquals(10, new RealTimeHelper(app).query().getCount());
		// the socket opens only once Reg_GetIp has named its host
		Intent[] started = new Intent[1];
		Wait.until(() -> {
			// Drains the started services until GetRealTimeService shows up, discarding the
			// others.
			Intent next = shadowOf(app).getNextStartedService();
			if (next != null && GetRealTimeService.class.getName().equals(next.getComponent().getClassName()))
				started[0] = next;
			return started[0] != null;
		});
		assertEquals("127.0.0.1", Config.MESSAGEURL);
		assertEquals("", started[0].getStringExtra("breed"));
		// The service is built from the intent the app sent, so it gets the app's own extras.
		ServiceController<GetRealTimeService> service = Robolectric.buildService(GetRealTimeService.class, started[0]);
		TranObject[] last = new TranObject[1];
		int[] pushes = {0};
		// a burst of pushes (more than one round of all symbols), then the service stops
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				last[0] = (TranObject) intent.getSerializableExtra("message");
				// Destroy is posted to the main looper instead of being called inside onReceive,
				// so the service stops after this broadcast has been handled.
				if (++pushes[0] == 15)
					new Handler(Looper.getMainLooper()).post(service::destroy);
			}
		}, new IntentFilter("com.mi.trader.message"));
		service.create().startCommand(0, 1);
		// The wait ends only once the list shows the last pushed price for that symbol, so the
		// list itself, not just the broadcast, must have caught up.
		Wait.until(() -> pushes[0] >= 15 && cell(list, row(list, last[0].getSymbol()), R.id.real_time_buyer).equals(last[0].getPrice()));
		String change = cell(list, row(list, last[0].getSymbol()), R.id.rise_and_fall);
		// Comparing as numbers lets a cell of 0.25% match a change of 0.250.
		assertEquals(Double.valueOf(last[0].getChange()), Double.valueOf(change.replace("%", "")));
	}

	@Test
	public void theListListensForPushesOnceWhileResumedAndNotAfterTheScreenCloses() {
		Intent push = new Intent("com.mi.trader.message");
		ActivityController<MainMenu> screen = Robolectric.buildActivity(MainMenu.class, new Intent(Intent.ACTION_MAIN)).setup();
		// Two pause and resume rounds: a receiver added on each resume but not removed on pause
		// would make the count higher than 1.
		screen.pause().resume().pause().resume();
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(push).size());
		screen.pause().stop().destroy();
		assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(push).size());
	}

	@Test
	public void searchMatchesSymbolsAndPinyinAndSaysWhenNothingMatches() {
		store("EURUSD", "1.1", 0, "0");
		store("黄金", "1150", 1, "0");
		// a helper that deleted a symbol still answers
		RealTimeHelper helper = new RealTimeHelper(RuntimeEnvironment.getApplication());
		// XAUUSD was never stored, so 0 rows are deleted, and the same helper must still answer
		// the next query.
		assertEquals(0, helper.del("XAUUSD"));
		assertEquals(2, helper.query().getCount());
		MainMenu menu = launch();
		menu.findViewById(R.id.real_time_pop).performClick();
		ListView list = list(menu, AllRealTimeFragment.class);
		// the page's refresh updates the stored symbols' prices
		Wait.until(() -> list.getAdapter().getCount() == 2 && !"1.1".equals(cell(list, row(list, "EURUSD"), R.id.real_time_buyer)));
		assertEquals(cell(list, row(list, "EURUSD"), R.id.real_time_buyer), stored("EURUSD", "PRICE"));
		EditText filter = (EditText) menu.findViewById(R.id.filter_edit);
		// setText filters right away, so the counts are checked without waiting; usd matching
		// EURUSD shows that the match ignores case.
		filter.setText("usd");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("EURUSD", cell(list, 0, R.id.real_time_breed));
		// huang can match 黄金 only through its pinyin.
		filter.setText("huang");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("黄金", cell(list, 0, R.id.real_time_breed));
		// the title's refresh shows the whole list again, whose rows open their own symbols
		menu.findViewById(R.id.refresh_layout).performClick();
		Wait.until(() -> list.getAdapter().getCount() == 2);
		list.performItemClick(null, row(list, "EURUSD"), 0);
		assertEquals("EURUSD", shadowOf(menu).getNextStartedActivity().getStringExtra("breed"));
		filter.setText("xyz");
		// When nothing matches, the adapter still serves one row, the no-content message.
		assertEquals("没查到任何内容", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.no_content)).getText());
		list.performItemClick(null, 0, 0);
		// Tapping that message row starts nothing.
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void aDroppedQuoteConnectionIsOpenedAgainOnTheNextStart() throws Exception {
		// a quote host of the test's own, beside the stand-in's on 127.0.0.1
		String quoteHost = Config.MESSAGEURL;
		// A second loopback address lets this test run its own listener on Config.PORT without
		// clashing with the host on 127.0.0.1.
		Config.MESSAGEURL = "127.0.0.2";
		try (ServerSocket host = new ServerSocket(Config.PORT, 50, InetAddress.getByName(Config.MESSAGEURL))) {
			host.setSoTimeout(10000);
			ServiceController<GetRealTimeService> service = Robolectric.buildService(GetRealTimeService.class,
					new Intent().putExtra("breed", "EURUSD")).create().startCommand(0, 1);
			Socket first = host.accept();
			// the network resets the connection
			first.setSoLinger(true, 0);
			first.close();
			// Each start gets 300 ms to reconnect, over up to 28 starts, so about 8.4 seconds in
			// all.
			host.setSoTimeout(300);
			Socket again = null;
			for (int i = 2; again == null && i < 30; i++) {
				// The start ids keep rising, as they do for real repeated starts.
				service.startCommand(0, i);
				try {
					again = host.accept();
				} catch (SocketTimeoutException e) {
					// not yet
				}
			}
			assertNotNull(again);
			again.close();
			service.destroy();
		} finally {
			// MESSAGEURL is static, so it is restored for later tests even when this test fails.
			Config.MESSAGEURL = quoteHost;
		}
	}
}
