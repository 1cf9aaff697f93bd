/*
 * Lists the open and pending orders of the current signal account. Each resume sends a
 * Com_PositionsList request for the mt4id from the host intent, or for the stored one when that
 * extra is absent. A progress dialog covers the request. On success the shared postList is
 * refilled in place, each numeric order type is replaced by its name, and the adapter is told to
 * redraw. The "no signals" label shows whenever the list ends up empty or the request fails.
 */
package com.mi.trader.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.adapter.CallMainPushAdapter;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.entity.DocumentMainPositionEntity;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.utils.DbUtil;
import com.mi.trader.webservice.request.DocumentMainPositionRequest;
import com.mi.trader.webservice.response.DocumentMainPositionResponse;

import java.util.ArrayList;

/**
 * 喊单推送汇总：当前喊单账户的持仓单（Com_PositionsList）。
 */
public class CallPushFragment extends Fragment {
	/**
	 * Maps the server's numeric order type to a display name by index, so "0" becomes "BUY" and
	 * "5" becomes "SELLSTOP". It is package-visible because FinManDivShowDetailPosFragment reuses
	 * it.
	 */
	static final String[] ORDER_TYPES = { "BUY", "SELL", "BUYLIMIT", "SELLLIMT", "BUYSTOP", "SELLSTOP" };
	/**
	 * The same list instance is handed to the adapter, so it must be changed in place and never
	 * replaced.
	 */
	private ArrayList<DocumentMainPositionEntity> postList = new ArrayList<DocumentMainPositionEntity>();
	private CallMainPushAdapter adapter;
	private TextView empty;
	private Dialog dialog;

	public static Fragment newInstance(int page) {
		return new CallPushFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.scr_list, container, false);
		dialog = new Dialog(getActivity(), R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		// The dialog can be dismissed by tapping outside it. The request continues either way.
		dialog.setCanceledOnTouchOutside(true);
		empty = (TextView) view.findViewById(R.id.scr_empty);
		empty.setText("当前没有喊单");
		adapter = new CallMainPushAdapter(getActivity(), postList);
		((ListView) view.findViewById(R.id.scr_list)).setAdapter(adapter);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		doPush();
	}

	private void doPush() {
		// The dialog shows for every refresh and is closed in onResponseEnd, which receives both
		// outcomes through its result flag.
		dialog.show();
		DocumentMainPositionRequest req = new DocumentMainPositionRequest();
		req.setAction("Com_PositionsList");
		String mt4id = getActivity().getIntent().getStringExtra("mt4id");
		req.setMt4id(mt4id != null ? mt4id : DbUtil.getMT4id(getActivity()));
		GsonServlet<DocumentMainPositionRequest, DocumentMainPositionResponse> gsonServlet = new GsonServlet<DocumentMainPositionRequest, DocumentMainPositionResponse>(
				"http://api.broker.example", getActivity());
		gsonServlet.request(req, DocumentMainPositionResponse.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<DocumentMainPositionRequest, DocumentMainPositionResponse>() {
			@Override
			public void onResponseEnd(DocumentMainPositionRequest commonReq, DocumentMainPositionResponse commonRes, boolean result, String errmsg, int responseCode) {
				dialog.dismiss();
			}

			@Override
			public void onResponseEndSuccess(DocumentMainPositionRequest commonReq, DocumentMainPositionResponse commonRes, String errmsg, int responseCode) {
				// Clearing first stops rows from piling up when the fragment resumes several
				// times.
				postList.clear();
				if (commonRes.getData() != null) {
					for (DocumentMainPositionEntity entity : commonRes.getData()) {
						// The code must be a whole number from 0 to 5. Anything else throws while
						// the list is being built. The entity's field is overwritten with the
						// name, so parsing it again later would fail.
						entity.setORDERTYPE(ORDER_TYPES[Integer.parseInt(entity.getORDERTYPE())]);
						postList.add(entity);
					}
				}
				adapter.notifyDataSetChanged();
				// The empty label is shown or hidden only after the adapter has been told about
				// the new contents.
				empty.setVisibility(postList.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onResponseEndErr(DocumentMainPositionRequest commonReq, DocumentMainPositionResponse commonRes, String errmsg, int responseCode) {
				if ("登录超时，请重新登录".equals(errmsg)) {
					Intent intent = new Intent();
					intent.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
					intent.putExtra("typename", "position");
					intent.setAction("com.mi.trader.service.ReLoginService");
					ReLoginService.currentActivity = getActivity();
					getActivity().sendBroadcast(intent);
				}
				// On any error the empty label is shown, but rows from an earlier successful load
				// stay in the list behind it.
				empty.setVisibility(View.VISIBLE);
			}
		});
	}
}
