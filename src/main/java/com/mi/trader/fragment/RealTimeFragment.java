/*
 * Hosts a two-page pager of quote lists, with page 0 holding the saved rows from
 * OwnerRealTimeFragment and page 1 the full list from AllRealTimeFragment. A tab indicator, a
 * search box and a rotating refresh button sit above it. Tab taps, swipes and the back views all
 * drive pager.setCurrentItem, and onPageSelected then recolours the tabs, reloads that page and
 * shows or hides MainMenu's bottom bar. Search text goes straight to the full list's filter.
 * Several fields are static so the child fragments can reach the pager, back_mine and the refresh
 * icon, and they stay null until onCreateView has run initView.
 */
package com.mi.trader.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.fusl.utils.ViewPagerScroller;
import com.mi.trader.fusl.view.MyViewPager;
import com.mi.trader.ui.MainMenu;
import com.mi.trader.view.ClearEditText;
import com.zhy.view.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class RealTimeFragment extends Fragment implements View.OnClickListener,ViewPager.OnPageChangeListener{
	View view;
	private SimpleViewPagerIndicator mIndicator;
	private AllRealTimeFragment allFragment;
	private OwnerRealTimeFragment ownerFragment;
	private List<Fragment> fragmentList;
	private FragmentStatePagerAdapter mAdapter;
	/**
	 * Set in initView and read by the child fragments through getPager; null until this fragment's
	 * view is created.
	 */
	static MyViewPager pager; 

	public  static ViewPager getPager() {
		return  pager;
	}

	public void setPager(MyViewPager pager) {
		RealTimeFragment.pager = pager;
	}
	private String[] mTitles = new String[] { "自选", "全部"};
	private LinearLayout search_layout;
	private static LinearLayout layout_back ;
	 
	
	public  static LinearLayout getlayout_back ( ) {
		return layout_back;
	}

	public  void setlayout_back(LinearLayout layout_back ) {
		RealTimeFragment.layout_back = layout_back;
	}
	
	TextView zixuanTextView;
	TextView allTextView;
	//搜索
	private ClearEditText filter_edit;
	private RelativeLayout breed_title;
	private LinearLayout real_time_pop;
	private LinearLayout layout_hide_edit; 
	RelativeLayout layout_zixuan;
	RelativeLayout layout_quanbu;
	/**
	 * Written by OwnerRealTimeFragment after each load: 1 when saved rows exist, 0 when none do.
	 */
	public static  int  add_tag = 0;
	/**
	 * Starts at 1 and is set to 0 by OwnerRealTimeFragment's add button.
	 */
	public static int pager_current = 1;
	/**
	 * Shown when the owner page sends the user to page 1; clicking it hides it and goes back to
	 * page 0.
	 */
	public static TextView back_mine;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(
				R.layout.real_time_fragment,null);
		initView();
		return view;
	}
	private LinearLayout refresh_layout;
	/**
	 * Static so the static stopAnimation can clear its rotation; calling stopAnimation before
	 * initView has set it throws NullPointerException.
	 */
	private static ImageView real_time_refresh;
	private void initView() {
		 back_mine = (TextView)view.findViewById(R.id.back_mine);
	     back_mine.setOnClickListener(new View.OnClickListener() {
	    
	    	@Override
			public void onClick(View v) {
	    		         back_mine.setVisibility(View.GONE);
					       pager.setCurrentItem(0); 	
			}
		});
	    
	     
		real_time_refresh = (ImageView) view.findViewById(R.id.real_time_refresh);
		
		real_time_pop = (LinearLayout) view.findViewById(R.id.real_time_pop);
		real_time_pop.setOnClickListener(this);
		
		refresh_layout = (LinearLayout) view.findViewById(R.id.refresh_layout);
		refresh_layout.setOnClickListener(this);
		
		breed_title= (RelativeLayout) view.findViewById(R.id.breed_title);
		search_layout = (LinearLayout) view.findViewById(R.id.search_layout);
		//搜索
		layout_back = (LinearLayout) view.findViewById(R.id.layout_back);
		layout_back.setOnClickListener(this);
		filter_edit = (ClearEditText) view.findViewById(R.id.filter_edit);
		layout_hide_edit = (LinearLayout) view.findViewById(R.id.layout_hide_edit);
		// The hint is cleared while the box has focus and set back to Search when it loses focus.
		filter_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					filter_edit.setHint(null); 
				}else{
					filter_edit.setHint("Search"); 
				} 
			}
		});
		// Touching this layout pulls focus off the search box and hides the keyboard. Returning
		// false leaves the touch unconsumed, so the layout's own handling still runs.
		layout_hide_edit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				layout_hide_edit.setFocusable(true);
				layout_hide_edit.setFocusableInTouchMode(true);
				layout_hide_edit.requestFocus();
				//隐藏软键盘
				InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(filter_edit.getWindowToken(), 0);
				return false;
			} 
		});



		pager = (MyViewPager) view.findViewById(R.id.id_stickynavlayout_viewpager);
		zixuanTextView = (TextView) view
				.findViewById(R.id.zixuan);
		allTextView = (TextView) view
				.findViewById(R.id.quanbu);
		// Page 0 is shown first, so its tab starts blue.
		zixuanTextView.setTextColor(getResources().getColor(R.color.zhuye_tab_textblue));
		layout_zixuan = (RelativeLayout) view
				.findViewById(R.id.layout_zixuan);
		layout_zixuan.setOnClickListener(this);
		layout_quanbu = (RelativeLayout) view
				.findViewById(R.id.layout_quanbu); 
		layout_quanbu.setOnClickListener(this);
		fragmentList = new ArrayList<Fragment>();

		// Both children get the activity through the context constructor; the owner page falls
		// back to getActivity() if it is recreated without one.
		ownerFragment = new OwnerRealTimeFragment(getActivity());
		allFragment =new AllRealTimeFragment(getActivity());
		fragmentList.add(ownerFragment);
		fragmentList.add(allFragment);
		// getItem returns the prebuilt instances from fragmentList rather than creating new ones,
		// so ownerFragment and allFragment stay the pages shown. getCount is 2.
		mAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()){

			@Override
			public void destroyItem(View container, int position, Object object) {
			}

			@Override
			public Fragment getItem(int position) {
				return fragmentList.get(position);
			}

			@Override
			public int getCount() {
				return fragmentList.size();
			}
		};

		pager.setAdapter(mAdapter); 
		//设置滑动时间长度
		ViewPagerScroller scroller = new ViewPagerScroller(getActivity());
		scroller.setScrollDuration(500);
		scroller.initViewPagerScroll(pager);
		pager.setCurrentItem(0); 
		// The listener is registered after the initial setCurrentItem(0), so that call does not
		// reach onPageSelected.
		pager.setOnPageChangeListener(this);
		mIndicator = (SimpleViewPagerIndicator) view
				.findViewById(R.id.id_stickynavlayout_indicator);
		mIndicator.setIndicatorColor(getResources().getColor(R.color.all_operator_bg));
		mIndicator.setTitles(mTitles);
		// Each change passes the whole current text to the full list's filterData; an emptied box
		// passes an empty string.
		this.filter_edit.addTextChangedListener(new TextWatcher() { 
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				allFragment.filterData(s.toString());
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			} 
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	//滑动状态
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	//滑动位置
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// Moves the indicator with the drag: halfway from page 0 to page 1 gives position 0 and
		// offset 0.5.
		mIndicator.scroll(position, positionOffset);
	}
	@Override
	//当前页面
	public void onPageSelected(int position) { 
		// Each selection reloads the new page. Page 0 reruns the saved-row query and shows
		// MainMenu's bottom bar, while page 1 calls doRealTimeQuotes and hides it. The selected
		// tab's text turns blue and the other turns black.
		switch (position) { 
		      case 0:
		    	  zixuanTextView
					.setTextColor(getResources().getColor(R.color.zhuye_tab_textblue));

		    	  allTextView.setTextColor(getResources().getColor(R.color.black));
		    	  ownerFragment.queryRealTimeData(); 
		    	  MainMenu.ly_main_tab_bottom.setVisibility(View.VISIBLE);
		    	  break;
		      case 1:
		    	  zixuanTextView
					.setTextColor(getResources().getColor(R.color.black));

				  allTextView.setTextColor(getResources().getColor(R.color.zhuye_tab_textblue));
				  allFragment.doRealTimeQuotes();
				  MainMenu.ly_main_tab_bottom.setVisibility(View.GONE);
                  break; 
		      default:
			break;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) { 
		// Closing search restores the title and the bottom bar, returns to page 0 and hides the
		// keyboard.
		case R.id.layout_back:
			search_layout.setVisibility(View.GONE);
			layout_back.setVisibility(View.GONE);
			breed_title.setVisibility(View.VISIBLE);
			MainMenu.ly_main_tab_bottom.setVisibility(View.VISIBLE);
			pager.setCurrentItem(0);
			//隐藏软键盘
			InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(filter_edit.getWindowToken(), 0);
			break;
		case R.id.layout_zixuan:
			pager.setCurrentItem(0);
			// The refresh icon and the search button show only after a tap on the full-list tab,
			// and a tap on this tab hides them again.
			real_time_refresh.setVisibility(View.GONE);
			real_time_pop.setVisibility(View.GONE);
			break;
		case R.id.layout_quanbu:
			pager.setCurrentItem(1);
			real_time_refresh.setVisibility(View.VISIBLE);

			real_time_pop.setVisibility(View.VISIBLE);

			break;
		case R.id.refresh_layout:
			//旋转刷新
			Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.ra);
			LinearInterpolator lir = new LinearInterpolator();
			anim.setInterpolator(lir);
			real_time_refresh.startAnimation(anim);
			if(pager.getCurrentItem() == 0){
				ownerFragment.queryRealTimeData();
			}else{ 
				allFragment.doRealTimeQuotes();
			}
			break;
		case R.id.real_time_pop:
			// Opening search shows the search bar and moves to page 1, since only the full list is
			// filtered.
			search_layout.setVisibility(View.VISIBLE);
			pager.setCurrentItem(1);
			break;
		default:
			break;
		} 

	}
	public static void stopAnimation(){
		// Clears whatever rotation the refresh icon is running, including the one started by the
		// refresh button.
		real_time_refresh.clearAnimation();
	}
	@Override
	public void onResume() {
		super.onResume();
	}
}
