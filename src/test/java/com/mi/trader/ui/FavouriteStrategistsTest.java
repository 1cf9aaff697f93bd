/*
 * Drives the favourites flow through Robolectric screens. A freshly logged-in user favours
 * strategists 101 and 102 from StrategistDetails, and the mine tab's favourites entry opens
 * MySaveStragistActivity. Its edit screen then deletes the ticked strategist. The edit screen's
 * result is handed back to the list by hand with receiveResult, because each screen is built on
 * its own, and the list is then expected to reload to a single row.
 */
package com.mi.trader.ui;

import static com.mi.trader.ui.Mt4AccountsTest.open;
import static com.mi.trader.ui.Mt4AccountsTest.started;
import static com.mi.trader.ui.Mt4AccountsTest.texts;
import static com.mi.trader.ui.Mt4AccountsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.mi.trader.R;
import com.mi.trader.Session;
import com.mi.trader.Wait;
import com.mi.trader.fusl.ui.StrategistDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Favourite strategists — favour two from their details, list them, remove the selected one. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteStrategistsTest {
	@Test
	public void listsTheFavouritesAndRemovesOnlyTheSelectedOne() {
		Session.loginNew("mt4fav");
		MainMenu menu = Mt4AccountsTest.mine();
		for (String id : new String[] {"101", "102"}) {
			// Clears the recorded toasts so the wait below can only be met by the toast from this
			// pass's click, not by the one left from the previous strategist.
			ShadowToast.reset();
			StrategistDetails d = open(StrategistDetails.class, new Intent().putExtra("mt4id", id).putExtra("img", "s" + id + ".png")
					.putExtra("YieldMonth", "1.5").putExtra("Retracement", "2.5").putExtra("AvgProfitPoint", "3.5").putExtra("WinRate", "60")
					.putExtra("YieldWeek", "0.5").putExtra("AvgDayCount", "1.0"));
			d.findViewById(R.id.rl_IsCollection).performClick();
			Wait.until(() -> "收藏成功".equals(toast()));
			d.finish();
		}
		menu.findViewById(R.id.stragist_layout).performClick();
		MySaveStragistActivity list = open(MySaveStragistActivity.class, started(MySaveStragistActivity.class));
		ListView lv = (ListView) list.findViewById(R.id.scr_list);
		Wait.until(() -> lv.getAdapter().getCount() == 2);
		// Row 0 is expected to show the name that the other tests pair with strategist 101.
		assertEquals("稳健趋势", texts(lv.getAdapter().getView(0, null, lv).findViewById(R.id.win_model)));

		list.findViewById(R.id.scr_right).performClick();
		Intent toEdit = started(EditMySaveStragistActivity.class);
		EditMySaveStragistActivity edit = open(EditMySaveStragistActivity.class, toEdit);
		// Removing with nothing ticked is refused at once with a toast, so no wait is needed here.
		edit.findViewById(R.id.remove).performClick();
		assertEquals("请选择要删除的策略!", toast());
		GridView grid = (GridView) edit.findViewById(R.id.stragist_listview);
		// Ticking row 0's checkbox selects strategist 101, so after the removal only 102 should
		// remain.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.cBox).performClick();
		edit.findViewById(R.id.remove).performClick();
		Wait.until(() -> "已删除!".equals(toast()));
		assertEquals(1, grid.getAdapter().getCount());

		edit.findViewById(R.id.finish_title).performClick();
		// Passes the edit screen's result code back with the original intent; the list's reload
		// awaited below depends on this step.
		shadowOf(list).receiveResult(toEdit, shadowOf(edit).getResultCode(), null);
		Wait.until(() -> lv.getAdapter().getCount() == 1);
		assertEquals("黄金猎手", texts(lv.getAdapter().getView(0, null, lv).findViewById(R.id.win_model)));
	}
}
