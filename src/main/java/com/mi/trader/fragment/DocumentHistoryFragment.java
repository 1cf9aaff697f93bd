/*
 * Shows a paged list of historical order records for one mt4id, inside a fragment built for a
 * ViewPager. Loading starts either in onCreateView, if the page was already visible, or in
 * setUserVisibleHint, when the page becomes visible while its list is empty. doHistory requests
 * page pageIndex; on success the callback turns numeric order types into labels, appends the rows
 * to historyList and sends message 6 to myHandler, which shows the footer. The loadFinished flag
 * lets only one page request run at a time, and pageIndex is stepped back when a request fails.
 * Tapping a row toggles whether it is expanded and resizes the list so every row fits.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.adapter.DocumentMainHistoryAdapter;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.entity.DocumentMainHistoryEntity;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.view.CustomToast;
import com.mi.trader.view.MyListView;
import com.mi.trader.view.XListView;
import com.mi.trader.webservice.request.DocumentMainHistoryRequest;
import com.mi.trader.webservice.response.DocumentMainHistoryResponse;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class DocumentHistoryFragment extends Fragment implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener {

	private static final String TAG = "AnalystHistoryFragment";
	private TextView history_warning;
	private View view = null;
	private MyListView history_listview;
	private ArrayList<DocumentMainHistoryEntity> historyList;
	private DocumentMainHistoryAdapter historyAdapter;
	private Bundle bundle;// 需要传递的参数
	private String mt4id = "";
	/**
	 * Message 6 is sent only after a page's rows have been appended. It shows the "load more"
	 * footer and sets loadFinished, so the next onLoadMore can request another page.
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
				break;

			default:
				break;
			}
			historyAdapter.notifyDataSetChanged();
		}
	};
	private View footerView = null;
	private ProgressBar loading;
	private TextView more;
	/**
	 * Starts false and is first set true when a response arrives, so onLoadMore before that only
	 * shows the "please wait" toast.
	 */
	private boolean loadFinished = false;
	/**
	 * Index of the row expanded by the last tap, or -1 when none is tracked.
	 */
	private int oldPostion = -1;
	private int pageSize = 10;
	private int pageIndex = 1;
	/**
	 * Total number of records reported by the server. onLoadMore compares the list size against
	 * it.
	 */
	private int count = 0;
	private Dialog dialog;
	/** 视图创建前已设为可见（ViewPager的首页），视图创建后加载 */
	private boolean loadOnCreate = false;

	public DocumentHistoryFragment() {
	}

	public DocumentHistoryFragment(String mt4id) {
		super();
		this.mt4id = mt4id;
	}

	/**
	 * Both values go into the arguments. onCreateView reads mt4id back from there, so a fragment
	 * recreated through the empty constructor still gets it.
	 */
	static DocumentHistoryFragment newInstance(int pageNow, String mt4id) {
		DocumentHistoryFragment pageFragment = new DocumentHistoryFragment(
				mt4id);
		Bundle bundle = new Bundle();
		bundle.putInt("pageNow", pageNow);
		bundle.putString("mt4id", mt4id);
		pageFragment.setArguments(bundle);
		return pageFragment;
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
		this.dialog = new Dialog(getActivity(), R.style.pro2Dialog);
		this.dialog.setContentView(R.layout.progressbar_layout);
		this.dialog.setCanceledOnTouchOutside(true);// 设置点击屏幕Dialog消失
		// Requires arguments set as newInstance sets them, because getInt is called on the bundle
		// directly.
		bundle = getArguments();
		int pageNow = bundle.getInt("pageNow");
		mt4id = bundle.getString("mt4id");
		Log.d(TAG, "onCreateView:" + pageNow);
		view = inflater.inflate(R.layout.document_main_history, null);
		history_warning = (TextView) view.findViewById(R.id.history_warning);
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}
		history_listview = (MyListView) view.findViewById(R.id.history_listview);
		footerView = inflater.inflate(R.layout.listview_footer, null);
		history_listview.addFooterView(footerView);
		loading = (ProgressBar) footerView.findViewById(R.id.loading);
		more = (TextView) footerView.findViewById(R.id.more);
		// The footer stays hidden until the first page arrives and message 6 shows it.
		footerView.setVisibility(View.GONE);
		historyList = new ArrayList<DocumentMainHistoryEntity>();
		historyAdapter = new DocumentMainHistoryAdapter(getActivity(),
				historyList);
		history_listview.setAdapter(historyAdapter);
		history_listview.setOnItemClickListener(this);
		// loadOnCreate is set when the page became visible before this view and historyList
		// existed.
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

		// This hint can come before onCreateView, while historyList is still null, so the load is
		// deferred to onCreateView. For example, the ViewPager's first page gets true with a null
		// list and loads on view creation. A page swiped into view with an existing but empty list
		// loads immediately, and it does so again on every return while it stays empty.
		loadOnCreate = isVisibleToUser && historyList == null;
		if (isVisibleToUser && historyList != null && historyList.size() == 0)// 用户可见并且adapter数据为空
		{
			Log.d(TAG, "setUserVisibleHint进来了");
			doHistory();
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
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		if (historyList != null) {
			if (loadFinished) {
				loadFinished = false;
				// A next page is requested only when every page so far came back full and the
				// server has more. With pageSize 10, pageIndex 2, 20 rows and count 35, pageIndex
				// becomes 3. With count 20, or with 25 rows after a short page, the end toast
				// shows instead.
				if (pageSize * pageIndex == historyList.size()
						&& historyList.size() < count) {
					pageIndex++;
					// The runnable updates the footer and starts the request through the handler
					// on a later pass of the main thread's loop.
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

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Positions at or past the adapter's count are the footer, so tapping the footer loads
		// more.
		if (position < historyAdapter.getCount()) {
			DocumentMainHistoryEntity data = historyList.get(position);
			// Tapping the same row flips its flag and forgets it once collapsed. Tapping another
			// row expands it, and the row at the old position keeps its own flag.
			if (this.oldPostion == position) {
				if (data.expand)
					oldPostion = -1;
				data.expand = data.expand ? false : true;
			} else {
				oldPostion = position;
				data.expand = true;
			}
			int totalHeight = 0;
			// Each row is rebuilt and measured unconstrained, and the list height is set to the
			// sum plus the dividers. For example, 3 rows of 100 px, a divider of 2 and a list
			// count of 4 give 300 + 2 × 3 = 306.
			for (int i = 0; i < historyAdapter.getCount(); i++) {
				View viewItem = historyAdapter.getView(i, null, history_listview);
				viewItem.measure(0, 0);
				totalHeight += viewItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = history_listview.getLayoutParams();
			params.height = totalHeight
					+ (history_listview.getDividerHeight() * (history_listview
							.getCount() - 1));
			history_listview.setLayoutParams(params);
			historyAdapter.notifyDataSetChanged();
		} else {
			onLoadMore();
		}
	}

	private void doHistory() {
		// The dialog is dismissed in both result callbacks.
		this.dialog.show();
		DocumentMainHistoryRequest historyReq = new DocumentMainHistoryRequest();
		historyReq.setAction("Com_HistoryBillList");
		historyReq.setMt4id(mt4id);
		historyReq.setPagesize(pageSize);
		historyReq.setPageindex(pageIndex);
		GsonServlet<DocumentMainHistoryRequest, DocumentMainHistoryResponse> gsonServlet = new GsonServlet<DocumentMainHistoryRequest, DocumentMainHistoryResponse>(
				"http://api.example", getActivity());
		gsonServlet.request(historyReq, DocumentMainHistoryResponse.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<DocumentMainHistoryRequest, DocumentMainHistoryResponse>() {
					@Override
					public void onResponseEndSuccess(
							DocumentMainHistoryRequest commonReq,
							DocumentMainHistoryResponse commonRes,
							String errmsg, int responseCode) {
						if (commonRes != null && commonRes.getData() != null
								&& commonRes.getData().size() > 0) {
							history_warning.setVisibility(View.GONE);
							// The count must be a numeric string, otherwise parseInt throws inside
							// the callback.
							count = Integer.parseInt(commonRes.getCount());
							// ORDERTYPE codes 0 to 5 are replaced by labels before the rows reach
							// the adapter. Other numeric codes are left unchanged.
							for (int i = 0; i < commonRes.getData().size(); i++) {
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
							// Rows are appended, so pages accumulate in the same list the adapter
							// shows.
							for (int i = 0; i < commonRes.getData().size(); i++) {
								historyList.add(commonRes.getData().get(i));
							}
							Message message = new Message();
							message.what = 6;
							myHandler.sendMessage(message);
						} else {
							// An empty or null page shows the warning and re-enables loading, but
							// pageIndex keeps the value it was advanced to.
							history_warning.setVisibility(View.VISIBLE);
							loadFinished = true;
						}
						dialog.dismiss();
						loading.setVisibility(View.GONE);
						more.setText("加载更多");
					}

					@Override
					public void onResponseEndErr(
							DocumentMainHistoryRequest commonReq,
							DocumentMainHistoryResponse commonRes,
							String errmsg, int responseCode) {
						// 加载失败：退回页码，可再次加载
						loadFinished = true;
						// Stepping back lets a retry request the same page, and page 1 never drops
						// below 1.
						if (pageIndex > 1) {
							pageIndex--;
						}
						// Only this exact server message triggers the relogin broadcast, and only
						// while the fragment still has an activity.
						if ("登录超时，请重新登录".equals(errmsg) && null != getActivity()) {
							Intent intent = new Intent();
							intent.putExtra("cmd",
									ConstantsUtil.CMD_ReLogin_SERVICE);
							intent.putExtra("typename", "history");
							intent.setAction("com.mi.trader.service.ReLoginService");
							ReLoginService.currentActivity = getActivity();
							getActivity().sendBroadcast(intent);
						}
						dialog.dismiss();
						loading.setVisibility(View.GONE);
						more.setText("加载更多");
					}

					// The success and error callbacks hold all the handling, and this callback
					// does nothing.
					@Override
					public void onResponseEnd(
							DocumentMainHistoryRequest commonReq,
							DocumentMainHistoryResponse commonRes,
							boolean result, String errmsg, int responseCode) {

					}
				});
	}
}
