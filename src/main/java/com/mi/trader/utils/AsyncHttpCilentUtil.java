package com.mi.trader.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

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
			client = new AsyncHttpClient() {
				// Each request gets its own context over the shared one (which holds the cookie store):
				// requests in parallel would otherwise read each other's connection from it and fail at random.
				@Override
				protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient httpClient, HttpContext httpContext,
						HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
					return super.newAsyncHttpRequest(httpClient, new BasicHttpContext(httpContext), uriRequest, contentType,
							responseHandler, context);
				}
			};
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
