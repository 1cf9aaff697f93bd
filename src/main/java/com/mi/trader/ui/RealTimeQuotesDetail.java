/*
 * Shows the market detail for one symbol passed in the launching intent: a header with open,
 * previous close, high and low, a candlestick chart for a selectable period, a list of trade
 * records, and a button that flips the symbol's favorite flag in a local table. Chart bars are
 * first read from a local cache keyed by symbol and period; when none are cached,
 * doRealTimeHistory fetches them, and the response travels through myHandler to doTime, which
 * writes them to the cache and then calls drawCharts. Header and trade-record responses also reach
 * the views through myHandler messages. The fields ohlc, time, hasStoredBars, headRes and
 * chartDrawn are shared between the UI callbacks, the background tasks and the network listeners.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.futures.entity.OHLCEntity;
import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;
import com.mi.trader.R;
import com.mi.trader.adapter.RealTimeQuotesDetailAdapter;
import com.mi.trader.charts.view.KChartsShowView;
import com.mi.trader.entity.CallSheetListEntity;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.util.db.RealTimeDetailHelper;
import com.mi.trader.util.db.RealTimeHelper;
import com.mi.trader.util.db.SaveActivityHelper;
import com.mi.trader.utils.AsyncHttpCilentUtil;
import com.mi.trader.view.CustomToast;
import com.mi.trader.view.MyListView;
import com.mi.trader.webservice.request.CallSheetListReq;
import com.mi.trader.webservice.request.RealTimeDetailChartReq;
import com.mi.trader.webservice.request.RealTimeDetailHeadReq;
import com.mi.trader.webservice.response.CallSheetListResponse;
import com.mi.trader.webservice.response.RealTimeDetailChartRes;
import com.mi.trader.webservice.response.RealTimeDetailHeadRes;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 自选详情页面
 * 
 */
public class RealTimeQuotesDetail extends Activity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	private TextView now_price_saler;
	private TextView last_receiver, title_label;// 平昨收盘,
	private LinearLayout layout_back; // back
	private LinearLayout layout_right; // 刷新
	private ImageView refresh;
	private StickyScrollView scrollView;
	private RadioGroup main_group;

	private KChartsShowView mMyChartsView;

	private TextView now_open, high, low, now_price_percent;
	private MyListView trader_history_listview;// 历史记录
	private TextView add_zixuan;

	/**
	 * The adapter holds this same list instance, so getData clears it and appends to it in place
	 * rather than replacing it.
	 */
	private ArrayList<CallSheetListEntity> detaiList;
	private RealTimeQuotesDetailAdapter adapter;
	/**
	 * Set to 1 by drawCharts and never set back to 0, so chart taps stay enabled after later
	 * period switches.
	 */
	int chartDrawn = 0;
	// 请求参数
	private String breed, price, change, time = "5"; // 品种，现价,涨幅，周期
	// 数据（这里包含所有的数据，跟随曲线key的改变，只需取集合中的指标数据，来画线即可，而不用重新刷新页面
	private List<OHLCEntity> ohlc = new ArrayList<OHLCEntity>();
	/**
	 * Chooses, in doTime, between inserting fetched bars and updating them by position.
	 * queryChartsData sets it from whether the cache held rows for the current symbol and period,
	 * and doTime sets it true after inserting.
	 */
	private boolean hasStoredBars = false;// 之前是否有数据

	/**
	 * Stays null until the first successful header response. Message 0 and the chart-tap branch of
	 * onClick both read it.
	 */
	private RealTimeDetailHeadRes headRes = null;
	/**
	 * Created with the activity, so it runs on the main thread; network callbacks send messages
	 * here to touch views. Code 0 fills the header, code 2 refreshes the trade list, and every
	 * other handled code is a chart period.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The one-minute period lands here: doRealTimeHistory sends Integer.parseInt(time), so
			// "1" arrives as 1 and takes the same chart path as 5 through 43200.
			case 1:
				doTime(); // 封装数据
				break;
			case 2:
				adapter.notifyDataSetChanged();
				break;
			case 0:
				// headRes is assigned before message 0 is sent, so it is non-null here. Each empty
				// field is shown as a dashed placeholder instead of a blank.
				if ("".equals(headRes.getToday())) {
					now_open.setText("------");
				} else {
					now_open.setText(headRes.getToday());
				}
				if ("".equals(headRes.getYesterday())) {
					last_receiver.setText("------");
				} else {
					last_receiver.setText(headRes.getYesterday());
				}
				if ("".equals(headRes.getTodayMax())) {
					high.setText("------");
				} else {
					high.setText(headRes.getTodayMax());
				}
				if ("".equals(headRes.getTodayMin())) {
					low.setText("------");
				} else {
					low.setText(headRes.getTodayMin());
				}
				// Stores this activity's class name in the saved-activity table, but only when a
				// query by that name finds no row, so repeated header loads do not add duplicates.
				SaveActivityHelper helper = new SaveActivityHelper(RealTimeQuotesDetail.this);
				Cursor cur = helper.query(RealTimeQuotesDetail.class.getName());
				if (!cur.moveToFirst()) {
					ContentValues values = new ContentValues();
					values.put("NAME", RealTimeQuotesDetail.class.getName());
					helper.insert(values);
				}
				cur.close();
				helper.close();
				break;
			case 5: // 五分钟
				doTime();
				break;
			case 15: // 十五分钟
				doTime();
				break;
			case 60: // 1小时
				doTime();
				break;
			case 240: // 4小时
				doTime();
				break;
			case 1440: // 1天
				doTime();
				break;
			case 10080: // 一周
				doTime();
				break;
			case 43200: // 一月
				doTime();
				break;
			}
		}
	};

	private Dialog dialog = null;// 加载进度条
	private int[] mColors = { R.color.quxian_line_color, R.color.out_circle_color, R.color.inner_circle_color };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires requestWindowFeature before setContentView, so this must stay ahead of
		// the layout inflation.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		dialog = new Dialog(RealTimeQuotesDetail.this, R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);

		setContentView(R.layout.real_time_quotes_detail);
		// Any path that dismisses the progress dialog, whether on success, error or a touch
		// outside, also stops the spinning refresh icon.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (refresh != null)
					refresh.clearAnimation();
			}
		});
		// breed keys every cache query and every request made by this screen.
		breed = getIntent().getStringExtra("breed");
		price = getIntent().getStringExtra("price");
		change = getIntent().getStringExtra("change");

		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		now_price_saler = (TextView) findViewById(R.id.now_price_saler);
		now_price_percent = (TextView) findViewById(R.id.now_price_percent);
		title_label = (TextView) findViewById(R.id.title_label);
		add_zixuan = (TextView) findViewById(R.id.add_zixuan);
		add_zixuan.setOnClickListener(this);

		title_label.setText(getIntent().getStringExtra("breed").toString());
		now_price_saler.setText(price);
		now_price_percent.setText(change + "%");

		now_open = (TextView) findViewById(R.id.now_open);
		last_receiver = (TextView) findViewById(R.id.last_receiver);
		high = (TextView) findViewById(R.id.high);
		low = (TextView) findViewById(R.id.low);
		layout_right = (LinearLayout) findViewById(R.id.layout_right);
		refresh = (ImageView) findViewById(R.id.refresh);
		scrollView = (StickyScrollView) findViewById(R.id.ScrollView);

		main_group = (RadioGroup) findViewById(R.id.main_group);

		mMyChartsView = (KChartsShowView) findViewById(R.id.my_charts_view);
		mMyChartsView.setOnClickListener(this);

		main_group.setOnCheckedChangeListener(this);

		scrollView.smoothScrollTo(0, 0);
		layout_back.setOnClickListener(this);
		layout_right.setOnClickListener(this);

		trader_history_listview = (MyListView) findViewById(R.id.trader_history_listview);
		detaiList = new ArrayList<CallSheetListEntity>();
		adapter = new RealTimeQuotesDetailAdapter(this, detaiList);
		trader_history_listview.setAdapter(adapter);

		// 1.看数据表中是否存在此品种的自选数据记录（是否有过自选）
		// 2.若有，查数据库中该品种的自选状态（是否已经自选）
		if (isZiXuanSymbol()) {
			add_zixuan.setText("取消自选");
		} else {
			add_zixuan.setText("添加自选");
		}
		// 曲线数据
		queryChartsData();
		// 请求成交记录
		getData();
		// 请求即时行情数据
		doRealTimeHead();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back: // 返回
			finish();
			break;
		case R.id.layout_right:
			// 调用口行情刷新接口
			Animation anim = AnimationUtils.loadAnimation(
					RealTimeQuotesDetail.this, R.anim.ra);
			LinearInterpolator lir = new LinearInterpolator();
			anim.setInterpolator(lir);
			refresh.startAnimation(anim);
			doRealTimeHistory();
			break;
		case R.id.my_charts_view: // 点击曲线图，调用详情页面
			// The chartDrawn field stays 0 until drawCharts() has run once. Until then a chart tap only
			// shows a toast and opens nothing.
			if (chartDrawn == 0) {
				Toast.makeText(getApplicationContext(), "请等待曲线图加载完成！", Toast.LENGTH_LONG)
						.show();
				return;
			}
			// Carries the symbol, the currently selected period and the price fields to
			// MyFragmentDetailActivity.
			Intent intent = new Intent();
			intent.putExtra("symbol", breed);// 品种
			intent.putExtra("time", time); // 默认时间

			intent.putExtra("price", price); // 现价
			intent.putExtra("change", change); // 涨幅

			// Header values are reformatted to at most four decimals. For example, "1.234567"
			// becomes "1.2346" and "2.50000" becomes "2.5". An empty field is sent as "无". When
			// headRes is still null, no open, previous-close, high or low extras are sent at all.
			if (headRes != null) {
				if (!"".equals(headRes.getToday())) {
					intent.putExtra("open", new DecimalFormat("#.####")
							.format(Double.valueOf(headRes.getToday())));
				} else {
					intent.putExtra("open", "无");
				}
				if (!"".equals(headRes.getYesterday())) {
					intent.putExtra("yestoday", new DecimalFormat("#.####")
							.format(Double.valueOf(headRes.getYesterday())));
				} else {
					intent.putExtra("yestoday", "无");
				}
				if (!"".equals(headRes.getTodayMax())) {
					intent.putExtra("high", new DecimalFormat("#.####")
							.format(Double.valueOf(headRes.getTodayMax())));
				} else {
					intent.putExtra("high", "无");
				}
				if (!"".equals(headRes.getTodayMin())) {
					intent.putExtra("low", new DecimalFormat("#.####")
							.format(Double.valueOf(headRes.getTodayMin())));
				} else {
					intent.putExtra("low", "无");
				}
			} else {
				System.out.println("获取内容出错");
			}

			intent.setClass(this, MyFragmentDetailActivity.class);
			startActivity(intent);
			break;
		case R.id.add_zixuan: // 自选
			// The label flips only when the helper returns 1. Any other result, including 0 when
			// the symbol has no local row, leaves the label as it was.
			if (isZiXuanSymbol()) {
				int i = quxiaoZixuan();
				if (i == 1) {
					add_zixuan.setText("添加自选");
				}
			} else {
				int i = addZixuan();
				if (i == 1) {
					add_zixuan.setText("取消自选");
				}
			}
			break;
		}
	}

	/**
	 * 查数据库中当前数据是否是自选品种(如果本地数据库中存在该品种信息，查看其自选状态，如果存在，则自选，否则没自选，默认情况下没自选)
	 */
	public boolean isZiXuanSymbol() {
		// Reads only the first row returned for breed. "1" in ISSELECTED means favorite; no row, a
		// null, or any other value gives false.
		boolean flag = false;
		RealTimeHelper helper = new RealTimeHelper(getApplicationContext());
		Cursor cursor = helper.query(breed);
		String selected = null;
		if (cursor.getCount() > 0) {
			if (cursor.moveToNext()) {
				selected = cursor.getString(cursor
						.getColumnIndex("ISSELECTED"));
				if ("1".equals(selected)) {
					flag = true;
				}
			}
		}
		cursor.close();
		helper.close();
		return flag;
	}

	/**
	 * 添加自选
	 */
	public int addZixuan() {
		// Only updates a row that already exists for breed. With no row nothing is inserted and 0
		// is returned, so the label in onClick stays unchanged.
		int flag = 0;
		RealTimeHelper helper = new RealTimeHelper(getApplicationContext());
		Cursor cursor = helper.query(breed);
		if (cursor.getCount() > 0) {
			ContentValues values = new ContentValues();
			values.put("ISSELECTED", "1");
			flag = helper.updateZixuanBreed(breed, values);
		}
		return flag;
	}

	/**
	 * 取消自选
	 */
	public int quxiaoZixuan() {
		// Mirrors addZixuan but writes "0". It also returns 0 without writing when breed has no
		// local row.
		int flag = 0;
		RealTimeHelper helper = new RealTimeHelper(getApplicationContext());
		Cursor cursor = helper.query(breed);
		if (cursor.getCount() > 0) {
			ContentValues values = new ContentValues();
			values.put("ISSELECTED", "0");
			flag = helper.updateZixuanBreed(breed, values);
		}
		return flag;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Cleared on every period change; the background query in queryChartsData sets it again
		// from the cache contents for the new period.
		hasStoredBars = false;
		// Each radio button maps to a period in minutes. That string is used as the request
		// timetype, the cache key, and, once parsed, the handler message code.
		switch (checkedId) {
		case R.id.one_minutes:
			time = "1";
			break;
		case R.id.five_minutes:
			time = "5";
			break;
		case R.id.fifteen_minutes:
			time = "15";
			break;
		case R.id.one_hours:
			time = "60";
			break;
		case R.id.four_hours:
			time = "240";
			break;
		case R.id.one_day:
			time = "1440";
			break;
		case R.id.one_week:
			time = "10080";
			break;
		case R.id.one_month:
			time = "43200";
			break;
		}
		queryChartsData();
	}

	/**
	 * 查询数据库曲线数据
	 */
	public synchronized void queryChartsData() {
		// 每次查询数据时，都重新初始化当前数据
		mMyChartsView.reInitShowDataNum();
		// The cache query runs off the main thread. Each stored OPEN, HIGH, LOW and CLOSE string
		// is parsed back to a Double for the chart.
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				RealTimeDetailHelper helper = new RealTimeDetailHelper(
						getApplicationContext());
				Cursor cursor = helper.query(breed, time);
				if (cursor.moveToFirst()) {
					// 有数据，本地查询
					hasStoredBars = true;
					List<OHLCEntity> ohlc_ = new ArrayList<OHLCEntity>();
					do {
						Double open = Double
								.valueOf(cursor.getString(cursor
										.getColumnIndex("OPEN")));
						Double high = Double
								.valueOf(cursor.getString(cursor
										.getColumnIndex("HIGH")));
						Double low = Double.valueOf(cursor.getString(cursor
								.getColumnIndex("LOW")));
						Double close = Double
								.valueOf(cursor.getString(cursor
										.getColumnIndex("CLOSE")));
						String date = cursor
								.getString(cursor
										.getColumnIndex("UPDATETIME"));
						OHLCEntity entity = new OHLCEntity(breed, open, high,
								low, close, date);
						ohlc_.add(entity);
					} while (cursor.moveToNext());
					// ohlc is replaced with the fully built list in one assignment instead of
					// being filled element by element.
					ohlc = ohlc_;
				} else {
					ohlc = new ArrayList<OHLCEntity>();
					// 无数据
					hasStoredBars = false;// 无数据
				}
				cursor.close();
				helper.close();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// Runs on the main thread. An empty cache always leads to a network fetch,
				// whichever branch runs; otherwise the cached bars are drawn directly.
				if (ohlc == null || ohlc.size() <= 0) {
					if (!isFinishing()) {
						// 无数据
						System.out.println("详情中没查到数据!");
						doRealTimeHistory();
					} else {
						doRealTimeHistory();
					}
				} else {
					// 数据加载
					drawCharts();
				}
			};
		}.execute();
	}

	/**
	 * 将请求到的曲线数据存入本地数据库，然后画图
	 */
	public void doTime() {
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				RealTimeDetailHelper helper = new RealTimeDetailHelper(
						getApplicationContext());
				// First save for this symbol and period: each bar is inserted with its list index
				// as POSITION. For example, three bars are stored at positions 0, 1 and 2 under
				// the current TIMETYPE.
				if (!hasStoredBars) {
					// 当hasStoredBars为false时，说明无数据，这时将请求下来的数据进行入库
					for (int i = 0; i < ohlc.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("OPEN", ohlc.get(i)
								.getOpen());
						values.put("HIGH", ohlc.get(i)
								.getHigh());
						values.put("LOW", ohlc.get(i)
								.getLow());
						values.put("CLOSE", ohlc.get(i)
								.getClose());
						values.put("SYMBOL", ohlc.get(i)
								.getSymbol());
						values.put("TIMETYPE", time);
						values.put("UPDATETIME", ohlc
								.get(i).getDate());
						values.put("QUOTETIME", ohlc.get(i)
								.getQUOTETIME());
						values.put("POSITION", i);
						helper.insert(values);
					}
					// 已入库，再次刷新时按位置更新而不是重复插入
					hasStoredBars = true;
				} else {
					// 有数据，按位置逐条更新
					for (int i = 0; i < ohlc.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("OPEN", ohlc.get(i)
								.getOpen());
						values.put("HIGH", ohlc.get(i)
								.getHigh());
						values.put("LOW", ohlc.get(i)
								.getLow());
						values.put("CLOSE", ohlc.get(i)
								.getClose());
						values.put("SYMBOL", ohlc.get(i)
								.getSymbol());
						values.put("TIMETYPE", time);
						values.put("UPDATETIME", ohlc
								.get(i).getDate());
						values.put("QUOTETIME", ohlc.get(i)
								.getQUOTETIME());
						// Later saves overwrite rows matched by symbol, period and position
						// string. For example, the second bar updates the row whose position is
						// "1".
						helper.updateRealTimeDetail(breed, time, i + "", values);
					}
				}
				helper.close();
				return null;
			}

			// Drawing waits until all cache writes have finished and uses the same ohlc list that
			// was just stored.
			@Override
			protected synchronized void onPostExecute(Void result) {
				// 数据加载
				drawCharts();
			};
		}.execute();
	}

	/**
	 * Pushes ohlc to the chart view and asks it to redraw. It then closes the progress dialog and
	 * sets chartDrawn, which unlocks chart taps in onClick.
	 */
	private synchronized void drawCharts() {
		mMyChartsView.setOHLCData(ohlc);
		// 在详情中显示标题
		mMyChartsView.setShowTopTitles(true);
		mMyChartsView.postInvalidate();
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		chartDrawn = 1;
	}

	/**
	 * 行情接口
	 */
	private void doRealTimeHistory() {
		// The shared progress dialog opens here; the success and error listeners both dismiss it.
		dialog.show();
		RealTimeDetailChartReq realTimeReq = new RealTimeDetailChartReq();
		realTimeReq.setAction("Com_HistoryMarket");
		realTimeReq.setSymbol(breed);
		realTimeReq.setTimetype(time);
		GsonServlet<RealTimeDetailChartReq, RealTimeDetailChartRes> gsonServlet = new GsonServlet<RealTimeDetailChartReq, RealTimeDetailChartRes>(
				"http://api.example", RealTimeQuotesDetail.this);
		gsonServlet.request(realTimeReq, RealTimeDetailChartRes.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<RealTimeDetailChartReq, RealTimeDetailChartRes>() {

					@Override
					public void onResponseEnd(RealTimeDetailChartReq commonReq,
							RealTimeDetailChartRes commonRes, boolean ret,
							final String errmsg, int code) {
					}

					@Override
					public void onResponseEndSuccess(
							RealTimeDetailChartReq commonReq,
							RealTimeDetailChartRes commonRes, String errmsg,
							int code) {
						List<OHLCEntity> entities = new ArrayList<OHLCEntity>();
						if (null != commonRes && null != commonRes.getData()
								&& commonRes.getData().size() > 0) {
							// Each QUOTETIME is parsed as "yyyy-MM-dd HH:mm:ss" and rewritten as
							// the eight-digit "yyyyMMdd", which drops the time of day. If parsing
							// fails, the stack trace is printed and the entity is still added, but
							// with no date set.
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							for (int i = 0; i < commonRes.getData().size(); i++) {
								OHLCEntity entity = new OHLCEntity();
								entity.setOpen(Double.valueOf(commonRes
										.getData().get(i).getOPEN()));
								entity.setHigh(Double.valueOf(commonRes
										.getData().get(i).getHIGH()));
								entity.setLow(Double.valueOf(commonRes.getData()
										.get(i).getLOW()));
								entity.setClose(Double.valueOf(commonRes
										.getData().get(i).getCLOSE()));
								entity.setSymbol(breed);
								try {
									Date oldDate = sdf.parse(commonRes
											.getData().get(i).getQUOTETIME());
									SimpleDateFormat nowSDF = new SimpleDateFormat(
											"yyyyMMdd");
									String nowDate = nowSDF.format(oldDate);
									entity.setDate(nowDate);
								} catch (ParseException e) {
									e.printStackTrace();
								}
								entities.add(entity);
							}
							// The fetched bars replace ohlc, and the message code is the parsed
							// period. For example, "240" becomes 240, which is handled by case
							// 240, so doTime stores the bars and then draws them.
							ohlc = entities;
							Message msg = new Message();
							msg.what = Integer.parseInt(time);
							myHandler.sendMessage(msg);
						} else {
							// An empty or missing data list only shows a toast; the chart and the
							// cache keep their previous contents.
							CustomToast.showToast(RealTimeQuotesDetail.this,
									"没有实时行情!");
						}
						dialog.dismiss();
						refresh.clearAnimation();
					}

					@Override
					public void onResponseEndErr(
							RealTimeDetailChartReq commonReq,
							RealTimeDetailChartRes commonRes, final String errmsg,
							int code) {
						// Shows the server's message and closes the dialog; the dialog's dismiss
						// listener stops the refresh spin.
						CustomToast.showToast(RealTimeQuotesDetail.this, errmsg);
						dialog.dismiss();
					}
				});
	}

	/**
	 * 即时行情接口
	 */
	private void doRealTimeHead() {
		dialog.show();
		RealTimeDetailHeadReq realHeadReq = new RealTimeDetailHeadReq();
		realHeadReq.setAction("Com_YesterdayAndToday");
		realHeadReq.setSymbol(breed);
		GsonServlet<RealTimeDetailHeadReq, RealTimeDetailHeadRes> gsonServlet = new GsonServlet<RealTimeDetailHeadReq, RealTimeDetailHeadRes>(
				"http://api.example", RealTimeQuotesDetail.this);
		gsonServlet.request(realHeadReq, RealTimeDetailHeadRes.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<RealTimeDetailHeadReq, RealTimeDetailHeadRes>() {

					@Override
					public void onResponseEnd(RealTimeDetailHeadReq commonReq,
							RealTimeDetailHeadRes commonRes, boolean ret,
							final String errmsg, int code) {

					}

					@Override
					public void onResponseEndSuccess(
							RealTimeDetailHeadReq commonReq,
							RealTimeDetailHeadRes commonRes, String errmsg,
							int code) {
						// A non-null response is kept in headRes before message 0 is sent, so the
						// handler can read it on the main thread.
						if (null != commonRes) {
							headRes = commonRes;
							Message msg = new Message();
							msg.what = 0;
							myHandler.sendMessage(msg);

						} else {
							Message msg = new Message();
							msg.what = 11;
							myHandler.sendMessage(msg);
							CustomToast.showToast(RealTimeQuotesDetail.this,
									"没查找到数据!");
						}
						dialog.dismiss();
					}

					@Override
					public void onResponseEndErr(
							RealTimeDetailHeadReq commonReq,
							RealTimeDetailHeadRes commonRes, final String errmsg,
							int code) {
						CustomToast.showToast(RealTimeQuotesDetail.this, errmsg);
						dialog.dismiss();
						Message msg = new Message();
						msg.what = 11;
						myHandler.sendMessage(msg);
					}
				});
	}

	/**
	 * 请求成交记录
	 */
	public void getData() {
		// Cleared before each request so that repeated calls do not append the same records twice.
		detaiList.clear();
		dialog.show();
		CallSheetListReq callReq = new CallSheetListReq();
		callReq.setAction("Com_CallSheetList");
		callReq.setSymbol(breed);
		GsonServlet<CallSheetListReq, CallSheetListResponse> gsonServlet = new GsonServlet<CallSheetListReq, CallSheetListResponse>(
				"http://api.example", RealTimeQuotesDetail.this);
		gsonServlet.request(callReq, CallSheetListResponse.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<CallSheetListReq, CallSheetListResponse>() {
					@Override
					public void onResponseEnd(CallSheetListReq commonReq,
							CallSheetListResponse commonRes, boolean ret,
							final String errmsg, int code) {
					}

					@Override
					public void onResponseEndSuccess(CallSheetListReq commonReq,
							CallSheetListResponse commonRes, String errmsg,
							int code) {
						if (commonRes != null) {
							// Records are appended into the list the adapter holds. Message 2 then
							// calls notifyDataSetChanged on the main thread.
							if (commonRes.getData().size() > 0) {
								for (int i = 0; i < commonRes.getData().size(); i++) {
									detaiList.add(commonRes.getData().get(i));
								}
								Message msg = new Message();
								msg.what = 2;
								myHandler.sendMessage(msg);
							} else {
								dialog.dismiss();
							}
						} else {
							dialog.dismiss();
						}
					}

					@Override
					public void onResponseEndErr(CallSheetListReq commonReq,
							CallSheetListResponse commonRes, final String errmsg,
							int code) {
						dialog.dismiss();
						Message msg = new Message();
						msg.what = 11;
						myHandler.sendMessage(msg);
					}
				});
	}

	@Override
	protected void onStop() {
		// Cancels the HTTP requests tied to this activity once it is no longer visible, before the
		// superclass stop logic runs.
		AsyncHttpCilentUtil.getInstance(this).cancelRequests(this, true);
		super.onStop();
	}
}
