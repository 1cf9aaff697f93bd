package com.mi.trader.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;

/**
 * Keeps one AsyncHttpClient for the whole process so every request shares the same cookie store.
 */
public class AsyncHttpCilentUtil {
	private static AsyncHttpClient client;
	private static PersistentCookieStore myCookieStore = null;

	public static AsyncHttpClient getInstance(Context context) {
		// The client is built only once. Later calls ignore their context, so only the first
		// caller decides whether cookies persist.
		if (client == null) {
			client = new AsyncHttpClient();
			client.setMaxRetriesAndTimeout(1, 60000);
			if(context!=null){
				myCookieStore = new PersistentCookieStore(context);	
			} 
			client.setCookieStore(myCookieStore);
		}
		return client;
	}

	/**
	 * 获取Cookie信息
	 */
	public static PersistentCookieStore getCookie() {
		return myCookieStore;
	}
}
