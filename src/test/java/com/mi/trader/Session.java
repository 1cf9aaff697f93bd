/*
 * Drives the real TraderLogin screen: it types the account and password, presses the button, then
 * runs the main looper until DbUtil reports a login. loginNew first asks the backend hook to
 * create the user and then logs in with that same password, so the two values must stay in step.
 */
package com.mi.trader;

import android.widget.EditText;

import com.mi.trader.ui.TraderLogin;
import com.mi.trader.utils.DbUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Logs a user in through the app's own login screen (server session and USER row), as tests' setup. */
public final class Session {
	private Session() {
	}

	public static void login(String account, String password) {
		TraderLogin login = Robolectric.buildActivity(TraderLogin.class).setup().get();
		((EditText) login.findViewById(R.id.login_account)).setText(account);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		// The login answer arrives asynchronously, so returning before this check would leave
		// callers without a session.
		Wait.until(() -> DbUtil.isLogin(RuntimeEnvironment.getApplication()));
	}

	/** A user of the test's own (made through the stand-in's hook), logged in. */
	public static void loginNew(String username) {
		StandIn.hook("/stub/user?username=" + username + "&pwd=123456");
		login(username, "123456");
	}

	/** The seeded user of the backend stand-in: no points, no cash, no MT4 account. */
	public static void loginDemo() {
		login("demo", "123456");
	}
}
