/*
 * Shows a web page for the most recently logged-in user inside a WebView. queryUserID reads that
 * user's row from DbHelper into fields, and onCreate passes username and pwd through
 * MyBase64.Base64Password into the um and pd query parameters before loading. Links clicked in the
 * page load in the same WebView.
 */
package com.mi.trader;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mi.trader.db.DbHelper;
import com.mi.trader.fusl.utils.MyBase64;

public class WinBaoActivity extends Activity {

	private String url = "https://h5.broker.example/MyProduct.aspx";
	private WebView my_winbao_h5;
	private String username;
	private String mUserID;
	private String pwd;
	private String num;
	private Context mContext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_win_bao);
		
		mContext = WinBaoActivity.this;
		
		// Must run before the URL is built, because it fills username and pwd.
		queryUserID();
		
		url += "?" + "um=" + MyBase64.Base64Password(username) + "&pd="
				+ MyBase64.Base64Password(pwd);
		
		my_winbao_h5 = (WebView) findViewById(R.id.my_winbao_h5);
		my_winbao_h5.loadUrl(url);
		// 载入js
		my_winbao_h5.getSettings().setJavaScriptEnabled(true);
		my_winbao_h5.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}
		});
		my_winbao_h5.setWebViewClient(new WebViewClient() {
			// Loads the clicked link into this same WebView.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 设置点击网页里面的链接还是在当前的webview里跳转，
				// 不跳到浏览器那边(这个事件很重要，如果没有这个，当点击网页里面的按钮时，
				// 它默认是打开系统的浏览器来打开网页的！)
				view.loadUrl(url);
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		
	}
	
	/**
	 * 最后登录的用户
	 */
	private void queryUserID() {
		DbHelper db = new DbHelper(mContext);
		Cursor c = db.queryLatestUser();
		// Columns are read by position: 0 into num, 1 into mUserID, 2 into username, 3 into pwd.
		// If the cursor holds several rows, the last row's values win; if it holds none, the
		// fields stay null.
		if (c.getColumnCount() != 0) {
			while (c.moveToNext()) {
				num = c.getString(0);
				mUserID = c.getString(1);
				username = c.getString(2);
				pwd = c.getString(3);
			}
			c.close();
			db.close();

		}

	}


}
