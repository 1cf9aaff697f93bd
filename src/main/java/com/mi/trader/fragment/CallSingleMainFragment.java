/*
 * Builds the header-and-pager screen for one MT4 account. getView inflates the layout, wires its
 * controls, sets up a two-page ViewPager and sends two header requests for the given mt4id. Each
 * request callback copies its fields into the shared headerResponse and posts a message whose what
 * value (1 or 2) tells myHandler which group of text views to fill. Tab taps, swipes, the sliding
 * indicator and the highlighted label and icon pair are kept in step through onClick,
 * onPageSelected and onPageScrolled. The top-right area opens a popup that leads to the account
 * manager or the analyst screen.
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
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
 * Not a Fragment itself: a host calls getView and adds the returned view, and this object then
 * serves as the pager listener and click listener for that view.
 */
public class CallSingleMainFragment implements ViewPager.OnPageChangeListener,View.OnClickListener{
	
	private FragmentActivity activity;
	/**
	 * One title per pager page, in page order; initDatas adds exactly two fragments to match.
	 */
	private String[] mTitles = new String[] { "喊单推送汇总", "跟单人数变化" };
	private ViewPager childViewPager;
	private SimpleViewPagerIndicator mIndicator;
	private List<Fragment> fragmentList;
	private FragmentStatePagerAdapter mAdapter;
	
	private LinearLayout right_layout,layout_back;
	
	private RelativeLayout remainder_layout_value,net_layout_value,layout_call,layout_doc_count;
	
	private TextView current_bonus_value;
	
	private TextView call_label,doc_count_label,document_name_value,document_type_value,remainder_value,net_value,current_follow_value,follow_money_value;
	
	private ImageView call_image,doc_count_image;
	
	public List<Fragment> getFragmentList() {
		return fragmentList;
	}

	public void setFragmentList(List<Fragment> fragmentList) {
		this.fragmentList = fragmentList;
	}

	private View view = null;
	
	private Dialog dialog = null;
	
	/**
	 * Sent with both header requests and forwarded to TraderAnalyst from the popup.
	 */
	private String mt4id = "";
	
	/**
	 * Shared target of both responses. Request 1 fills account, account type, balance, equity and
	 * display name, and request 2 fills follow count and follow balance, so neither writes the
	 * other's fields.
	 */
	private DocumentMainHeaderResponse headerResponse = new DocumentMainHeaderResponse();
	
	private RelativeLayout title_layout;
	
	//获取当前view;
	public View getView(FragmentActivity activity,String mt4id) {
		// Must run before any other method, because it sets the activity, mt4id and dialog that
		// every later step uses.
		this.activity = activity;
		this.mt4id = mt4id;
		dialog = new Dialog(this.activity, R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);
		System.out.println("CallSingleMainFragment中的getView:");
		view = LayoutInflater.from(this.activity).inflate(R.layout.call_single_main_fragment, null);
		document_name_value = (TextView)view.findViewById(R.id.document_name_value);
		document_type_value = (TextView)view.findViewById(R.id.document_type_value);
		remainder_value = (TextView)view.findViewById(R.id.remainder_value);
		net_value = (TextView)view.findViewById(R.id.net_value);
		current_follow_value = (TextView)view.findViewById(R.id.current_follow_value);
		follow_money_value = (TextView)view.findViewById(R.id.follow_money_value);
		current_bonus_value = (TextView)view.findViewById(R.id.current_bonus_value);
		
		// title_layout and layout_back are looked up here, before initViews, because initViews
		// attaches a click listener to layout_back and popupWindow later reads title_layout's
		// height.
		title_layout = (RelativeLayout)view.findViewById(R.id.title_layout);
		layout_back = (LinearLayout)view.findViewById(R.id.layout_back);
		// Order matters: initViews finds mIndicator and childViewPager, which initDatas then
		// configures and initEvents listens on.
		initViews();
		initDatas();
		initEvents();
		
		// Both requests show the same dialog and each response dismisses it, so it closes on
		// whichever reply arrives first.
		doCallMainHeader();//获取喊单头部数据
		doCallMainSingleHeader();//获取单跟输的单头部数据
		return view;
	}

	/**初始化数据*/
	public void initDatas() {
		mIndicator.setTitles(mTitles);
		fragmentList = new ArrayList<Fragment>();
		

		Fragment callPushFragment = CallPushFragment.newInstance(0);
		Fragment callPersonBecomeFragment = CallPersonBecomeFragment.newInstance(1);
		fragmentList.add(callPushFragment);
		fragmentList.add(callPersonBecomeFragment);
		
		mAdapter = new FragmentStatePagerAdapter(activity.getSupportFragmentManager()) {

			@Override
			public int getCount() {
				return fragmentList.size();
			}

			// Left empty, so the adapter does not remove a page's fragment when it leaves the
			// offscreen window.
			@Override
			public void destroyItem(View container, int position, Object object) {
			}

			@Override
			public Fragment getItem(int position) {
				return fragmentList.get(position);
			}
		};

		childViewPager.setAdapter(mAdapter);
		childViewPager.setCurrentItem(0);
		// A limit of 3 is more than the two pages, so neither page's view is torn down while
		// swiping.
		childViewPager.setOffscreenPageLimit(3);

	}

	/**初始化界面控件*/
	private void initViews() {
		mIndicator = (SimpleViewPagerIndicator) view.findViewById(R.id.id_stickynavlayout_indicator);
		mIndicator.setIndicatorColor(activity.getResources().getColor(R.color.all_operator_bg));
		childViewPager = (ViewPager) view.findViewById(R.id.id_stickynavlayout_viewpager);
		right_layout = (LinearLayout)view.findViewById(R.id.right_layout);
		right_layout.setOnClickListener(this);
		Display dis = activity.getWindowManager().getDefaultDisplay();
		// Display width in pixels; each of the two value blocks gets half of it, e.g. 1080 gives
		// 540 each.
		int width = dis.getWidth();
		remainder_layout_value = (RelativeLayout)view.findViewById(R.id.remainder_layout_value);
		net_layout_value = (RelativeLayout)view.findViewById(R.id.net_layout_value);
		remainder_layout_value.setLayoutParams(new LinearLayout.LayoutParams(width/2, LinearLayout.LayoutParams.WRAP_CONTENT));
		net_layout_value.setLayoutParams(new LinearLayout.LayoutParams(width/2, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		call_label = (TextView)view.findViewById(R.id.call_label);
		doc_count_label = (TextView)view.findViewById(R.id.doc_count_label);
		call_image = (ImageView)view.findViewById(R.id.call_image);
		doc_count_image = (ImageView)view.findViewById(R.id.doc_count_image);
		
		layout_call = (RelativeLayout)view.findViewById(R.id.layout_call);
		layout_doc_count = (RelativeLayout)view.findViewById(R.id.layout_doc_count);
		
		layout_call.setOnClickListener(this);
		layout_doc_count.setOnClickListener(this);
		layout_back.setOnClickListener(this);
	}
	
	//喊单头部数据请求
	public void doCallMainHeader(){
		dialog.show();
		DocumentMainHeaderRequest headerReq = new DocumentMainHeaderRequest();
		// This action asks for base account info; doCallMainSingleHeader uses the same request
		// type with a different action.
		headerReq.setAction("MT4_BaseInfo");
		headerReq.setMt4id(mt4id);
		
		GsonServlet<DocumentMainHeaderRequest, DocumentMainHeaderResponse> gsonServlet = new GsonServlet<DocumentMainHeaderRequest, DocumentMainHeaderResponse>("http://api.example",activity);
		gsonServlet.request(headerReq, DocumentMainHeaderResponse.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<DocumentMainHeaderRequest, DocumentMainHeaderResponse>() {

			@Override
			public void onResponseEndSuccess(DocumentMainHeaderRequest commonReq,
					final DocumentMainHeaderResponse commonRes,String errmsg,int responseCode) {
				// A null response posts no message, so the text views keep their old text, but the
				// dialog is still dismissed.
				if(commonRes != null){
					
					headerResponse.setAccount(commonRes.getAccount());
					headerResponse.setAccounttype(commonRes.getAccounttype());
					headerResponse.setBalance(commonRes.getBalance());
					headerResponse.setEquiety(commonRes.getEquiety());
					headerResponse.setShowname(commonRes.getShowname());
					
					
					// what = 1 tells myHandler to fill the name, type, balance and equity views
					// from headerResponse.
					Message message = new Message();
					message.what = 1;
					myHandler.sendMessage(message);
				}
				dialog.dismiss();
			}

			@Override
			public void onResponseEnd(DocumentMainHeaderRequest commonReq,
					DocumentMainHeaderResponse commonRes, boolean result,String errmsg,int responseCode) {
			}

			@Override
			public void onResponseEndErr(DocumentMainHeaderRequest commonReq,
					DocumentMainHeaderResponse commonRes,String errmsg,int responseCode) {
				// Only this exact timeout message triggers the relogin broadcast.
				// ReLoginService.currentActivity is set before sending, and the typename extra
				// tags the broadcast as coming from this header.
				if("登录超时，请重新登录".equals(errmsg)){//登录超时时发广播让ReLoginService重新登录
					Intent intent = new Intent();
					intent.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
					intent.putExtra("typename", "callhead");
					intent.setAction("com.mi.trader.service.ReLoginService");
					ReLoginService.currentActivity = activity;
					activity.sendBroadcast(intent);
				}
				dialog.dismiss();
			}
			
		});
	}
	
	//获取单跟输的单头部数据
	public void doCallMainSingleHeader(){
		dialog.show();
		DocumentMainHeaderRequest headerReq = new DocumentMainHeaderRequest();
		// This action returns follow count and follow balance, which go into different fields of
		// headerResponse than the base-info reply.
		headerReq.setAction("Ana_FollowInfo");
		headerReq.setMt4id(mt4id);
		
		GsonServlet<DocumentMainHeaderRequest, DocumentMainHeaderResponse> gsonServlet = new GsonServlet<DocumentMainHeaderRequest, DocumentMainHeaderResponse>("http://api.example",activity);
		gsonServlet.request(headerReq, DocumentMainHeaderResponse.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<DocumentMainHeaderRequest, DocumentMainHeaderResponse>() {

			@Override
			public void onResponseEndSuccess(DocumentMainHeaderRequest commonReq,
					final DocumentMainHeaderResponse commonRes,String errmsg,int responseCode) {
				if(commonRes != null){
					headerResponse.setFollowcount(commonRes.getFollowcount());
					headerResponse.setFollowbalance(commonRes.getFollowbalance());
					
					Message message = new Message();
					// what = 2 selects the follow-count branch in myHandler.
					message.what = 2;
					myHandler.sendMessage(message);
				}
				dialog.dismiss();
			}

			@Override
			public void onResponseEnd(DocumentMainHeaderRequest commonReq,
					DocumentMainHeaderResponse commonRes, boolean result,String errmsg,int responseCode) {
			}

			@Override
			public void onResponseEndErr(DocumentMainHeaderRequest commonReq,
					DocumentMainHeaderResponse commonRes,String errmsg,int responseCode) {
				if("登录超时，请重新登录".equals(errmsg)){//登录超时时发广播让ReLoginService重新登录
					Intent intent = new Intent();
					intent.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
					intent.putExtra("typename", "callhead");
					intent.setAction("com.mi.trader.service.ReLoginService");
					ReLoginService.currentActivity = activity;
					activity.sendBroadcast(intent);
				}
				dialog.dismiss();
			}
			
		});
	}
	
	
	//下面是当传回来获取文档头部数据及单跟输的单子头部数据的处理
	private Handler myHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1://传回来获取文档头部数据的处理
				// Account followed by the display name in brackets, e.g. account 12345 and name
				// Demo give 12345(Demo).
				document_name_value.setText(headerResponse.getAccount()+"("+headerResponse.getShowname()+")");
				// The type label is fixed text rather than taken from the response.
				document_type_value.setText("外汇黄金喊单");
				remainder_value.setText(headerResponse.getBalance());
				net_value.setText(headerResponse.getEquiety());
				break;
			case 2://传回来获取单跟输的单子头部数据的处理
				current_follow_value.setText(headerResponse.getFollowcount());
				// Prefixed with a dollar sign and two spaces, e.g. 2500 is shown as "$  2500".
				follow_money_value.setText("$  "+headerResponse.getFollowbalance());
				break;
			}
			super.handleMessage(msg);
		}
		
	};

	/**初始化相关事件监听*/
	private void initEvents() {
		childViewPager.setOnPageChangeListener(this);
	}
	
	/**
	 * Resets both tabs to black text and the up icons, so a caller can then highlight just one of
	 * them.
	 */
	private void initColorAndImage(){
		call_label.setTextColor(activity.getResources().getColor(R.color.black));
		call_image.setImageResource(R.drawable.call_up);
		
		doc_count_label.setTextColor(activity.getResources().getColor(R.color.black));
		doc_count_image.setImageResource(R.drawable.doc_count_become_up);
	}

	/**当新的页面被选中时调用*/
	public void onPageSelected(int position) {
		Log.d("positionssssssss:",position+"");
		// Each case resets first and then highlights; without initColorAndImage the previously
		// selected tab would stay blue.
		switch(position){
		case 0:
			initColorAndImage();
			call_label.setTextColor(activity.getResources().getColor(R.color.darkblue));
			call_image.setImageResource(R.drawable.call_down);
			break;
		case 1:
			initColorAndImage();
			doc_count_label.setTextColor(activity.getResources().getColor(R.color.darkblue));
			doc_count_image.setImageResource(R.drawable.doc_count_become_down);
			break;
		}
		
	}
	
	/**当前页面滑动时调用*/
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Passes the page index plus the fractional offset so the indicator follows the finger,
		// e.g. position 0 with offset 0.5 places it halfway between the two tabs.
		mIndicator.scroll(position, positionOffset);
	}

	/**此方法是在状态改变的时候调用*/
	public void onPageScrollStateChanged(int state) {

	}
	
	/**
	 * Replaced on every popupWindow call; the popup's item click handlers read this field to
	 * dismiss the current instance.
	 */
	private PopupWindow popupWindow = null;
	
	private void popupWindow(View view){
		LinearLayout layout = (LinearLayout)LayoutInflater.from(activity).inflate(R.layout.main_pop,null);
		RelativeLayout account_manager = (RelativeLayout)layout.findViewById(R.id.search_breed);
		account_manager.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dismissed before starting the next screen, so the popup is not left open behind
				// it.
				if(popupWindow.isShowing()){//判断是否正在显示
					popupWindow.dismiss();//关闭popupWindow
				}
				Intent intent = new Intent();
				intent.setClass(activity,Mt4Manager.class);//跳转到Mt4Manager页面
				activity.startActivity(intent);
			}
		});
		
		RelativeLayout custom_breed = (RelativeLayout)layout.findViewById(R.id.custom_breed);
		custom_breed.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(popupWindow.isShowing()){//判断是否正在显示
					popupWindow.dismiss();//关闭popupWindow
				}
				Intent intent = new Intent();
				intent.setClass(activity,TraderAnalyst.class);//跳转到TraderAnalyst页面
				// The account id goes along so TraderAnalyst receives the same mt4id used for the
				// header requests.
				intent.putExtra("mt4id", mt4id);
				activity.startActivity(intent);
			}
		});
		Display dis = activity.getWindowManager().getDefaultDisplay();
		// 创建PopupWindow对象
		popupWindow = new PopupWindow(layout, dis.getWidth()/2+20, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		// 设置PopupWindow可获得焦点
		popupWindow.setFocusable(true);
		// 设置PopupWindow是否能响应外部点击事件
		popupWindow.setOutsideTouchable(true);
		// A background drawable is needed for outside touches to dismiss the popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Placed at x = half the width minus 40 (500 on a 1080-px display), with y set to the
		// title bar height plus the status-bar height so it sits just under the title.
		popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, dis.getWidth()/2-40, title_layout.getHeight()+GotPhoneStatusHeight.getStatusHeight(activity));
	}


	@Override
	public void onClick(View view) {
		// Tab taps only change the pager item; the label and icon update then follows through
		// onPageSelected.
		if(view.getId() == R.id.right_layout){//点击头部右边的层弹出子item
			popupWindow(view);
		}else if(view.getId() == R.id.layout_back){
			activity.onBackPressed();
		}else if(view.getId() == R.id.layout_call){
			childViewPager.setCurrentItem(0);
		}else if(view.getId() == R.id.layout_doc_count){
			childViewPager.setCurrentItem(1);
		}
	}
	
}
