/*
 * Shows a strategist's summary figures and a profit line chart, and offers follow and favourite
 * actions for that strategist. onCreateView binds the views, fills the figures from static fields
 * of StrategistDetails, configures the chart and starts DataAsyncTask. DataAsyncTask's background
 * doChart posts a request, stores the raw reply in dataStr and then messages mHandler. All results
 * reach the views through mHandler by message code: 16 (default branch) parses dataStr into the
 * chart, 3 and 4 follow the MT4 list request, and 17 follows the favourite request. The follow and
 * favourite actions need a login first, or they open TraderLogin instead.
 */
package com.mi.trader.fusl.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart2;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.mi.trader.R;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.entity.FollowMt4Entity;
import com.mi.trader.fusl.dialog.MT4FollowDialog;
import com.mi.trader.fusl.utils.SetTextColor;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.ui.NewAddMt4;
import com.mi.trader.ui.StrategistSingleDocumentSet;
import com.mi.trader.ui.TraderLogin;
import com.mi.trader.utils.DbUtil;
import com.mi.trader.utils.ImageUtil;
import com.mi.trader.view.CustomToast;
import com.mi.trader.webservice.request.FinManDivShowDetailChartRequest;
import com.mi.trader.webservice.request.FinManFavorRequest;
import com.mi.trader.webservice.request.FollowMt4Request;
import com.mi.trader.webservice.response.FinManDivShowDetailChartResponse;
import com.mi.trader.webservice.response.FinManFavorResponse;
import com.mi.trader.webservice.response.FollowMt4Response;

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

public class StrategistDetailsOverview extends Fragment implements View.OnClickListener {

	private ImageView stra_photo; // 策略师照片
	private RelativeLayout rl_IsCollection;
	private CheckBox stra_checkBox1_collection; // 收藏
	private TextView tv_is_collection;
	private TextView stra_shouyilv;
	private TextView stra_month_shouyilv;
	private TextView stra_trader_shenglv;
	private TextView stra_avg_yingli;
	private TextView stra_hight_trader;
	private TextView tv_stra_follow; // 跟单

	/**
	 * Progress dialog shared by doMt4ManagerPost and doSaveStragist; each shows it when sending
	 * and dismisses it in both the success and error callbacks.
	 */
	private Dialog dialog = null;
	/**
	 * Static, so every instance shares it; doMt4ManagerPost clears it and refills it from the
	 * reply before sending message 3, which opens MT4FollowDialog.
	 */
	public static ArrayList<FollowMt4Entity> mt4List = new ArrayList<FollowMt4Entity>();
	// 图表
	private LineChart2 mChart;
	/**
	 * Request and stream state used only by doChart on the background thread.
	 */
	private HttpResponse httpResponse;
	private List<BasicNameValuePair> mParams;
	private InputStream mStream;
	private String mEncoding = "UTF-8";
	/**
	 * Raw reply body written by doChart on the background thread and parsed later by the handler's
	 * default branch on the main thread; stays empty until a 200 reply arrives.
	 */
	private String dataStr = "";

	/**
	 * Created on the main thread, so the request callbacks and the background chart task hand
	 * their results here before any view is touched.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (getActivity() == null) {
				return;// 页面已关闭，丢弃迟到的应答
			}
			switch (msg.what) {
			// Sent after a non-empty MT4 list has been copied into mt4List.
			case 3:
				DialogFragment newFragment = MT4FollowDialog
						.newInstance(R.string.MT4_Follow_Dialog);
				newFragment.show(getFragmentManager(), "dialog");
				break;

			// Code 1 repeats the login check and MT4 list request through followDialog.
			case 1:
				followDialog();
				break;
			// Code 2 opens NewAddMt4 at once, with a prompt title.
			case 2:// 先绑定MT4
				Intent intent2 = new Intent();
				intent2.setClass(getActivity(), NewAddMt4.class);
				intent2.putExtra("title", "请先绑定一个MT4账号");
				StrategistDetailsOverview.this.startActivity(intent2);
				break;

			// Sent when the MT4 list reply is null or empty; unlike code 2, it asks the user
			// before opening NewAddMt4.
			case 4:// 先绑定MT4
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				builder.setTitle("请绑定MT4账号");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent1 = new Intent();
								intent1.setClass(getActivity(),
										NewAddMt4.class);
								intent1.putExtra("title", "请先绑定一个MT4账号");
								startActivity(intent1);
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
				break;
			// The reply text is toasted as received. The box is checked only for these two texts
			// and is never unchecked here, so any other text leaves its state unchanged.
			case 17:
				String data = msg.getData().getString("data");
				CustomToast.showToast(getActivity(), data);
				if ("收藏成功".equals(data) || "已收藏".equals(data)) {
					stra_checkBox1_collection.setChecked(true);
				}
				break;
			// Reached by code 16 from doChart, and by any code not listed above.
			default: // 显示图表数据

				FinManDivShowDetailChartResponse charResponse = new FinManDivShowDetailChartResponse();
				// 按固定的字段标记切割返回的字符串
				if (dataStr.split("\"data\":\"").length > 1 && dataStr.contains("\"maxprofit\":\"")
						&& dataStr.contains("\"minprofit\":\"") && dataStr.contains("\"time\":\"")) {
					charResponse.setData(dataStr.split("\"data\":\"")[1]
							.split("\"")[0]);
					charResponse.setMaxprofit(dataStr
							.split("\"maxprofit\":\"")[1].split("\"")[0]);
					charResponse.setMinprofit(dataStr
							.split("\"minprofit\":\"")[1].split("\"")[0]);
					charResponse.setTime(dataStr.split("\"time\":\"")[1]
							.split("\"")[0]);
				} else {
					break;// 应答中没有图表数据（如出错应答）
				}

				// With the chart view present the values are drawn at once; without it they are
				// only kept in dataArr.
				if (mChart != null) {
					setData(charResponse.getData().split(","));
				} else {
					dataArr = charResponse.getData().split(",");
				}
				break;

			}
		}
	};

	/**
	 * Preset values, replaced by the parsed reply only when mChart is null at reply time.
	 */
	String[] dataArr = { "0.1", "-1.0", "0.2", "-0.3", "1.8", "-1.8", "0.9",
			"-0.9", "1.3", "0.7" };
	/**
	 * Reused by setData, which clears all three before filling them, so a later reply replaces the
	 * curve instead of appending to it.
	 */
	private ArrayList<String> xVals = new ArrayList<String>();
	private ArrayList<Entry> values = new ArrayList<Entry>();
	private ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.layout_strategist_details_overview, container, false);
		stra_hight_trader = (TextView) view
				.findViewById(R.id.stra_hight_trader);
		stra_photo = (ImageView) view.findViewById(R.id.stra_photo);
		stra_checkBox1_collection = (CheckBox) view
				.findViewById(R.id.stra_checkBox1_collection);
		// The favourite box starts checked only when StrategistDetails.IsCollection is exactly
		// "1".
		stra_checkBox1_collection.setChecked("1".equals(StrategistDetails.IsCollection));
		stra_shouyilv = (TextView) view.findViewById(R.id.stra_shouyilv);
		stra_month_shouyilv = (TextView) view
				.findViewById(R.id.stra_month_shouyilv);
		stra_trader_shenglv = (TextView) view
				.findViewById(R.id.stra_trader_shenglv);
		stra_avg_yingli = (TextView) view.findViewById(R.id.stra_avg_yingli);
		rl_IsCollection = (RelativeLayout) view
				.findViewById(R.id.rl_IsCollection);
		rl_IsCollection.setOnClickListener(this);
		tv_is_collection = (TextView) view.findViewById(R.id.tv_is_collection);
		tv_stra_follow = (TextView) view.findViewById(R.id.tv_stra_follow);
		tv_stra_follow.setOnClickListener(this);

		// 根据id来找到LineChart对象
		mChart = (LineChart2) view.findViewById(R.id.chart1);
		// Progress dialog with a custom style; a tap outside closes it even while a request is
		// still running.
		dialog = new Dialog(getActivity(), R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);

		// initData needs the text views found above. initMChart must come after mChart is found,
		// because it configures the chart and then starts the background chart request.
		initData();
		initMChart();

		return view;
	}

	/**
	 * 初始化图表设置
	 */
	private void initMChart() {
		// 设置y值不显示
		mChart.setDrawYValues(false);
		// 设置坐标轴可以显示
		mChart.setDrawYLabels(true);
		// 不绘制x坐标轴的文字
		mChart.setDrawXLabels(false);

		// 设置Y值的单位
		mChart.setUnit("%");

		// 设置网格是否显示
		mChart.setDrawGridBackground(false);
		// 是否点击图表高亮显示数据（默认开启）
		mChart.setHighlightEnabled(true);

		// 可以触摸（默认开启）
		mChart.setTouchEnabled(true);
		// 不可双指缩放
		mChart.setPinchZoom(false);
		// 设置右下方的描述
		mChart.setDescription("");

		// if no data have been set
		mChart.setNoDataText("正在加载数据中,请稍等......");

		// The white background, grid and border colours, together with a zero border width, hide
		// the chart frame against the page.
		mChart.setBackgroundColor(getResources().getColor(R.color.white));
		mChart.setGridColor(getResources().getColor(R.color.white));
		mChart.setBorderWidth(0);
		mChart.setBorderColor(getResources().getColor(R.color.white));
		// set data to the chart
		initDataMChart();
	}

	/**
	 * 开始添加数据到图表中
	 */
	private void initDataMChart() {
		// The network work runs off the main thread; the chart is filled later through mHandler,
		// not from this task's result.
		new DataAsyncTask().execute();
	}

	/**
	 * 初始化策略师信息
	 */
	private void initData() {
		// Each figure is shown with a suffix and coloured by SetTextColor.setColor, which is
		// passed the same value.
		stra_hight_trader.setText(StrategistDetails.sname);
		stra_shouyilv.setText(StrategistDetails.YieldMonth + "%");
		stra_shouyilv.setTextColor(SetTextColor.setColor(
				StrategistDetails.YieldMonth, getActivity()));
		stra_month_shouyilv.setText(StrategistDetails.WinRate + "%");
		stra_month_shouyilv.setTextColor(SetTextColor.setColor(
				StrategistDetails.WinRate, getActivity()));
		stra_trader_shenglv.setText(StrategistDetails.AvgProfitPoint + "%");
		stra_trader_shenglv.setTextColor(SetTextColor.setColor(
				StrategistDetails.AvgProfitPoint, getActivity()));
		stra_avg_yingli.setText(StrategistDetails.AvgDayCount + "单");
		stra_avg_yingli.setTextColor(SetTextColor.setColor(
				StrategistDetails.AvgDayCount, getActivity()));
		// 加载头像
		ImageUtil imageUtil = new ImageUtil(getActivity());
		// The avatar path is the server's head folder joined with StrategistDetails.img.
		imageUtil.loadImg("http://www.broker-app.example//head/" + StrategistDetails.img, stra_photo);
	}

	@Override
	public void onClick(View v) {
		// Both actions need a login. Without one they open TraderLogin with a prompt title and
		// fromIndex 4, and no request is sent.
		switch (v.getId()) {
		case R.id.tv_stra_follow:
			// 跟单
			Intent intent_addMT4 = new Intent();
			if (DbUtil.isLogin(getActivity())) {
				doMt4ManagerPost();
			} else {
				intent_addMT4.setClass(getActivity(), TraderLogin.class);
				intent_addMT4.putExtra("title", "请先登录");
				intent_addMT4.putExtra("fromIndex", 4);
				startActivity(intent_addMT4);
			}
			break;
		case R.id.rl_IsCollection:
			// 收藏策略师
			Intent intent = new Intent();
			if (DbUtil.isLogin(getActivity())) {
				doSaveStragist();
			} else {
				intent.setClass(getActivity(), TraderLogin.class);
				intent.putExtra("title", "请先登录");
				intent.putExtra("fromIndex", 4);
				startActivity(intent);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 跟单Dialog
	 */
	private void followDialog() {

		// Same login gate as the follow action in onClick.
		Intent intent = new Intent();
		if (DbUtil.isLogin(getActivity())) {
			// 进行获取MT4请求
			doMt4ManagerPost();
		} else {
			intent.setClass(getActivity(), TraderLogin.class);
			intent.putExtra("title", "请先登录");
			intent.putExtra("fromIndex", 4);
			startActivity(intent);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 获取MT4列表请求 onResponseEndSuccess : 成功 ; onResponseEndErr : 失败 ; onResponseEnd :
	 * 成功不成功都做这一步事件
	 */
	public void doMt4ManagerPost() {
		// Because the list is cleared first, it stays empty until a successful reply refills it.
		dialog.show();
		mt4List.clear();
		FollowMt4Request mt4Req = new FollowMt4Request();
		mt4Req.setAction("Inv_Mt4List");
		GsonServlet<FollowMt4Request, FollowMt4Response> gsonServlet = new GsonServlet<FollowMt4Request, FollowMt4Response>(
				"http://apiforapp.broker-app.example", getActivity());
		gsonServlet.request(mt4Req, FollowMt4Response.class);
		// Results arrive only through this listener; onResponseEnd is left empty, so all work
		// happens in the success and error callbacks.
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<FollowMt4Request, FollowMt4Response>() {
					@Override
					public void onResponseEndSuccess(FollowMt4Request commonReq,
							FollowMt4Response commonRes, String errmsg,
							int responseCode) {
						// Only a non-null reply with at least one account leads to the picker
						// (code 3); any other reply leads to the bind prompt (code 4).
						if (commonRes != null && commonRes.getData().size() > 0) {
							for (int i = 0; i < commonRes.getData().size(); i++) {
								mt4List.add(commonRes.getData().get(i));
							}
							Message message = new Message();
							message.what = 3;
							mHandler.sendMessage(message);
						} else {
							Message message = new Message();
							message.what = 4;
							mHandler.sendMessage(message);
						}
						dialog.dismiss();
					}

					@Override
					public void onResponseEndErr(FollowMt4Request commonReq,
							FollowMt4Response commonRes, String errmsg,
							int responseCode) {
						// Only this exact timeout text triggers a re-login broadcast, and every
						// other error just closes the dialog. The typename tells ReLoginService
						// which request failed, and currentActivity gives it the screen to act on.
						if ("登录超时，请重新登录".equals(errmsg)) {
							Intent intent = new Intent();
							intent.putExtra("cmd",
									ConstantsUtil.CMD_ReLogin_SERVICE);
							intent.putExtra("typename", "mt4list");
							intent.setAction("com.mi.trader.service.ReLoginService");
							ReLoginService.currentActivity = StrategistDetailsOverview.this
									.getActivity();
							// Sent through the dialog's context, which stays available here even
							// though the callback runs outside the fragment's own methods.
							dialog.getContext().sendBroadcast(intent);
						}
						dialog.dismiss();
					}

					@Override
					public void onResponseEnd(FollowMt4Request commonReq,
							FollowMt4Response commonRes, boolean result,
							String errmsg, int responseCode) {
					}

				});
	}

	/**
	 * 该策略师收藏 onResponseEndSuccess : 成功 ; onResponseEndErr : 失败 ; onResponseEnd :
	 * 成功不成功都做这一步事件
	 */
	public void doSaveStragist() {
		dialog.show();
		// 发送消息
		FinManFavorRequest favorReq = new FinManFavorRequest();
		favorReq.setAction("Ana_AnalystFAVORITES");
		// The favourite targets StrategistDetails.mt4id, the same id the chart request uses.
		favorReq.setMt4id(StrategistDetails.mt4id);

		GsonServlet<FinManFavorRequest, FinManFavorResponse> gsonServlet = new GsonServlet<FinManFavorRequest, FinManFavorResponse>(
				"http://apiforapp.broker-app.example/app.ashx", getActivity());
		gsonServlet.request(favorReq, FinManFavorResponse.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<FinManFavorRequest, FinManFavorResponse>() {
					@Override
					public void onResponseEndSuccess(
							FinManFavorRequest commonReq,
							FinManFavorResponse commonRes, String errmsg,
							int responseCode) {
						// The reply text goes through message 17, so the toast and checkbox update
						// run in the handler.
						if (commonRes != null) {
							Message message = new Message();
							message.what = 17;
							Bundle bundle = new Bundle();
							bundle.putString("data", commonRes.getData());
							message.setData(bundle);
							mHandler.sendMessage(message);
						} else {
							CustomToast
									.showToast(getActivity(), "收藏失败!");
						}
						dialog.dismiss();
					}

					@Override
					public void onResponseEndErr(FinManFavorRequest commonReq,
							FinManFavorResponse commonRes, String errmsg,
							int responseCode) {
						// Same re-login path as the MT4 list error, but with typename
						// favorstragist; any other error is shown as a network failure toast.
						if ("登录超时，请重新登录".equals(errmsg)) {
							Intent intent = new Intent();
							intent.putExtra("cmd",
									ConstantsUtil.CMD_ReLogin_SERVICE);
							intent.putExtra("typename", "favorstragist");
							intent.setAction("com.mi.trader.service.ReLoginService");
							ReLoginService.currentActivity = StrategistDetailsOverview.this
									.getActivity();
							dialog.getContext().sendBroadcast(intent);
						} else {
							CustomToast.showToast(
									getActivity(),
									"网络无连接，请检查网络设置！");
						}
						dialog.dismiss();
					}

					@Override
					public void onResponseEnd(FinManFavorRequest commonReq,
							FinManFavorResponse commonRes, boolean result,
							String errmsg, int responseCode) {

					}

				});
	}

	/**
	 * 获取策略师收益图表数据
	 * 
	 */
	private void doChart() {
		// Runs on the DataAsyncTask thread. The request object is serialised to JSON and sent as
		// the form field json, next to the field action.
		FinManDivShowDetailChartRequest chartReq = new FinManDivShowDetailChartRequest();
		chartReq.setAction("Ana_CharList");
		chartReq.setMt4id(StrategistDetails.mt4id);
		Gson gson = new Gson();
		String gsonStr = gson.toJson(chartReq, chartReq.getClass());

		// 向后台发送json格式的数据请求
		mParams = new ArrayList<BasicNameValuePair>();

		mParams.add(new BasicNameValuePair("action", chartReq.getAction()));

		HttpPost httpPost = new HttpPost("http://apiforapp.broker-app.example");
		// Any failure while posting or reading is caught and ignored, so the chart keeps showing
		// its loading text.
		try {
			// 设置请求的json字符串
			mParams.add(new BasicNameValuePair("json", gsonStr));
			// The form is URL-encoded as UTF-8, the same encoding used to read the reply.
			httpPost.setEntity(new UrlEncodedFormEntity(mParams, mEncoding));
			BasicHttpParams httpParams = new BasicHttpParams();
			httpResponse = new DefaultHttpClient(httpParams).execute(httpPost);

			// 接收返回的状态码,200为连接成功
			int serverRsps = httpResponse.getStatusLine().getStatusCode();
			// Only a 200 reply is read and passed on; any other status sends no message, so the
			// chart keeps its loading text.
			if (serverRsps == 200) {
				mStream = httpResponse.getEntity().getContent();
				InputStreamReader isr = null;
				isr = new InputStreamReader(mStream, mEncoding);
				BufferedReader bf = new BufferedReader(isr);
				String line = null;
				StringBuffer buffer = new StringBuffer();
				try {
					// Lines are joined with no separator, so line breaks in the reply are dropped
					// before the marker-based parsing.
					while ((line = bf.readLine()) != null) {
						buffer.append(line);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				dataStr = buffer.toString();
				Message message = new Message();
				// No case in mHandler matches 16, so it falls through to the default chart branch.
				message.what = 16;
				mHandler.sendMessage(message);
				try {
					// Short pause after posting the message; if interrupted, the thread's
					// interrupt status is restored.
					Thread.sleep(100L);
				} catch (InterruptedException intex) {
					Thread.currentThread().interrupt();
				}
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Only moves doChart off the main thread; it returns null and onPostExecute does nothing.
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

	/**
	 * The parameter hides the field of the same name. Each value becomes one point with its index
	 * as x: ["0.5","-1.2"] gives xVals ["0","1"] and the entries (0.5, 0) and (-1.2, 1). A
	 * non-numeric value makes Double.valueOf throw NumberFormatException.
	 */
	private void setData(String[] dataArr) {
		xVals.clear();
		values.clear();
		dataSets.clear();

		for (int i = 0; i < dataArr.length; i++) {
			xVals.add(i + "");
			double val = Double.valueOf(dataArr[i]);
			values.add(new Entry((float) val, i));
		}

		// create a dataset and give it a type
		LineDataSet d = new LineDataSet(values, "总收益曲线图");
		d.setLineWidth(1.5f);
		d.setCircleSize(3f);
		d.setColor(getResources().getColor(R.color.text_read));
		d.setCircleColor(getResources().getColor(R.color.text_read));
		// 设置折线图里面填充
		d.setDrawFilled(true);
		d.setFillColor(getResources().getColor(R.color.text_read));

		dataSets.add(d); // add the datasets
		// create a data object with the datasets
		LineData data = new LineData(xVals, dataSets);
		// set data
		mChart.setData(data);
		// Lets the y axis fit the data range instead of always including zero, which keeps curves
		// with negative returns readable.
		mChart.setStartAtZero(false);
		// 设置动画
		mChart.animateXY(2000, 2000);
		mChart.invalidate();
	}

	/**
	 * 返回该页面时重置 flagfinish 标记
	 */
	@Override
	public void onResume() {
		// Reset before super.onResume, so the flag is "0" each time this page is shown again.
		StrategistSingleDocumentSet.flagfinish = "0";
		super.onResume();
	}

}
