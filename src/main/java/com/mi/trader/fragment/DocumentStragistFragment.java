/*
 * Shows the strategists that an MT4 account follows, as a list whose rows open a settings screen
 * for each strategist. doStrategist clears the shared stragistList and sends an MT4_FollowList
 * request. On success the callback fills the list and posts to myHandler, which builds image URLs
 * and installs a fresh adapter. A reload runs when the page becomes visible with an empty list,
 * from onCreateView after an early visibility call, when the settings screen returns result code
 * 6, and when the remove-strategist broadcast arrives. The receiver is registered in onCreateView
 * and unregistered in onDestroy.
 */
package com.mi.trader.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.adapter.DocumentMainStrategistAdapter;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.entity.DocumentMainStrategistEntity;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.ui.StrategistSingleDocumentSet;
import com.mi.trader.view.CustomToast;
import com.mi.trader.view.MyListView;
import com.mi.trader.webservice.request.DocumentMainStrategistRequest;
import com.mi.trader.webservice.response.DocumentMainStrategistResponse;

import java.util.ArrayList;

/**
 * Android lint flags fragments that declare a constructor with arguments; this suppresses that
 * check for the mt4id constructor.
 */
@SuppressLint("ValidFragment")
public class DocumentStragistFragment extends Fragment implements
	AdapterView.OnItemClickListener {

	private static final String TAG = "DocumentStragistFragment";

	private Bundle bundle;

	private View view = null;
	private Dialog dialog = null;

	private MyListView stragist_listview = null;
	/**
	 * Shared by the handler, the click listener and the request callbacks. It stays null until
	 * onCreateView, and setUserVisibleHint uses that null to tell whether the view exists yet.
	 */
	private ArrayList<DocumentMainStrategistEntity> stragistList;
	private DocumentMainStrategistAdapter strategistAdapter;
	private TextView stragist_warning;

	/**
	 * msg.what is not checked. One URL is built per entry, in list order, so urls[i] belongs to
	 * row i. Example: IMG values "" and "a.png" give "" and the fixed base followed by "a.png".
	 * Each message creates a new adapter that replaces the old one.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String[] urls = new String[stragistList.size()];

			for (int i = 0; i < urls.length; i++) {
				if ("".equals(stragistList.get(i).getIMG())) {
					urls[i] = "";
				} else {
					urls[i] = "http://www.example//head/"
							+ stragistList.get(i).getIMG();
				}

			}
			strategistAdapter = new DocumentMainStrategistAdapter(getActivity(),
					stragistList, urls);

			stragist_listview.setAdapter(strategistAdapter);
			strategistAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * Sent as the account in every follow-list request, and passed on to the settings screen when
	 * a row is tapped.
	 */
	private String mt4id = "";
	/** Set when the page is made visible before its view exists (a pager's first page). */
	private boolean loadOnCreate = false;

	public DocumentStragistFragment() {
	}

	/**
	 * newInstance also writes mt4id to the arguments bundle; onCreateView reads it back, so a
	 * fragment the system recreates keeps it.
	 */
	public DocumentStragistFragment(String mt4id) {
		super();
		this.mt4id = mt4id;
	}

	/**
	 * num is stored as pageNow and is only logged in onCreateView.
	 */
	static DocumentStragistFragment newInstance(int num, String mt4id) {
		DocumentStragistFragment f = new DocumentStragistFragment(mt4id);

		// Supply num input as an argument.
		Bundle args = new Bundle();
		args.putInt("pageNow", num);
		args.putString("mt4id", mt4id);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		dialog = new Dialog(getActivity(), R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);

		// Assumes arguments were set, as newInstance does. Without them bundle is null and getInt
		// throws.
		bundle = getArguments();
		int index = bundle.getInt("pageNow");
		mt4id = bundle.getString("mt4id");
		Log.d(TAG, "onCreateView:" + index);
		view = inflater.inflate(R.layout.analyst_stragist, null);

		stragist_warning = (TextView) view.findViewById(R.id.stragist_warning);

		ViewGroup parent = (ViewGroup) view.getParent();
		if (null != parent) {
			parent.removeAllViewsInLayout();
		}

		stragist_listview = (MyListView) view.findViewById(R.id.stragist_listview);

		// setUserVisibleHint fetches only once this list exists; a page shown before it loads below.
		stragistList = new ArrayList<DocumentMainStrategistEntity>();

		stragist_listview.setOnItemClickListener(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.mi.trader_remove_stragist");

		// Registered each time the view is created, so a remove broadcast triggers a reload while
		// the fragment lives.
		getActivity().registerReceiver(broadcastReceiver, filter);
		if (loadOnCreate) {
			doStrategist();
		}
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Worked cases: a visible call before onCreateView, while the list is still null, sets
		// loadOnCreate. A visible call after onCreateView fetches only if the list is empty, so
		// returning to a loaded page does not refetch. A hidden call clears loadOnCreate.
		loadOnCreate = isVisibleToUser && null == stragistList;
		if (isVisibleToUser && null != stragistList) {
			if (stragistList.size() == 0) {
				doStrategist();
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onResume() {
		Log.d(TAG, "onResume");
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// position indexes stragistList directly. The settings screen gets the strategist id, this
		// account and the follow mode, and its result returns to onActivityResult with request
		// code 1.
		intent.putExtra("smt4id", stragistList.get(position).getSMT4ID());
		intent.putExtra("mt4id", mt4id);
		intent.putExtra("followMode", stragistList.get(position).getFOLLOWMODE());
		intent.putExtras(bundle);

		intent.setClass(getActivity(), StrategistSingleDocumentSet.class);
		this.startActivityForResult(intent, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, so a code of 6 reloads the list whatever the request
		// code was.
		switch (resultCode) {
		case 6:
			doStrategist();
			break;
		default:
			break;
		}
	}

	/**
	 * Anything that sends this action, such as a screen removing a strategist, makes this list
	 * reload.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.mi.trader_remove_stragist".equals(action)) {
				doStrategist();
			}
		}
	};

	/**
	 * Reloads the list of followed strategists for the current account.
	 */
	private void doStrategist() {
		// Clearing first makes each response replace the list rather than add to it; the shown
		// adapter is told at once. Both callbacks dismiss the dialog.
		dialog.show();
		stragistList.clear();
		if (null != strategistAdapter) {
			strategistAdapter.notifyDataSetChanged();
		}
		// The request carries only the action name and the account id.
		DocumentMainStrategistRequest strategistReq = new DocumentMainStrategistRequest();
		strategistReq.setAction("MT4_FollowList");
		strategistReq.setMt4id(mt4id);
		GsonServlet<DocumentMainStrategistRequest, DocumentMainStrategistResponse> gsonServlet = new GsonServlet<DocumentMainStrategistRequest, DocumentMainStrategistResponse>(
				"http://api.example", getActivity());
		gsonServlet.request(strategistReq, DocumentMainStrategistResponse.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<DocumentMainStrategistRequest, DocumentMainStrategistResponse>() {

					@Override
					public void onResponseEndSuccess(
							DocumentMainStrategistRequest commonReq,
							DocumentMainStrategistResponse commonRes,
							String errmsg, int responseCode) {
						// A null response, null data or an empty list all count as nothing to
						// show. In that case the warning is shown, the handler is not posted, and
						// any existing adapter keeps the cleared list.
						if (null != commonRes && null != commonRes.getData()
								&& commonRes.getData().size() > 0) {
							stragist_warning.setVisibility(View.GONE);
							for (int i = 0; i < commonRes.getData().size(); i++) {
								stragistList.add(commonRes.getData().get(i));
							}
							Message message = new Message();
							message.what = 7;
							myHandler.sendMessage(message);
						} else {
							stragist_warning.setVisibility(View.VISIBLE);
						}
						dialog.dismiss();
					}

					@Override
					public void onResponseEndErr(
							DocumentMainStrategistRequest commonReq,
							DocumentMainStrategistResponse commonRes,
							String errmsg, int responseCode) {
						// Only the server's exact login-timeout message starts re-login, while the
						// fragment is attached. Any other error text is shown as a toast.
						if ("登录超时，请重新登录".equals(errmsg) && null != getActivity()) {
							Intent intent = new Intent();
							intent.putExtra("cmd",
									ConstantsUtil.CMD_ReLogin_SERVICE);
							intent.putExtra("typename", "strategist");
							intent.setAction("com.mi.trader.service.ReLoginService");
							ReLoginService.currentActivity = getActivity();
							getActivity().sendBroadcast(intent);
						} else {
							CustomToast.showToast(getActivity(), errmsg);
						}
						// The empty-list warning is shown after any error, including a login
						// timeout.
						stragist_warning.setVisibility(View.VISIBLE);
						dialog.dismiss();
					}

					@Override
					public void onResponseEnd(
							DocumentMainStrategistRequest commonReq,
							DocumentMainStrategistResponse commonRes,
							boolean result, String errmsg, int responseCode) {

					}
				});

	}

	@Override
	public void onDestroy() {
		// Pairs with the register call in onCreateView. This needs the activity to still be
		// attached here.
		getActivity().unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}


}
