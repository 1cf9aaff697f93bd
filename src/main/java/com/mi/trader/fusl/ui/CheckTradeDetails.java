/*
 * Hosts two tabs for one strategist account: open positions (fragment_trade_chicang) and history
 * (fragment_trade_history). Both receive the "mt4id" extra from the launching intent. onCreate
 * resolves the views first, adds both fragments into the tab content containers, and then builds
 * the TabHost with tab1 and tab2. The two header layouts switch the tab, move the indicator and
 * swap which title is highlighted. The back layout finishes the activity, and "我知道了" hides the
 * subscribe popup.
 */
package com.mi.trader.fusl.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.fusl.fragment.fragment_trade_chicang;
import com.mi.trader.fusl.fragment.fragment_trade_history;
import com.zhy.view.SimpleViewPagerIndicator;

/**
 * @classDescription: 交易详情
 */
@SuppressLint("NewApi")
public class CheckTradeDetails extends Activity implements View.OnClickListener {

	private SimpleViewPagerIndicator mIndicator;

	/**
	 * Order matches the tab indices used in onClick: index 0 is positions, index 1 is history.
	 */
	private String[] mTitles = new String[] { "持仓", "历史" };

	private TextView zixuanTextView; // 自选
	private TextView allTextView; // 全部

	private RelativeLayout layout_zixuan; // 自选
	private RelativeLayout layout_quanbu; // 全部

	// 返回
	private LinearLayout ll_layout_back;

	/**
	 * Resolved in initFindViewById, which therefore has to run before setup and addTab in
	 * onCreate.
	 */
	private TabHost mTabHost;

	// 我知道了
	private TextView tv_i_know;
	private RelativeLayout rl_dingyue_;
	private Button btn_order_trade_dongtai;


	private String mt4id;

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_trade_details);

		mt4id = getIntent().getStringExtra("mt4id");

		initFindViewById();

		// One Bundle is shared by both fragments; the second putString writes the same key and
		// value, so both read the same mt4id.
		Bundle bundle = new Bundle();// 创建Bundle对象
		FragmentManager manager = getFragmentManager();
		// 开启事务
		FragmentTransaction fragmentTransaction = manager.beginTransaction();
		fragment_trade_chicang f_t_c = new fragment_trade_chicang();
		bundle.putString("mt4id", mt4id);
		f_t_c.setArguments(bundle);
		// The fragments go into R.id.tab1 and R.id.tab2, the same ids the TabSpecs use as content,
		// so each tab shows its fragment.
		fragmentTransaction.add(R.id.tab1, f_t_c);
		fragment_trade_history f_t_h = new fragment_trade_history();
		bundle.putString("mt4id", mt4id);
		f_t_h.setArguments(bundle);
		fragmentTransaction.add(R.id.tab2, f_t_h);

		fragmentTransaction.commit();

		// A TabHost found with findViewById needs setup() before any addTab call.
		mTabHost.setup();
		// 持仓
		TabHost.TabSpec tabSpec1 = mTabHost.newTabSpec("tab1").setIndicator("持仓")
				.setContent(R.id.tab1);

		// 历史
		TabHost.TabSpec tabSpec2 = mTabHost.newTabSpec("tab2").setIndicator("历史")
				.setContent(R.id.tab2);

		mTabHost.addTab(tabSpec1);
		mTabHost.addTab(tabSpec2);

	}

	private void initFindViewById() {
		mIndicator = (SimpleViewPagerIndicator) findViewById(R.id.id_stickynavlayout_indicator);
		mIndicator.setIndicatorColor(getResources().getColor(
				R.color.all_operator_bg));

		mIndicator.setTitles(mTitles);

		// 自选
		zixuanTextView = (TextView) findViewById(R.id.zixuan);
		// The positions title starts highlighted because tab 0 is the one shown first.
		zixuanTextView.setTextColor(getResources().getColor(
				R.color.zhuye_tab_textblue));
		// 全部
		allTextView = (TextView) findViewById(R.id.quanbu);

		// 自选
		layout_zixuan = (RelativeLayout) findViewById(R.id.layout_zixuan);
		layout_zixuan.setOnClickListener(this);

		// 全部
		layout_quanbu = (RelativeLayout) findViewById(R.id.layout_quanbu);
		layout_quanbu.setOnClickListener(this);

		// 返回
		ll_layout_back = (LinearLayout) findViewById(R.id.layout_back_check_trade_details);
		ll_layout_back.setOnClickListener(this);

		// 我知道了
		tv_i_know = (TextView) findViewById(R.id.tv_i_know);
		tv_i_know.setOnClickListener(this);

		// 点击跟单 弹出提示框
		rl_dingyue_ = (RelativeLayout) findViewById(R.id.rl_dingyue_);

		// 点击这里看动态
		btn_order_trade_dongtai = (Button) findViewById(R.id.order_trade_dongtai);
		btn_order_trade_dongtai.setOnClickListener(this);

		// 底部
		mTabHost = (TabHost) findViewById(R.id.tabHost_check_trade_details);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_back_check_trade_details:
				// 返回 我的交易
				finish();
				break;

			case R.id.layout_zixuan:

				// 切换到 持仓
				mTabHost.setCurrentTab(0);
				// The indicator index follows the tab index, so the indicator and the content stay
				// in step.
				mIndicator.scroll(0, 0);
				zixuanTextView.setTextColor(getResources().getColor(
						R.color.zhuye_tab_textblue));
				allTextView.setTextColor(getResources().getColor(R.color.black));
				break;
			case R.id.layout_quanbu:

				// 切换到 历史
				mTabHost.setCurrentTab(1);
				mIndicator.scroll(1, 0);
				zixuanTextView.setTextColor(getResources().getColor(R.color.black));
				allTextView.setTextColor(getResources().getColor(
						R.color.zhuye_tab_textblue));
				break;
			case R.id.tv_i_know:
				// 点击 我知道了 隐藏 弹出窗口
				rl_dingyue_.setVisibility(View.GONE);
				break;

			default:
				break;
		}
	}
}
