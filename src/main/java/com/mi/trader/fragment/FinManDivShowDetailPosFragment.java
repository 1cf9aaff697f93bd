/*
 * Shows the open positions of one MT4 account whose id comes from the fragment arguments. Each
 * resume sends a Com_PositionsList request. The reply refills the adapter's shared list in place,
 * with numeric order types turned into names through CallPushFragment.ORDER_TYPES. An empty result
 * or any error shows the "no positions" label. A login-timeout error also sends a relogin
 * broadcast.
 */
package com.mi.trader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.adapter.FinManPositionAdapter;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.entity.FinManPositionEntity;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.webservice.request.FinManPositionRequest;
import com.mi.trader.webservice.response.FinManPositionResponse;

import java.util.ArrayList;

/**
 * 策略师持仓页（FinManDivShowDetailHisFragment的持仓对应页），mt4id同样存于参数中。
 */
public class FinManDivShowDetailPosFragment extends Fragment {
	/**
	 * Stays "" until onCreateView copies the argument in.
	 */
	private String mt4id = "";
	private ArrayList<FinManPositionEntity> postList = new ArrayList<FinManPositionEntity>();
	private FinManPositionAdapter adapter;
	private TextView empty;

	/**
	 * The number is ignored. Only the account id is stored, in the arguments, so it survives when
	 * the fragment is recreated.
	 */
	public static FinManDivShowDetailPosFragment newInstance(int num, String mt4) {
		FinManDivShowDetailPosFragment f = new FinManDivShowDetailPosFragment();
		Bundle args = new Bundle();
		args.putString("mt4id", mt4);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The id is read from the arguments each time the view is created, before any request can
		// need it.
		mt4id = getArguments().getString("mt4id");
		View view = inflater.inflate(R.layout.scr_list, container, false);
		empty = (TextView) view.findViewById(R.id.scr_empty);
		empty.setText("当前没有持仓单");
		adapter = new FinManPositionAdapter(getActivity(), postList);
		((ListView) view.findViewById(R.id.scr_list)).setAdapter(adapter);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		doPosition();
	}

	private void doPosition() {
		FinManPositionRequest req = new FinManPositionRequest();
		req.setAction("Com_PositionsList");
		// Unlike the signal screens, there is no fallback to the stored account. An empty or
		// missing argument is sent as it is.
		req.setMt4id(mt4id);
		GsonServlet<FinManPositionRequest, FinManPositionResponse> gsonServlet = new GsonServlet<FinManPositionRequest, FinManPositionResponse>(
				"http://api.example", getActivity());
		gsonServlet.request(req, FinManPositionResponse.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<FinManPositionRequest, FinManPositionResponse>() {
			@Override
			public void onResponseEnd(FinManPositionRequest commonReq, FinManPositionResponse commonRes, boolean result, String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(FinManPositionRequest commonReq, FinManPositionResponse commonRes, String errmsg, int responseCode) {
				// Clearing before refilling keeps repeated resumes from duplicating rows. The
				// adapter holds this same list instance.
				postList.clear();
				if (commonRes.getData() != null) {
					for (FinManPositionEntity entity : commonRes.getData()) {
						// The order-type code must be a numeric index from 0 to 5, or parsing or
						// indexing throws while the list is being filled.
						entity.setORDERTYPE(CallPushFragment.ORDER_TYPES[Integer.parseInt(entity.getORDERTYPE())]);
						postList.add(entity);
					}
				}
				adapter.notifyDataSetChanged();
				empty.setVisibility(postList.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onResponseEndErr(FinManPositionRequest commonReq, FinManPositionResponse commonRes, String errmsg, int responseCode) {
				if ("登录超时，请重新登录".equals(errmsg)) {
					Intent intent = new Intent();
					intent.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
					// "position" marks this request kind for the relogin receiver, the same tag
					// CallPushFragment uses.
					intent.putExtra("typename", "position");
					intent.setAction("com.mi.trader.service.ReLoginService");
					ReLoginService.currentActivity = getActivity();
					getActivity().sendBroadcast(intent);
				}
				// Any failure shows the empty label but keeps rows from a previous load.
				empty.setVisibility(View.VISIBLE);
			}
		});
	}
}
