/*
 * Drives the MT4 account screens under Robolectric. One test binds account 60001 through the type,
 * dealer, server and add screens, changes its service type, makes it default, switches to it and
 * deletes it. The other checks the add form's field checks and a refused password. Robolectric
 * never launches a started screen by itself, so each step takes the next started intent with
 * started, builds it with open, and hands results back with receiveResult. The static helpers are
 * imported by other test classes, and the @After unbind frees 60001 after every test so it can be
 * bound again.
 */
package com.mi.trader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mi.trader.R;
import com.mi.trader.Session;
import com.mi.trader.Wait;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** MT4 accounts — list, bind through the add chain, server type, default, switch, delete (seed account 60001 = id 201). */
@RunWith(RobolectricTestRunner.class)
public class Mt4AccountsTest {
	/**
	 * Reads the custom_text view inside the latest toast's own layout, and returns "" when no
	 * toast was shown since the last reset, so string comparisons never meet null.
	 */
	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		return t == null ? "" : ((TextView) t.getView().findViewById(R.id.custom_text)).getText().toString();
	}

	/**
	 * Drains the application's queue of started intents and returns the first one aimed at class
	 * c. Any intent skipped on the way is lost, so calls must follow the order in which the
	 * screens were started. Throws AssertionError when the queue runs out.
	 */
	static Intent started(Class<?> c) {
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;)
			if (c.getName().equals(i.getComponent().getClassName()))
				return i;
		throw new AssertionError("not started: " + c.getSimpleName());
	}

	static <T extends Activity> T open(Class<T> c, Intent i) {
		// setup() takes the activity through create, start, resume and visible, so its views exist
		// and its first requests are under way when it returns.
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** Launches the main screen logged in and goes to its mine tab. */
	static MainMenu mine() {
		MainMenu menu = MainMenuTest.launch();
		menu.findViewById(R.id.id_tab_bottom_my).performClick();
		Wait.until(() -> menu.findViewById(R.id.stragist_layout) != null);
		return menu;
	}

	static void press(int button) {
		// Clicks a button of the most recent dialog, then runs the main looper so the work the
		// click posts is done before the test goes on.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the row whose text is t once the list has it. */
	static void tapRow(Activity a, int listId, String t) {
		ListView l = (ListView) a.findViewById(listId);
		// Lists fill asynchronously, so this waits until the adapter exists and holds a matching
		// row, then searches again to get the position.
		Wait.until(() -> l.getAdapter() != null && row(l, t) >= 0);
		int p = row(l, t);
		// Builds a fresh row view for the click and passes the position as the row id too.
		l.performItemClick(l.getAdapter().getView(p, null, l), p, p);
	}

	/**
	 * Matches by substring of the flattened row text, so "60001" also finds a row reading
	 * "60001(60001)". Returns -1 when no row matches.
	 */
	static int row(ListView l, String t) {
		for (int p = 0; p < l.getAdapter().getCount(); p++)
			if (texts(l.getAdapter().getView(p, null, l)).contains(t))
				return p;
		return -1;
	}

	/**
	 * Flattens a view tree into text. A TextView gives its text, a ViewGroup gives each child's
	 * flattened text followed by '|', and any other view gives "". For example, a row with texts
	 * "60001", "", "跟单" and "默认" becomes "60001||跟单|默认|".
	 */
	static String texts(View v) {
		if (v instanceof TextView)
			return ((TextView) v).getText().toString();
		StringBuilder b = new StringBuilder();
		for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++)
			b.append(texts(((ViewGroup) v).getChildAt(k))).append('|');
		return b.toString();
	}

	static void fill(Activity a, String account, String pwd) {
		((EditText) a.findViewById(R.id.input_mt4_account)).setText(account);
		((EditText) a.findViewById(R.id.please_input_mt4_pass)).setText(pwd);
		// Submits the add or re-enter form once both fields are set.
		a.findViewById(R.id.finish_mt4_account).performClick();
	}

	/** Binds 60001 as the given service type through NewAddMt4 → dealer → server → AddMt4AccountManager. */
	static void bind(Activity typeScreen, int typeTile) {
		// The tile starts the dealer screen, a dealer row starts the server screen, and a server
		// row starts the add screen. The started calls below must keep that order.
		typeScreen.findViewById(typeTile).performClick();
		SelectTraderDealer dealer = open(SelectTraderDealer.class, started(SelectTraderDealer.class));
		tapRow(dealer, R.id.scr_list, "FX Markets");
		SelectTraderServer server = open(SelectTraderServer.class, started(SelectTraderServer.class));
		tapRow(server, R.id.scr_list, "FX-Live1");
		AddMt4AccountManager add = open(AddMt4AccountManager.class, started(AddMt4AccountManager.class));
		fill(add, "60001", "123456");
		// A successful bind closes all four screens of the chain, and only then is the success
		// toast checked.
		Wait.until(() -> add.isFinishing() && dealer.isFinishing() && server.isFinishing() && typeScreen.isFinishing());
		assertEquals("添加MT4账号成功", toast());
	}

	/** Releases 60001 for the other tests that bind it, through UpdateMT4's delete. */
	static void unbind() {
		// Clears old toasts so a toast left over from the test cannot end the wait below.
		ShadowToast.reset();
		// Deletes id 201 straight from UpdateMT4 without the list. The wait also ends on any
		// toast, so teardown returns when the account was never bound, for example after a test
		// that failed early.
		UpdateMT4 u = open(UpdateMT4.class, new Intent().putExtra("mt4id", "201"));
		u.doMT4DeletePost();
		Wait.until(() -> u.isFinishing() || ShadowToast.getLatestToast() != null);
	}

	@After
	public void release() {
		unbind();
	}

	static String firstRow(Mt4Manager m) {
		ListView l = (ListView) m.findViewById(R.id.list_view);
		// Returns "" while the list has no adapter or no rows, otherwise row 0's flattened text.
		return l.getAdapter() == null || l.getAdapter().getCount() == 0 ? "" : texts(l.getAdapter().getView(0, null, l));
	}

	@Test
	public void bindsChangesTypeSetsDefaultSwitchesAndDeletesAnAccount() {
		// A new user starts with no accounts, so the manager first shows its empty view.
		Session.loginNew("mt4bind");
		MainMenuTest.launch();
		Mt4Manager m = open(Mt4Manager.class, new Intent());
		Wait.until(() -> m.findViewById(R.id.tv_no_mt4).getVisibility() == View.VISIBLE);
		// The right header button starts the service-type screen.
		m.findViewById(R.id.right_layout).performClick();
		SelectServerType type = open(SelectServerType.class, started(SelectServerType.class));
		bind(type, R.id.gold_document);
		// Hands SelectServerType's result code to the manager by hand, which makes the manager
		// reload its list.
		shadowOf(m).receiveResult(new Intent(m, SelectServerType.class), shadowOf(type).getResultCode(), null);
		// The gold_document tile binds the account as a follow account, and as the only account it
		// is marked default.
		Wait.until(() -> "60001||跟单|默认|".equals(firstRow(m)));

		tapRow(m, R.id.list_view, "60001");
		Intent toUpdate = started(UpdateMT4.class);
		UpdateMT4 u = open(UpdateMT4.class, toUpdate);
		// Changing the type goes through CurrentServerType and a confirm dialog. It then asks for
		// the password again on UpdateMt4AccountManager, with the account number already filled
		// in.
		u.findViewById(R.id.update_server_type_layout).performClick();
		CurrentServerType cur = open(CurrentServerType.class, started(CurrentServerType.class));
		cur.findViewById(R.id.account_analyst).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		UpdateMt4AccountManager re = open(UpdateMt4AccountManager.class, started(UpdateMt4AccountManager.class));
		assertEquals("60001", ((EditText) re.findViewById(R.id.input_mt4_account)).getText().toString());
		fill(re, "60001", "123456");
		Wait.until(re::isFinishing);
		// The re-enter screen's result goes to CurrentServerType, which shows the switch toast.
		shadowOf(cur).receiveResult(new Intent(cur, UpdateMt4AccountManager.class), shadowOf(re).getResultCode(), null);
		assertEquals("已成功切换至账户分析工具!", toast());
		u.findViewById(R.id.layout_back).performClick();
		// Going back from UpdateMT4 returns its result under the original request intent, and the
		// manager reloads with the new type.
		shadowOf(m).receiveResult(toUpdate, shadowOf(u).getResultCode(), null);
		Wait.until(() -> firstRow(m).contains("分析"));

		tapRow(m, R.id.list_view, "60001");
		u = open(UpdateMT4.class, started(UpdateMT4.class));
		u.findViewById(R.id.set_default_account_box).performClick();
		Wait.until(() -> "已设为默认账号!".equals(toast()));
		// Switching the current account closes the manager and sends the exchange broadcast. The
		// last broadcast sent must carry account type 5 and mt4id 201, and the trade screen then
		// shows 60001(60001).
		u.findViewById(R.id.change_current_account).performClick();
		Wait.until(m::isFinishing);
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent exchange = sent.get(sent.size() - 1);
		assertEquals("com.mi.trader.exchange_mt4 5 201", exchange.getAction() + " " + exchange.getStringExtra("accountType") + " " + exchange.getStringExtra("mt4id"));
		TradeMt4Test.waitText(TradeMt4Test.trade().getWindow().getDecorView(), R.id.analyst_value, "60001(60001)");

		// A new manager instance is needed, since m has finished.
		Mt4Manager m2 = open(Mt4Manager.class, new Intent());
		tapRow(m2, R.id.list_view, "60001");
		UpdateMT4 del = open(UpdateMT4.class, started(UpdateMT4.class));
		// On UpdateMT4 this button deletes the account, after the dialog is confirmed.
		del.findViewById(R.id.finish_mt4_account).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		Wait.until(del::isFinishing);
		assertEquals("MT4账号删除成功!", toast());
		// After the delete result is handed back, the manager must show its empty view with zero
		// rows.
		shadowOf(m2).receiveResult(toUpdate, shadowOf(del).getResultCode(), null);
		Wait.until(() -> m2.findViewById(R.id.tv_no_mt4).getVisibility() == View.VISIBLE);
		assertEquals(0, ((ListView) m2.findViewById(R.id.list_view)).getAdapter().getCount());
	}

	@Test
	public void theBindFormChecksItsFieldsAndShowsTheServersRefusal() {
		Session.loginDemo();
		AddMt4AccountManager add = open(AddMt4AccountManager.class,
				new Intent().putExtra("accounttype", "4").putExtra("serverId", "FX-Live1"));
		// The checks run in this order: account length first ("600" has 3 characters), then
		// password length ("123"), then an empty nickname. Each refusal keeps the form open.
		fill(add, "600", "123456");
		assertEquals("MT4账号需要4到16个字符!", toast());
		fill(add, "60001", "123");
		assertEquals("MT4密码需要4到16个字符!", toast());
		fill(add, "60001", "123456");
		assertEquals("策略名称不能为空!", toast());
		((EditText) add.findViewById(R.id.input_nickName)).setText("test");
		// With every field valid, a wrong password reaches the server. Its refusal shows as a
		// toast and the form stays open.
		fill(add, "60001", "654321");
		Wait.until(() -> "MT4账号或密码错误".equals(toast()));
		assertFalse(add.isFinishing());
	}
}
