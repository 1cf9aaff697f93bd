/*
 * Sends a CommonReq as a form POST and turns the reply into a typed CommonRes that is passed to a
 * single listener. request posts two parameters, the action and the whole request as JSON, with a
 * response handler bound to the main looper. That handler sorts each reply into an empty body, a
 * parse failure, a result of "1", or a server error. Every outcome goes through end, which calls
 * exactly one of the success or error callbacks and then always onResponseEnd. The listener is
 * read only when end runs, so it can be set after request, provided this happens before the reply
 * arrives.
 */
package com.mi.trader.gson;

import android.content.Context;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mi.trader.utils.AsyncHttpCilentUtil;

import org.apache.http.Header;

public class GsonServlet<Req extends CommonReq, Res extends CommonRes> {
	private String url;
	private Context context;
	/**
	 * There is only one listener; setting another replaces it, and with none set every outcome is
	 * dropped.
	 */
	private OnResponseEndListening<Req, Res> listening;

	/**
	 * onResponseEnd runs after whichever of the other two fired, so it fits cleanup that applies
	 * to both, such as dismissing a dialog.
	 */
	public interface OnResponseEndListening<T, B> {
		void onResponseEnd(T commonReq, B commonRes, boolean result, String errmsg, int responseCode);

		void onResponseEndSuccess(T commonReq, B commonRes, String errmsg, int responseCode);

		void onResponseEndErr(T commonReq, B commonRes, String errmsg, int responseCode);
	}

	public GsonServlet(String url, Context context) {
		this.url = url;
		this.context = context;
	}

	public void setOnResponseEndListening(OnResponseEndListening<Req, Res> listening) {
		this.listening = listening;
	}

	public void request(final Req req, final Class<Res> cls) {
		final GsonServer gsonServer = new GsonServer();
		RequestParams params = new RequestParams();
		params.put("action", req.getAction());
		// The JSON also contains action, because it is a field of CommonReq.
		params.put("json", gsonServer.stringToGson(req));
		AsyncHttpCilentUtil.getInstance(context).post(context, url, params,
				new AsyncHttpResponseHandler(Looper.getMainLooper()) {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						// An empty body is reported as an error with a null response.
						if (responseBody == null || responseBody.length == 0) {
							end(req, null, false, "响应为null。", statusCode);
							return;
						}
						// cls.cast of null returns null, so a parse failure reaches the null check
						// below.
						Res res = cls.cast(gsonServer.request(responseBody, cls));
						// Example: result "1" gives success with an empty message; any other
						// result, such as "0", gives an error carrying the parsed response and its
						// ErrMsg.
						if (res == null) {
							end(req, null, false, "数据解析失败", statusCode);
						} else if ("1".equals(res.getResult())) {
							end(req, res, true, "", statusCode);
						} else {
							end(req, res, false, res.getErrMsg(), statusCode);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
						// Network failures pass a null response, so error handlers cannot count on
						// commonRes being set.
						end(req, null, false, "网络连接失败", statusCode);
					}
				});
	}

	private void end(Req req, Res res, boolean ok, String errmsg, int code) {
		if (listening == null) {
			return;
		}
		if (ok) {
			listening.onResponseEndSuccess(req, res, errmsg, code);
		} else {
			listening.onResponseEndErr(req, res, errmsg, code);
		}
		listening.onResponseEnd(req, res, ok, errmsg, code);
	}
}
