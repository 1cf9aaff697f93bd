/*
 * Shows an analysis screen for one MT4 account, chosen by the "mt4id" intent extra. The screen has
 * account figures, a net-value line chart, a symbol pie chart, a monthly profit bar chart and a
 * paged order history list. Each section sends its own server request and stores the result in
 * fields, then sends myHandler a message with a what code from 0 to 4, and the handler copies the
 * stored data into the views. onCreate binds the views and starts the line, pie and monthly
 * requests once; onResume clears the history, restarts it at page 1 and requests the account
 * figures again. History paging runs from a footer tap through onItemClick, onLoadMore and
 * doHistory, and the canLoadMore flag lets only one page load at a time.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart2;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;
import com.google.gson.Gson;
import com.mi.trader.R;
import com.mi.trader.adapter.TraderHistoryAdapter;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.entity.DocumentMainHistoryEntity;
import com.mi.trader.entity.MonthlyEntity;
import com.mi.trader.entity.PinZhongEntity;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.log.ILog;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.tools.DateUtil;
import com.mi.trader.utils.AsyncHttpCilentUtil;
import com.mi.trader.view.CustomToast;
import com.mi.trader.view.MyListView;
import com.mi.trader.webservice.request.DocumentMainHistoryRequest;
import com.mi.trader.webservice.request.FinManDivShowDetailChartRequest;
import com.mi.trader.webservice.request.JiChuShujuRequest;
import com.mi.trader.webservice.request.MonthlyWinChartRequest;
import com.mi.trader.webservice.request.PinZhongFenbuRequest;
import com.mi.trader.webservice.response.DocumentMainHistoryResponse;
import com.mi.trader.webservice.response.FinManDivShowDetailChartResponse;
import com.mi.trader.webservice.response.JiChuShujuResponse;
import com.mi.trader.webservice.response.MonthlyWinChartResponse;
import com.mi.trader.webservice.response.PinZhongFenbuResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;

/**
 * The activity is its own listener: onClick handles the back layout and onItemClick handles taps
 * on the history list, where only the footer position leads to paging.
 */
public class TraderAnalyst extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{
	private LinearLayout layout_back;
	private Dialog dialog;
	/**
	 * Read from the launching intent in onCreate and sent with every request; getStringExtra
	 * leaves it null when the extra is absent.
	 */
	private String mt4id;
	private LineChart2 mChart;
	private TextView mt4_account; //账户
	private TextView trader_dealer; //交易商
	private TextView gg_bl; //杠杆比率
	private TextView account_money;	 //账户余额
	private TextView income_time;
	private TextView account_alive_time;
	private TextView all_profit;  //总收益
	private TextView monthly_profit; //月收益
	private TextView all_shenlv; //空缺
	private TextView max_money_hc; //最大收益回撤
	private TextView all_dl; //交易总量
	private TextView all_shenlv2; //胜率
	private TextView win_profit; //盈利
	private TextView average_profit; //平均盈利
	private TextView average_lose; //平均亏损
	private TextView middle_long; //中长线比例
	private TextView short_percent;
	private TextView max_win_profit; //最大盈利
	private TextView min_win_profit; //最小盈利
	private TextView max_lost; //最大亏损
	/**
	 * These three are used only by doChart, which fills them while it posts the chart request on
	 * the background task.
	 */
	private HttpResponse httpResponse;
	private List<BasicNameValuePair> mParams;
	private InputStream mStream;
	
	private RelativeLayout layout_one;
	private TextView breed_one;
	private TextView breed_one_value;
	private RelativeLayout layout_two;
	private TextView breed_two;
	private TextView breed_two_value;
	private RelativeLayout layout_three;
	private TextView breed_three;
	private TextView breed_three_value;
	private TextView tongji_danliang_value;
	
	/**
	 * jiChu and breedResponse start as empty objects and are replaced only by a non-null success
	 * response, so messages 0 and 2 always read an object here.
	 */
	private JiChuShujuResponse jiChu=new JiChuShujuResponse();
	private PinZhongFenbuResponse breedResponse=new PinZhongFenbuResponse();
	private MonthlyWinChartResponse monthlyResponse=new MonthlyWinChartResponse();
	/**
	 * monthlyList and breedList are cleared when their request starts and filled by the success
	 * callback before messages 3 and 2 read them.
	 */
	private List<MonthlyEntity> monthlyList=new ArrayList<MonthlyEntity>();
	/**
	 * Raw body of the chart response. doChart writes it on the background thread and message 1
	 * parses it; it stays empty until that request returns status 200.
	 */
	private String dataStr="";
	private List<PinZhongEntity> breedList=new ArrayList<PinZhongEntity>();

	/**
	 * The handler is created while the framework builds the activity on the main thread, so
	 * handleMessage runs there and every view update below happens on the UI thread, whichever
	 * thread sent the message.
	 */
	private Handler myHandler=new Handler(){
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			
			// Message codes: 0 account figures, 1 line chart, 2 symbol breakdown, 3 monthly bars,
			// 4 a new history page.
			switch (msg.what) {
			case 0:
				mt4_account.setText(jiChu.getAccount());
				trader_dealer.setText(jiChu.getBroker());
				gg_bl.setText(jiChu.getLeverage());
				account_money.setText(jiChu.getBalance());
				income_time.setText(jiChu.getCreatetime());
				account_alive_time.setText(jiChu.getLivedays());
				all_profit.setText(jiChu.getTotalyield());
				monthly_profit.setText(jiChu.getMonthyield());
				// This view gets fixed text instead of a value from the response.
				all_shenlv.setText("空缺");
				max_money_hc.setText(jiChu.getMaxreturn());
				all_dl.setText(jiChu.getTotalcount());
				all_shenlv2.setText(jiChu.getWinrate());
				win_profit.setText(jiChu.getProfit());
				average_profit.setText(jiChu.getAvgprofit());
				average_lose.setText(jiChu.getAvgloss());
				middle_long.setText(jiChu.getLongterm());
				short_percent.setText(jiChu.getShortterm());
				max_win_profit.setText(jiChu.getMaxprofit());
				min_win_profit.setText(jiChu.getMinprofit());
				max_lost.setText(jiChu.getMaxloss());
				break;
			case 1:
				FinManDivShowDetailChartResponse child=new FinManDivShowDetailChartResponse();
				// Fields are cut out of the raw JSON text by splitting, not by a JSON parser: the
				// text after "data":" up to the next quote is kept. For a body holding
				// "data":"0.1,-1.0,0.2", data becomes "0.1,-1.0,0.2" and the chart gets three
				// points. When the data key is absent the split gives one piece and every field
				// stays unset.
				if(dataStr.split("\"data\":\"").length>1){
				child.setData(dataStr.split("\"data\":\"")[1].split("\"")[0]);
				child.setMaxprofit(dataStr.split("\"maxprofit\":\"")[1].split("\"")[0]);
				child.setMinprofit(dataStr.split("\"minprofit\":\"")[1].split("\"")[0]);
				child.setTime(dataStr.split("\"time\":\"")[1].split("\"")[0]);
				}
				if(child!=null){
					if(child.getData()!=null){
						// mChart is assigned in initMChart before its background request starts,
						// so a reply normally goes to setLineData.
						if(mChart!=null){
							setLineData(child.getData().split(","));
						}else{
							dataArr=child.getData().split(",");
						}
					}
				}
				break;
			case 2:
				tongji_danliang_value.setText(breedResponse.getTotalcount());
				// Up to three rows are filled from the first entries, and any further entries
				// appear only in the pie. With two entries the third row keeps the visibility it
				// had. setBreedData then builds the pie from the whole list.
				if(breedList.size()>=3){
					layout_one.setVisibility(View.VISIBLE);
					layout_two.setVisibility(View.VISIBLE);
					layout_three.setVisibility(View.VISIBLE);
					breed_one.setText(breedList.get(0).getSymbol());
					breed_one_value.setText(breedList.get(0).getRate());
					breed_two.setText(breedList.get(1).getSymbol());
					breed_two_value.setText(breedList.get(1).getRate());
					breed_three.setText(breedList.get(2).getSymbol());
					breed_three_value.setText(breedList.get(2).getRate());
				}else if(breedList.size()==2){
					layout_one.setVisibility(View.VISIBLE);
					layout_two.setVisibility(View.VISIBLE);
					breed_one.setText(breedList.get(0).getSymbol());
					breed_one_value.setText(breedList.get(0).getRate());
					breed_two.setText(breedList.get(1).getSymbol());
					breed_two_value.setText(breedList.get(1).getRate());
				}else if(breedList.size()==1){
					layout_one.setVisibility(View.VISIBLE);
					breed_one.setText(breedList.get(0).getSymbol());
					breed_one_value.setText(breedList.get(0).getRate());
				}else if(breedList.size()==0){
					layout_one.setVisibility(View.GONE);
					layout_two.setVisibility(View.GONE);
					layout_three.setVisibility(View.GONE);
				}
				setBreedData();
				break;
			case 3:
				// An empty monthly list leaves the bar chart as it was.
				if(monthlyList.size()>0){
					setMonthData(monthlyList.size());
				}
				break;
			case 4:
				// The footer hidden in onCreate becomes visible once a page has arrived.
				footerView.setVisibility(View.VISIBLE);
				// Setting canLoadMore back to true lets onLoadMore start the next page. onLoadMore clears
				// it before each page request; an empty or failed page sets it back too.
				canLoadMore=true;
				historyAdapter.notifyDataSetChanged();
				break;
			}
		}
	};
	
	/**
	 * Month labels used by setMonthData, picked by bar index modulo 12.
	 */
	protected String[] mMonths = new String[] {
            "1月", "2月", "3月", "4月", "5月", "6月",
            "7月", "8月", "9月", "10月", "11月", "12月"
    };
	protected HorizontalBarChart monthChart;
	private PieChart pChart;
	private MyListView trader_history_listview;
	private View footerView=null;
	private TextView more;
	private ProgressBar loading;
	private TextView history_warning;
	private TraderHistoryAdapter historyAdapter;
	/**
	 * pageSize is the number of rows per history page. pageIndex is the 1-based page last
	 * requested. count is the server's total row count, taken from each non-empty page.
	 */
	private int pageSize=10;
	private int pageIndex=1;
	private int count=0;
	/**
	 * historyAdapter is built on this same list, so adding rows here and then calling
	 * notifyDataSetChanged is how new rows appear.
	 */
	private ArrayList<DocumentMainHistoryEntity> historyList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window flags and the no-title feature are set before setContentView; requesting a
		// window feature after content is set makes the framework throw.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				   WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.trader_analyst);
		mt4id=getIntent().getStringExtra("mt4id");
		// One progress dialog is shared by all requests. Each request shows it and each callback
		// dismisses it, so it hides as soon as the first of several running requests ends.
		dialog=new Dialog(this,R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);
		layout_back=(LinearLayout)findViewById(R.id.layout_back);
		layout_back.setOnClickListener(this);
		// Each chart init binds its views and then starts its own request, so these three requests
		// run once per activity instance, unlike the two started in onResume.
		initJcshuju();
		initMChart();
		initPChart();
		initMonthChart();
		
		trader_history_listview=(MyListView)findViewById(R.id.trader_history_listview);
		footerView=LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
		trader_history_listview.addFooterView(footerView);
		trader_history_listview.setOnItemClickListener(this);
		
		history_warning=(TextView)findViewById(R.id.history_warning);
		loading=(ProgressBar)footerView.findViewById(R.id.loading);
		more=(TextView)footerView.findViewById(R.id.more);
		// The footer stays hidden until message 4 delivers the first page.
		footerView.setVisibility(View.GONE);
		
		historyList=new ArrayList<DocumentMainHistoryEntity>();
		historyAdapter=new TraderHistoryAdapter(this,historyList);
		trader_history_listview.setAdapter(historyAdapter);
	}


	/**
	 * 初始化基础信息控件
	 */
	public void initJcshuju() {
		mt4_account = (TextView) findViewById(R.id.mt4_account);
		trader_dealer = (TextView) findViewById(R.id.trader_dealer);
		gg_bl = (TextView) findViewById(R.id.gg_bl);
		account_money = (TextView) findViewById(R.id.account_money);
		income_time = (TextView) findViewById(R.id.income_time);
		account_alive_time = (TextView) findViewById(R.id.account_alive_time);
		all_profit = (TextView) findViewById(R.id.all_profit);
		monthly_profit = (TextView) findViewById(R.id.monthly_profit);
		all_shenlv = (TextView) findViewById(R.id.all_shenlv);
		max_money_hc = (TextView) findViewById(R.id.max_money_hc);
		all_dl = (TextView) findViewById(R.id.all_dl);
		all_shenlv2 = (TextView) findViewById(R.id.all_shenlv2);
		win_profit = (TextView) findViewById(R.id.win_profit);
		average_profit = (TextView) findViewById(R.id.average_profit);
		average_lose = (TextView) findViewById(R.id.average_lose);
		middle_long = (TextView) findViewById(R.id.middle_long);
		short_percent = (TextView) findViewById(R.id.short_percent);
		max_win_profit = (TextView) findViewById(R.id.max_win_profit);
		min_win_profit = (TextView) findViewById(R.id.min_win_profit);
		max_lost = (TextView) findViewById(R.id.max_lost);
		
	}

	/**
	 * 订单历史记录
	 */
	private void doHistory() {
		// Requests page pageIndex of pageSize rows, so callers set pageIndex first: onResume
		// resets it to 1 and onLoadMore increments it.
		dialog.show();
		DocumentMainHistoryRequest historyReq=new DocumentMainHistoryRequest();
		historyReq.setAction("Com_HistoryBillList");
		historyReq.setMt4id(mt4id);
		historyReq.setPagesize(pageSize);
		historyReq.setPageindex(pageIndex);
		
		@SuppressWarnings("unchecked")
		GsonServlet<DocumentMainHistoryRequest,DocumentMainHistoryResponse> gsonServlet=new GsonServlet<DocumentMainHistoryRequest, DocumentMainHistoryResponse>("http://service.example",this);
		gsonServlet.request(historyReq, DocumentMainHistoryResponse.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<DocumentMainHistoryRequest,DocumentMainHistoryResponse>() {
			@Override
			public void onResponseEnd(DocumentMainHistoryRequest commonReq,
					DocumentMainHistoryResponse commonRes, boolean result,
					String errmsg, int responseCode) {
			}
			
			@Override
			public void onResponseEndSuccess(DocumentMainHistoryRequest commonReq,
					DocumentMainHistoryResponse commonRes, String errmsg, int responseCode) {
				// A page counts only when it has at least one row; count is then parsed from the
				// response and must be numeric text, or parseInt throws.
				if(commonRes!=null&&commonRes.getData()!=null&&commonRes.getData().size()>0){
					history_warning.setVisibility(View.GONE);
					count=Integer.parseInt(commonRes.getCount());
					for(int i=0;i<commonRes.getData().size();i++){
						// Numeric order types 0 to 5 are replaced by names before the rows are
						// stored; any other code keeps its numeric text. Each type must parse as
						// an int.
						switch (Integer.parseInt(commonRes.getData().get(i).getORDERTYPE())) {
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
					// Rows are appended, not replaced, so pages add up; onResume clears the list
					// before it requests page 1 again.
					for(int i=0;i<commonRes.getData().size();i++){
						historyList.add(commonRes.getData().get(i));
					}
					Message message=new Message();
					message.what=4;
					myHandler.sendMessage(message);
				}else{
					// An empty page shows the warning text and releases canLoadMore without
					// sending message 4, so the footer keeps its current visibility.
					history_warning.setVisibility(View.VISIBLE);
					canLoadMore=true;
				}
				// Whatever the outcome, the dialog closes and the footer goes back from the
				// loading state set by onLoadMore to the load-more label.
				dialog.dismiss();
				loading.setVisibility(View.GONE);
				more.setText("加载更多");
			}
			
			@Override
			public void onResponseEndErr(DocumentMainHistoryRequest commonReq,
					DocumentMainHistoryResponse commonRes, String errmsg, int responseCode) {
				
				
				// A session timeout is detected by comparing the error text. It broadcasts a
				// relogin command to the ReLoginService action with typename "history" and stores
				// this activity in the service's static currentActivity field.
				if("登录超时，请重新登录".equals(errmsg)){
					Intent intent=new Intent();
					intent.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
					intent.putExtra("typename", "history");
					intent.setAction("com.mi.trader.service.ReLoginService");
					ReLoginService.currentActivity=TraderAnalyst.this;
					sendBroadcast(intent);
				
				}
				// canLoadMore is released on every error so the next page can be tried again.
				canLoadMore=true;
				dialog.dismiss();
				loading.setVisibility(View.GONE);
				more.setText("加载更多");
				
			}
		});		
	}
	/**
	 * Every resume reloads the history from its first page and requests the basic data again.
	 * The three chart requests start only once, from onCreate.
	 */
	protected void onResume() {
		super.onResume();
		historyList.clear();
		historyAdapter.notifyDataSetChanged();
		pageIndex=1;
		doHistory();
		doJichuAndDetailPost();
	};
	
	protected void onStop() {
		// Cancels the requests that AsyncHttpCilentUtil holds for this context when the screen
		// stops.
		AsyncHttpCilentUtil.getInstance(this).cancelRequests(this, true);
		super.onStop();
	}


	private void initMChart() {
		//基本数据设置
		mChart = (LineChart2) findViewById(R.id.chart1);
		// Points carry no value labels, the y axis shows its labels, touching highlights a point
		// and pinch zoom is off.
		mChart.setDrawYValues(false); //是否显示Y值
		mChart.setDrawYLabels(true);  //y轴的数值
		mChart.setHighlightEnabled(true); //选中显示一条线
        mChart.setTouchEnabled(true);
        mChart.setPinchZoom(false);
        mChart.setBackgroundColor(getResources().getColor(R.color.weakwhite));
        mChart.setDescription("净值百分比%");
		//添加数据
		initLineData();
	}
	/**
	 * Binds the three symbol rows and the pie, styles the pie, then starts the symbol request
	 * through initBreedData.
	 */
	private void initPChart() {
		layout_one = (RelativeLayout)findViewById(R.id.layout_one);
		layout_two = (RelativeLayout)findViewById(R.id.layout_two);
		layout_three = (RelativeLayout)findViewById(R.id.layout_three);
		tongji_danliang_value = (TextView) findViewById(R.id.tongji_danliang_value);
		breed_one = (TextView) findViewById(R.id.breed_one);
		breed_one_value = (TextView) findViewById(R.id.breed_one_value);
		breed_two = (TextView) findViewById(R.id.breed_two);
		breed_two_value = (TextView) findViewById(R.id.breed_two_value);
		breed_three = (TextView) findViewById(R.id.breed_three);
		breed_three_value = (TextView) findViewById(R.id.breed_three_value);
		pChart = (PieChart) findViewById(R.id.chart2);
		// Both fonts are loaded from the app's assets; createFromAsset throws when the file is not
		// found.
		Typeface tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        pChart.setValueTypeface(tf);
        pChart.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf"));
		//基本数据设置
		pChart.setHoleRadius(60f);
		pChart.setDescription("品种收益所占百分比%");
        pChart.setDrawYValues(true); //显示数值
        pChart.setDrawCenterText(false); //不显示中心文字
        pChart.setDrawHoleEnabled(false);  //是否显示中心圆洞
        pChart.setRotationAngle(0);
        pChart.setDrawXValues(false);  //是否显示品种名称
        pChart.setRotationEnabled(true);
        // With percent values on, each slice shows its share of the total rather than its raw
        // rate.
        pChart.setUsePercentValues(true); //是否显示百分比
        pChart.setBackgroundColor(getResources().getColor(R.color.weakwhite));
		//添加数据
		initBreedData();
		// The animation and spin start before any data has arrived. Slices are set later by
		// setBreedData, on message 2.
		pChart.animateXY(1500, 1500);
		pChart.spin(2000, 0, 360);
		
        pChart.setDrawLegend(false);
	}
	
	/**
	 * Styles the horizontal bar chart, with x labels under the bars and 8 y labels on both sides,
	 * then starts the monthly request.
	 */
	private void initMonthChart(){
		monthChart = (HorizontalBarChart) findViewById(R.id.month_chart);
		//基本数据设置
		monthChart.setDrawBarShadow(false);
		monthChart.setDrawYValues(true); //显示Y轴柱形上方的值
		monthChart.setDrawValueAboveBar(true);
		monthChart.setDescription("");
		// 最多显示值的数量
		monthChart.setMaxVisibleValueCount(60);
		monthChart.set3DEnabled(false);
		// 可捏放数据
		monthChart.setPinchZoom(false);
		monthChart.setUnit(" \ue58c");
		monthChart.setDrawGridBackground(false);
		monthChart.setDrawHorizontalGrid(true);
		monthChart.setDrawVerticalGrid(false);
		monthChart.setValueTextSize(10f);
		monthChart.setDrawBorder(false);
        Typeface tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

        //X轴下标设置
        XLabels xl = monthChart.getXLabels();
        xl.setPosition(XLabels.XLabelPosition.BOTTOM);
        xl.setCenterXLabelText(true);
        xl.setTypeface(tf);
        
        //Y轴设置
        YLabels yl = monthChart.getYLabels();
        yl.setTypeface(tf);
        yl.setLabelCount(8);
        yl.setPosition(YLabels.YLabelPosition.BOTH_SIDED);
        
      //条形值的字体
      		monthChart.setValueTypeface(tf);
		//添加数据
		doMonthlyChart();
	}


	@Override
	public void onClick(View v) {
		// Only the back layout registers this listener, and it closes the screen.
		switch (v.getId()) {
		case R.id.layout_back:
			finish();
			break;
		default:
			break;
		}
	}
	@SuppressWarnings("unchecked")
	private void initData() {


        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < 20; i++) {
            xVals.add((i) + "");
        }

        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();

        for (int s = 0; s < 1; s++) {

            ArrayList<Entry> values = new ArrayList<Entry>();

            for (int i = 0; i < 20; i++) {
                double val = (Math.random() * 50) + 3;
                values.add(new Entry((float)val, i));
            }

            // create a dataset and give it a type
            LineDataSet d = new LineDataSet(values, "净值");
            d.setLineWidth(1.5f);//线的宽度
            d.setCircleSize(3f);//圆的大小
        	d.setColor(getResources().getColor(mColors[0]));//颜色
        	d.setCircleColor(getResources().getColor(mColors[1]));//圆的颜色
            dataSets.add(d);
        }


        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);

        // set data
        mChart.setData(data);
        mChart.invalidate();
    }
	//请求基础数据
	public void doJichuAndDetailPost(){
		// Requests the account figures with action MT4_AccountData; a success response is stored
		// in jiChu and applied by message 0.
		dialog.show();
		JiChuShujuRequest postReq=new JiChuShujuRequest();
		postReq.setAction("MT4_AccountData");
		postReq.setMt4id(mt4id);
		@SuppressWarnings("unchecked")
		GsonServlet<JiChuShujuRequest,JiChuShujuResponse> gsonServlet=new GsonServlet<JiChuShujuRequest, JiChuShujuResponse>("http://service.example", this);
		gsonServlet.request(postReq, JiChuShujuResponse.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<JiChuShujuRequest, JiChuShujuResponse>() {

			@Override
			public void onResponseEnd(JiChuShujuRequest commonReq,
					JiChuShujuResponse commonRes, boolean result, String errmsg,
					int responseCode) {


			}

			@Override
			public void onResponseEndSuccess(JiChuShujuRequest commonReq,
					JiChuShujuResponse commonRes, String errmsg, int responseCode) {
				// A null success response leaves the earlier figures on screen; the dialog closes
				// either way.
				if(commonRes!=null){
					jiChu=commonRes;
					Message message=new Message();
					message.what=0;
					myHandler.sendMessage(message);
				}
				dialog.dismiss();
			}

			@Override
			public void onResponseEndErr(JiChuShujuRequest commonReq,
					JiChuShujuResponse commonRes, String errmsg, int responseCode) {
				// Errors are shown as a toast with the server's message text.
				CustomToast.showToast(TraderAnalyst.this, errmsg);
				dialog.dismiss();
			}
		});
	}
	/**
	 * Runs on the DataAsyncTask worker thread, so the blocking execute call stays off the UI
	 * thread. The request is a form post with two fields: action, and the whole request serialized
	 * by Gson under json, encoded with mEncoding.
	 */
	private void doChart(){
		FinManDivShowDetailChartRequest chartReq=new FinManDivShowDetailChartRequest();
		chartReq.setAction("Ana_CharList");
		chartReq.setMt4id(mt4id);
		
		Gson gson=new Gson();
		String gsonStr=gson.toJson(chartReq, chartReq.getClass());
		mParams = new ArrayList<BasicNameValuePair>();
		mParams.add(new BasicNameValuePair("action", chartReq.getAction()));
		HttpPost httpPost=new HttpPost("http://service.example");
		try {
			mParams.add(new BasicNameValuePair("json",gsonStr));
			httpPost.setEntity(new UrlEncodedFormEntity(mParams,mEncoding));
			BasicHttpParams httpParams=new BasicHttpParams();
			DefaultHttpClient httpClient=new DefaultHttpClient(httpParams);
			httpResponse=httpClient.execute(httpPost);
			int responseCode=httpResponse.getStatusLine().getStatusCode();
			ILog.d(getPackageName(),"responseCode:"+responseCode);
			if(responseCode==200){
				mStream=httpResponse.getEntity().getContent();
				// The body is read line by line and joined without line breaks into dataStr;
				// message 1 then parses it on the main thread.
				InputStreamReader isr=new InputStreamReader(mStream,mEncoding);
				BufferedReader bf=new BufferedReader(isr);
				StringBuffer buffer=new StringBuffer();
				try {
					String line;
					while((line=bf.readLine())!=null){
						buffer.append(line);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				dataStr=buffer.toString();
				Message message=new Message();
				message.what=1;
				myHandler.sendMessage(message);
				
			}else{
				CustomToast.showToast(this, "请求服务器错误!");
			}
		} catch (Exception e) {

		}
	}
	
	
	/**
	 * These lists are fields, not locals. setLineData appends to them without clearing, so each call
	 * adds to the points already held.
	 */
	private ArrayList<String> xVals=new ArrayList<String>();
	private ArrayList<Entry> values=new ArrayList<Entry>();
	private ArrayList<LineDataSet> dataSets=new ArrayList<LineDataSet>();
	/**
	 * Runs doChart in the background and returns nothing; the result travels through dataStr and
	 * message 1, not through onPostExecute.
	 */
	class DataAsyncTask extends AsyncTask<Void, Void, String[]>{

		@Override
		protected String[] doInBackground(Void... params) {
			doChart();
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {} 
		
	}
	private void initLineData(){
		new DataAsyncTask().execute();
	}
	/**
	 * Each value becomes a point at its index, labelled "0", "1" and so on; for {"0.1","-1.0"} the
	 * chart gets 0.1 at 0 and -1.0 at 1. Every item must parse as a double. Because the lists are
	 * fields, a second call adds another data set built over the same, longer entry list.
	 */
	private void setLineData(String[] arr){

        for (int i=0;i<arr.length;i++) {
            xVals.add((i) + "");
            double val = Double.valueOf(arr[i]);
            values.add(new Entry((float)val, i));
        }
        LineDataSet d = new LineDataSet(values, "总收益曲线图");
        d.setLineWidth(1.5f);//线的宽度
        d.setCircleSize(3f);//圆的大小
        d.setColor(getResources().getColor(mColors[0]));//颜色
        d.setCircleColor(getResources().getColor(mColors[0]));//圆的颜色
        dataSets.add(d);

        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);

        // set data
        mChart.setData(data);
        mChart.setPaint(null, 10);
        mChart.invalidate();
	}
	
	
	/**
	 * Charset for both the form body sent by doChart and the reading of its response.
	 */
	private String mEncoding="UTF-8";
	String[] dataArr={"0.1","-1.0","0.2","-0.3","1.8","-1.8","0.9","-0.9","1.3","0.7"};
	/**
	 * Clears breedList before the request so entries from an earlier call are not kept. A success
	 * with at least one entry copies them in and sends message 2; otherwise a toast says there is
	 * no symbol yet.
	 */
	private void doBreedChart() {
		dialog.show();
		breedList.clear();
		PinZhongFenbuRequest pinZhongReq=new PinZhongFenbuRequest();
		pinZhongReq.setAction("MT4_SymbolDisData");
		pinZhongReq.setMt4id(mt4id);
		@SuppressWarnings("unchecked")
		GsonServlet<PinZhongFenbuRequest,PinZhongFenbuResponse> gsonServlet=new GsonServlet<PinZhongFenbuRequest, PinZhongFenbuResponse>("http://service.example", this);
		gsonServlet.request(pinZhongReq, PinZhongFenbuResponse.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<PinZhongFenbuRequest, PinZhongFenbuResponse>() {

			@Override
			public void onResponseEnd(PinZhongFenbuRequest commonReq,
					PinZhongFenbuResponse commonRes, boolean result,
					String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(PinZhongFenbuRequest commonReq,
					PinZhongFenbuResponse commonRes, String errmsg, int responseCode) {
				if(commonRes!=null&&commonRes.getData().size()>0){
					for (int i = 0; i < commonRes.getData().size(); i++) {
						breedList.add(commonRes.getData().get(i));
					}
					// breedResponse is kept for the total count that message 2 shows.
					breedResponse=commonRes;
					Message message=new Message();
					message.what=2;
					myHandler.sendMessage(message);
				}else{
					CustomToast.showToast(TraderAnalyst.this, "当前还没有品种!");
				}
				dialog.dismiss();
			}

			@Override
			public void onResponseEndErr(PinZhongFenbuRequest commonReq,
					PinZhongFenbuResponse commonRes, String errmsg, int responseCode) {
				dialog.dismiss();
			}
		});
	}
	private void initBreedData(){
		doBreedChart();
	}
	/**
	 * Makes one slice per breedList entry, labelled with its symbol and sized by its rate (the "%"
	 * dropped). The centre text shows their sum truncated to an int.
	 */
	private void setBreedData() {
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        for (int i = 0; i < breedList.size(); i++) {
            yVals1.add(new Entry(Float.valueOf(breedList.get(i).getRate().replace("%", "")), i));
        }

        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = 0; i < breedList.size(); i++) {
            xVals.add(breedList.get(i).getSymbol());
        }

        PieDataSet set1 = new PieDataSet(yVals1, "Election Results");
        set1.setSliceSpace(3f);
        set1.setColors(ColorTemplate.createColors(ColorTemplate.VORDIPLOM_COLORS));

        PieData data = new PieData(xVals, set1);
        pChart.setData(data);
        // Clears any slice highlighted before the new data was set.
        pChart.highlightValues(null);
        pChart.setDrawHoleEnabled(false);
        pChart.setCenterText("统计单量"+"\n"+((int)pChart.getYValueSum())+"\n"+"(all slices)");

        pChart.invalidate();
	}
	
	/**
	 * Requests per-month profits for the year given by DateUtil.getNowDate with a yyyy pattern;
	 * success fills monthlyList and sends message 3.
	 */
	private void doMonthlyChart(){
		dialog.show();
		monthlyList.clear();
		MonthlyWinChartRequest monthlyReq=new MonthlyWinChartRequest();
		monthlyReq.setAction("MT4_PerMonthProfit");
		monthlyReq.setMt4id(mt4id);
		// 当年的每月收益
		monthlyReq.setYear(DateUtil.getNowDate("yyyy"));
		@SuppressWarnings("unchecked")
		GsonServlet<MonthlyWinChartRequest, MonthlyWinChartResponse> gsonServlet=new GsonServlet<MonthlyWinChartRequest, MonthlyWinChartResponse>("http://service.example",this);
		gsonServlet.request(monthlyReq, MonthlyWinChartResponse.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<MonthlyWinChartRequest, MonthlyWinChartResponse>() {

			@Override
			public void onResponseEnd(MonthlyWinChartRequest commonReq,
					MonthlyWinChartResponse commonRes, boolean result,
					String errmsg, int responseCode) {

			}

			@Override
			public void onResponseEndSuccess(MonthlyWinChartRequest commonReq,
					MonthlyWinChartResponse commonRes, String errmsg, int responseCode) {
				// Entries are copied in response order, and setMonthData maps the i-th one to
				// mMonths[i % 12], so the server's order decides which month label each value
				// gets.
				if(commonRes!=null&&commonRes.getData().size()>0){
					for (int i = 0; i < commonRes.getData().size(); i++) {
						monthlyList.add(commonRes.getData().get(i));
					}
					monthlyResponse=commonRes;
					Message message=new Message();
					message.what=3;
					myHandler.sendMessage(message);
				}else{
					CustomToast.showToast(TraderAnalyst.this, "当前没有收益信息!");
				}
				dialog.dismiss();
			}

			@Override
			public void onResponseEndErr(MonthlyWinChartRequest commonReq,
					MonthlyWinChartResponse commonRes, String errmsg, int responseCode) {
				dialog.dismiss();
			}
		});
	}
	/**
	 * Makes count bars. Labels cycle through mMonths by index modulo 12, so count 14 gives 1月 to
	 * 12月, then 1月 and 2月. Values are the received monthly profits. The chart is not invalidated here.
	 */
	private void setMonthData(int count) {

        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            xVals.add(mMonths[i % 12]);
        }

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        for (int i = 0; i < count; i++) {
            // Each profit must be numeric text; Float.valueOf throws otherwise.
            float val = Float.valueOf(monthlyList.get(i).getProfit());
            yVals1.add(new BarEntry(val, i));
        }

        BarDataSet set1 = new BarDataSet(yVals1, "每月收益率%");
        set1.setBarSpacePercent(35f);

        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(xVals, dataSets);
        monthChart.setData(data);
    }
	/**
	 * Color resource ids that getResources().getColor turns into color values when a line data set
	 * is styled; setLineData uses only the first.
	 */
	private int[] mColors=new int[]{R.color.quxian_line_color,R.color.out_circle_color,R.color.inner_circle_color};
	
	
	
	/**
	 * Starts false, so before the first history page arrives a footer tap only shows the
	 * please-wait toast.
	 */
	private boolean canLoadMore=false;
	/**
	 * canLoadMore allows only one page request at a time. The next page is requested only when
	 * historyList holds exactly pageSize*pageIndex rows and fewer than count. For example, with
	 * pageSize 10, pageIndex 2, 20 rows and a count of 35, page 3 is requested. A short page, such
	 * as 17 rows, is treated as the end.
	 */
	public void onLoadMore(){
		if(historyList!=null){
			if(canLoadMore){
				canLoadMore=false;
				if(pageSize*pageIndex==historyList.size()
						&&historyList.size()<count){
					pageIndex++;
					// Posting with zero delay queues the loading label and the request on the
					// handler's thread instead of running them inside the tap.
					myHandler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							loading.setVisibility(View.VISIBLE);
							more.setText("正在加载中...");
							doHistory();
						}
					}, 0);
				
				}else{
					CustomToast.showToast(this, "已到尾!");
					// No request was started, so canLoadMore is restored here or paging would stay
					// blocked.
					canLoadMore=true;
				}
			}else{
				CustomToast.showToast(this, "正在加载数据中,请稍等......");
			}
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		 // Rows fill positions 0 to getCount()-1 and the footer added in onCreate follows them, so
		 // with 10 rows the footer is position 10 and only it reaches onLoadMore.
		 if (position>=historyAdapter.getCount()) {
			onLoadMore();
		 }
	}
}
