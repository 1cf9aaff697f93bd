/*
 * Shows one MT4 account's detail screen, keyed by the "mt4id" extra: a header of server stats, a
 * line chart of values fetched on a background thread, and a two-page pager of position and
 * history fragments. onCreate reads the extras, wires the views, starts the chart task, builds the
 * pager, registers a broadcast receiver and then asks for the header. Network callbacks do not
 * touch most views directly. They post messages to mHandler (navigation and header text) or
 * myHandler (favorite toast and chart parsing), which run on the main thread. Actions that need a
 * session check DbUtil.isLogin and otherwise open TraderLogin. Following lists the user's MT4
 * accounts first, and subscribing reads the latest stored user before checking subscription
 * status.
 */
package com.mi.trader.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.LineChart2;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.mi.trader.R;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.db.DbHelper;
import com.mi.trader.entity.FollowMt4Entity;
import com.mi.trader.fragment.FinManDivShowDetailHisFragment;
import com.mi.trader.fragment.FinManDivShowDetailPosFragment;
import com.mi.trader.fusl.adapter.StraightDataAdapter;
import com.mi.trader.fusl.dialog.MT4FollowDialog;
import com.mi.trader.fusl.ui.CheckTradeDetails;
import com.mi.trader.fusl.ui.OrderActivity;
import com.mi.trader.fusl.utils.PopupWindowHelper;
import com.mi.trader.fusl.utils.SetTextColor;
import com.mi.trader.fusl.webserver.request.IsOrderReq;
import com.mi.trader.fusl.webserver.response.IsOrderRes;
import com.mi.trader.fusl.webserver.response.entity.IsToBuyEntity;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.log.ILog;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.utils.AsyncHttpCilentUtil;
import com.mi.trader.utils.DbUtil;
import com.mi.trader.utils.ImageUtil;
import com.mi.trader.view.CustomToast;
import com.mi.trader.webservice.request.FinManDivShowDetailChartRequest;
import com.mi.trader.webservice.request.FinManFavorRequest;
import com.mi.trader.webservice.request.FinManageDivisionShowDetailRequest;
import com.mi.trader.webservice.request.FollowMt4Request;
import com.mi.trader.webservice.response.FinManDivShowDetailChartResponse;
import com.mi.trader.webservice.response.FinManFavorResponse;
import com.mi.trader.webservice.response.FinManageDivisionShowDetailResponse;
import com.mi.trader.webservice.response.FollowMt4Response;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.SimpleViewPagerIndicator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;

public class FinManagerDivisionShowDetail extends FragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Filled by queryUserID from column 1 of the latest stored user row, then passed to IsOrder
	 * and on to OrderActivity.
	 */
	private String mUserID;

	private TextView title_label, document_type_value, dingyue, trade_detail,
			cumulative_documenty2_value, cumulative_rate_of2_value,
			trader_shenlv_value, system_commend_value, follow;
	private LinearLayout layout_back, document_operator;
	private ViewPager childViewPager;
	private TextView postion_label, history_label;
	private ImageView position_image, history_image,main_image;
	private RelativeLayout layout_position, layout_history;
	private FinManDivShowDetailHisFragment hisFragment;
	private FinManDivShowDetailPosFragment posFragment;
	private List<Fragment> fragmentList;
	private FragmentStatePagerAdapter mAdapter;
	private View popView;
	private PopupWindowHelper popupWindowHelper;
	private Context mContext;
	private TextView tv_WinRate, tv_YieldWeek, tv_YieldMonth, tv_Retracement,
			tv_AvgProfitPoint, tv_AvgDayCount,celue_name;
	private String mWinRate, mYieldWeek, mYieldMonth, mRetracement,
			mAvgProfitPoint, mAvgDayCount;
	private RelativeLayout rl_watch_detail, rl_look_over,main_layout;
	/**
	 * Starts as an empty response and is replaced in doFinManagerHeader just before the
	 * FINMANAGERSHOWHeader message is posted, so the handler reads the fresh values.
	 */
	private FinManageDivisionShowDetailResponse finShowEntity = new FinManageDivisionShowDetailResponse();
	/**
	 * Created while the activity is constructed on the main thread, so every case below runs on
	 * the UI thread even though the senders are network callbacks. Case 1 is MT4 accounts found,
	 * case 2 is none bound, case 3 is the subscription check result, and FINMANAGERSHOWHeader
	 * fills the header.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				
				/** 跟单——》选择MT4 */
				Intent intent = new Intent();
				
				// Hands over the accounts collected by doMt4ManagerPost, together with the smt4id
				// taken from the header response.
				intent.putExtra("mt4List", mt4List);
				intent.setClass(FinManagerDivisionShowDetail.this,
						SelectFollowMt4.class);
				intent.putExtra("smt4id", smt4id);
				intent.putExtra("img", img);
				intent.putExtra("mt4name2",sname);
				startActivity(intent);
				break;

			case 2:
				/** 跳转新增MT4跟单账号 */
				Intent intent2 = new Intent();
				intent2.setClass(FinManagerDivisionShowDetail.this,
						NewAddMt4.class);
				intent2.putExtra("title", "请先绑定一个MT4账号");
				startActivity(intent2);
				break;
			case 3:
				// Case 3 is only posted after IsOrder has added at least one entry, so index 0
				// exists. "1" opens the order screen, "0" reports the current subscription's
				// expiry date, and any other value shows an error toast.
				if ("1".equals(mListIsToBuy.get(0).getIsToBuy())) {
					Intent intent_order = new Intent(mContext,
							OrderActivity.class);
					intent_order.putExtra("img", img);
					intent_order.putExtra("mt4id", mt4id);
					intent_order.putExtra("username", sname);
					intent_order.putExtra("mUserID", mUserID);
					startActivity(intent_order);
				} else if ("0".equals(mListIsToBuy.get(0).getIsToBuy())) {
					Toast.makeText(
							mContext,
							"您已订阅," + mListIsToBuy.get(0).getOverdueDate()
									+ "过期。", 2000).show();
				} else {
					Toast.makeText(mContext, "错误信息！", 2000).show();
				}
				break;
			case ConstantsUtil.FINMANAGERSHOWHeader:
				cumulative_documenty2_value.setText(finShowEntity.getTfc());
				// "#.##" keeps at most two decimals and drops trailing zeros. For example, a yield
				// of "0.5" becomes 50 and shows as "50%", and "0.1234" becomes 12.34 and shows as
				// "12.34%". Yield and winrate must be numeric strings, because Double.valueOf
				// throws otherwise.
				DecimalFormat df = new DecimalFormat("#.##");
				double cumulative_rate = Double
						.valueOf(finShowEntity.getYield());
				cumulative_rate_of2_value.setText(df.format(100 * cumulative_rate) + "%");
				double trader_rate = Double.valueOf(finShowEntity.getWinrate());
				trader_shenlv_value.setText(df.format(100 * trader_rate) + "%");
				system_commend_value.setText(finShowEntity.getMti());

				// Kept for the SelectFollowMt4 screen opened by case 1. It is only set once the
				// header has arrived.
				smt4id = finShowEntity.getSmt4id();
				
				 // These six stats come from the launching intent's extras, not from the header
				 // response. They are colored by value through SetTextColor and then given their
				 // unit suffix.
				 tv_Retracement.setTextColor(SetTextColor.setColor(mRetracement, mContext));
				 tv_AvgProfitPoint.setTextColor(SetTextColor.setColor(mAvgProfitPoint, mContext));
				 tv_AvgDayCount.setTextColor(SetTextColor.setColor(mAvgDayCount, mContext));
				 tv_WinRate.setTextColor(SetTextColor.setColor(mWinRate, mContext));
				 tv_YieldWeek.setTextColor(SetTextColor.setColor(mYieldWeek, mContext));
				 tv_YieldMonth.setTextColor(SetTextColor.setColor(mYieldMonth, mContext));
				 tv_Retracement.setText(mRetracement+"%");
				 tv_AvgProfitPoint.setText(mAvgProfitPoint+"点");
				 tv_AvgDayCount.setText(mAvgDayCount+"单");
				 tv_WinRate.setText(mWinRate+"%");
				 tv_YieldWeek.setText(mYieldWeek+"%");
				 tv_YieldMonth.setText(mYieldMonth+"%");
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Any what other than FINMANAGERFAVOR is treated as a chart response and reads the shared
	 * dataStr that doChart wrote before posting.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case ConstantsUtil.FINMANAGERFAVOR:
				CustomToast.showToast(FinManagerDivisionShowDetail.this,
						msg.getData().getString("data"));
				break;
			default:
				FinManDivShowDetailChartResponse response = new FinManDivShowDetailChartResponse();
				// Extracts fields by string splitting rather than JSON parsing: the text after
				// `"data":"` up to the next quote. For example, `"data":"0.1,0.2"` yields
				// "0.1,0.2". Once data is present, the other three keys are read with an unchecked
				// [1].
				if (dataStr.split("\"data\":\"").length > 1) {
					response.setData(dataStr.split("\"data\":\"")[1].split("\"")[0]);
					response.setMaxprofit(dataStr.split("\"maxprofit\":\"")[1].split("\"")[0]);
					response.setMinprofit(dataStr.split("\"minprofit\":\"")[1].split("\"")[0]);
					response.setTime(dataStr.split("\"time\":\"")[1].split("\"")[0]);

				}
				// With no curve data the chart keeps its "loading" no-data text.
				if (response.getData() == null) {// 回复中没有曲线数据
					break;
				}
				// When the chart view exists the values are plotted at once; otherwise they are
				// kept in dataArr.
				if (mChart != null) {
					setData(response.getData().split(","));
				} else {
					dataArr = response.getData().split(",");
				}

				break;
			}
		}
	};

	private LineChart2 mChart;
	
	private SimpleViewPagerIndicator mIndicator;
	/**
	 * 数据
	 */
	private ArrayList<String> xVals = new ArrayList<String>();
	/**
	 * These lists are never cleared, so each setData call appends more points and another data set
	 * to them.
	 */
	private ArrayList<Entry> values = new ArrayList<Entry>();
	private ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
	private HttpResponse httpResponse;
	private InputStream mStream;
	private List<BasicNameValuePair> mParams;
	/**
	 * Used both to form-encode the chart request and to decode its response body.
	 */
	private String mEncoding = "UTF-8";
	String[] dataArr = { "0.1", "-1.0", "0.2", "-0.3", "1.8", "-1.8", "0.9",
			"-0.9", "1.3", "0.7" };

	private PopupWindow popupWindow = null;
	/**
	 * mPageName is final and is set here for the analytics page start and end calls in onResume
	 * and onPause.
	 */
	public FinManagerDivisionShowDetail() {
		mPageName = "FinManagerDivisionShowDetail";
	}

	private String img = "";
	private String sname = "";

	/** 监听收藏、关闭页面及刷新MT4的广播 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.mi.trader.favor_stragist".equals(action)) {
				doSaveStragist();
			} else if ("com.mi.trader.receiver".equals(action)) {
				FinManagerDivisionShowDetail.this.finish();
			} else if ("com.mi.trader.refresh_mt4".equals(action)) {
				doMt4ManagerPost();
			}
		}
	};
	
	/**
	 * Cleared at the start of every doMt4ManagerPost, so it only ever holds the latest response's
	 * accounts.
	 */
	private ArrayList<FollowMt4Entity> mt4List = new ArrayList<FollowMt4Entity>();
	/**
	 * A progress dialog shown around each server call. It is dismissed by the callbacks and also
	 * in onPause.
	 */
	private Dialog dialog = null;
	private String mt4id;
	private String username;
	private String smt4id;

	private final String mPageName;
	private ArrayList<IsToBuyEntity> mListIsToBuy;
	/**
	 * Column 0 of the latest user row. It is assigned in queryUserID but not read in the shown
	 * code.
	 */
	private String num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because window features cannot be requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fin_manager_division_show_detail);
		mContext = this;
		mListIsToBuy = new ArrayList<IsToBuyEntity>();
		
		MobclickAgent.openActivityDurationTrack(false);
		dialog = new Dialog(FinManagerDivisionShowDetail.this,
				R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);
		// mt4id from the launching intent keys every request on this screen: header, chart,
		// favorite, subscription and both fragments.
		img = getIntent().getStringExtra("img");
		username = getIntent().getStringExtra("username");
		mt4id = getIntent().getStringExtra("mt4id");
		sname = getIntent().getStringExtra("sname");
		mWinRate = getIntent().getStringExtra("WinRate");
		mYieldWeek = getIntent().getStringExtra("YieldWeek");
		mYieldMonth = getIntent().getStringExtra("YieldMonth");
		mRetracement = getIntent().getStringExtra("Retracement");
		mAvgProfitPoint = getIntent().getStringExtra("AvgProfitPoint");
		mAvgDayCount = getIntent().getStringExtra("AvgDayCount");
		tv_WinRate = (TextView) findViewById(R.id.tv_WinRate_recent);
		tv_YieldWeek = (TextView) findViewById(R.id.tv_earning_YieldWeek);
		tv_YieldMonth = (TextView) findViewById(R.id.tv_earning_YieldMonth);
		tv_Retracement = (TextView) findViewById(R.id.jiangjin_value);
		tv_AvgProfitPoint = (TextView) findViewById(R.id.tv_max_huiche);
		tv_AvgDayCount = (TextView) findViewById(R.id.tv_average_huoli);
		main_layout = (RelativeLayout) findViewById(R.id.main_layout);
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		title_label = (TextView) findViewById(R.id.title_label);
		title_label.setText(sname);
		main_image = (ImageView) findViewById(R.id.main_image);
		ImageUtil imageUtil =new ImageUtil(this);
		// Appends the img extra to a fixed image path and loads the result into the header image.
		imageUtil.loadImg("http://www.appservice.example//head/"+img, main_image);
		/**
		 * 我要关注图标
		 */
		follow = (TextView) findViewById(R.id.follow);
		follow.setOnClickListener(this);
		celue_name=(TextView) findViewById(R.id.celue_name);
		celue_name.setText(sname);
		document_type_value = (TextView) findViewById(R.id.document_type_value);
		document_type_value.setOnClickListener(this);
		cumulative_documenty2_value = (TextView) findViewById(R.id.cumulative_documenty2_value);
		cumulative_rate_of2_value = (TextView) findViewById(R.id.cumulative_rate_of2_value);
		trader_shenlv_value = (TextView) findViewById(R.id.trader_shenlv_value);
		system_commend_value = (TextView) findViewById(R.id.system_commend_value);

		dingyue = (TextView) findViewById(R.id.dingyue);
		dingyue.setOnClickListener(this);
		trade_detail = (TextView) findViewById(R.id.trade_detail);
		trade_detail.setOnClickListener(this);
		layout_back.setOnClickListener(this);
		rl_watch_detail = (RelativeLayout) findViewById(R.id.watch_detail);
		rl_watch_detail.setOnClickListener(this);

		document_type_value.setText("跟随");
		// Turns the text gray while it is pressed and restores it on release. Returning false
		// leaves the event unconsumed, so the click listener still fires.
		document_type_value.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					document_type_value.setTextColor(Color.GRAY);
					break;
				case MotionEvent.ACTION_UP:
					document_type_value.setTextColor(mContext.getResources().getColor(R.color.text_read));
					break;
				}
				return false;
			}
		});
		
		// Uses the same id as rl_watch_detail, so it is the same view, and this registers the same
		// click listener again.
		rl_look_over = (RelativeLayout) findViewById(R.id.watch_detail);
		rl_look_over.setOnClickListener(this);
		// initMChart also starts the chart task. initViews must run before initDatas and
		// initEvents, because both use mIndicator and childViewPager, which it looks up.
		initMChart();
		initViews();
		initDatas();
		initEvents();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.mi.trader.receiver");
		filter.addAction("com.mi.trader.favor_stragist");
		filter.addAction("com.mi.trader.refresh_mt4");
		this.registerReceiver(broadcastReceiver, filter);
		// The header request runs last, after the receiver is registered and all views are bound
		// for the handler to fill.
		doFinManagerHeader();
	}

	private void doPopWindow() {
	
	}

	/** 初始化图表 */
	  private void initMChart(){
		  // Configures the chart and then starts loading its data. The no-data text stays visible
		  // until setData supplies points.
		  mChart = (LineChart2) findViewById(R.id.chart1);
		  // 设置不显示坐标点所代表值
		  mChart.setDrawYValues(false);
		  // 设置显示Y轴坐标点
		  mChart.setDrawYLabels(true);
		  // 触摸点高亮
		  mChart.setHighlightEnabled(true);
		  // 是否可触摸
		  mChart.setTouchEnabled(true);
		  mChart.setDrawGridBackground(true);
		  // 是否可缩放
		  mChart.setPinchZoom(false);
		  // 设置描述文本
		  mChart.setDescription("");
		  mChart.setNoDataText("正在加载数据中,请稍等......");
		  mChart.setBackgroundColor(getResources().getColor(R.color.weakwhite));
		  // 初始化数据...
		  initData();
	  }
	  


	  /**
	   * Each string becomes one point whose x is its index and whose x label is that index as
	   * text. For example, ["0.1","-1.0"] gives labels "0","1" and entries (0.1, 0) and (-1.0, 1).
	   * A non-numeric element makes Double.valueOf throw.
	   */
	  private void setData(String[] dataArray){
			for (int i = 0; i < dataArray.length; i++) {
				xVals.add(i+"");
				double val = Double.valueOf(dataArray[i]);
				values.add(new Entry((float) val, i));
			}
			  // create a dataset and give it a type
			  LineDataSet d = new LineDataSet(values, "总收益曲线图");
			  d.setLineWidth(1.5f);
			  d.setCircleSize(3f);
			  d.setColor(getResources().getColor(R.color.text_read));
			  d.setCircleColor(getResources().getColor(R.color.text_read));
			  d.setDrawFilled(true);
			  d.setFillColor(getResources().getColor(R.color.text_read));
			  dataSets.add(d);
			  LineData data = new LineData(xVals, dataSets);
			  mChart.setData(data);
			  // 是否以坐标轴0为基准
			  mChart.setStartAtZero(false);
			  mChart.animateXY(2000, 2000);
			  
			  mChart.setBorderColor(getResources().getColor(R.color.text_read));
			  mChart.setDrawGridBackground(false);
			  mChart.invalidate();
	  }
	  
	  
		/**
		 * 查找chart基础数据
		 */
		private void doChart() {
			// Runs on DataAsyncTask's background thread, because it makes a blocking HttpClient
			// POST with form fields "action" and "json". On status 200 it joins the body lines
			// without their line breaks into dataStr, then posts FINMANAGERSHOWCHART so myHandler
			// parses it on the main thread.
			System.out.println(mt4id);
			FinManDivShowDetailChartRequest chartReq = new FinManDivShowDetailChartRequest();
			chartReq.setAction("Ana_CharList");
			chartReq.setMt4id(mt4id);
	
			Gson gson = new Gson();
			String gsonStr = gson.toJson(chartReq, chartReq.getClass());
	
			mParams = new ArrayList<BasicNameValuePair>();
			mParams.add(new BasicNameValuePair("action", chartReq.getAction()));
			HttpPost httpPost = new HttpPost("http://api.appservice.example");
			try {
				mParams.add(new BasicNameValuePair("json", gsonStr));
				httpPost.setEntity(new UrlEncodedFormEntity(mParams, mEncoding));
				BasicHttpParams httpParams = new BasicHttpParams();
				HttpClient httpClient = new DefaultHttpClient(httpParams);
				httpResponse = httpClient.execute(httpPost);
				int responseCode = httpResponse.getStatusLine().getStatusCode();
				ILog.d(this.getPackageName(), "responseCode:" + responseCode);
				if (responseCode == 200) {
					mStream = httpResponse.getEntity().getContent();
					InputStreamReader isr = new InputStreamReader(mStream,
							mEncoding);
					BufferedReader bf = new BufferedReader(isr);
					StringBuffer buffer = new StringBuffer();
					try {
						String line = "";
						while ((line = bf.readLine()) != null) {
							buffer.append(line);
						}
	
					} catch (IOException e) {
	
						e.printStackTrace();
					}
					// dataStr is written before the message is sent, so the handler sees the
					// complete body.
					dataStr = buffer.toString();
					android.os.Message message = new android.os.Message();
					message.what = ConstantsUtil.FINMANAGERSHOWCHART;
					myHandler.sendMessage(message);
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				} else {
					CustomToast.showToast(this, "请求服务器错误!");
				}
	
			} catch (Exception e) {
	
			}
		}

	  
	  private void initData(){
		  // execute runs doChart off the main thread. The result comes back through myHandler
		  // rather than through onPostExecute.
		  new DataAsyncTask().execute();
		  
	  }
	  
	  private String dataStr="";
	  
	
	public void initDatas() {
		 // mTitles is a field initializer, so it is already set when onCreate reaches this line.
		 mIndicator.setTitles(mTitles);
		fragmentList = new ArrayList<Fragment>();
		// Page 0 is positions and page 1 is history. This order matches onPageSelected and the
		// layout_position and layout_history clicks.
		fragmentList.add(posFragment = FinManDivShowDetailPosFragment.newInstance(0, mt4id));
		fragmentList.add(hisFragment = FinManDivShowDetailHisFragment.newInstance(1, mt4id));
		childViewPager.setAdapter(new StraightDataAdapter(getSupportFragmentManager(), fragmentList));
	}
	
	
	
	private String[] mTitles = new String[] { "持仓","历史"};
	
	private int[] mColors = new int[]{R.color.quxian_line_color,R.color.out_circle_color,R.color.inner_circle_color};
	
	private void initViews() {
		mIndicator = (SimpleViewPagerIndicator) findViewById(R.id.id_stickynavlayout_indicator);
		mIndicator.setIndicatorColor(getResources().getColor(R.color.all_operator_bg));
		childViewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
		document_operator = (LinearLayout) findViewById(R.id.document_operator);
		document_operator.setOnClickListener(this);
		postion_label = (TextView) findViewById(R.id.postion_label);
		history_label = (TextView) findViewById(R.id.history_label);
		position_image = (ImageView) findViewById(R.id.position_image);
		history_image = (ImageView) findViewById(R.id.history_image);
		layout_position = (RelativeLayout) findViewById(R.id.layout_position);
		layout_history = (RelativeLayout) findViewById(R.id.layout_history);
		layout_position.setOnClickListener(this);
		layout_history.setOnClickListener(this);
	}

	private void initEvents() {
		childViewPager.setOnPageChangeListener(this);
	}

	/**
	 * Resets both tabs to their unselected color and icon, so the caller only has to highlight the
	 * selected one.
	 */
	private void initColorAndImage() {
		postion_label.setTextColor(getResources().getColor(R.color.black));
		position_image.setImageResource(R.drawable.position_up);
		history_label.setTextColor(getResources().getColor(R.color.black));
		history_image.setImageResource(R.drawable.history_up);
	}

	@Override
	public void onPageSelected(int position) {

		switch (position) {
		case 0:
			initColorAndImage();
			postion_label.setTextColor(getResources().getColor(R.color.darkblue));
			position_image.setImageResource(R.drawable.position_down);
			break;
		case 1:
			initColorAndImage();
			history_label.setTextColor(getResources().getColor(R.color.darkblue));
			history_image.setImageResource(R.drawable.history_down);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Forwards the swipe offset so the indicator follows the finger between pages.
		mIndicator.scroll(position, positionOffset);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/** 弹出收藏策略的窗口 */
	private void popupWindow(View v) {
		// Builds a popup whose save action dismisses the popup and then either saves the favorite
		// or sends the user to log in.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.save_stragist_pop, null);
		RelativeLayout save_stragist = (RelativeLayout) layout.findViewById(R.id.save_stragist);
		save_stragist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// popupWindow is assigned further down, before the window is shown, so by the time
				// of a click it refers to this popup.
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				Intent intent = new Intent();
				if (DbUtil.isLogin(FinManagerDivisionShowDetail.this)) {
					doSaveStragist();
					System.out.println("-->提示12");
				} else {
					intent.setClass(FinManagerDivisionShowDetail.this, TraderLogin.class);
					intent.putExtra("title", "请先登录");
					intent.putExtra("fromIndex", 4);
					startActivity(intent);
				}
			}
		});

		Display display = getWindowManager().getDefaultDisplay();

		// The width is half the display plus 20 pixels, and the popup is shown at x equal to half
		// the width minus 40 and y equal to 110.
		popupWindow = new PopupWindow(layout, display.getWidth() / 2 + 20, // 控制弹出框的宽度
				LayoutParams.WRAP_CONTENT, true); // 控制弹出框的高度
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A PopupWindow needs a background drawable before outside touches will dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		// 在指定位置显示弹出框
		popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, display.getWidth() / 2 - 40, 110);

	}

	@Override
	public void onClick(View v) {
		// Every click first cancels all pending AsyncHttpCilentUtil requests, including the back
		// button.
		AsyncHttpCilentUtil.getInstance(this).cancelAllRequests(true);
		if (v.getId() == R.id.layout_back) {
			finish();
		} else if (v.getId() == R.id.document_operator) {// 策略操作
			Intent intent = new Intent();
			// Each protected action follows the same pattern: if logged in, run the action;
			// otherwise open TraderLogin with title and fromIndex extras.
			if (DbUtil.isLogin(this)) {
				doSaveStragist();
			} else {
				intent.setClass(this, TraderLogin.class);
				intent.putExtra("title", "请先登录");
				intent.putExtra("fromIndex", 4);
				startActivity(intent);
			}
		} else if (v.getId() == R.id.layout_position) {
			childViewPager.setCurrentItem(0);
		} else if (v.getId() == R.id.layout_history) {
			childViewPager.setCurrentItem(1);
		} 
		/** 订阅 */
		else if (v.getId() == R.id.dingyue) {

			Intent intent = new Intent();
			if (DbUtil.isLogin(this)) {

				// Looks up the stored user id; queryUserID then starts the subscription check with
				// it.
				queryUserID();

			} else {
				intent.setClass(this, TraderLogin.class);
				intent.putExtra("title", "请先登录");
				intent.putExtra("fromIndex", 4);
				startActivity(intent);
			}
			
		} /** 看跟单明细 */
		else if (v.getId() == R.id.watch_detail) {

			Intent intent = new Intent(getApplicationContext(),
					CheckTradeDetails.class);
			intent.putExtra("mt4id", mt4id);
			startActivity(intent);

		} /** 我要关注 */
		else if (v.getId() == R.id.follow) {
			Intent intent = new Intent();
			if (DbUtil.isLogin(this)) {

				doMt4ManagerPost();

			} else {
				intent.setClass(this, TraderLogin.class);
				intent.putExtra("title", "请先登录");
				intent.putExtra("fromIndex", 4);
				startActivity(intent);
			}
			
		} /** 跟单 */
		else if (v.getId() == R.id.document_type_value) {
			Intent intent = new Intent();
			if (DbUtil.isLogin(this)) {

				doMt4ManagerPost();

			} else {
				intent.setClass(this, TraderLogin.class);
				intent.putExtra("title", "请先登录");
				intent.putExtra("fromIndex", 4);
				startActivity(intent);
			}
		}
	}

	// MT4账号管理时查询
	public void doMt4ManagerPost() {
		// Requests the user's MT4 accounts. A non-empty list is copied into mt4List and leads to
		// the follow-selection screen (message 1). A null or empty result leads to binding a new
		// account (message 2).
		dialog.show();
		mt4List.clear();
		FollowMt4Request mt4Req = new FollowMt4Request();
		mt4Req.setAction("Inv_Mt4List");

		GsonServlet<FollowMt4Request, FollowMt4Response> gsonServlet = new GsonServlet<FollowMt4Request, FollowMt4Response>(
				"http://api.appservice.example", FinManagerDivisionShowDetail.this);
		gsonServlet.request(mt4Req, FollowMt4Response.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<FollowMt4Request, FollowMt4Response>() {
					@Override
					public void onResponseEnd(FollowMt4Request commonReq,
							FollowMt4Response commonRes, boolean result,
							String errmsg, int responseCode) {

					}

					@Override
					public void onResponseEndSuccess(
							FollowMt4Request commonReq,
							FollowMt4Response commonRes, String errmsg,
							int responseCode) {
						if (commonRes != null && commonRes.getData().size() > 0) {
							for (int i = 0; i < commonRes.getData().size(); i++) {
								mt4List.add(commonRes.getData().get(i));
							}
							android.os.Message message = new android.os.Message();
							message.what = 1;
							mHandler.sendMessage(message);
						} else {
							android.os.Message message = new android.os.Message();
							message.what = 2;
							mHandler.sendMessage(message);
						}
						dialog.dismiss();
					}

					@Override
					public void onResponseEndErr(FollowMt4Request commonReq,
							FollowMt4Response commonRes, String errmsg,
							int responseCode) {

						// Only the session-timeout message triggers a relogin. It broadcasts to
						// ReLoginService with typename "mt4list" after recording this activity as
						// ReLoginService.currentActivity.
						if ("登录超时，请重新登录".equals(errmsg)) {
							Intent intent = new Intent();
							intent.putExtra("cmd",
									ConstantsUtil.CMD_ReLogin_SERVICE);
							intent.putExtra("typename", "mt4list");
							intent.setAction("com.mi.trader.service.ReLoginService");
							ReLoginService.currentActivity = FinManagerDivisionShowDetail.this;
							sendBroadcast(intent);
						}

						dialog.dismiss();
					}
				});

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Every item click only shows a "no details" toast.
		CustomToast.showToast(this, "没有详细信息!");

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Page timing is tracked by hand, since onCreate turned off activity duration tracking.
		MobclickAgent.onPageStart(mPageName);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(mPageName);
		// Closes the popup and the progress dialog so neither stays attached while the activity is
		// not in the foreground.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("我是FinManagerDivisionShowDetail收到广播了");
		// Finishes on any result, whatever the request or result code.
		finish();
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 获取详情头部信息 */
	public void doFinManagerHeader() {
		// Requests header info for mt4id. On a non-null response it stores the response in
		// finShowEntity before posting, so the handler reads it. The dialog is dismissed on a
		// non-null success or on an error.
		dialog.show();
		FinManageDivisionShowDetailRequest divisionShowReq = new FinManageDivisionShowDetailRequest();
		divisionShowReq.setAction("Ana_AnalystInfo");
		divisionShowReq.setMt4id(mt4id);
		GsonServlet<FinManageDivisionShowDetailRequest, FinManageDivisionShowDetailResponse> gsonServlet = new GsonServlet<FinManageDivisionShowDetailRequest, FinManageDivisionShowDetailResponse>(
				"http://api.appservice.example", FinManagerDivisionShowDetail.this);
		gsonServlet.request(divisionShowReq,
				FinManageDivisionShowDetailResponse.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<FinManageDivisionShowDetailRequest, FinManageDivisionShowDetailResponse>() {

					@Override
					public void onResponseEnd(
							FinManageDivisionShowDetailRequest commonReq,
							FinManageDivisionShowDetailResponse commonRes,
							boolean result, String errmsg, int responseCode) {

					}

					@Override
					public void onResponseEndSuccess(
							FinManageDivisionShowDetailRequest commonReq,
							FinManageDivisionShowDetailResponse commonRes,
							String errmsg, int responseCode) {
						if (commonRes != null) {
							finShowEntity = commonRes;
							android.os.Message message = new android.os.Message();
							message.what = ConstantsUtil.FINMANAGERSHOWHeader;
							mHandler.sendMessage(message);
							dialog.dismiss();
						}

					}

					@Override
					public void onResponseEndErr(
							FinManageDivisionShowDetailRequest commonReq,
							FinManageDivisionShowDetailResponse commonRes,
							String errmsg, int responseCode) {
						dialog.dismiss();
					}

				});
	}

	/** 收藏策略 */
	public void doSaveStragist() {
		// Favorites this mt4id. The server's message text goes to myHandler to be shown as a
		// toast, and a null response shows a failure toast.
		dialog.show();
		FinManFavorRequest favorReq = new FinManFavorRequest();
		favorReq.setAction("Ana_AnalystFAVORITES");
		favorReq.setMt4id(mt4id);
		GsonServlet<FinManFavorRequest, FinManFavorResponse> gsonServlet = new GsonServlet<FinManFavorRequest, FinManFavorResponse>(
				"http://api.appservice.example/app.ashx",
				FinManagerDivisionShowDetail.this);
		gsonServlet.request(favorReq, FinManFavorResponse.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<FinManFavorRequest, FinManFavorResponse>() {
					@Override
					public void onResponseEnd(FinManFavorRequest commonReq,
							FinManFavorResponse commonRes, boolean result,
							String errmsg, int responseCode) {

					}

					@Override
					public void onResponseEndSuccess(
							FinManFavorRequest commonReq,
							FinManFavorResponse commonRes, String errmsg,
							int responseCode) {
						if (commonRes != null) {
							android.os.Message message = new android.os.Message();
							message.what = ConstantsUtil.FINMANAGERFAVOR;
							Bundle bundle = new Bundle();
							bundle.putString("data", commonRes.getData());
							message.setData(bundle);
							myHandler.sendMessage(message);
						} else {
							CustomToast.showToast(
									FinManagerDivisionShowDetail.this, "收藏失败!");
						}
						dialog.dismiss();
					}

					@Override
					public void onResponseEndErr(FinManFavorRequest commonReq,
							FinManFavorResponse commonRes, String errmsg,
							int responseCode) {

						// A session timeout broadcasts a relogin with typename "favorstragist";
						// any other error shows a network toast.
						if ("登录超时，请重新登录".equals(errmsg)) {
							Intent intent = new Intent();
							intent.putExtra("cmd",
									ConstantsUtil.CMD_ReLogin_SERVICE);
							intent.putExtra("typename", "favorstragist");
							intent.setAction("com.mi.trader.service.ReLoginService");
							ReLoginService.currentActivity = FinManagerDivisionShowDetail.this;
							sendBroadcast(intent);
						} else {
							CustomToast.showToast(
									FinManagerDivisionShowDetail.this,
									"网络无连接，请检查网络设置！");
						}
						dialog.dismiss();
					}
				});

	}

	@Override
	protected void onDestroy() {
		// Balances the registerReceiver call in onCreate.
		this.unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}
	
	/**
	 * queryLatestUser's rows are all visited, and the last row's columns 0 and 1 remain in num and
	 * mUserID. Nothing happens when the cursor has no columns.
	 */
	private void queryUserID() {
		DbHelper db = new DbHelper(mContext);
		Cursor c = db.queryLatestUser();
		if (c.getColumnCount()!=0) {
			while (c.moveToNext()) {

				num = c.getString(0);
				mUserID = c.getString(1);

			}
			System.out.println(mUserID);
			c.close();
			db.close();
			IsOrder(mUserID, mt4id);
		}
	}
	
	/** 订阅 */
	private void IsOrder(String uid, String mt4Id) {
		// Asks whether this user may still buy a subscription for mt4Id. A non-empty result
		// replaces mListIsToBuy and posts message 3, an empty one shows a "no info" toast, and
		// errors are ignored.
		IsOrderReq isOrderReq = new IsOrderReq();
		isOrderReq.setAction("Subscribe_CheckBuySubscribe");
		isOrderReq.setMt4id(mt4Id);
		isOrderReq.setUid(uid);

		GsonServlet<IsOrderReq, IsOrderRes> gsonServlet = new GsonServlet<IsOrderReq, IsOrderRes>(
				"http://api.appservice.example/app.ashx", mContext);
		gsonServlet.request(isOrderReq, IsOrderRes.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<IsOrderReq, IsOrderRes>() {

					@Override
					public void onResponseEnd(IsOrderReq commonReq,
							IsOrderRes commonRes, boolean result,
							String errmsg, int responseCode) {
						System.out.println("onResponseEnd");

					}

					@Override
					public void onResponseEndSuccess(IsOrderReq commonReq,
							IsOrderRes commonRes, String errmsg,
							int responseCode) {
						{
							if (commonRes != null && commonRes.getData().size() > 0) {
								// Cleared first so that mListIsToBuy.get(0) in case 3 reflects
								// this response.
								mListIsToBuy.clear();
								for (int i = 0; i < commonRes.getData().size(); i++) {
									mListIsToBuy.add(commonRes.getData().get(i));
								}

								android.os.Message message = new android.os.Message();
								message.what = 3;
								mHandler.sendMessage(message);

							} else {
								CustomToast.showToast(mContext, "没有信息!");

							}
						}
					}

					@Override
					public void onResponseEndErr(IsOrderReq commonReq,
							IsOrderRes commonRes, String errmsg,
							int responseCode) {
					}

				});

	}
	
	private void followDialog(){
		// Shows the MT4 follow dialog under the fragment tag "dialog".
		DialogFragment newFragment = MT4FollowDialog
				.newInstance(R.string.MT4_Follow_Dialog);
		newFragment.show(getSupportFragmentManager(), "dialog");
	}

	 /**
		 * 异步加载数据
		 */
		class DataAsyncTask extends AsyncTask<Void, Void, String[]> {
		  
		  @Override
		  protected String[] doInBackground(Void... params) {
		     doChart();
		     return null;
		  }

		  @Override
		  protected void onPostExecute(String[] data) {
		  }
		  
		 }

	 
}
