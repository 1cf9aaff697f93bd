/*
 * Shows a strategist's detail screen: a pager holding overview, position and history fragments,
 * with radio-button tabs kept in step with it in both directions. onCreate builds the views and
 * the pager first, then copies the launching intent's string extras into public static fields,
 * which any code in the process can read and which each new instance overwrites. Tab taps move the
 * pager through onClick, and swipes check the matching tab through the page-change listener. The
 * index mapping in both switches must agree with the order of the fragments list.
 */
package com.mi.trader.fusl.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mi.trader.R;
import com.mi.trader.fusl.adapter.StraightDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 策略详情Activity
 */
public class StrategistDetails extends FragmentActivity implements View.OnClickListener {

    private ViewPager strategist_view_pager;
    //返回按钮
    private LinearLayout layout_back;
    //选项卡
    private RadioButton rb_strategist_1,rb_strategist_2,rb_strategist_3,rb_strategist_4;
    private RadioGroup rg_viewpager;
    //内容页面导航
    private List<Fragment> fragments;
    //传值用的参数
    public static String img,username,mt4id,sname,YieldMonth,Retracement,AvgProfitPoint,WinRate,YieldWeek,AvgDayCount,IsCollection;

    //内容页面
    private StrategistDetailsOverview straOverView;
    private StrategistDetailsData straData;
    private StrategistDetailsPosition straPosition;
    private StrategistDetailsHistory straHistory;
    //适配器
    private StraightDataAdapter mAdapter;
    //上下文
    private Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_strategist_details);
        mContext = this;
        // initView runs before initData, so the fragments are constructed while the static fields
        // still hold values from any earlier launch; the fields are refilled before onCreate
        // returns.
        initView();
        initData();
    }

    /**
     * 获取传值过来的数据
     */
    private void initData() {
        img = getIntent().getStringExtra("img");
        username = getIntent().getStringExtra("username");
        mt4id = getIntent().getStringExtra("mt4id");
        sname = getIntent().getStringExtra("sname");
        YieldMonth = getIntent().getStringExtra("YieldMonth");
        Retracement = getIntent().getStringExtra("Retracement");
        AvgProfitPoint = getIntent().getStringExtra("AvgProfitPoint");
        WinRate = getIntent().getStringExtra("WinRate");
        YieldWeek = getIntent().getStringExtra("YieldWeek");
        AvgDayCount = getIntent().getStringExtra("AvgDayCount");
        IsCollection = getIntent().getStringExtra("IsCollection");
    }

    private void initView() {
        fragments = new ArrayList<>();
        //获取viewpager
        strategist_view_pager = (ViewPager) findViewById(R.id.strategist_view_pager);
        //初始化返回按钮
        layout_back = (LinearLayout) findViewById(R.id.layout_back);
        //注册监听
        layout_back.setOnClickListener(this);
        //导航
        rb_strategist_1 = (RadioButton) findViewById(R.id.rb_strategist_1);
        rb_strategist_1.setOnClickListener(this);
        rb_strategist_2 = (RadioButton) findViewById(R.id.rb_strategist_2);
        rb_strategist_2.setOnClickListener(this);
        rb_strategist_3 = (RadioButton) findViewById(R.id.rb_strategist_3);
        rb_strategist_3.setOnClickListener(this);
        rb_strategist_4 = (RadioButton) findViewById(R.id.rb_strategist_4);
        rb_strategist_4.setOnClickListener(this);


        rg_viewpager = (RadioGroup) findViewById(R.id.rg_viewpager);
        //初始化内容页面
        straOverView = new StrategistDetailsOverview();
        straData = new StrategistDetailsData();
        straPosition = new StrategistDetailsPosition();
        straHistory = new StrategistDetailsHistory();

        // List order fixes each page's index (0 overview, 1 position, 2 history), which both
        // switches below rely on.
        fragments.add(straOverView);
        fragments.add(straPosition);
        fragments.add(straHistory);

        FragmentManager fm = this.getSupportFragmentManager();
        mAdapter = new StraightDataAdapter(fm, fragments);
        strategist_view_pager.setAdapter(mAdapter);

        //ViewPager左右页面监听状态
        strategist_view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 maps to rb_strategist_3 and page 2 to rb_strategist_4, the same pairs
                // onClick uses in reverse, so a swipe and a tap leave the same tab checked.
                switch (position) {
                    case 0:
                        rb_strategist_1.setChecked(true);
                        break;
                    case 1:
                        rb_strategist_3.setChecked(true);
                        break;
                    case 2:
                        rb_strategist_4.setChecked(true);
                        break;
                    case 3:
                        rb_strategist_4.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each radio-button id selects a pager index; for example, tapping rb_strategist_4 calls
        // setCurrentItem(2), which shows straHistory, and the page listener then re-checks
        // rb_strategist_4.
        switch (v.getId()) {
            //返回按钮
            case R.id.layout_back:
                // Closes this screen; the static fields keep their values afterwards.
                finish();
                break;
            //概览导航
            case R.id.rb_strategist_1:
                strategist_view_pager.setCurrentItem(0);
                break;
            //数据导航
            case R.id.rb_strategist_2:
                break;
            //持仓导航
            case R.id.rb_strategist_3:
                strategist_view_pager.setCurrentItem(1);
                break;
            //历史导航
            case R.id.rb_strategist_4:
                strategist_view_pager.setCurrentItem(2);
                break;


        }

    }
}
