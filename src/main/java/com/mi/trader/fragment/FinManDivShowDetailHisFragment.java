/*
 * Shows an account's past orders one page at a time, asking for pageSize rows per request and
 * appending them to historyList. doHistory sends a Com_HistoryBillList request for pageIndex. On
 * success the callback turns numeric order types into names, appends the rows, stores the server's
 * total in count, and posts message 6 to refresh the adapter and the footer. onLoadMore, reached
 * by tapping the footer row, advances pageIndex only when the last page came back full and more
 * rows remain. loadFinished keeps onLoadMore from starting another request while one is pending.
 * The first load runs when the page becomes visible, or from onCreateView after an early
 * visibility call.
 */
package com.mi.trader.fragment;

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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.adapter.FinManHistoryAdapter;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.entity.FinManHistoryEntity;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.view.CustomToast;
import com.mi.trader.view.MyListView;
import com.mi.trader.view.XListView;
import com.mi.trader.webservice.request.FinManHistoryRequest;
import com.mi.trader.webservice.response.FinManHistoryResponse;

import java.util.ArrayList;

/**
 * Paged order history for the mt4id in the fragment's arguments. Tapping a row expands or
 * collapses it; tapping the footer row loads the next page.
 */
public class FinManDivShowDetailHisFragment extends Fragment implements
		AdapterView.OnItemClickListener, XListView.IXListViewListener {

	private static final String TAG = "FinManDivShowDetailHisFragment";

	private Bundle bundle;
	private View view = null;
	private Dialog dialog = null;

	private MyListView history_listview;
	private ArrayList<FinManHistoryEntity> historyList;
	private TextView history_warning;
	private FinManHistoryAdapter historyAdapter;
	private ProgressBar loading;
	private TextView more;
	private ImageView bottom_line;

	/**
	 * Message 6 follows an appended page: it shows the footer and sets loadFinished so onLoadMore may
	 * run again.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				footerView.setVisibility(View.VISIBLE);
				loading.setVisibility(View.GONE);
				more.setText("加载更多");
				historyAdapter.notifyDataSetChanged();
				loadFinished = true;
				bottom_line.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	};

	private View footerView = null;

	/**
	 * Row last expanded by a tap, or -1. It decides whether a tap toggles that row or opens a
	 * different one.
	 */
	private int oldPostion = -1;
	/**
	 * Handler case 6, which follows a non-empty page, an empty page and a failed request set this
	 * true. While it is false, onLoadMore shows the wait toast.
	 */
	private boolean loadFinished = false;
	/**
	 * Rows asked for per request. It is also the multiplier in onLoadMore's full-page check.
	 */
	private int pageSize = 10;
	/**
	 * One-based page number sent with each request. It is raised before a load-more request and
	 * lowered again if that request fails.
	 */
	private int pageIndex = 1;
	/**
	 * Total row count reported by the server, taken from the last non-empty response; it stays 0
	 * until then.
	 */
	private int count = 0;

	/**
	 * Read back from the arguments in onCreateView, so each instance keeps its own account.
	 */
	private String mt4id = "";
	/** Set when the page is made visible before its view exists (a pager's first page). */
	private boolean loadOnCreate = false;

	/**
	 * num is stored as pageNow and is only logged in onCreateView.
	 */
	public static FinManDivShowDetailHisFragment newInstance(int num,
			String mt4) {
		FinManDivShowDetailHisFragment f = new FinManDivShowDetailHisFragment();
		// Supply num and mt4 input as arguments.
		Bundle args = new Bundle();
		args.putInt("pageNow", num);
		args.putString("mt4id", mt4);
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
		view = inflater.inflate(R.layout.fin_man_history, null);

		ViewGroup parent = (ViewGroup) view.getParent();
		if (null != parent) {
			parent.removeAllViewsInLayout();
		}

		history_warning = (TextView) view.findViewById(R.id.history_warning);
		bottom_line = (ImageView) view.findViewById(R.id.bottom_line);
		history_listview = (MyListView) view.findViewById(R.id.history_listview);
		footerView = inflater.inflate(R.layout.listview_footer, null);
		// The footer sits after the last data row, at position historyList.size(), which is how
		// onItemClick tells it apart. It stays hidden until the first page arrives.
		history_listview.addFooterView(footerView);

		loading = (ProgressBar) footerView.findViewById(R.id.loading);
		more = (TextView) footerView.findViewById(R.id.more);
		footerView.setVisibility(View.GONE);

		// Creating the list here marks the view as existing for setUserVisibleHint.
		historyList = new ArrayList<FinManHistoryEntity>();
		// A new view starts again from the first page.
		pageIndex = 1;

		historyAdapter = new FinManHistoryAdapter(getActivity(), historyList);

		history_listview.setAdapter(historyAdapter);
		history_listview.setOnItemClickListener(this);
		if (loadOnCreate) {
			doHistory();
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.d(TAG, "onActivityCreated");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		Log.d(TAG, "onStart");
		super.onStart();
	}

	@Override
	public void onResume() {
		Log.d(TAG, "onResume");
		super.onResume();
	}

	@Override
	public void onPause() {
		Log.d(TAG, "onPause");
		super.onPause();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Before onCreateView the list is null, so a visible call only sets loadOnCreate. After
		// onCreateView, a visible call fetches only while nothing has loaded, so revisiting a
		// filled page does not refetch.
		loadOnCreate = isVisibleToUser && null == historyList;
		if (isVisibleToUser) {
			if (null != historyList && historyList.size() == 0) {
				doHistory();
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onStop() {
		Log.d(TAG, "onStop");
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		Log.d(TAG, "onDestroyView");
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy");
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		Log.d(TAG, "onDetach");
		super.onDetach();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The footer's position equals the adapter count, so a tap on it falls through to
		// onLoadMore. Example: with 10 rows, tapping position 10 loads more.
		if (position < historyAdapter.getCount()) {
			FinManHistoryEntity data = historyList.get(position);
			// Trace: the first tap on row 2 records it and opens it. A second tap sees expand
			// true, resets oldPostion to -1 and closes the row. Tapping a different row opens it
			// without closing the earlier one.
			if (oldPostion == position) {
				if (data.expand) {
					oldPostion = -1;
				}
				data.expand = data.expand ? false : true;
			} else {
				oldPostion = position;
				data.expand = true;
			}
			// Each row is inflated fresh and measured unconstrained, so the list can be sized to
			// its full content height. Example: three 100px rows, a 2px divider and the footer
			// (getCount 4) give 300 + 2*3 = 306.
			int totalHeight = 0;
			for (int i = 0; i < historyAdapter.getCount(); i++) {
				View viewItem = historyAdapter.getView(i, null, history_listview);
				viewItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += viewItem.getMeasuredHeight(); // 统计所有子项的总高度
			}
			ViewGroup.LayoutParams params = history_listview.getLayoutParams();
			// listView.getDividerHeight()获取子项间分隔符占用的高度
			params.height = totalHeight
					+ (history_listview.getDividerHeight() * (history_listview
							.getCount() - 1));
			history_listview.setLayoutParams(params);
			// Redraws the rows so the changed expand flags show.
			historyAdapter.notifyDataSetChanged();
		} else {
			onLoadMore();
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		if (null != historyList) {
			if (loadFinished) {
				loadFinished = false;
				// Another page exists only if every page so far came back full and fewer than
				// count rows have arrived. Example: pageSize 10, pageIndex 2, 20 rows and count 25
				// loads page 3. With 15 rows, or with 20 rows and count 20, the end toast shows.
				if ((pageSize * pageIndex == historyList.size())
						&& historyList.size() < count) {
					pageIndex++;
					// Posting with no delay puts the spinner on the footer before the request is
					// sent.
					myHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							loading.setVisibility(View.VISIBLE);
							more.setText("正在加载中...");
							doHistory();
						}
					}, 0);
				} else {
					CustomToast.showToast(getActivity(), "已到尾!");
				}
			} else {
				CustomToast.showToast(getActivity(), "正在加载数据中,请稍等......");
			}
		}

	}

	public void doHistory() {
		dialog.show();
		FinManHistoryRequest historyReq = new FinManHistoryRequest();
		historyReq.setAction("Com_HistoryBillList");
		historyReq.setMt4id(mt4id);
		historyReq.setPageindex(pageIndex);
		historyReq.setPagesize(pageSize);
		GsonServlet<FinManHistoryRequest, FinManHistoryResponse> gsonServlet = new GsonServlet<FinManHistoryRequest, FinManHistoryResponse>(
				"http://api.example", getActivity());
		gsonServlet.request(historyReq, FinManHistoryResponse.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<FinManHistoryRequest, FinManHistoryResponse>() {

					@Override
					public void onResponseEndSuccess(
							FinManHistoryRequest commonReq,
							FinManHistoryResponse commonRes, String errmsg,
							int responseCode) {
						if (null != commonRes && null != commonRes.getData()
								&& commonRes.getData().size() > 0) {
							history_warning.setVisibility(View.GONE);
							// count is refreshed from every non-empty page. parseInt throws if the
							// total text is not a number.
							count = Integer.parseInt(commonRes.getCount());
							for (int i = 0; i < commonRes.getData().size(); i++) {
								// Codes 0 to 5 are replaced by names. Any other number is left as
								// it is, and a non-numeric code throws.
								switch (Integer.parseInt(commonRes.getData()
										.get(i).getORDERTYPE())) {
								case 0:
									commonRes.getData().get(i)
											.setORDERTYPE("BUY");
									break;
								case 1:
									commonRes.getData().get(i)
											.setORDERTYPE("SELL");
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
								historyList.add(commonRes.getData().get(i));
							}
							Message message = new Message();
							message.what = 6;
							myHandler.sendMessage(message);
						} else {
							history_warning.setVisibility(View.VISIBLE);
							// An empty page still frees load-more, and leaves count and pageIndex
							// unchanged.
							loadFinished = true;
						}
						dialog.dismiss();
						// The footer spinner and label are reset after both branches.
						loading.setVisibility(View.GONE);
						more.setText("加载更多");
					}

					@Override
					public void onResponseEndErr(
							FinManHistoryRequest commonReq,
							FinManHistoryResponse commonRes, String errmsg,
							int responseCode) {
						// A failed page goes back one, so load-more may ask for it again.
						loadFinished = true;
						// Example: a failed request for page 3 sets pageIndex back to 2, so the
						// full-page check can pass again and page 3 is retried.
						if (pageIndex > 1) {
							pageIndex--;
						}
						// Errors other than a login timeout show no toast here. The re-login
						// broadcast names this screen with the typename "position".
						if ("登录超时，请重新登录".equals(errmsg) && null != getActivity()) {
							Intent intent = new Intent();
							intent.putExtra("cmd",
									ConstantsUtil.CMD_ReLogin_SERVICE);
							intent.putExtra("typename", "position");
							intent.setAction("com.mi.trader.service.ReLoginService");
							ReLoginService.currentActivity = getActivity();
							getActivity().sendBroadcast(intent);
						}
						history_warning.setVisibility(View.VISIBLE);
						dialog.dismiss();
						loading.setVisibility(View.GONE);
						more.setText("加载更多");
					}

					@Override
					public void onResponseEnd(FinManHistoryRequest commonReq,
							FinManHistoryResponse commonRes, boolean result,
							String errmsg, int responseCode) {

					}

				});
	}
}
