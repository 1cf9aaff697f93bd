/*
 * Shows how many people follow the current signal account and how much money they put in. Each
 * time the fragment resumes it sends an Ana_FollowInfo request. It takes the account from the host
 * intent's "mt4id" extra, or from the logged-in user when that extra is absent. On success the two
 * text views are overwritten. A login-timeout error sends a relogin broadcast, and any other error
 * leaves the old text.
 */
package com.mi.trader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.utils.DbUtil;
import com.mi.trader.webservice.request.DocumentMainHeaderRequest;
import com.mi.trader.webservice.response.DocumentMainHeaderResponse;

/**
 * 跟单人数变化：当前喊单账户的跟单人数和跟单资金（Ana_FollowInfo），每次显示时刷新。
 */
public class CallPersonBecomeFragment extends Fragment {
	private TextView followCount, followMoney;

	/**
	 * The page number is ignored, so every instance is the same.
	 */
	public static Fragment newInstance(int page) {
		return new CallPersonBecomeFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.call_person_become, container, false);
		followCount = (TextView) view.findViewById(R.id.scr_follow_count);
		followMoney = (TextView) view.findViewById(R.id.scr_follow_money);
		return view;
	}

	@Override
	public void onResume() {
		// The refresh runs on every resume, not only the first, so numbers update whenever the
		// user comes back.
		super.onResume();
		doFollowInfo();
	}

	private void doFollowInfo() {
		DocumentMainHeaderRequest req = new DocumentMainHeaderRequest();
		req.setAction("Ana_FollowInfo");
		String mt4id = getActivity().getIntent().getStringExtra("mt4id");
		// The intent extra takes priority. The stored MT4 id is read only when the host screen
		// passed none.
		req.setMt4id(mt4id != null ? mt4id : DbUtil.getMT4id(getActivity()));
		GsonServlet<DocumentMainHeaderRequest, DocumentMainHeaderResponse> gsonServlet = new GsonServlet<DocumentMainHeaderRequest, DocumentMainHeaderResponse>(
				"http://api.example", getActivity());
		gsonServlet.request(req, DocumentMainHeaderResponse.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<DocumentMainHeaderRequest, DocumentMainHeaderResponse>() {
			@Override
			public void onResponseEnd(DocumentMainHeaderRequest commonReq, DocumentMainHeaderResponse commonRes, boolean result, String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(DocumentMainHeaderRequest commonReq, DocumentMainHeaderResponse commonRes, String errmsg, int responseCode) {
				// Values are shown exactly as the server returns them, with no formatting or null
				// check.
				followCount.setText("当前跟单人数：" + commonRes.getFollowcount());
				followMoney.setText("跟单资金：$ " + commonRes.getFollowbalance());
			}

			@Override
			public void onResponseEndErr(DocumentMainHeaderRequest commonReq, DocumentMainHeaderResponse commonRes, String errmsg, int responseCode) {
				// Only this exact error text triggers relogin. Other errors leave the views
				// unchanged and show nothing.
				if ("登录超时，请重新登录".equals(errmsg)) {
					Intent intent = new Intent();
					intent.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
					// "callhead" tells the relogin receiver which kind of request failed.
					intent.putExtra("typename", "callhead");
					intent.setAction("com.mi.trader.service.ReLoginService");
					// The static field is set before broadcasting so the relogin service has an
					// activity to work with when it reacts.
					ReLoginService.currentActivity = getActivity();
					getActivity().sendBroadcast(intent);
				}
			}
		});
	}
}
