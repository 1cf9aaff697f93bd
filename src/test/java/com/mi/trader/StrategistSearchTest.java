/*
 * Opens the search screen from the strategists tab, searches twice through the keyboard's search
 * action, and checks both outcomes. One search gets a single hit that opens StrategistDetails with
 * that strategist's mt4id and name. The other gets no hit and shows the empty notice with no rows.
 */
package com.mi.trader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.mi.trader.fragment.StrategistRankingTest;
import com.mi.trader.fusl.ui.StrategistDetails;
import com.mi.trader.ui.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Searching strategists by name from the strategists tab. */
@RunWith(RobolectricTestRunner.class)
public class StrategistSearchTest {
	@Test
	public void aNameSearchOpensTheFoundStrategistAndASearchWithoutHitsLeavesNoRow() {
		MainMenu menu = StrategistRankingTest.strategistsTab();
		menu.findViewById(R.id.filter_edit).performClick();
		// The search screen is built from the intent that the filter tap started, as the system
		// would do.
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		EditText box = search.findViewById(R.id.filter_edit_new);
		ListView list = search.findViewById(R.id.listview_search);
		box.setText("黄金");
		// Sends the search action the keyboard would send, which is what starts the query.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The adapter can be null until the first answer arrives, and the wait ends only at
		// exactly one row.
		Wait.until(() -> list.getAdapter() != null && list.getCount() == 1);
		list.performItemClick(null, 0, 0);
		Intent details = shadowOf(search).getNextStartedActivity();
		assertEquals(StrategistDetails.class.getName(), details.getComponent().getClassName());
		// These values must match the strategist the backend returns for this query.
		assertEquals("102", details.getStringExtra("mt4id"));
		assertEquals("黄金猎手", details.getStringExtra("sname"));

		box.setText("无此策略");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// After waiting on the notice, both the adapter count and the drawn children are checked,
		// so any rows left from the first search would fail the test.
		Wait.until(() -> search.findViewById(R.id.tv_no_str).getVisibility() == View.VISIBLE);
		assertEquals(0, list.getCount());
		assertEquals(0, list.getChildCount());
	}
}
