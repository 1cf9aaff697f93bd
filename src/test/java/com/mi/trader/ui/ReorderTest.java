/*
 * Reorders the quote list. Three symbols are stored, and a long press on the main list opens
 * CustomRealTime. Touch events drag the third row to the top, and going back returns result code
 * 7, which makes the main list reload as USDJPY, EURUSD, GBPUSD with EURUSD's ISSELECTED value
 * kept. Reopening shows each symbol once. Pinning a row must keep both entries of every item
 * pointing at the same symbol.
 */
package com.mi.trader.ui;

import static com.mi.trader.fragment.QuotesTest.all;
import static com.mi.trader.fragment.QuotesTest.launch;
import static com.mi.trader.fragment.QuotesTest.store;
import static com.mi.trader.fragment.QuotesTest.stored;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.mi.trader.R;
import com.mi.trader.Wait;
import com.mi.trader.entity.RealTimeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The reorder screen, opened from the quote list, drags a symbol; back stores the order. */
@RunWith(RobolectricTestRunner.class)
public class ReorderTest {
	/**
	 * Main-list items are RealTimeEntity, while reorder-list items are arrays whose first entry
	 * holds the symbol.
	 */
	static String symbol(ListView list, int row) {
		Object item = list.getAdapter().getItem(row);
		return item instanceof RealTimeEntity ? ((RealTimeEntity) item).getSYMBOL() : ((RealTimeEntity[]) item)[0].getSYMBOL();
	}

	static void touch(CustomRealTime screen, int action, float x, float y) {
		// Uses the same down time and event time, with meta state 0. The event goes to the
		// activity so the drag list gets it through normal dispatch, and it is recycled
		// afterwards.
		MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
		screen.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void draggingTheLastSymbolToTheTopIsStoredOnBackAndKeepsFavourites() {
		// The third value sets the starting order 0, 1, 2. Only EURUSD gets "1" as its last value,
		// which must survive the reorder.
		store("EURUSD", "1.1", 0, "1");
		store("GBPUSD", "1.5", 1, "0");
		store("USDJPY", "123", 2, "0");
		MainMenu menu = launch();
		ListView list = all(menu, 3);
		// A long press on row 0 starts the reorder screen, taken straight from the menu's queue.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		Intent open = shadowOf(menu).getNextStartedActivity();
		CustomRealTime screen = Robolectric.buildActivity(CustomRealTime.class, open).setup().get();
		ListView drag = (ListView) screen.findViewById(R.id.custom_real_time_lv);
		int[] handle = new int[2], top = new int[2];
		// Takes the grip of the third row, USDJPY. It presses the grip's centre and releases 2 px
		// below the top of the first row, so the drop lands on position 0.
		View grip = drag.getChildAt(2).findViewById(R.id.move_pos_value);
		grip.getLocationOnScreen(handle);
		drag.getChildAt(0).getLocationOnScreen(top);
		float x = handle[0] + grip.getWidth() / 2f;
		touch(screen, MotionEvent.ACTION_DOWN, x, handle[1] + grip.getHeight() / 2f);
		touch(screen, MotionEvent.ACTION_MOVE, x, top[1] + 2);
		touch(screen, MotionEvent.ACTION_UP, x, top[1] + 2);
		screen.findViewById(R.id.layout_back).performClick();
		// Back stores the order and returns result code 7. The code is handed to the menu under
		// the same request intent.
		assertEquals(7, shadowOf(screen).getResultCode());
		shadowOf(menu).receiveResult(open, 7, null);
		Wait.until(() -> "USDJPY".equals(symbol(list, 0)));
		assertEquals("EURUSD", symbol(list, 1));
		assertEquals("GBPUSD", symbol(list, 2));
		assertEquals("1", stored("EURUSD", "ISSELECTED"));
		// opened again, it lists each symbol once in the stored order
		ListView again = (ListView) Robolectric.buildActivity(CustomRealTime.class, open).setup().get().findViewById(R.id.custom_real_time_lv);
		assertEquals(3, again.getAdapter().getCount());
		assertEquals("USDJPY", symbol(again, 0));
		// pinning the last row to the top keeps each row's code and name entries together
		again.getChildAt(2).findViewById(R.id.top_show_value).performClick();
		assertEquals("GBPUSD", symbol(again, 0));
		// Each item's second entry must name the same symbol as its first.
		for (int i = 0; i < 3; i++)
			assertEquals(symbol(again, i), ((RealTimeEntity[]) again.getAdapter().getItem(i))[1].getSYMBOL());
	}
}
