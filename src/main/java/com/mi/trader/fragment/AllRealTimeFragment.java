/*
 * Shows a list of market quotes that is read from a local table through RealTimeHelper, fetched
 * from the network when the table is empty, and updated live from broadcasts sent while
 * GetRealTimeService runs. queryRealTimeData reads the table on a worker thread into list and
 * realTimeList; if rows exist, message 1 binds them, otherwise doRealTimeQuotes fetches quotes and
 * message 5 makes insertValues write them and read the table again. Becoming visible fetches the
 * quote server address and starts the service; each broadcast becomes message 2, and doRefreshData
 * patches the matching row. Search results live in filterDateList, and isDataListNull marks the
 * placeholder row shown when nothing matched.
 */
package com.mi.trader.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.adapter.CustomRealTimeAdapter;
import com.mi.trader.adapter.RealTimeQuotesAdapter;
import com.mi.trader.client.TranObject;
import com.mi.trader.config.Config;
import com.mi.trader.entity.RealTimeEntity;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.GetRealTimeService;
import com.mi.trader.ui.CustomRealTime;
import com.mi.trader.ui.RealTimeQuotesDetail;
import com.mi.trader.util.db.RealTimeHelper;
import com.mi.trader.utils.CharacterParser;
import com.mi.trader.view.PinyinComparator;
import com.mi.trader.view.XListView;
import com.mi.trader.webservice.request.GetSocketRequest;
import com.mi.trader.webservice.request.RealTimeReq;
import com.mi.trader.webservice.response.GetSocketResponse;
import com.mi.trader.webservice.response.RealTimeRes;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The lint check is suppressed because the class keeps a constructor taking a Context beside the
 * empty one used when the system recreates it.
 */
@SuppressLint("ValidFragment")
public class AllRealTimeFragment extends Fragment implements XListView.IXListViewListener,
		AdapterView.OnItemClickListener {

	/**
	 * Replaced whenever the shown rows change (full list, search results or reload), so
	 * doRefreshData always redraws whichever adapter is current.
	 */
	private RealTimeQuotesAdapter adapter;
	private ListView real_time_listview;
	private SwipeRefreshLayout sfl_all;
	/**
	 * A Handler made with no Looper binds to the thread that constructs the fragment; every list
	 * rebind, service start and database write is started from here.
	 */
	private Handler mHandler = new Handler() {

		public synchronized void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message codes: 0 starts the quote service, 1 rebinds list and dismisses the dialog, 2
			// updates one symbol from a broadcast, 3 fetches the server address, 4 stores it, 5 saves
			// fetched quotes.
			if (msg.what == 0) {
				if (getActivity() != null) {
					Intent service = new Intent(getActivity(), GetRealTimeService.class);
					service.putExtra("breed", "");
					getActivity().startService(service);
				}
			} else if (msg.what == 1) {
				// The full list is shown again, so taps index it rather than earlier search results.
				filterDateList.clear();
				isDataListNull = false;
				adapter = new RealTimeQuotesAdapter(getActivity(), list);
				real_time_listview.setAdapter(adapter);

 		 		dialog.dismiss();
			} else if (msg.what == 2) {
				// MsgReceiver puts the pushed quote under the key "message".
				TranObject tranObject = (TranObject) msg.getData().getSerializable("message");
				doRefreshData(tranObject);
 			} else if (msg.what == 3) {
 				doRealTimeIp();
 			} else if (msg.what == 4) {
 				// Stores the quote server address; message 0 then starts the service on it.
 				Config.MESSAGEURL = msg.getData().getString("MESSAGEIP");
 				Message message = new Message();
 				message.what = 0;
 				mHandler.sendMessage(message);

 			}
			else if(msg.what==5){
				insertValues();
			}

		}

	};

	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;
	/**
	 * A copy of list, rebuilt after each live update and each table read.
	 */
	private List<RealTimeEntity> realTimeList = new ArrayList<RealTimeEntity>();
	/**
	 * loadedList and loadedRealTimeList are staging buffers, filled either by the table read or by
	 * the network fetch and cleared by queryRealTimeData.
	 */
	private List<RealTimeEntity> loadedList = new ArrayList<RealTimeEntity>();
	private List<RealTimeEntity> loadedRealTimeList = new ArrayList<RealTimeEntity>();
	private Dialog dialog = null;
	/**
	 * Non-empty means search results are shown, so onItemClick indexes this list instead of list.
	 */
	private List<RealTimeEntity> filterDateList = new ArrayList<RealTimeEntity>();
	private NoRealTimeQuotesAdapter noAdapter;
	/**
	 * True only while the one placeholder row is shown, so taps on it are ignored.
	 */
	private Boolean isDataListNull = false;
	private final String mPageName = "RealTimeQuotes";
	/**
	 * Registered in onResume for the action "com.mi.trader.message"; it hands the TranObject to
	 * the handler as message 2, so the row update runs on the handler's thread.
	 */
	private BroadcastReceiver MsgReceiver = new BroadcastReceiver() {
		@Override
		public synchronized void onReceive(Context context, Intent intent) {
			Message message = new Message();
			message.what = 2;
			Bundle bundle = new Bundle();
			bundle.putSerializable("message", (TranObject) intent.getSerializableExtra("message"));
			message.setData(bundle);
			mHandler.sendMessage(message);

		}
	};
	/**
	 * Finds on a worker thread the first row whose symbol matches the broadcast, and writes the
	 * pushed price and change into it on the UI thread; the position is -1 when no row matched.
	 */
	public synchronized void doRefreshData(final TranObject tranObject) {
		// The worker and onPostExecute index the same list, even if a reload replaces the field.
		final List<RealTimeEntity> list = this.list;
		new AsyncTask<TranObject, Void, Integer>() {
			@Override
			protected Integer doInBackground(TranObject... params) {
				int pos = -1;
				try {
					// Only the first row with an equal symbol counts; for rows [EURUSD, GBPUSD]
					// and a push for GBPUSD the loop stops with pos 1.
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i) != null && params[0] != null) {
							if (list.get(i).getSYMBOL().equals(params[0].getSymbol())) {
								// The matched entity is also kept in the adapter's static entity
								// field.
								RealTimeQuotesAdapter.entity = list.get(i);
								pos = i;
								System.gc();
								break;
							}
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					System.gc();
				}
				return pos;
			}

			protected synchronized void onPostExecute(Integer result) {
				// When no symbol matched (-1), no row changes, but setChangePos is still called
				// with -1.
				if (result >= 0) {
					list.get(result).setPRICE(tranObject.getPrice());
					list.get(result).setCHANGE(tranObject.getChange());
				}
				// The shown rows (full or filtered) hold the updated entity, so they are only redrawn.
				adapter.setChangePos(result, null);
				realTimeList.clear();
				realTimeList.addAll(list);
			}
		}.execute(new TranObject[]{tranObject});
	}

	/**
	 * Set by the constructor or by onCreateView, and used by RealTimeHelper inside the worker
	 * tasks.
	 */
	private Context context;
	/**
	 * Written by the last table read; it decides whether insertValues inserts fresh rows or
	 * updates existing ones.
	 */
	private boolean hasStoredQuotes = false;
	/**
	 * The full quote list; queryRealTimeData replaces it with a new ArrayList rather than changing
	 * it in place.
	 */
	private List<RealTimeEntity> list = new ArrayList<RealTimeEntity>();

	public AllRealTimeFragment() {
	}

	@SuppressLint("ValidFragment")
	public AllRealTimeFragment(Context context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A fragment that the system recreates comes without the constructor's context.
		if (context == null) {
			context = getActivity();
		}
		// filterData uses characterParser to match a query against the spelling of a symbol.
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		// Progress dialog, dismissed by message 1 and by closeService.
		dialog = new Dialog(getActivity(), R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

			}
		});

		View view = inflater.inflate(R.layout.all_real_time_fragment, null);
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}
		real_time_listview = (ListView) view.findViewById(R.id.real_time_listview);
		// Bound to the current list, which is only filled once queryRealTimeData finishes.
		adapter = new RealTimeQuotesAdapter(getActivity(), list);
		real_time_listview.setAdapter(adapter);

		real_time_listview.setOnItemClickListener(this);
		// A long press opens the reorder screen; its result 7 is stored in onActivityResult.
		real_time_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Uses the same request code 1 as the detail screen; onActivityResult tells them
				// apart by result code.
				startActivityForResult(new Intent(getActivity(), CustomRealTime.class), 1);
				return true;
			}
		});
		// The read finishes in onPostExecute, which runs on the main thread after this method
		// returns, so sfl_all is assigned before a network fetch can use it.
		queryRealTimeData();
		sfl_all = (SwipeRefreshLayout) view.findViewById(R.id.sfl_all);
		sfl_all.setColorScheme(R.color.text_read, R.color.text_green);
		sfl_all.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// A pull fetches fresh quotes; onResponseEnd clears the indicator whatever the
				// outcome.
				doRealTimeQuotes();

			}
		});
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		System.out.println("RealTime中的Fragment的setUserVisibleHint:我进来了！");
		// Becoming visible reloads stored quotes and fetches the quote server address, then starts
		// GetRealTimeService on it (messages 3, 4, 0); hiding stops the service while the activity
		// is still alive.
		if (getActivity() != null && isVisibleToUser) {
			queryRealTimeData();
			mHandler.sendEmptyMessage(3);
		}
		else {
			// When the activity is finishing or gone, nothing is stopped here; onStop and
			// onDestroy also call closeService.
			if (getActivity() != null && !getActivity().isFinishing()) {
				closeService();
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * Uppercases only ASCII a–z by subtracting 32 and copies every other char unchanged, so
	 * "eur/usd" becomes "EUR/USD"; a null argument throws.
	 */
	public String change(String str) {
		char[] cr = new char[str.length()];
		for (int i = 0; i < str.length(); i++) {
			char temp = str.charAt(i);
			if (temp >= 97 && temp <= 122) {
				temp = (char) (temp - 32);
			}
			cr[i] = temp;
		}
		return new String(cr);
	}

	/**
	 * Keeps the rows whose symbol contains the uppercased query, or whose
	 * characterParser.getSelling spelling starts with it. An empty query clears the results and
	 * binds the full list again. When nothing matches, a single placeholder row carrying a fixed
	 * message is bound through NoRealTimeQuotesAdapter.
	 */
	public void filterData(String filterStr) {
		isDataListNull = false;
		// The field is read once, so the loop and the rebind below see the same list even if a
		// reload replaces the field.
		List<RealTimeEntity> list = this.list;

		filterStr = change(filterStr);
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList.clear();
		} else {
			filterDateList.clear();
			for (RealTimeEntity sortModel : list) {
				String name = sortModel.getSYMBOL();
				if (name.indexOf(filterStr) != -1 || characterParser.getSelling(name).startsWith(filterStr)) {
					filterDateList.add(sortModel);
				}
			}
		}
		if (!"".equals(filterStr)) {

			if (filterDateList.size() > 0) {
				adapter = new RealTimeQuotesAdapter(getActivity(), filterDateList);
				real_time_listview.setAdapter(adapter);
			} else {
				isDataListNull = true;
				// Only the symbol is set, because NoRealTimeQuotesAdapter shows nothing else.
				RealTimeEntity entity = new RealTimeEntity();
				entity.setSYMBOL("没查到任何内容");
				filterDateList.add(entity);
				noAdapter = new NoRealTimeQuotesAdapter(filterDateList);
				real_time_listview.setAdapter(noAdapter);
				real_time_listview.setFooterDividersEnabled(false);
			}
		} else {
			adapter = new RealTimeQuotesAdapter(getActivity(), list);
			real_time_listview.setAdapter(adapter);
		}
	}

	/**
	 * Asks the quote endpoint with the action "Reg_GetIp" for the address of the push server.
	 * Every success and error path sends message 4: a response supplies getIp(), while a null
	 * response or an error sends the current Config.MESSAGEURL again, so the service start that
	 * follows happens in each of those cases.
	 */
	public void doRealTimeIp() {
		GetSocketRequest socketReq = new GetSocketRequest();
		socketReq.setAction("Reg_GetIp");
		GsonServlet<GetSocketRequest, GetSocketResponse> gsonServlet = new GsonServlet<GetSocketRequest, GetSocketResponse>(
				"http://quotes.example", getActivity());
		gsonServlet.request(socketReq, GetSocketResponse.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<GetSocketRequest, GetSocketResponse>() {

			@Override
			public void onResponseEnd(GetSocketRequest commonReq,
					GetSocketResponse commonRes, boolean result, String errmsg, int responseCode) {

			}

			@Override
			public void onResponseEndSuccess(GetSocketRequest commonReq,
					GetSocketResponse commonRes, String errmsg, int responseCode) {

				if (commonRes != null) {

 					Message msg = new Message();
 					msg.what = 4;
 					msg.getData().putString("MESSAGEIP", commonRes.getIp());
 					mHandler.sendMessage(msg);

				} else {
					Message msg = new Message();
					msg.what = 4;
					msg.getData().putString("MESSAGEIP", Config.MESSAGEURL);
					mHandler.sendMessage(msg);
				}
			}

			@Override
			public void onResponseEndErr(GetSocketRequest commonReq,
					GetSocketResponse commonRes, String errmsg, int responseCode) {
				Message msg = new Message();
				msg.what = 4;
				msg.getData().putString("MESSAGEIP", Config.MESSAGEURL);
				mHandler.sendMessage(msg);

			}
		});

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		isDataListNull = false;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.mi.trader.message");
		// Paired with the unregister in onPause, so pushes arrive only while the fragment is
		// resumed.
		getActivity().registerReceiver(MsgReceiver, intentFilter);
		System.out.println("RealTimeFragment中的：onResume()");
		// Analytics page timing runs from onResume to the onPageEnd call in onPause.
		MobclickAgent.onPageStart(mPageName);
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// onResume registers it again.
		getActivity().unregisterReceiver(MsgReceiver);
		MobclickAgent.onPageEnd(mPageName);
		System.out.println("RealTimeQuotes中的：onPause()");
	}

	/**
	 * @描述：市场行情请求
	 * @return void
	 **/
	public void doRealTimeQuotes() {
		// Sends the action "Com_NowMarket" with an empty symbol and copies each returned row into
		// both staging lists.
		RealTimeReq realTimeReq = new RealTimeReq();
		realTimeReq.setSymbol("");
		realTimeReq.setAction("Com_NowMarket");
		GsonServlet<RealTimeReq, RealTimeRes> gsonServlet = new GsonServlet<RealTimeReq, RealTimeRes>(
				"http://quotes.example", getActivity());
		gsonServlet.request(realTimeReq, RealTimeRes.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<RealTimeReq, RealTimeRes>() {

					@Override
					public void onResponseEnd(RealTimeReq commonReq,
											  RealTimeRes commonRes, boolean result, String errmsg, int responseCode) {
						sfl_all.setRefreshing(false);

					}

					@Override
					public void onResponseEndSuccess(RealTimeReq commonReq,
													 RealTimeRes commonRes, String errmsg, int responseCode) {

						if (commonRes != null && commonRes.getData() != null
								&& commonRes.getData().size() > 0) {
							for (int i = 0; i < commonRes.getData().size(); i++) {
								RealTimeEntity entity = new RealTimeEntity();
								entity.setSYMBOL(commonRes.getData().get(i).getSYMBOL());
								entity.setPRICE(commonRes.getData().get(i).getPRICE());
								// CHANGE is parsed as a double and multiplied by 100 before
								// formatting with at most two decimals, for example "0.01234"
								// becomes 1.234 and then "1.23". A value that does not parse
								// throws NumberFormatException.
								DecimalFormat df = new DecimalFormat("#.##");
								double raise_and_fail = Double.valueOf(commonRes.getData()
										.get(i).getCHANGE()) * 100;
								entity.setCHANGE(df.format(raise_and_fail));
								// Rows are appended without clearing first; queryRealTimeData
								// clears the staging lists before each read.
								loadedList.add(entity);
								loadedRealTimeList.add(entity);
							}
							// Message 5 makes insertValues write these rows on the handler's
							// thread.
							Message msg = new Message();
							msg.what = 5;
							mHandler.sendMessage(msg);
						}
						// Called after every success, whether or not the response held rows.
						RealTimeFragment.stopAnimation();
					}

					@Override
					public void onResponseEndErr(RealTimeReq commonReq,
												 RealTimeRes commonRes, String errmsg, int responseCode) {

						if ("响应为null。".equals(errmsg)) {

						}
					}
				});
	}
	/**
	 * Clears the staging lists on the calling thread, then reads SYMBOL, PRICE and CHANGE for
	 * every stored row in the order helper.query returns them. If rows exist, message 1 shows
	 * them. If the table is empty and the activity is alive, the rows come from the network
	 * instead, and insertValues calls back into this method after writing them. An empty table
	 * leaves list unchanged, so rows loaded earlier stay in place.
	 */
	public void queryRealTimeData() {
		loadedList.clear();
		loadedRealTimeList.clear();
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				RealTimeHelper helper = new RealTimeHelper(context);
				Cursor cursor = helper.query();
				if (cursor.getCount() > 0) {
					hasStoredQuotes = true;
					while (cursor.moveToNext()) {
						RealTimeEntity entity = new RealTimeEntity();
						String SYMBOL = cursor.getString(cursor
								.getColumnIndex("SYMBOL"));
						String PRICE = cursor.getString(cursor
								.getColumnIndex("PRICE"));
						String CHANGE = cursor.getString(cursor
								.getColumnIndex("CHANGE"));
						entity.setSYMBOL(SYMBOL);
						entity.setPRICE(PRICE);
						entity.setCHANGE(CHANGE);
						loadedList.add(entity);
						loadedRealTimeList.add(entity);
					}
					// New lists are built, so an adapter still holding the old list is not changed
					// under it until message 1 rebinds.
					list = new ArrayList<RealTimeEntity>(loadedList);
					realTimeList = new ArrayList<RealTimeEntity>(loadedRealTimeList);
					loadedList.clear();
					loadedRealTimeList.clear();
				} else {
					hasStoredQuotes = false;
				}
				cursor.close();
				helper.close();
				return null;
			}
			@Override
			protected void onPostExecute(Void result) {
				if (list != null && list.size() > 0) {
					Message message = new Message();
 					message.what = 1;
 					mHandler.sendMessage(message);
				} else {
					if(getActivity()!=null && !getActivity().isFinishing()) {
						System.out.println("市场行情列表没查到数据!");
						doRealTimeQuotes();
					}
					
				}
			}
		}.execute(new Void[]{});
	}

	public void insertValues() {
		// A copy: queryRealTimeData clears loadedList on the main thread while they are written below.
		final List<RealTimeEntity> loadedList = new ArrayList<RealTimeEntity>(this.loadedList);
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				RealTimeHelper helper = new RealTimeHelper(context);
				// hasStoredQuotes was set by the last database read. An empty table gets fresh rows with
				// POSITION 0..n-1 and ISSELECTED "0"; otherwise only price and change are updated
				// by symbol, so stored order and selection are kept.
				if (!hasStoredQuotes) {
					for (int i = 0; i < loadedList.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("SYMBOL", loadedList.get(i).getSYMBOL());
						values.put("PRICE", loadedList.get(i).getPRICE());
						values.put("CHANGE", loadedList.get(i).getCHANGE());
						// POSITION is written as a string, giving the fetch order 0, 1, 2, and so
						// on.
						values.put("POSITION", i + "");
						values.put("ISSELECTED", "0");
						helper.insert(values);
					}
				} else {
					for (int i = 0; i < loadedList.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("SYMBOL", loadedList.get(i).getSYMBOL());
						values.put("PRICE", loadedList.get(i).getPRICE());
						values.put("CHANGE", loadedList.get(i).getCHANGE());
						// Rows are matched by symbol; a fetched symbol that is not yet stored gets
						// no new row on this path.
						helper.updateRealTimePosition(loadedList.get(i).getSYMBOL(),
								values);
					}
				}
				helper.close();
				return null;
			}

			protected synchronized void onPostExecute(Void result) {
				// Reading the table again brings the stored order and the new prices into list and
				// triggers message 1.
				queryRealTimeData();
			}
		}.execute(new Void[]{});

	}

	/**
	 * Opens the detail screen for the tapped row, taken from filterDateList when search results
	 * are shown and from list otherwise. Price and change are parsed as doubles, rounded half-up
	 * to five decimals through BigDecimal and passed as strings, so a price "1.234567" is passed
	 * as "1.23457" and a change "1.23" stays "1.23". A value that does not parse throws
	 * NumberFormatException.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
 		if (!isDataListNull) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), RealTimeQuotesDetail.class);
			if (filterDateList.size() > 0) {
				intent.putExtra("breed", filterDateList.get(position)
						.getSYMBOL());
				Double price = Double
						.valueOf(filterDateList.get(position).getPRICE());
				BigDecimal priceDecimal = new BigDecimal(price.doubleValue());
				Double roundedPrice = priceDecimal.setScale(5, BigDecimal.ROUND_HALF_UP)
						.doubleValue();
				intent.putExtra("price", roundedPrice + "");
				Double change = Double.valueOf(filterDateList.get(position)
						.getCHANGE());
				BigDecimal changeDecimal = new BigDecimal(change.doubleValue());
				Double roundedChange = changeDecimal.setScale(5, BigDecimal.ROUND_HALF_UP)
						.doubleValue();
				intent.putExtra("change", roundedChange + "");
			} else { 
				intent.putExtra("breed", list.get(position).getSYMBOL());
				Double price = Double.valueOf(list.get(position).getPRICE());
				BigDecimal priceDecimal = new BigDecimal(price.doubleValue());
				Double roundedPrice = priceDecimal.setScale(5, BigDecimal.ROUND_HALF_UP)
						.doubleValue();
				intent.putExtra("price", roundedPrice + "");
				Double change = Double.valueOf(list.get(position).getCHANGE());
				BigDecimal changeDecimal = new BigDecimal(change.doubleValue());
				Double roundedChange = changeDecimal.setScale(5, BigDecimal.ROUND_HALF_UP)
						.doubleValue();
				intent.putExtra("change", roundedChange + "");
			}
			// On return, a result code other than 7 starts the quote service again through message
			// 0.
			startActivityForResult(intent, 1);
		}
	}

	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			public void run() {

			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			public void run() {

			}
		}, 2000);
	}

	@Override
	public void onStop() {
		// Stopping the fragment ends the quote service; becoming visible starts it again through
		// messages 3, 4 and 0.
		closeService();
		super.onStop();
		System.gc();
	}

	@Override
	public void onDestroy() {
		closeService();
		super.onDestroy();
	}

	/**
	 * 关闭Service
	 */
	public void closeService() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		Intent service = new Intent(getActivity(), GetRealTimeService.class);
		getActivity().stopService(service);
		System.gc();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 7) {
			new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					// The table rows are updated by symbol from the static list the reorder screen
					// leaves behind.
					RealTimeHelper helper = new RealTimeHelper(getActivity());
					// Result code 7 renumbers POSITION from 0 in the order of
					// CustomRealTimeAdapter.mShowCodeData, keeping ISSELECTED, then reloads.
					for (int i = 0; i < CustomRealTimeAdapter.mShowCodeData.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("SYMBOL",
								CustomRealTimeAdapter.mShowCodeData.get(i)
										.getSYMBOL());
						values.put("PRICE", CustomRealTimeAdapter.mShowCodeData
								.get(i).getPRICE());
						values.put("CHANGE", CustomRealTimeAdapter.mShowCodeData
								.get(i).getCHANGE());
						values.put("POSITION", i + "");
						helper.updateRealTimePosition(CustomRealTimeAdapter.mShowCodeData.get(i).getSYMBOL(), values);
					}
					helper.close();
					return null;
				}

				protected synchronized void onPostExecute(Void result) {
					queryRealTimeData();
				}
			}.execute(new Void[]{});
		} else {
			// Any other result code sends message 0, which restarts the quote service.
			Message message = new Message();
			message.what = 0;
			mHandler.sendMessage(message);
		}
		System.out.println("RealTimeQuotes中的onActivityResult");
	}
	/**
	 * Shows each row's symbol text in the no_trader_real_time_item layout; filterData uses it for
	 * the list holding the one placeholder row. A new view is inflated for each call and
	 * convertView is not reused.
	 */
	class NoRealTimeQuotesAdapter extends BaseAdapter{
		/**
		 * Holds the same list object as filterDateList, so later clears of that field also empty
		 * this adapter.
		 */
		private List<RealTimeEntity> list;

		public NoRealTimeQuotesAdapter(List<RealTimeEntity> list) {
			super();
			this.list = list;
		}

		@Override
		public int getCount() {

			return list.size();
		}

		@Override
		public Object getItem(int position) {

			return list.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.no_trader_real_time_item, null);
			TextView no_content = (TextView) view.findViewById(R.id.no_content);

			no_content.setText(list.get(position).getSYMBOL());
			return view;
		}
	}

}
