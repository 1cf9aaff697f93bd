/*
 * Builds an account screen with a header, a two-page pager and a menu popup. getView must run
 * first, because it sets the activity, mt4id, dialog and root view that every other method uses.
 * getView also starts a header request; its callback copies the reply into headerResponse and
 * posts message 1 to myHandler, which writes the values into the header text views. Tapping a tab
 * row or swiping changes the page, which recolours the tab labels and icons. Selecting page 0 also
 * reloads the positions.
 */
package com.mi.trader.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.ui.Mt4Manager;
import com.mi.trader.ui.TraderAnalyst;
import com.mi.trader.utils.GotPhoneStatusHeight;
import com.mi.trader.webservice.request.DocumentMainHeaderRequest;
import com.mi.trader.webservice.response.DocumentMainHeaderResponse;
import com.zhy.view.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain listener object, not a Fragment subclass; callers get its content from getView and
 * attach it themselves.
 */
public class AccountAnalyMainFragment implements ViewPager.OnPageChangeListener,OnClickListener{

	/**
	 * Two titles matching the two pages added in initDatas; the indicator and the pager rely on
	 * both having the same length and order.
	 */
	private String mTitles[] = new String[]{"持仓","历史"};
	private List<Fragment> fragmentList;
	private RelativeLayout title_layout;
	private SimpleViewPagerIndicator mIndicator;
	private ViewPager childViewPager;
	private FragmentStatePagerAdapter mAdapter;
	private View view = null;
	private FragmentActivity activity;

	private LinearLayout layout_back,right_layout;
	private ImageView history_image,position_image;
	/**
	 * Page shown before the latest onPageSelected; it starts at 0 to match setCurrentItem(0) in
	 * initDatas.
	 */
	private int currentIndex = 0;
	private RelativeLayout layout_position,layout_history,net_layout_value,remainder_layout_value;
	private TextView analyst_value,analyst_type_value,remainder_value,net_value,postion_label,history_label;
	private Dialog dialog = null;
	/**
	 * Account id handed to both child pages and to the header request; it is empty until getView
	 * sets it.
	 */
	private String mt4id = "";
	/**
	 * A single instance shared between the network callback, which copies fields into it, and
	 * myHandler, which reads them once message 1 arrives.
	 */
	private DocumentMainHeaderResponse headerResponse = new DocumentMainHeaderResponse();
	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * creates this object, and the view updates below run on that thread.
	 */
	private Handler myHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
		switch (msg.what){
		case 1:
			// Shows the account followed by showname in parentheses; for example, account 123 and
			// name Demo give "123(Demo)".
			analyst_value.setText(headerResponse.getAccount()+"("+headerResponse.getShowname()+")");
			analyst_type_value.setText("交易账户");
			remainder_value.setText(headerResponse.getBalance());
			net_value.setText(headerResponse.getEquiety());
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
	};
	private AnalystPositionFragment positionFragment;
	private AnalystHistoryFragment historyFragment;

	public List<Fragment> getFragmentList() {
		return fragmentList;
	}

	public void setFragmentList(List<Fragment> fragmentList) {
		this.fragmentList = fragmentList;
	}

	/**
	 * Stores activity and mt4id, builds the progress dialog, inflates the layout, then runs
	 * initViews, initDatas, initEvents and the header request in that order. initDatas needs
	 * mIndicator and childViewPager from initViews, and the request shows the dialog created here.
	 */
	public View getView(FragmentActivity activity,String mt4id){
		this.activity = activity;
		this.mt4id = mt4id;

		dialog = new Dialog(activity, R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);

		// Inflated with no parent, so the returned view is not attached to anything until the
		// caller places it.
		view =LayoutInflater.from(activity).inflate(R.layout.account_analy_main_fragment, null);
		title_layout = (RelativeLayout)view.findViewById(R.id.title_layout);
		analyst_value = (TextView)view.findViewById(R.id.analyst_value);
		analyst_type_value = (TextView)view.findViewById(R.id.analyst_type_value);
		remainder_value = (TextView)view.findViewById(R.id.remainder_value);
		net_value = (TextView)view.findViewById(R.id.net_value);
		initViews();
		initDatas();
		initEvents();
		doTraderAccountMainHeader();

		return view;
	}
	/**
	 * Page 0 is the position fragment and page 1 the history fragment, both given the same mt4id;
	 * onPageSelected and onClick depend on these indexes.
	 */
	public void initDatas(){
		mIndicator.setTitles(mTitles);

		//初始化fragment页面
		fragmentList = new ArrayList<>();
		positionFragment = AnalystPositionFragment.newInstance(0,mt4id);
		historyFragment = AnalystHistoryFragment.newInstance(1,mt4id);
		fragmentList.add(positionFragment);
		fragmentList.add(historyFragment);

		// Uses the activity's support fragment manager. getCount follows the list size, and
		// getItem returns the stored instances instead of creating new ones.
		mAdapter = new FragmentStatePagerAdapter(activity.getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return fragmentList.size();
			}
			@Override
			public Fragment getItem(int position) {
				return fragmentList.get(position);
			}
		};
		childViewPager.setAdapter(mAdapter);
		childViewPager.setCurrentItem(0);
	}

	private void initViews() {
		mIndicator = (SimpleViewPagerIndicator)view.findViewById(R.id.id_stickynavlayout_indicator);
		mIndicator.setIndicatorColor(activity.getResources().getColor(R.color.all_operator_bg));
		childViewPager = (ViewPager)view.findViewById(R.id.id_stickynavlayout_viewpager);
		// A limit of 3 exceeds the two pages, so once created, neither page is torn down when the
		// user swipes between them.
		childViewPager.setOffscreenPageLimit(3);
		right_layout = (LinearLayout)view.findViewById(R.id.right_layout);
		right_layout.setOnClickListener(this);
		Display display = activity.getWindowManager().getDefaultDisplay();
		// Half of this width goes to each of the two summary boxes below; for example, a
		// 1080-pixel display gives each 540 pixels.
		int width = display.getWidth();

		remainder_layout_value = (RelativeLayout)view.findViewById(R.id.remainder_layout_value);
		net_layout_value = (RelativeLayout)view.findViewById(R.id.net_layout_value);
		remainder_layout_value.setLayoutParams(new LinearLayout.LayoutParams(width/2, LinearLayout.LayoutParams.WRAP_CONTENT));
		net_layout_value.setLayoutParams(new LinearLayout.LayoutParams(width/2, LinearLayout.LayoutParams.WRAP_CONTENT));

		//标题
		postion_label = (TextView)view.findViewById(R.id.postion_label);
		history_label = (TextView)view.findViewById(R.id.history_label);

		//图标
		position_image = (ImageView)view.findViewById(R.id.position_image);
		history_image = (ImageView)view.findViewById(R.id.history_image);

		layout_position = (RelativeLayout)view.findViewById(R.id.layout_position);
		layout_history = (RelativeLayout)view.findViewById(R.id.layout_history);
		layout_back = (LinearLayout)view.findViewById(R.id.layout_back);


		layout_position.setOnClickListener(this);
		layout_history.setOnClickListener(this);
		layout_back.setOnClickListener(this);


	}
	/**
	 * Shows the progress dialog, sends the MT4_BaseInfo request for mt4id and registers the
	 * callbacks. Success copies five fields and posts message 1, and an error may send a re-login
	 * broadcast. The dialog is dismissed on both paths.
	 */
	public void doTraderAccountMainHeader(){
		dialog.show();
		DocumentMainHeaderRequest headerReq = new DocumentMainHeaderRequest();
		headerReq.setAction("MT4_BaseInfo");
		headerReq.setMt4id(mt4id);
		GsonServlet<DocumentMainHeaderRequest,DocumentMainHeaderResponse> gsonServlet  = new GsonServlet<>("http://api.example",activity);
		gsonServlet.request(headerReq,DocumentMainHeaderResponse.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<DocumentMainHeaderRequest, DocumentMainHeaderResponse>() {
			@Override
			public void onResponseEnd(DocumentMainHeaderRequest commonReq, DocumentMainHeaderResponse commonRes, boolean result, String errmsg, int responseCode) {

			}

			@Override
			public void onResponseEndSuccess(DocumentMainHeaderRequest commonReq, DocumentMainHeaderResponse commonRes, String errmsg, int responseCode) {
				// A null body skips the copy and the message, leaving the header text as laid out,
				// but the dialog below is still dismissed.
				if(commonRes!=null){
					headerResponse.setAccount(commonRes.getAccount());
					headerResponse.setAccounttype(commonRes.getAccounttype());
					headerResponse.setBalance(commonRes.getBalance());
					headerResponse.setEquiety(commonRes.getEquiety());
					headerResponse.setShowname(commonRes.getShowname());
					// The views are updated through myHandler rather than here, so the writes
					// happen on the handler's thread.
					Message message = new Message();
					message.what = 1;
					myHandler.sendMessage(message);
				}
				dialog.dismiss();
			}

			@Override
			public void onResponseEndErr(DocumentMainHeaderRequest commonReq, DocumentMainHeaderResponse commonRes, String errmsg, int responseCode) {
				// Only this exact error text triggers re-login; any other error just closes the
				// dialog.
				if("登录超时，请重新登录".equals(errmsg)){
					Intent intent = new Intent();
					intent.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
					intent.putExtra("typename", "traderaccounthead");
					intent.setAction("com.mi.trader.service.ReLoginService");
					// Stored in the service's static field before the broadcast is sent, so it is
					// already in place when the broadcast is delivered.
					ReLoginService.currentActivity = activity;
					activity.sendBroadcast(intent);
				}
				dialog.dismiss();
			}
		});
	}
	private void initEvents() {
		childViewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageSelected(int position) {
		switch(position){
		case 0:
			if(currentIndex==1){

				postion_label.setTextColor(activity.getResources().getColor(R.color.darkblue));
				position_image.setImageResource(R.drawable.position_down);
			}

			history_label.setTextColor(activity.getResources().getColor(R.color.black));
			history_image.setImageResource(R.drawable.history_up);
			positionFragment.doPosition();
			break;
		case 1:
			if(currentIndex==0){
				history_label.setTextColor(activity.getResources().getColor(R.color.darkblue));
				history_image.setImageResource(R.drawable.history_down);
			}
			postion_label.setTextColor(activity.getResources().getColor(R.color.black));
			position_image.setImageResource(R.drawable.position_up);
			break;
		}
		// Recorded last so that the checks above compare against the previously shown page.
		currentIndex = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
							   int positionOffsetPixels) {
		// Passes the scroll fraction on so the indicator follows the swipe; for example, position
		// 0 with offset 0.5 is halfway to page 1.
		mIndicator.scroll(position, positionOffset);
	}

	@Override
	public void onPageScrollStateChanged(int state) {


	}

	private PopupWindow popupWindow = null;
	/**
	 * Builds a new popup on each call with two rows: one opens Mt4Manager, and the other opens
	 * TraderAnalyst with mt4id. Each row first dismisses the popup if it is showing.
	 */
	private void popupWindow(View v) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.main_pop, null);
		RelativeLayout account_manager = (RelativeLayout)layout.findViewById(R.id.search_breed);
		account_manager.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(popupWindow.isShowing()){
					popupWindow.dismiss();
				}
				Intent intent = new Intent();
				intent.setClass(activity,Mt4Manager.class);
				activity.startActivity(intent);
			}
		});
		RelativeLayout custom_breed = (RelativeLayout)layout.findViewById(R.id.custom_breed);
		custom_breed.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(popupWindow.isShowing()){
					popupWindow.dismiss();
				}
				Intent intent = new Intent();
				intent.setClass(activity,TraderAnalyst.class);
				intent.putExtra("mt4id", mt4id);
				activity.startActivity(intent);
			}
		});

		Display display = activity.getWindowManager().getDefaultDisplay();
		// The width is half the display plus 20 pixels, giving 560 on a 1080-pixel display; the
		// final true makes the popup focusable.
		popupWindow = new PopupWindow(layout, display.getWidth()/2+20,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		// 设置可获取焦点
		popupWindow.setFocusable(true);
		// 设置点击外部可关闭popupWindow
		popupWindow.setOutsideTouchable(true);
		// 必须要给调用这个方法，否则点击popWindow以外区域无法使其dismiss
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// With NO_GRAVITY, x and y are measured from the window's top-left. x is half the width
		// minus 40, giving 500 on a 1080-pixel display. y is the title bar height plus the value
		// from GotPhoneStatusHeight.getStatusHeight.
		popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, display.getWidth() / 2 - 40, title_layout.getHeight()+ GotPhoneStatusHeight.getStatusHeight(activity));

	}
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.right_layout){
			popupWindow(v);
		}else if(v.getId()==R.id.layout_position){
			childViewPager.setCurrentItem(0);
		}else if(v.getId()==R.id.layout_history){
			childViewPager.setCurrentItem(1);
		}else if(v.getId()==R.id.layout_back){
			activity.onBackPressed();
		}
	}

}
