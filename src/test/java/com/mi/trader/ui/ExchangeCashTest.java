/*
 * Robolectric tests for exchanging cash for points from the mine tab. mineTab opens the tab and
 * waits until the cash value is shown, and open starts IsFetchMoney and waits for the shown
 * balance. exchange types an amount and taps confirm; a valid amount brings up a popup that must
 * be confirmed before anything is sent. Local checks refuse bad amounts with a toast and no popup,
 * and a refusal from the server also shows as a toast.
 */
package com.mi.trader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.Session;
import com.mi.trader.StandIn;
import com.mi.trader.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Exchange cash for points, from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeCashTest {
	static MainMenu mineTab() {
		MainMenu menu = MainMenuTest.launch();
		menu.findViewById(R.id.id_tab_bottom_my).performClick();
		// The cash field is filled by a background load, so waiting on it shows the tab has
		// finished loading.
		Wait.until(() -> ((TextView) menu.findViewById(R.id.jiangjin_value)).length() > 0);
		return menu;
	}

	static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_text)).getText().toString();
	}

	private static IsFetchMoney open(MainMenu menu, String cash) {
		menu.findViewById(R.id.rl_jiangjin_duihuan).performClick();
		IsFetchMoney screen = Robolectric.buildActivity(IsFetchMoney.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		TextView shown = screen.findViewById(R.id.my_money);
		// The balance is prefixed with ￥ and shown with two decimals, e.g. 50.00.
		Wait.until(() -> shown.getText().toString().equals("￥" + cash));
		return screen;
	}

	private static PopupWindow popup() {
		// Null when no popup has been shown.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static void exchange(IsFetchMoney screen, String amount) {
		((EditText) screen.findViewById(R.id.exchange_money)).setText(amount);
		screen.findViewById(R.id.confirm_trader).performClick();
	}

	@Test
	public void cashBecomesPointsAndTheMineTabReloads() {
		Session.loginNew("moneyExchange");
		// The hook path carries this user and cash=50, the balance the test expects to be shown as
		// 50.00.
		StandIn.hook("/stub/credit?username=moneyExchange&cash=50");
		MainMenu menu = mineTab();
		IsFetchMoney screen = open(menu, "50.00");
		exchange(screen, "30");
		popup().getContentView().findViewById(R.id.click_me_to_add).performClick();
		Wait.until(screen::isFinishing);
		// Exchanging 30 gives 30 points and leaves 50.00 - 30 = 20.00 cash on the reloaded tab.
		Wait.until(() -> "30".equals(((TextView) menu.findViewById(R.id.mibi_value)).getText().toString()));
		assertEquals("20.00", ((TextView) menu.findViewById(R.id.jiangjin_value)).getText().toString());
	}

	@Test
	public void theScreenRefusesAmountsOutOfRangeAndShowsTheServersRefusal() {
		Session.loginDemo();
		IsFetchMoney screen = open(mineTab(), "0.00");
		// Zero, an amount of 10000, a bare dot and a blank are all refused locally, each with the
		// same toast and no popup.
		for (String amount : new String[] {"0", "10000", ".", " "}) {
			exchange(screen, amount);
			assertEquals("请正确输入兑换奖金!", toast());
			assertNull(popup());
		}
		// An amount of 5 passes the local checks, so the popup appears, but the balance is 0.00
		// and the server's refusal arrives as a toast.
		exchange(screen, "5");
		popup().getContentView().findViewById(R.id.click_me_to_add).performClick();
		Wait.until(() -> "奖金不足".equals(toast()));
	}
}
