/*
 * Walks one favourite through its whole cycle using QuotesTest's helpers. It opens EURUSD from the
 * all page, adds it in the detail, sees it on the favourites page, opens it from there, removes
 * it, and sees the empty view again. Each detail screen is built from the intent the list started
 * and is finished after its button is tapped.
 */
package com.mi.trader.fragment;

import static com.mi.trader.fragment.QuotesTest.all;
import static com.mi.trader.fragment.QuotesTest.launch;
import static com.mi.trader.fragment.QuotesTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.Wait;
import com.mi.trader.entity.RealTimeEntity;
import com.mi.trader.ui.MainMenu;
import com.mi.trader.ui.RealTimeQuotesDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A symbol made a favourite in its detail is listed on the favourites page until it is removed. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
	@Test
	public void theDetailAddsAndRemovesAFavouriteThatTheFavouritesPageLists() {
		MainMenu menu = launch();
		// add_layout is the view the test watches to tell an empty favourites page from a filled
		// one.
		View empty = menu.findViewById(R.id.add_layout);
		ListView list = all(menu, 10);
		list.performItemClick(null, row(list, "EURUSD"), 0);
		// The button text changing from the add label to the cancel label is taken as proof that
		// the favourite was saved.
		toggle(menu, "添加自选", "取消自选");
		menu.findViewById(R.id.layout_zixuan).performClick();
		ListView owner = QuotesTest.list(menu, OwnerRealTimeFragment.class);
		// Both conditions must hold together: the empty view hidden and two rows listed, with
		// EURUSD first.
		Wait.until(() -> empty.getVisibility() == View.GONE && owner.getCount() == 2);
		assertEquals("EURUSD", ((RealTimeEntity) owner.getItemAtPosition(0)).getSYMBOL());
		// a tap while the title's refresh reloads the page still opens its row
		menu.findViewById(R.id.refresh_layout).performClick();
		// The tap follows the refresh click with no wait, so it reaches the list while the list
		// reloads.
		owner.performItemClick(null, 0, 0);
		toggle(menu, "取消自选", "添加自选");
		menu.findViewById(R.id.refresh_layout).performClick();
		// After the removal and another refresh, the empty view must come back.
		Wait.until(() -> empty.getVisibility() == View.VISIBLE);
	}

	/** Opens the detail the list just started and taps its favourite button. */
	private static void toggle(MainMenu menu, String before, String after) {
		// This uses the intent from the last row tap, so each call must follow a performItemClick.
		RealTimeQuotesDetail detail = Robolectric.buildActivity(RealTimeQuotesDetail.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		TextView button = (TextView) detail.findViewById(R.id.add_zixuan);
		assertEquals(before, button.getText().toString());
		button.performClick();
		assertEquals(after, button.getText().toString());
		// The detail is finished so it does not stay open under the next steps.
		detail.finish();
	}
}
