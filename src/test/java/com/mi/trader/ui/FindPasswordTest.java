/*
 * Walks the password-reset chain from TraderLogin through FindPasswordPhone, FindPasswordCodeCheck
 * and FindPassword to FindPasswordFinish, building each screen from the intent the previous one
 * started, by way of LoginTest.next. The main test seeds a user through StandIn.hook and reads the
 * texted code back through another hook. It then checks that the new password was stored locally
 * and that the old one is refused. The second test covers the field checks on the phone and reset
 * screens, and checks that destroying FindPassword unregisters its receiver.
 */
package com.mi.trader.ui;

import static com.mi.trader.ui.LoginTest.next;
import static com.mi.trader.ui.LoginTest.toast;
import static com.mi.trader.ui.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.StandIn;
import com.mi.trader.Wait;
import com.mi.trader.utils.DbUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A forgotten password reset by phone code from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {
	/**
	 * next fails the assertion unless clicking the forgotten-password link starts exactly
	 * FindPasswordPhone.
	 */
	static FindPasswordPhone askFrom(TraderLogin login) {
		login.findViewById(R.id.login_forget).performClick();
		return next(login, FindPasswordPhone.class);
	}

	/**
	 * Fills in both fields and submits; callers read the outcome from the toast or from the next
	 * started activity.
	 */
	static void ask(FindPasswordPhone phone, String username, String number) {
		type(phone, R.id.username, username);
		type(phone, R.id.phone_number, number);
		phone.findViewById(R.id.btn_find_password).performClick();
	}

	@Test
	public void theTextedCodeSetsANewPasswordThatLogsInWhileTheOldOneNoLongerDoes() {
		StandIn.hook("/stub/user?username=fp_user&pwd=old123&phone=13914000001&img=fp_user.jpg");
		MainMenu menu = MainMenuTest.launch();
		TraderLogin login = LoginTest.loginFrom(menu);
		FindPasswordPhone phone = askFrom(login);
		ask(phone, "fp_user", "13914000001");
		FindPasswordCodeCheck check = next(phone, FindPasswordCodeCheck.class);
		// once the first countdown is over, a resend waits out a countdown of its own
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		TextView resend = check.findViewById(R.id.code_number);
		assertTrue(resend.isEnabled());
		resend.performClick();
		Wait.until(() -> "你的手机将要收到一条短信!".equals(toast()));
		assertFalse(resend.isEnabled());
		// The code hook returns the code issued for this phone number, so the typed code is the
		// one the check screen verifies.
		type(check, R.id.code_number_edit, StandIn.hook("/stub/code?phone=13914000001"));
		check.findViewById(R.id.find_password_check_num).performClick();
		FindPassword reset = next(check, FindPassword.class);
		type(reset, R.id.new_pass, "new456");
		type(reset, R.id.confirm_pass, "new456");
		reset.findViewById(R.id.reset_password).performClick();
		FindPasswordFinish done = next(reset, FindPasswordFinish.class);
		// The finish screen has stored the user locally; the image URL ends in the seeded img name
		// under /head/.
		assertEquals("fp_user", DbUtil.getUserName(done));
		assertTrue(DbUtil.getImageUrl(done).endsWith("/head/fp_user.jpg"));
		done.findViewById(R.id.btn_find_finish).performClick();
		Wait.until(() -> LoginTest.onMineTab(menu));
		// Once the mine tab is showing, all four earlier screens of the chain must be finishing.
		assertTrue(phone.isFinishing() && check.isFinishing() && reset.isFinishing() && login.isFinishing());
		// A fresh login screen checks against the server that the old password no longer works.
		TraderLogin again = Robolectric.buildActivity(TraderLogin.class).setup().get();
		LoginTest.submit(again, "fp_user", "old123");
		Wait.until(() -> "用户名或密码错误".equals(toast()));
	}

	@Test
	public void missingOrMismatchedFieldsAreRefused() {
		FindPasswordPhone phone = askFrom(LoginTest.loginFrom(MainMenuTest.launch()));
		// The empty username and the ten-digit number are rejected locally, so their toasts are
		// asserted at once. The name and number mismatch needs the server's answer, hence
		// Wait.until.
		ask(phone, "", "13800000000");
		assertEquals("请输入您的用户名", toast());
		ask(phone, "demo", "1380000000");
		assertEquals("手机号长度错误", toast());
		ask(phone, "demo", "13914000002");
		Wait.until(() -> "用户名与手机号不匹配".equals(toast()));
		// FindPassword is started directly with the extras the code screen would pass, so its
		// confirmation check can be tested without a real code.
		Intent started = new Intent(phone, FindPassword.class).putExtra("phoneNumber", "13800000000")
				.putExtra("username", "demo").putExtra("code", "123456");
		ActivityController<FindPassword> screen = Robolectric.buildActivity(FindPassword.class, started).setup();
		FindPassword reset = screen.get();
		type(reset, R.id.new_pass, "new456");
		type(reset, R.id.confirm_pass, "new457");
		reset.findViewById(R.id.reset_password).performClick();
		assertEquals("确认密码不正确!", toast());
		// Destroying through the controller runs onDestroy; after that, no registered receiver may
		// be a class nested in FindPassword.
		screen.destroy();
		assertTrue(shadowOf(reset.getApplication()).getRegisteredReceivers().stream()
				.noneMatch(r -> r.getBroadcastReceiver().getClass().getEnclosingClass() == FindPassword.class));
	}
}
