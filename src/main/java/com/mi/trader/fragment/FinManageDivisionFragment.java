/*
 * Shows a paged list of strategists fetched from a web service, with an ad carousel and four
 * category buttons in the list header. Network callbacks fill finList and mList_AD and then post
 * codes to mHandler, which rebinds or refreshes the adapters and builds the carousel;
 * handlerChange then advances the carousel on a timer. Both list adapters wrap the same finList,
 * so appending to it or clearing it changes what either adapter shows. Pull-to-refresh, scrolling
 * to the end and tapping the footer each call getAllData with the current list size as the offset,
 * so pages accumulate. Row taps open StrategistDetails with the tapped entry's fields.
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
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.SearchActivity;
import com.mi.trader.WebActivity;
import com.mi.trader.fusl.MyPagerAdapter;
import com.mi.trader.fusl.entity.FinManageDivisionEntity2;
import com.mi.trader.fusl.ui.StrategistDetails;
import com.mi.trader.fusl.utils.CommonAdapter;
import com.mi.trader.fusl.utils.ViewHolder;
import com.mi.trader.fusl.utils.ViewPagerScroller;
import com.mi.trader.fusl.webserver.request.AdReq;
import com.mi.trader.fusl.webserver.request.StrategistReq;
import com.mi.trader.fusl.webserver.response.AdRes;
import com.mi.trader.fusl.webserver.response.FinManageDivisionResponse2;
import com.mi.trader.fusl.webserver.response.entity.AdEntity;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.ui.FourTypesStr;
import com.mi.trader.utils.CharacterParser;
import com.mi.trader.view.ClearEditText;
import com.mi.trader.view.CustomToast;
import com.mi.trader.view.PinyinComparator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

@SuppressLint("NewApi")
public class FinManageDivisionFragment extends Fragment implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	/**
	 * Read in onCreateView, where its width and height size the inflated root view.
	 */
	Display display;
	View view;
	private RelativeLayout rl_guanggao;
	// 排序
	private ImageButton alwayswin, well, week, month;
	private TextView all_str;
	private ImageView iv_top;
	/**
	 * Static, so every instance shares it; filterData stores the raw filter text here before
	 * lowercasing it.
	 */
	public static String filterString = "";
	private LinearLayout ll_four_str, sort_pop;
	private int web;
	// 用于页面更新提示
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;

	// 列表和列表头布局
	private ListView mAllStrListView;
	/**
	 * The header holds the ad pager, the dots and the category buttons. The footer is the last row
	 * of the list; tapping it or scrolling it into view loads the next page.
	 */
	private View list_view_header, list_view_foot;

	private ClearEditText filter_edit;
	private Dialog dialog = null;
	private ViewPager mAdViewPager;
	private MyPagerAdapter pagerAdapter;

	private ArrayList<AdEntity> mList_AD;// 广告滚动图片获取图片信息的List
	private TextView mPageTextView;
	private LinearLayout mLinearLayout;
	private View view_ad;
	private LinearLayout layout_hide_edit;
	private RelativeLayout title_layout;
	private final String mPageName = "FinManageDivisionFragment";
	/**
	 * Set by filterData: isFiltered becomes true only for non-empty lowercased text, and both
	 * flags are cleared when the text is empty.
	 */
	private boolean isFilterDateListIsNull = false;
	private boolean isFiltered = false;
	/**
	 * The single backing list for both adapters. getAllData appends to it, while refresh and
	 * searchStrList clear it. Its size is the paging offset sent to the server.
	 */
	private List<FinManageDivisionEntity2> finList;
	private List<FinManageDivisionEntity2> searchList;
	/**
	 * mAdapter shows the normal paged list and mAdapter2 shows search results, but both read
	 * finList.
	 */
	private ListAdapter mAdapter;
	private ListAdapter mAdapter2;
	private SwipeRefreshLayout rfl_fmd;

	/**
	 * Each message moves the carousel one page forward and schedules the next one in 5000 ms.
	 * After the first message at 2000 ms it keeps looping until onDestroyView removes the pending
	 * what-0 messages.
	 */
	private Handler handlerChange = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mAdViewPager.setCurrentItem(mAdViewPager.getCurrentItem() + 1);
			handlerChange.sendEmptyMessageDelayed(0, 5000);
		}
	};
	/**
	 * 添加广告Id
	 */
	int centerValue;
	/**
	 * Holds this fragment and is handed to MyPagerAdapter, so carousel clicks arrive in onClick.
	 */
	private View.OnClickListener click;

	/**
	 * Handler() binds to the looper of the thread that builds the fragment, so these cases update
	 * views on that thread. Codes: 1 after a data page, 2 after a search, 3 after ads arrive, 4
	 * for refresh, 5 to open the web page.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Below 10 rows the adapter is set again. Larger lists only notify, which keeps
				// the current scroll position. For example, a first page of 7 rows calls
				// setAdapter, and a second page that brings the total to 14 only notifies.
				if (finList.size() < 10) {
					mAllStrListView.setAdapter(mAdapter);
				} else {
					((BaseAdapter) mAdapter).notifyDataSetChanged();
				}
				break;
			case 2:
				// mAdapter2 wraps the same finList that the search callback just refilled.
				mAllStrListView.setAdapter(mAdapter2);
				break;
			case 3:
				// Ads that arrive after the screen has closed are not shown.
				if (getActivity() == null)
					break;
				// The dots must exist before updateIntroAndDot enables one of them by index.
				initDots();
				pagerAdapter = new MyPagerAdapter(getActivity(), mList_AD,
						click);
				mAdViewPager.setAdapter(pagerAdapter);
				// 0%广告图片的总个数 取出中间值置0
				int center = (centerValue - centerValue) % mList_AD.size();
				mAdViewPager.setCurrentItem(center);
				// A scroll duration of 1500 ms makes each automatic page turn animate slowly.
				ViewPagerScroller scroller = new ViewPagerScroller(
						getActivity());
				scroller.setScrollDuration(1500);
				scroller.initViewPagerScroll(mAdViewPager);
				updateIntroAndDot();
				// With a single ad no timer is started, so the carousel stays still.
				if (mList_AD.size() > 1) {
					handlerChange.sendEmptyMessageDelayed(0, 2000);
				}
				// The listener is registered after the adapter is set, so each later page change
				// updates the dots.
				initViewPagerChangeListener();
				break;
			case 4:
				// The adapter is notified right after clearing so it drops the old rows. The
				// refetch then runs with offset 0.
				finList.clear();
				((BaseAdapter) mAdapter).notifyDataSetChanged();
				getAllData(finList.size());
				break;
			case 5:
				// Launched through the host activity with request code 22, so the result goes to
				// the activity's onActivityResult.
				Intent intent_web = new Intent();
				intent_web.setClass(getActivity(), WebActivity.class);
				getActivity().startActivityForResult(intent_web, 22);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * 添加广告Id-结束
	 */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Progress dialog that searchStrList shows and its callbacks dismiss; a touch outside it
		// cancels it.
		dialog = new Dialog(getActivity(), R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
	}

	/***
	 * 加载布局文件
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// 获取手机屏幕宽高
		display = getActivity().getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		// ---------------添加广告Id--------------
		click = this;
		centerValue = Integer.MAX_VALUE / 2;
		// ---------------添加广告Id-结束---------
		finList = new ArrayList<FinManageDivisionEntity2>();
		// The first page is requested before any view exists. rfl_fmd is still null here, which is
		// why getAllData checks it for null.
		getAllData(finList.size());
		searchList = new ArrayList<FinManageDivisionEntity2>();
		// Inflated with no parent and then given the screen's width and height as its layout
		// params.
		view = LayoutInflater.from(getActivity()).inflate(
				R.layout.fin_manager_division, null);
		view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		// / 判断这个View是否已经有了Parent
		ViewGroup parent = (ViewGroup) view.getParent();
		// / 如果有删除Parent中的view
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}
		rfl_fmd = (SwipeRefreshLayout) view.findViewById(R.id.rfl_fmd);
		rfl_fmd.setColorScheme(R.color.text_read, R.color.text_green);
		// Refresh goes through mHandler code 4, which clears the list before fetching from offset
		// 0.
		rfl_fmd.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// 通过Handler清空列表并重新请求数据
				Message message = new Message();
				message.what = 4;
				mHandler.sendMessage(message);
			}
		});
		// Header and footer are inflated on their own, so their buttons and the ad pager are
		// looked up in list_view_header and not in view.
		list_view_header = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_list_header, null, false);
		list_view_foot = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_list_foot, null, false);

		filter_edit = (ClearEditText) view.findViewById(R.id.filter_edit);
		alwayswin = (ImageButton) list_view_header
				.findViewById(R.id.alwayswin);
		well = (ImageButton) list_view_header.findViewById(R.id.well);
		week = (ImageButton) list_view_header.findViewById(R.id.week);
		month = (ImageButton) list_view_header.findViewById(R.id.month);
		all_str = (TextView) list_view_header.findViewById(R.id.all_str);
		alwayswin.setOnClickListener(this);
		well.setOnClickListener(this);
		week.setOnClickListener(this);
		month.setOnClickListener(this);
		all_str.setOnClickListener(this);
		iv_top = (ImageView) view.findViewById(R.id.iv_show_top);
		iv_top.setOnClickListener(this);
		rl_guanggao = (RelativeLayout) view.findViewById(R.id.rl_guanggao);
		ll_four_str = (LinearLayout) view.findViewById(R.id.four_str);

		mAdViewPager = (ViewPager) list_view_header
				.findViewById(R.id.ad_view_page);
		mPageTextView = (TextView) list_view_header
				.findViewById(R.id.view_pager_tv);
		mLinearLayout = (LinearLayout) list_view_header
				.findViewById(R.id.dot_layout);
		ImageView button = (ImageView) view.findViewById(R.id.button);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		layout_hide_edit = (LinearLayout) view
				.findViewById(R.id.layout_hide_edit);

		// Tapping the field does not filter in place; it opens SearchActivity.
		filter_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), SearchActivity.class);
				startActivity(intent);
			}
		});

		sort_pop = (LinearLayout) view.findViewById(R.id.sort_pop);

		title_layout = (RelativeLayout) view.findViewById(R.id.title_layout);
		mAllStrListView = (ListView) view.findViewById(R.id.lv_all_str);
		title_layout.setOnClickListener(this);
		sort_pop.setOnClickListener(this);
		mAllStrListView.setOnItemClickListener(this);
		mAllStrListView.setFooterDividersEnabled(false);

		// 直接写匿名内部类来重写方法
		mAdapter = new CommonAdapter<FinManageDivisionEntity2>(finList,
				getActivity(), R.layout.ftn_manager_division_item_2) {
			@Override
			protected void convert(ViewHolder hold, FinManageDivisionEntity2 item) {
				// 设置圆形图像
				hold.setImage(R.id.header_image, item.getImg());
				// 设置策略名称
				hold.setTextTitle(R.id.celue_name, item.getMt4Name());
				// 设置近一周收益率
				hold.setText(R.id.add_earnings, item.getYieldWeek() + "%");
				// 设置近月收益率
				hold.setText(R.id.month_earnings_rate, item.getYieldMonth()
						+ "%");
				// 设置胜率
				hold.setText(R.id.max_return, item.getWinRate() + "%");
				// 设置平均盈利
				hold.setText(R.id.average_earnings,
						item.getAvgProfitPoint() + "点");
			}
		};
		// Same row binding as mAdapter, kept as a separate instance for search results.
		mAdapter2 = new CommonAdapter<FinManageDivisionEntity2>(finList,
				getActivity(), R.layout.ftn_manager_division_item_2) {
			@Override
			protected void convert(ViewHolder hold, FinManageDivisionEntity2 item) {
				// 设置圆形图像
				hold.setImage(R.id.header_image, item.getImg());
				// 设置策略名称
				hold.setTextTitle(R.id.celue_name, item.getMt4Name());
				// 设置近一周收益率
				hold.setText(R.id.add_earnings, item.getYieldWeek() + "%");
				// 设置近月收益率
				hold.setText(R.id.month_earnings_rate, item.getYieldMonth()
						+ "%");
				// 设置胜率
				hold.setText(R.id.max_return, item.getWinRate() + "%");
				// 设置平均盈利
				hold.setText(R.id.average_earnings,
						item.getAvgProfitPoint() + "点");
			}
		};
		// When scrolling stops with the last position visible, which is the footer because it is
		// the last child, the next page is requested. For example, with 20 rows loaded the request
		// carries sk "20".
		mAllStrListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					if (mAllStrListView.getLastVisiblePosition() == (mAllStrListView
							.getCount() - 1)) {
						getAllData(finList.size());
					}
					break;
				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});

		mAdViewPagerWebView();

		// Header and footer are added before any setAdapter call, which ListView requires on older
		// Android versions. The adapter itself is set later in mHandler.
		mAllStrListView.addHeaderView(list_view_header);
		mAllStrListView.addFooterView(list_view_foot);
		// Starts the ad request; its result is handled in mHandler case 3.
		loadAds();
		return view;
	}

	/* 广告 */
	private void mAdViewPagerWebView() {
	}

	/**
	 * A new list is created before the request, so the callback always has a non-null mList_AD to
	 * fill.
	 */
	private void loadAds() {
		mList_AD = new ArrayList<AdEntity>();
		adHttp();
	}

	/**
	 * The current item is reduced modulo the ad count and only that dot is enabled. For example,
	 * item 7 with 3 ads enables dot 1 and disables dots 0 and 2.
	 */
	private void updateIntroAndDot() {
		int currentPage = mAdViewPager.getCurrentItem()
				% (mList_AD.size());
		for (int i = 0; i < mList_AD.size(); i++) {
			mLinearLayout.getChildAt(i).setEnabled(i == currentPage);
		}
	}

	private void initViewPagerChangeListener() {
		mAdViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				updateIntroAndDot();
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * Each dot is 10 by 10 pixels with a 10-pixel left margin, except the first, so the dots sit
	 * evenly spaced.
	 */
	private void initDots() {
		for (int i = 0; i < mList_AD.size(); i++) {
			View view = new View(getActivity());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					10, 10);
			if (i != 0)
				params.leftMargin = 10;
			view.setLayoutParams(params);
			view.setBackgroundResource(R.drawable.dot_select);
			mLinearLayout.addView(view);
		}
	}

	// 过滤特殊字符
	public static String stringFilter(String str) throws PatternSyntaxException {
		String regEx = "[/\\:*?<>|\"\n\t] ";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Registers the receiver each time the fragment resumes, and shows sort_pop again after
	 * filterData has hidden it. The analytics page start here pairs with onPageEnd in onPause.
	 */
	@Override
	public void onResume() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.mi.trader.refresh_finmandiv");
		getActivity().registerReceiver(broadcastReceiver, filter);
		System.out.println("FinManageDivisionFragment--" + "第二个模块" + "--" + "策略师");
		MobclickAgent.onPageStart(mPageName);
		sort_pop.setVisibility(View.VISIBLE);
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
	}

	@Override
	public void onDestroyView() {
		// Ends this view's carousel; a new view starts its own once its ads load.
		handlerChange.removeMessages(0);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// One call releases every registration that onResume made.
		getActivity().unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

	/**
	 * 获取策略师理财师数据,finlist为空时size为0.
	 */
	public void getAllData(int listSize) {
		// On the first call from onCreateView the layout is not yet inflated and rfl_fmd is null.
		if (rfl_fmd != null)
			rfl_fmd.setRefreshing(true);
		StrategistReq divisionReq = new StrategistReq();
		divisionReq.setAction("Strategist_List");
		divisionReq.setTk("7");
		// sk carries the offset as a string, for example "20" after twenty rows.
		divisionReq.setSk(listSize + "");
		divisionReq.setSt("0");
		GsonServlet<StrategistReq, FinManageDivisionResponse2> gsonServlet = new GsonServlet<StrategistReq, FinManageDivisionResponse2>(
				"http://api.example/app.ashx", getActivity());
		gsonServlet.request(divisionReq, FinManageDivisionResponse2.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<StrategistReq, FinManageDivisionResponse2>() {

					@Override
					public void onResponseEndSuccess(
							StrategistReq commonReq,
							final FinManageDivisionResponse2 commonRes,
							String errmsg, int responseCode) {
						// An empty or missing result shows a toast and leaves the list and adapter
						// as they were, so scrolling past the end only shows the toast again.
						if (commonRes != null && commonRes.getData() != null
								&& commonRes.getData().size() > 0) {
							// Rows are appended rather than replaced, so pages build up in
							// finList.
							for (int i = 0; i < commonRes.getData().size(); i++) {
								finList.add(commonRes.getData().get(i));
							}
							Message message = new Message();
							message.what = 1;
							mHandler.sendMessage(message);
						} else
							CustomToast
									.showToast(getActivity(), "没查到任何数据!");

					}

					@Override
					public void onResponseEndErr(StrategistReq commonReq,
							FinManageDivisionResponse2 commonRes,
							String errmsg, int responseCode) {
					}

					@Override
					public void onResponseEnd(StrategistReq commonReq,
							FinManageDivisionResponse2 commonRes,
							boolean result, String errmsg, int responseCode) {
						// Turns off the spinner that was started at the beginning of getAllData.
						rfl_fmd.setRefreshing(false);
					}
				});
	}

	/**
	 * 处理各按钮的点击
	 */
	@Override
	public void onClick(View v) {
		// Handles the four category buttons, the all-strategists link, the collapse arrow and ad
		// image clicks.
		switch (v.getId()) {
		// The four buttons open FourTypesStr with type "0" to "3", in the order alwayswin, well,
		// week, month.
		case R.id.alwayswin:
			Intent intent = new Intent(getActivity(), FourTypesStr.class);
			intent.putExtra("type", "0");
			startActivity(intent);
			break;
		case R.id.well:
			Intent intent1 = new Intent(getActivity(), FourTypesStr.class);
			intent1.putExtra("type", "1");
			startActivity(intent1);
			break;
		case R.id.week:
			Intent intent2 = new Intent(getActivity(), FourTypesStr.class);
			intent2.putExtra("type", "2");
			startActivity(intent2);
			break;
		case R.id.month:
			Intent intent3 = new Intent(getActivity(), FourTypesStr.class);
			intent3.putExtra("type", "3");
			startActivity(intent3);
			break;
		case R.id.all_str:
			Intent intentnew = new Intent(getActivity(),
					StrategistDetails.class);
			startActivity(intentnew);
			break;
		case R.id.iv_show_top:
			// Both animation sets are built on every click; which one runs depends on the ad
			// area's visibility.
			final AnimationSet ani = new AnimationSet(true);
			RotateAnimation rotate = new RotateAnimation(0, 180,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);

			final AnimationSet ani2 = new AnimationSet(true);
			RotateAnimation rotate2 = new RotateAnimation(180, 360,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			// A visible ad area makes the arrow rotate 0→180 while the ad area and category row
			// hide; otherwise it rotates 180→360 and they reappear. fillAfter keeps the arrow in
			// its final pose, so its direction follows the state between taps.
			if (rl_guanggao.getVisibility() == View.VISIBLE) {
				// 旋转180度并收起
				rotate.setDuration(500);
				ani.addAnimation(rotate);
				ani.setFillAfter(true);
				iv_top.startAnimation(ani);
				rl_guanggao.setVisibility(View.GONE);
				ll_four_str.setVisibility(View.GONE);
			} else {
				// 旋转180度并展开
				rotate2.setDuration(500);
				ani2.addAnimation(rotate2);
				ani2.setFillAfter(true);
				iv_top.startAnimation(ani2);
				rl_guanggao.setVisibility(View.VISIBLE);
				ll_four_str.setVisibility(View.VISIBLE);
			}
			break;
		// 点击广告图片
		case R.id.ad_pager_iv:
			// The pager index modulo the ad count picks the ad. For example, item 5 with 3 ads
			// opens the URL of ad 2.
			Intent intent_web = new Intent(getActivity(), WebActivity.class);
			intent_web.putExtra("url",
					mList_AD.get(
							mAdViewPager.getCurrentItem() % mList_AD.size())
							.getUrl());
			startActivity(intent_web);
			break;
		}
	}

	/**
	 * 把大写英文字母转成小写
	 * 
	 * @param str
	 *            (input)
	 * @return 小写字符串
	 */
	public String change(String str) {
		// Only ASCII A–Z (65–90) move up by 32 to a–z; every other character is copied unchanged,
		// so "Ab中" becomes "ab中".
		char[] letter = new char[str.length()];
		for (int i = 0; i < str.length(); i++) {
			letter[i] = str.charAt(i);
			if (((int) letter[i] >= 65 && (int) letter[i] <= 90)) {
				letter[i] = (char) (letter[i] + 32);// ASCALL码小写比大写,多32
			}
		}
		return new String(letter);// 返回小写字符串
	}

	// 过滤字符串
	private void filterData(String filterStr) {
		// The raw text is stored before lowercasing, and the sort bar hides while a filter is
		// applied.
		filterString = filterStr;
		sort_pop.setVisibility(View.GONE);
		String str = change(filterStr);
		// Empty text resets both flags and returns early; sort_pop stays hidden until onResume
		// shows it again.
		if (str == null || str.equals("")) {
			isFilterDateListIsNull = false;
			isFiltered = false;
			return;
		}
		isFiltered = true;

	}

	// 广告

	private void adHttp() {
		// The callback clears mList_AD first, so each response replaces the ads instead of adding
		// to them.
		AdReq adReq = new AdReq();
		adReq.setAction("App_advert");
		GsonServlet<AdReq, AdRes> gsonServlet = new GsonServlet<AdReq, AdRes>(
				"http://api.example/app.ashx", getActivity());
		gsonServlet.request(adReq, AdRes.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<AdReq, AdRes>() {
			@Override
			public void onResponseEndSuccess(AdReq commonReq, AdRes commonRes,
					String errmsg, int responseCode) {
				mList_AD.clear();
				// When ads arrive, code 3 builds the carousel. Otherwise a toast appears and no
				// carousel is built.
				if (commonRes != null && commonRes.getData().size() > 0) {
					for (int i = 0; i < commonRes.getData().size(); i++) {
						mList_AD.add(commonRes.getData().get(i));
					}
					Message message = new Message();
					message.what = 3;
					mHandler.sendMessage(message);
				} else {
					CustomToast.showToast(getActivity(), "没有信息!");
				}
			}

			@Override
			public void onResponseEndErr(AdReq commonReq, AdRes commonRes,
					String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEnd(AdReq commonReq, AdRes commonRes,
					boolean result, String errmsg, int responseCode) {
			}
		});
	}

	// 点击查看详情
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position值要设置为0开始，获取不在listview的位置，而是引用数据。
		position = position - 1;

		Intent intent = new Intent();
		// With 10 rows, getCount is 12. The footer (raw 11, adjusted 10 = 12 - 2) loads the next
		// page, raw 3 opens row 2, and the header (adjusted -1) is ignored.
		if (finList.size() > 0) {
			if (position == (mAllStrListView.getCount() - 2)) {
				getAllData(finList.size());
			} else if (position >= 0 && position < (mAllStrListView.getCount() - 2)) {
				// item的点击事件
				// 跳入理财详情界面携带数据
				intent.setClass(getActivity(), StrategistDetails.class);
				intent.putExtra("username", finList.get(position)
						.getUserName());
				intent.putExtra("mt4id", finList.get(position).getMt4ID());
				intent.putExtra("img", finList.get(position).getImg());
				intent.putExtra("sname", finList.get(position).getMt4Name());
				intent.putExtra("YieldMonth",
						finList.get(position).getYieldMonth());
				intent.putExtra("Retracement",
						finList.get(position).getRetracement());
				intent.putExtra("AvgProfitPoint",
						finList.get(position).getAvgProfitPoint());
				intent.putExtra("WinRate",
						finList.get(position).getWinRate());
				intent.putExtra("YieldWeek",
						finList.get(position).getYieldWeek());
				intent.putExtra("AvgDayCount",
						finList.get(position).getAvgDayCount());
				intent.putExtra("IsCollection",
						finList.get(position).getIsCollection());
				// 启动
				getActivity().startActivityForResult(intent, 12);
			}
		}
	}

	/**
	 * 搜索指定策略
	 */
	private void searchStrList(String searchStr) {
		// Shows the progress dialog only if it is not already showing.
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
		StrategistReq divisionReq = new StrategistReq();
		// A by-name search always asks for the first page (sk "0"), with the search text in st.
		divisionReq.setAction("Strategist_ListByName");
		divisionReq.setTk("1");
		divisionReq.setSk("0");
		divisionReq.setSt(searchStr);
		GsonServlet<StrategistReq, FinManageDivisionResponse2> gsonServlet = new GsonServlet<StrategistReq, FinManageDivisionResponse2>(
				"http://api.example/app.ashx", getActivity());
		gsonServlet.request(divisionReq, FinManageDivisionResponse2.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<StrategistReq, FinManageDivisionResponse2>() {

					@Override
					public void onResponseEndSuccess(StrategistReq commonReq,
							FinManageDivisionResponse2 commonRes,
							String errmsg, int responseCode) {
						// Cleared before filling, so the list holds only this search's results.
						finList.clear();
						if (commonRes != null && commonRes.getData() != null
								&& commonRes.getData().size() > 0) {
							for (int i = 0; i < commonRes.getData().size(); i++) {
								finList.add(commonRes.getData().get(i));
							}
							Message message = new Message();
							message.what = 2;
							mHandler.sendMessage(message);
						} else
							CustomToast
									.showToast(getActivity(), "没查到任何数据!");
						// The dialog is also dismissed in the error callback, so it closes on
						// either outcome.
						dialog.dismiss();
					}

					@Override
					public void onResponseEndErr(StrategistReq commonReq,
							FinManageDivisionResponse2 commonRes,
							String errmsg, int responseCode) {
						dialog.dismiss();
					}

					@Override
					public void onResponseEnd(StrategistReq commonReq,
							FinManageDivisionResponse2 commonRes,
							boolean result, String errmsg, int responseCode) {
					}
				});
	}

	private boolean isLogin() {
		return false;
	}

	private boolean ZaJinDan() {
		return false;
	}

}
