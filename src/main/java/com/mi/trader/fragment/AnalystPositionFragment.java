/*
 * Shows one account's open positions as an expandable list, fetched in a single request for the
 * given mt4id. The view, list and adapter are built once in onCreate, and onCreateView returns
 * that same view every time. Each onResume calls doPosition, which requests data only while the
 * adapter has no rows. On success the response rows have their numeric ORDERTYPE turned into a
 * name and are copied into postList, and myHandler installs a new adapter over that list. Item
 * clicks toggle a row's expand flag and resize the list to fit its content.
 */
package com.mi.trader.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.adapter.DocumentMainPositionAdapter;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.entity.DocumentMainPositionEntity;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.view.CustomToast;
import com.mi.trader.view.MyListView;
import com.mi.trader.webservice.request.DocumentMainPositionRequest;
import com.mi.trader.webservice.response.DocumentMainPositionResponse;

import java.util.ArrayList;

/**
 * @description：持仓
 */

@SuppressLint("ValidFragment")
public class AnalystPositionFragment extends Fragment implements AdapterView.OnItemClickListener {
	private Bundle bundle;
	private View view = null;
	private Dialog dialog = null;
	private ArrayList<DocumentMainPositionEntity> postList;

	private MyListView position_listview = null;

	private static final String TAG = "AnalystPositionFragment";

	private DocumentMainPositionAdapter positionAdapter;

	private String mt4id = "";

	private TextView position_warning;

	private ImageView bottom_line;

	private int oldPostion = -1;

	/**
	 * Installs a new adapter over the filled postList and stores it in positionAdapter, so
	 * doPosition's count check sees the loaded rows afterwards.
	 */
	private Handler myHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {

			positionAdapter = new DocumentMainPositionAdapter(
					AnalystPositionFragment.this.getActivity(), postList);
			position_listview.setAdapter(positionAdapter);
		}

	};

	public AnalystPositionFragment() {
	}

	public AnalystPositionFragment(String mt4id) {
		this.mt4id = mt4id;
	}

	static AnalystPositionFragment newInstance(int num, String mt4id) {
		AnalystPositionFragment f = new AnalystPositionFragment(mt4id);

		Bundle args = new Bundle();
		args.putInt("pageNow", num);
		args.putString("mt4id", mt4id);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onAttach(Activity activity) {
		Log.d(TAG, "onAttach");
		super.onAttach(activity);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
		super.onCreate(savedInstanceState);

		// Building the view in onCreate rather than onCreateView keeps the list, its adapter and
		// any loaded rows across view re-creation.
		dialog = new Dialog(AnalystPositionFragment.this.getActivity(),
				R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);

		bundle = getArguments();
		int num = bundle.getInt("pageNow");
		mt4id = bundle.getString("mt4id");
		Log.d(TAG, "onCreateView:" + num);
		view = getActivity().getLayoutInflater().inflate(
				R.layout.analyst_position, null);
		position_listview = (MyListView) view
				.findViewById(R.id.position_listview);
		position_warning = (TextView) view.findViewById(R.id.position_warning);
		bottom_line = (ImageView) view.findViewById(R.id.bottom_line);
		postList = new ArrayList<DocumentMainPositionEntity>();
		positionAdapter = new DocumentMainPositionAdapter(getActivity(),
				postList);
		position_listview.setAdapter(positionAdapter);
		position_listview.setOnItemClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Because the same view is returned each time, it is removed from any previous parent
		// before being handed to the new container.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null)
			parent.removeAllViewsInLayout();
		return view;
	}

	public void doPosition() {
		// Fetches only while nothing is shown. Example: after a success with 3 rows getCount is 3
		// and later resumes skip the request; after an empty result or an error it stays 0 and the
		// next resume fetches again.
		if (null == positionAdapter || positionAdapter.getCount() <= 0) {

			if (dialog != null && !dialog.isShowing()) {
				dialog.show();
			}
			// Cleared before each request so rows are never appended twice.
			postList.clear();
			DocumentMainPositionRequest req = new DocumentMainPositionRequest();
			req.setAction("Com_PositionsList");
			req.setMt4id(mt4id);
			GsonServlet<DocumentMainPositionRequest, DocumentMainPositionResponse> gsonServlet = new GsonServlet<DocumentMainPositionRequest, DocumentMainPositionResponse>(
					"http://api.broker.example", AnalystPositionFragment.this.getActivity());
			gsonServlet.request(req, DocumentMainPositionResponse.class);

			gsonServlet
					.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<DocumentMainPositionRequest, DocumentMainPositionResponse>() {

						@Override
						public void onResponseEnd(DocumentMainPositionRequest commonReq,
								DocumentMainPositionResponse commonRes, boolean result,
								String errmsg, int responseCode) {

						}

						@Override
						public void onResponseEndSuccess(
								DocumentMainPositionRequest commonReq,
								DocumentMainPositionResponse commonRes, String errmsg, int responseCode) {

							if (commonRes != null && commonRes.getData() != null
									&& commonRes.getData().size() > 0) {

								position_warning.setVisibility(View.GONE);
								bottom_line.setVisibility(View.VISIBLE);
								// 遍历处理类型
								for (int i = 0; i < commonRes.getData().size(); i++) {

									// Codes 0 to 5 become their names in place, and any other code
									// keeps its original string.
									switch (Integer.parseInt(commonRes.getData().get(i)
											.getORDERTYPE())) {
									case 0:
										commonRes.getData().get(i).setORDERTYPE("BUY");
										break;
									case 1:
										commonRes.getData().get(i).setORDERTYPE("SELL");
										break;
									case 2:
										commonRes.getData().get(i)
												.setORDERTYPE("BUYLIMIT");
										break;
									case 3:
										commonRes.getData().get(i)
												.setORDERTYPE("SELLLIMT");
										break;
									case 4:
										commonRes.getData().get(i)
												.setORDERTYPE("BUYSTOP");
										break;
									case 5:
										commonRes.getData().get(i)
												.setORDERTYPE("SELLSTOP");
										break;

									default:
										break;
									}
								}
								for (int i = 0; i < commonRes.getData().size(); i++) {

									postList.add(commonRes.getData().get(i));

								}

								Message message = new Message();
								message.what = 5;
								// The handler ignores the what value; the message only moves the
								// adapter swap onto the handler's thread.
								myHandler.sendMessage(message);

							} else {
								CustomToast.showToast(AnalystPositionFragment.this
										.getActivity(), "当前没有持仓单");
								// On an empty result only the bottom line is hidden;
								// position_warning is left as it was.
								bottom_line.setVisibility(View.GONE);
							}
							dialog.dismiss();
						}

						@Override
						public void onResponseEndErr(DocumentMainPositionRequest commonReq,
								DocumentMainPositionResponse commonRes, String errmsg,
								int responseCode) {
							// A login timeout broadcasts a relogin request tagged "position"; the
							// no-positions toast below is shown on every error.
							if ("登录超时，请重新登录".equals(errmsg) && null != AnalystPositionFragment.this.getActivity()) {

								/** 登录超时，发送重新登录广播 */
								Intent intent = new Intent();
								intent.putExtra(
										"cmd",
										ConstantsUtil.CMD_ReLogin_SERVICE);
								intent.putExtra("typename", "position");
								intent.setAction("com.mi.trader.service.ReLoginService");
								ReLoginService.currentActivity = AnalystPositionFragment.this.getActivity();
								AnalystPositionFragment.this.getActivity().sendBroadcast(intent);
							}
							CustomToast.showToast(AnalystPositionFragment.this
									.getActivity(), "当前没有持仓单");
							bottom_line.setVisibility(View.GONE);
							dialog.dismiss();
						}

					});

		}

	}

	@Override
	public void onResume() {
		Log.d(TAG, "onResume");
		// Triggers the fetch on every resume, with doPosition deciding whether a request is
		// needed.
		doPosition();
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// This list has no footer, so the click position indexes postList directly.
		DocumentMainPositionEntity document = postList.get(position);
		if (oldPostion == position) {
			if (document.expand) {
				oldPostion = -1;
			}
			document.expand = document.expand ? false : true;

		} else {
			oldPostion = position;
			document.expand = true;
		}

		// Sums each row's unconstrained measured height plus the dividers between rows, and sets
		// that total as the list's explicit height.
		int totalHeight = 0;
		for (int i = 0; i < positionAdapter.getCount(); i++) {

			View listItem = positionAdapter.getView(i, null, position_listview);
			listItem.measure(0, 0);

			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度

		}
		ViewGroup.LayoutParams params = position_listview.getLayoutParams();
		params.height = totalHeight + position_listview.getDividerHeight()
				* (position_listview.getCount() - 1);

		position_listview.setLayoutParams(params); // 重新设置listView的高度
		positionAdapter.notifyDataSetChanged();

	}
}
