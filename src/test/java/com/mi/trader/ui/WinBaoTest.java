/*
 * Logs in as demo from the main menu, then checks both ways to the WinBao page. The mine tab's
 * winbao item starts a view intent, and WinBaoActivity loads the same address into its WebView. In
 * both, the um and pd query parameters must hold MyBase64's encoding of the user name and password
 * with whitespace removed.
 */
package com.mi.trader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.mi.trader.R;
import com.mi.trader.Wait;
import com.mi.trader.WinBaoActivity;
import com.mi.trader.fusl.utils.MyBase64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The WinBao page, opened with the encoded account of the user who logged in in the running app. */
@RunWith(RobolectricTestRunner.class)
public class WinBaoTest {
	@Test
	public void theMineTabAndWinBaoActivityOpenThePageForTheUser() {
		MainMenu menu = MainMenuTest.launch();
		LoginTest.submit(LoginTest.loginFrom(menu), "demo", "123456");
		Wait.until(() -> LoginTest.onMineTab(menu));
		menu.findViewById(R.id.winbao).performClick();
		Intent browse = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		Uri page = browse.getData();
		assertTrue(page.getPath().endsWith("/MyProduct.aspx"));
		// MyBase64's output can contain line breaks, so whitespace is stripped before comparing; a
		// value split over two lines still matches the one-line parameter.
		assertEquals(MyBase64.Base64Password("demo").replaceAll("\\s", ""), page.getQueryParameter("um"));
		assertEquals(MyBase64.Base64Password("123456").replaceAll("\\s", ""), page.getQueryParameter("pd"));

		WinBaoActivity winBao = Robolectric.buildActivity(WinBaoActivity.class).setup().get();
		WebView web = winBao.findViewById(R.id.my_winbao_h5);
		// a browser drops the Base64 line breaks from the URL
		Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl().replaceAll("\\s", ""));
		assertEquals("https", loaded.getScheme());
		// Only scheme, path and query are compared, so the page's host is not checked.
		assertEquals(page.getPath(), loaded.getPath());
		assertEquals(page.getQuery(), loaded.getQuery());
		// JavaScript must be enabled on the WebView for the loaded page.
		assertTrue(web.getSettings().getJavaScriptEnabled());
	}
}
