/*
 * Shows the first article of a fetched list. Each resume clears the list, shows a progress dialog
 * and requests the list from the server. The success callback fills teaList and signals mHandler,
 * which writes the title, content and header image into the views. Tapping wang_qi opens
 * WangQiActivity with that article's ID, but only when a Wi-Fi or mobile network is connected and
 * an article has loaded.
 */
package com.mi.trader.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.entity.TeaEntity;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.utils.ImageUtil;
import com.mi.trader.view.CustomToast;
import com.mi.trader.webservice.request.CaijingAfternoonTeaRequest;
import com.mi.trader.webservice.response.CaijingAfternoonTeaResponse;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class TeaFragment extends Fragment implements View.OnClickListener {
	View view;
	private ImageView tea_topbg;
	private TextView wang_qi, tea_jieshao, article_title;
	/**
	 * Shared by the network callback, mHandler and onClick. It is cleared at the start of each
	 * fetch, so only index 0 of the latest response is used.
	 */
	private List<TeaEntity> teaList = new ArrayList<TeaEntity>();
	private Dialog dialog = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		dialog = new Dialog(getActivity(), R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);
		// Inflated with a null parent, so the root's XML layout params are not resolved against
		// the container.
		view = inflater.inflate(R.layout.tea_main_layout, null);
		tea_topbg = (ImageView) view.findViewById(R.id.tea_topbg);
		wang_qi = (TextView) view.findViewById(R.id.wang_qi);
		tea_jieshao = (TextView) view.findViewById(R.id.tea_jieshao);
		wang_qi.setOnClickListener(this);
		article_title = (TextView) view.findViewById(R.id.article_title);

		return view;
	}

	@Override
	public void onResume() {
		// onCreateView always runs before onResume, so dialog exists here. Refetching on each
		// resume refreshes the article after returning from WangQiActivity.
		doTeaPost();
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wang_qi:
			if (checkNetworkAvailable(getActivity())) {
				// nothing to open until an article has been loaded
				if (teaList.isEmpty()) {
					break;
				}
				Intent intent = new Intent();
				intent.setClass(getActivity(), WangQiActivity.class);
				intent.putExtra("Artical_ID", teaList.get(0).getArtical_ID());
				startActivity(intent);
			} else {
				CustomToast.showToast(getActivity(), "网络无连接，请检查网络设置！");
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Ignores the message code. It returns early on an empty list; otherwise it renders entry 0
	 * and loads its image name appended to the fixed path prefix, with tea_default_bg as the
	 * fallback.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (teaList.isEmpty()) {
				return;
			}
			article_title.setText(teaList.get(0).getArtical_Title());
			tea_jieshao.setText(teaList.get(0).getArtical_Content());
			new ImageUtil(getActivity()).loadImgNoCircle(
					"http://www.platform.example/art_img/" + teaList.get(0).getArtical_Img(),
					tea_topbg, R.drawable.tea_default_bg);
		};
	};

	public void doTeaPost() {
		teaList.clear();
		dialog.show();
		CaijingAfternoonTeaRequest baseReq = new CaijingAfternoonTeaRequest();
		baseReq.setAction("Financial_Text");
		GsonServlet<CaijingAfternoonTeaRequest, CaijingAfternoonTeaResponse> gsonServlet = new GsonServlet<CaijingAfternoonTeaRequest, CaijingAfternoonTeaResponse>(
				"http://apiforapp.platform.example", getActivity());
		gsonServlet.request(baseReq, CaijingAfternoonTeaResponse.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<CaijingAfternoonTeaRequest, CaijingAfternoonTeaResponse>() {

					@Override
					public void onResponseEndSuccess(
							CaijingAfternoonTeaRequest req,
							CaijingAfternoonTeaResponse res, String msg, int flag) {
						// A response whose data is null counts as a failure and shows the server's
						// message instead.
						if (res != null && res.getData() != null) {
							teaList.addAll(res.getData());
							mHandler.sendEmptyMessage(0);
						} else {
							CustomToast.showToast(getActivity(), msg);
						}
						dialog.dismiss();
					}

					@Override
					public void onResponseEndErr(
							CaijingAfternoonTeaRequest req,
							CaijingAfternoonTeaResponse res, String msg, int flag) {
						// Only a toast is shown on error; the list stays empty, so wang_qi clicks
						// do nothing until a later fetch succeeds.
						CustomToast.showToast(getActivity(), msg);
					}

					@Override
					public void onResponseEnd(CaijingAfternoonTeaRequest req,
							CaijingAfternoonTeaResponse res, boolean result,
							String msg, int flag) {

					}
				});
	}

	/**
	 * Scans every network the system reports and returns true on the first one that is CONNECTED
	 * and of Wi-Fi or mobile type. Connected networks of other types, a missing service or a null
	 * array all give false.
	 */
	public static boolean checkNetworkAvailable(Context context) {
		boolean result = false;
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager != null) {
			NetworkInfo[] networkInfo = connManager.getAllNetworkInfo();
			if (networkInfo != null) {
				for (int i = 0; i < networkInfo.length; i++) {
					if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						NetworkInfo netWorkInfo = networkInfo[i];
						if (netWorkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
							return true;
						} else if (netWorkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
							return true;
						}
					}
				}
			}
		}
		return result;
	}
}
