/*
 * An activity that shows the trader_analyst layout full screen with no title bar and, as soon as
 * it is created, asks the API for "MT4_AccountData" for one fixed mt4id through GsonServlet. The
 * result is passed to a GsonServlet listener whose callbacks are all empty.
 */
package com.mi.trader.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.mi.trader.R;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.webservice.request.JiChuShujuRequest;
import com.mi.trader.webservice.response.JiChuShujuResponse;

public class TestAsync extends Activity {
	/**
	 * Fixed account id sent as the request's mt4id.
	 */
	private String mt4id = "272";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN); // 实现全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 摒弃标题，必须在setContentView之前执行

		setContentView(R.layout.trader_analyst);
		doJichuAndDetailPost();

	}

	public void doJichuAndDetailPost() {
		JiChuShujuRequest postReq = new JiChuShujuRequest();
		postReq.setAction("MT4_AccountData");
		postReq.setMt4id(mt4id);
		// Bound to the API base address and to this activity.
		GsonServlet<JiChuShujuRequest, JiChuShujuResponse> gsonServlet = new GsonServlet<JiChuShujuRequest, JiChuShujuResponse>(
				"http://apiforapp.example", this);
		gsonServlet.request(postReq, JiChuShujuResponse.class);

		// All three callbacks are empty, so a response, whether success or error, changes nothing
		// on screen and is not stored.
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<JiChuShujuRequest, JiChuShujuResponse>() {

					@Override
					public void onResponseEnd(JiChuShujuRequest gr,
							JiChuShujuResponse commonRes, boolean result,
							String errmsg, int responseCode) {

					}

					@Override
					public void onResponseEndSuccess(JiChuShujuRequest gr,
							JiChuShujuResponse commonRes, String errmsg,
							int responseCode) {

					}

					@Override
					public void onResponseEndErr(JiChuShujuRequest gr,
							JiChuShujuResponse commonRes, String errmsg,
							int responseCode) {

					}
				});

	}

}
