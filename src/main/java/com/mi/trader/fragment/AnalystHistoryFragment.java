/*
 * Shows one account's closed (history) orders as a paged, expandable list, loading one page per
 * request for the given mt4id. A page load starts from onCreateView or setUserVisibleHint, and
 * later pages start from onLoadMore when the footer row is tapped; each goes through doHistory. On
 * success the response rows get their numeric ORDERTYPE turned into a name and are appended to
 * historyList, then myHandler refreshes the adapter and footer. The fields historyList, pageIndex,
 * count and loadFinished are shared between these paths: loadFinished blocks overlapping page
 * requests, and pageIndex is rolled back when a request fails.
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

/**
 * @description：历史单Fragment
 */

@SuppressLint("ValidFragment")
public class AnalystHistoryFragment extends Fragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

	private Bundle bundle;

	private View view = null;

	private static final String TAG = "AnalystHistoryFragment";

	private TextView history_warning;

	private Dialog dialog;

	private ArrayList<DocumentMainHistoryEntity> historyList;

	private MyListView history_listview;

	private DocumentMainHistoryAdapter historyAdapter;

	private ProgressBar loading;

	private TextView more;

	/**
	 * Runs after a page has been appended: reveals the footer, resets its loading state and text,
	 * refreshes the adapter, and sets loadFinished so onLoadMore will accept the next request; the
	 * message's what value is not read.
	 */
	private Handler myHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {

			footerView.setVisibility(View.VISIBLE);

			loading.setVisibility(View.GONE);
			more.setText("加载更多");

			historyAdapter.notifyDataSetChanged();

			loadFinished = true;
		}

	};

	private String mt4id = "";

	private View footerView = null;
	/**
	 * Stays false until the first page has been handled, and is cleared each time onLoadMore
	 * starts a new page, so taps during a load only show a wait toast.
	 */
	private boolean loadFinished = false;
	private int pageSize = 10; // 用于保存要加载数据的pageSize，以备用会用，目前值10
	private int pageIndex = 1; // 用于保存要加载数据的pageIndex，以备用会用，目前值1
	/**
	 * Total row count reported by the server across all pages, compared with historyList.size() to
	 * detect the last page.
	 */
	private int count = 0;

	/**
	 * Index of the row most recently expanded by a click, or -1 when none is tracked.
	 */
	private int oldPostion = -1;

	/** 视图创建前已设为可见（ViewPager的首页），视图创建后加载 */
	private boolean loadOnCreate = false;

	public AnalystHistoryFragment() {
	}

	public AnalystHistoryFragment(String mt4id) {
		this.mt4id = mt4id;

	}

	/**
	 * The mt4id is also put in the arguments because onCreateView reads it back from there,
	 * overwriting the constructor value; pageNow is only logged.
	 */
	static AnalystHistoryFragment newInstance(int num, String mt4id) {
		AnalystHistoryFragment f = new AnalystHistoryFragment(mt4id);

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
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		dialog = new Dialog(getActivity(), R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);
		bundle = getArguments();
		int pageNow = bundle.getInt("pageNow");
		mt4id = bundle.getString("mt4id");
		Log.d(TAG, "onCreateView:" + pageNow);
		view = inflater.inflate(R.layout.analyst_history, null);
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null)
			parent.removeAllViewsInLayout();
		history_listview = (MyListView) view.findViewById(R.id.history_listview);

		// The footer is added before setAdapter, as ListView requires on older platform versions,
		// and stays hidden until the first page arrives.
		footerView = inflater.inflate(R.layout.listview_footer, null);
		history_listview.addFooterView(footerView);
		loading = (ProgressBar) footerView.findViewById(R.id.loading);
		more = (TextView) footerView.findViewById(R.id.more);
		footerView.setVisibility(View.GONE);

		history_warning = (TextView) view.findViewById(R.id.history_warning);

		// A non-null historyList marks that the view exists; setUserVisibleHint relies on this to
		// decide between loading now and deferring.
		historyList = new ArrayList<DocumentMainHistoryEntity>();
		historyAdapter = new DocumentMainHistoryAdapter(
				AnalystHistoryFragment.this.getActivity(), historyList);

		history_listview.setAdapter(historyAdapter);
		history_listview.setOnItemClickListener(this);
		// Performs the load that setUserVisibleHint deferred because the fragment became visible
		// before its view was built.
		if (loadOnCreate) {
			doHistory();
		}

		return view;
	}

	@Override
	public void onResume() {
		Log.d(TAG, "onResume");
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Example: a first ViewPager page made visible before onCreateView sees historyList null,
		// so loadOnCreate becomes true and loading waits; a visible page with an existing but
		// empty list loads at once; a non-empty list is never reloaded here.
		loadOnCreate = isVisibleToUser && historyList == null;
		if (isVisibleToUser && historyList != null && historyList.size() == 0) {
			Log.d(TAG, "setUserVisibleHint进来了");
			doHistory();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy");
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		if (historyList != null) {
			if (loadFinished) {
				loadFinished = false;
				// Another page is requested only if the last one came back full and rows remain.
				// Example: pageSize 10, pageIndex 2, 20 rows, count 35 requests page 3; with 15
				// rows, or with count 20, the end-of-list toast is shown and loadFinished stays
				// false.
				if (pageSize * pageIndex == historyList.size()
						&& historyList.size() < count) {
					pageIndex++;
					// The zero delay queues the footer update and request on the handler's thread
					// rather than running them inside the click callback.
					myHandler.postDelayed(new Runnable() {

						public void run() {
							loading.setVisibility(View.VISIBLE);
							more.setText("正在加载中...");
							doHistory();
						}

					}, 0);
				} else {
					CustomToast.showToast(AnalystHistoryFragment.this.getActivity(),
							"已到尾!");

				}
			} else {
				CustomToast.showToast(AnalystHistoryFragment.this.getActivity(),
						"正在加载数据中,请稍等......");
			}
		}
	}

	/**
	 * After this historyList is null, so onLoadMore does nothing and setUserVisibleHint only sets
	 * loadOnCreate until onCreateView builds a new list; paging restarts at page 1.
	 */
	public void initLoadMoreData() {
		if (historyList != null) {
			historyList.clear();
		}
		historyList = null;
		pageIndex = 1;
		count = 0;
	}

	/**
	 * 获取历史单
	 * */
	public void doHistory() {

		// Shown for every page request and dismissed in both the success and error callbacks.
		dialog.show();

		DocumentMainHistoryRequest req = new DocumentMainHistoryRequest();
		req.setAction("Com_HistoryBillList");
		req.setMt4id(mt4id);
		req.setPagesize(pageSize);
		req.setPageindex(pageIndex);
		GsonServlet<DocumentMainHistoryRequest, DocumentMainHistoryResponse> gsonServlet = new GsonServlet<DocumentMainHistoryRequest, DocumentMainHistoryResponse>(
				"http://api.broker.example", AnalystHistoryFragment.this.getActivity());
		gsonServlet.request(req, DocumentMainHistoryResponse.class);

		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<DocumentMainHistoryRequest, DocumentMainHistoryResponse>() {

					@Override
					public void onResponseEnd(DocumentMainHistoryRequest commonReq,
							DocumentMainHistoryResponse commonRes, boolean result,
							String errmsg, int responseCode) {

					}

					@Override
					public void onResponseEndSuccess(DocumentMainHistoryRequest commonReq,
							DocumentMainHistoryResponse commonRes, String errmsg, int responseCode) {

						// A null or empty page shows the no-history toast but keeps already loaded
						// rows, and sets loadFinished so paging is not left blocked.
						if (commonRes != null && commonRes.getData() != null && commonRes.getData().size() > 0) {

							history_warning.setVisibility(View.GONE);

							count = Integer.parseInt(commonRes.getCount()); 
							// 遍历处理类型
							for (int i = 0; i < commonRes.getData().size(); i++) {

								// Codes 0 to 5 are replaced in place by their names before the
								// rows are appended; any other code keeps its original string.
								switch (Integer.parseInt(commonRes.getData().get(i)
										.getORDERTYPE())) {
								case 0:
									commonRes.getData().get(i).setORDERTYPE("BUY");
									break;
								case 1:
									commonRes.getData().get(i).setORDERTYPE("SELL");
									break;
								case 2:
									commonRes.getData().get(i).setORDERTYPE("BUYLIMIT");
									break;
								case 3:
									commonRes.getData().get(i).setORDERTYPE("SELLLIMT");
									break;
								case 4:
									commonRes.getData().get(i).setORDERTYPE("BUYSTOP");
									break;
								case 5:
									commonRes.getData().get(i).setORDERTYPE("SELLSTOP");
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
							CustomToast.showToast(AnalystHistoryFragment.this.getActivity(),
									"当前没有历史单");
							loadFinished = true;
						}
						// The dialog and footer are reset on both branches, so an empty page does
						// not leave the loading text showing.
						dialog.dismiss();
						loading.setVisibility(View.GONE);
						more.setText("加载更多");
					}

					@Override
					public void onResponseEndErr(DocumentMainHistoryRequest commonReq,
							DocumentMainHistoryResponse commonRes, String errmsg, int responseCode) {
						
						// 加载失败：退回页码，可再次加载
						loadFinished = true;
						// Rolling back the page keeps the fullness check valid for a retry.
						// Example: page 3 fails, pageIndex returns to 2, 20 rows equals 10 × 2, so
						// the next onLoadMore asks for page 3 again.
						if (pageIndex > 1) {
							pageIndex--;
						}
						// Only this exact message triggers the relogin broadcast, tagged "history"
						// and carrying the current activity through ReLoginService's static field.
						if ("登录超时，请重新登录".equals(errmsg) && null != AnalystHistoryFragment.this.getActivity()) {

							/** 登录超时，发送重新登录广播 */
							Intent intent = new Intent();
							intent.putExtra(
									"cmd",
									ConstantsUtil.CMD_ReLogin_SERVICE);
							intent.putExtra("typename", "history");
							intent.setAction("com.mi.trader.service.ReLoginService");
							ReLoginService.currentActivity = AnalystHistoryFragment.this.getActivity();
							AnalystHistoryFragment.this.getActivity().sendBroadcast(
									intent);
						}
						dialog.dismiss();
						loading.setVisibility(View.GONE);
						more.setText("加载更多");
					}

				});

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions at or past the adapter count are the footer row, so tapping it acts as a
		// load-more request.
		if (position < historyAdapter.getCount()) {
			DocumentMainHistoryEntity document = historyList.get(position);
			// Tapping the same row toggles it and forgets it once collapsed; tapping another row
			// expands that row and leaves the previous row's flag unchanged.
			if (oldPostion == position) {
				if (document.expand) {
					oldPostion = -1;
				}
				document.expand = document.expand ? false : true;

			} else {
				oldPostion = position;
				document.expand = true;
			}

			// Measures every adapter row unconstrained and sets an explicit list height of their
			// sum plus one divider between each pair of the list's entries, a count that includes
			// the footer.
			int totalHeight = 0;
			for (int i = 0; i < historyAdapter.getCount(); i++) {

				View listItem = historyAdapter.getView(i, null, history_listview);
				listItem.measure(0, 0);

				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度

			}
			ViewGroup.LayoutParams params = history_listview.getLayoutParams();
			params.height = totalHeight + history_listview.getDividerHeight()
					* (history_listview.getCount() - 1);

			history_listview.setLayoutParams(params); // 重新设置listView的高度
			historyAdapter.notifyDataSetChanged();
		} else {
			onLoadMore();
		}
		

	}
}
