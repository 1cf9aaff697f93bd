/*
 * Signs up by phone starting from the login screen. The account and password typed there become
 * the new user's name and password. A valid phone number leads to the code check, the right code
 * leads to the finish screen, and finishing logs in on the mine tab with all three screens closed.
 * An empty number is refused at once, a taken number after a request, and a wrong code keeps the
 * user on the check screen, logged out.
 */
package com.mi.trader.ui;

import static com.mi.trader.ui.LoginTest.next;
import static com.mi.trader.ui.LoginTest.toast;
import static com.mi.trader.ui.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.mi.trader.R;
import com.mi.trader.StandIn;
import com.mi.trader.Wait;
import com.mi.trader.utils.DbUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-up by phone from the login screen, ending logged in on the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	/**
	 * Types account and password on the login screen before pressing register, since those become
	 * the new user's values. It then submits the phone number and returns the code check screen.
	 */
	static RegisterCodeCheck codeSentTo(TraderLogin login, String phone) {
		type(login, R.id.login_account, "reg_" + phone);
		type(login, R.id.login_password, "pw" + phone);
		login.findViewById(R.id.login_register).performClick();
		RegisterByPhone byPhone = next(login, RegisterByPhone.class);
		type(byPhone, R.id.phone_number, phone);
		byPhone.findViewById(R.id.next_step).performClick();
		return next(byPhone, RegisterCodeCheck.class);
	}

	@Test
	public void aNewUserRegistersWithTheTextedCodeAndEndsLoggedInOnTheMineTab() {
		MainMenu menu = MainMenuTest.launch();
		TraderLogin login = LoginTest.loginFrom(menu);
		RegisterCodeCheck check = codeSentTo(login, "13913000001");
		// Enters the code issued for this number, read back through StandIn.hook.
		type(check, R.id.code_number_edit, StandIn.hook("/stub/code?phone=13913000001"));
		check.findViewById(R.id.find_password_check_num).performClick();
		RegisterFinish finish = next(check, RegisterFinish.class);
		// The finish screen already holds the user name typed on the login screen.
		assertEquals("reg_13913000001", DbUtil.getUserName(finish));
		finish.findViewById(R.id.btn_register_finish).performClick();
		Wait.until(() -> LoginTest.onMineTab(menu));
		assertTrue(DbUtil.isLogin(menu));
		assertTrue(login.isFinishing() && check.isFinishing() && finish.isFinishing());
	}

	@Test
	public void anEmptyOrTakenPhoneAndAWrongCodeAreRefused() {
		TraderLogin login = LoginTest.loginFrom(MainMenuTest.launch());
		type(login, R.id.login_account, "reg_refused");
		type(login, R.id.login_password, "pw");
		login.findViewById(R.id.login_register).performClick();
		RegisterByPhone byPhone = next(login, RegisterByPhone.class);
		// An empty number is refused before any request, so the toast can be checked without
		// waiting.
		byPhone.findViewById(R.id.next_step).performClick();
		assertEquals("请输入你的手机号码!", toast());
		type(byPhone, R.id.phone_number, "13800000000");
		byPhone.findViewById(R.id.next_step).performClick();
		// 13800000000 is already registered, and the server's refusal arrives asynchronously.
		Wait.until(() -> "该手机号已注册".equals(toast()));
		RegisterCodeCheck check = codeSentTo(login, "13913000002");
		// A leading "9" makes the code wrong. No screen may start, and the user stays logged out.
		type(check, R.id.code_number_edit, "9" + StandIn.hook("/stub/code?phone=13913000002"));
		check.findViewById(R.id.find_password_check_num).performClick();
		Wait.until(() -> "验证码错误".equals(toast()));
		assertNull(shadowOf(check).getNextStartedActivity());
		assertFalse(DbUtil.isLogin(check));
	}
}
