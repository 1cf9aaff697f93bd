/*
 * Sends a blocking form-encoded POST with a new DefaultHttpClient and returns the response body as
 * a string. Failures come back as fixed Chinese messages in the same return value.
 */
package com.mi.trader.utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class NetWorkUtil {
	public static String httpPost(String url, List<NameValuePair> params) {
		HttpPost httpRequest = new HttpPost(url);
		// Returned unchanged when the params cannot be encoded, so callers can only tell failure
		// from a body by comparing against these literal messages.
		String strResult = "URL有误";
		try {
			// 发出HTTP request
			httpRequest.setEntity(new UrlEncodedFormEntity(params));
			// 取得HTTP response
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			// 得到返回数据
			strResult = EntityUtils.toString(httpResponse.getEntity());
		} catch (UnsupportedEncodingException e) {
		} catch (ClientProtocolException e) {
			strResult = "连接失败";
		} catch (IOException e) {
			strResult = "服务器有误";
		}
		return strResult;
	}

}
