/*
 * Fragment for a strategist's data view: a segment control above an inner pager that holds trend,
 * varieties and profit fragments. onCreateView inflates the layout, finds both widgets and then
 * builds the pages. The index of a segment click is passed straight to the pager as the page to
 * show.
 */
package com.mi.trader.fusl.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mi.trader.R;
import com.mi.trader.fusl.adapter.StraightDataAdapter;
import com.mi.trader.fusl.fragment.Fragment_Stra_Data_Profit;
import com.mi.trader.fusl.fragment.Fragment_Stra_Data_Trend;
import com.mi.trader.fusl.fragment.Fragment_Stra_Data_Varieties;
import com.mi.trader.fusl.view.SegmentControl;
import com.mi.trader.fusl.view.StraViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 策略详情->数据界面Fragment
 */
public class StrategistDetailsData extends Fragment {
    private SegmentControl segment_control;
    private StraViewPager stra_viewpager;
    private List<Fragment> fragments;
    private StraightDataAdapter mAdapter;
    //内容页面
    private Fragment_Stra_Data_Trend fragment_stra_data_trend;
    private Fragment_Stra_Data_Varieties fragment_stra_data_varieties;
    private Fragment_Stra_Data_Profit fragment_stra_data_profit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载布局
        View view = inflater.inflate(R.layout.layout_strategist_details_data, container, false);
        stra_viewpager = (StraViewPager) view.findViewById(R.id.stra_viewpager);
        segment_control = (SegmentControl) view.findViewById(R.id.segment_control);
        // Must come after the two lookups, since initView uses both widgets.
        initView();


        return view;
    }

    /**
     * Fragment初始化
     */
    private void initView() {
        //初始化内容页面
        fragment_stra_data_profit = new Fragment_Stra_Data_Profit();
        fragment_stra_data_trend = new Fragment_Stra_Data_Trend();
        fragment_stra_data_varieties = new Fragment_Stra_Data_Varieties();
        fragments = new ArrayList<>();
        fragments.add(fragment_stra_data_trend);
        fragments.add(fragment_stra_data_varieties);
        fragments.add(fragment_stra_data_profit);

        // The child manager holds the inner pages, so they are attached to the pager again when
        // this fragment's view is recreated.
        FragmentManager fm = getChildFragmentManager();
        mAdapter = new StraightDataAdapter(fm, fragments);
        stra_viewpager.setAdapter(mAdapter);

        segment_control.setOnSegmentControlClickListener(
                new SegmentControl.OnSegmentControlClickListener() {

                    @Override
                    public void onSegmentControlClick(int index) {
                        // The index goes to the pager unchanged, so the segments must be in list
                        // order: 0 trend, 1 varieties, 2 profit.
                        stra_viewpager.setCurrentItem(index);
                    }
                });
    }
}
