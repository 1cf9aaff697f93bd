/*
 * Takes the points top-up screen from the mine tab through three presses of pay. The first press
 * has WeChat missing. The second has WeChat installed but no method ticked. The third has both,
 * and there the request prepared for WeChat must carry the prepay id the server returned. The
 * final credit query shows that none of this changed the user's score or cash.
 */
package com.mi.trader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.widget.CheckBox;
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

/** Top up points through the WeChat stand-in, which never pays. */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {
	@Test
	public void payingHandsWeChatTheServersOrderAndAddsNoPoints() {
		Session.loginNew("moneyTopUp");
		MainMenu menu = ExchangeCashTest.mineTab();
		menu.findViewById(R.id.rl_mibi_chongzhi).performClick();
		MibChongZhi screen = Robolectric.buildActivity(MibChongZhi.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		TextView amount = screen.findViewById(R.id.chongzhi_number);
		// The default amount is filled in after the screen loads, so it is read only once the
		// field has text.
		Wait.until(() -> amount.length() > 0);
		assertEquals("100", amount.getText().toString());
		assertEquals("1000元", ((TextView) screen.findViewById(R.id.chongzhi_1000)).getText().toString());

		screen.findViewById(R.id.submit_pay).performClick();
		assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
		// Registering a package named com.tencent.mm with Robolectric's package manager makes the
		// app see WeChat as installed.
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
		((CheckBox) screen.findViewById(R.id.cb_weixin_pay)).setChecked(false);
		screen.findViewById(R.id.submit_pay).performClick();
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
		assertNull(screen.req.prepayId);

		((CheckBox) screen.findViewById(R.id.cb_weixin_pay)).setChecked(true);
		screen.findViewById(R.id.chongzhi_300).performClick();
		assertEquals("300", amount.getText().toString());
		screen.findViewById(R.id.submit_pay).performClick();
		Wait.until(() -> screen.req.prepayId != null);
		assertEquals("wx0000000000000000", screen.req.appId);
		assertEquals("Sign=WXPay", screen.req.packageValue);

		// StandIn.hook answers with the user's stored score and cash; both being zero after a
		// prepared payment shows that points are not added by preparing it.
		assertEquals("score=0 cash=0.00", StandIn.hook("/stub/credit?username=moneyTopUp"));
	}
}
