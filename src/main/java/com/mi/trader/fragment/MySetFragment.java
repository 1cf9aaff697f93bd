/*
 * Shows the signed-in user's personal home screen. It reads the latest stored user from the local
 * database, then fires four independent server requests: follow-trade stats, manual-trade stats,
 * trade activity and the base profile. Each response callback fills a shared list and posts a
 * numbered message to mHandler, which renders that list's first entry into the views. onClick
 * routes taps to other screens, using the MT4 counts set by the handler to choose between the
 * trade screens and the add-account screen. A broadcast receiver, registered in onCreateView and
 * removed in onDestroyView, lets other screens request a profile reload or a new avatar.
 */
package com.mi.trader.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mi.trader.R;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.db.DbHelper;
import com.mi.trader.entity.BaseUserInfo;
import com.mi.trader.fusl.utils.MyBase64;
import com.mi.trader.fusl.utils.SetTextColor;
import com.mi.trader.fusl.webserver.request.TodayFollowReq;
import com.mi.trader.fusl.webserver.response.JiaoYiDongTaiRes;
import com.mi.trader.fusl.webserver.response.TodayFollowRes;
import com.mi.trader.fusl.webserver.response.entity.JiaoyiDongtaiEntity;
import com.mi.trader.fusl.webserver.response.entity.TodayFollowEntity;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.ui.Documentary;
import com.mi.trader.ui.HanDan;
import com.mi.trader.ui.IsFetchMoney;
import com.mi.trader.ui.MainMenu;
import com.mi.trader.ui.MibChongZhi;
import com.mi.trader.ui.MySaveStragistActivity;
import com.mi.trader.ui.NewAddMt4;
import com.mi.trader.ui.PersonSetActivity;
import com.mi.trader.ui.TradeActivity;
import com.mi.trader.ui.Tradedynamics;
import com.mi.trader.utils.ImageUtil;
import com.mi.trader.view.CustomToast;
import com.mi.trader.webservice.request.BaseUserInfoRequest;
import com.mi.trader.webservice.response.BaseUserInfoResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;

public class MySetFragment extends Fragment implements  View.OnClickListener{

	private View view;
	private TextView mibi_value, jiangjin_value, my_message_text;
	
	private RelativeLayout stragist_layout,mt4_manager_layout,mib_layot,cashout_layout,my_message_layout;
	
	private LinearLayout gendan,handan,jiaoyidongtai,winbao;
	
	private RelativeLayout rl_jiangjin_duihuan,rl_mibi_chongzhi;
	
	/**
	 * MT4 account counts parsed in handler cases 1 and 2. They stay 0 until a response arrives, so
	 * a tap before then opens the add-MT4 screen instead of the trade list.
	 */
	private int mt4num_gendan,mt4num_handan;
	
	private RelativeLayout mibi_layout_value,jiangjin_layout_value;
	
	private TextView stragist_name,tv_already_mt4, tv_gendan_yingkui,tv_already_mt4_2, tv_handan_yingkui
	                                                   ,tv_jiaoyi_dongtai,tv_already_order_,my_gendan;
	private String WinBaourl = "http://api.quotehub.example/app.ashx?action=Reg_Login&json={username:YOUR_USERNAME,userpwd:YOUR_PASSWORD}",WinBaoNumStr;
	private RequestParams mParams;
	private AsyncHttpClient client;
	
	
	private List<BaseUserInfo> list;
	private ImageView single_person_set,stragist_image;
	private Dialog dialog = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The client and the lists must exist before any request callback can run, and queryUserID
		// fills mUserID for the requests started in onResume.
		client=new AsyncHttpClient();
		queryUserID();
		tfeList = new ArrayList<TodayFollowEntity>();
		tfeList_2 = new ArrayList<TodayFollowEntity>();
        jydtList = new ArrayList<JiaoyiDongtaiEntity>();
        list = new ArrayList<BaseUserInfo>();
		
		// Inflated with a null root, so the layout params come from the code below and not from a
		// container.
		view = inflater.inflate(R.layout.my_set_fragment, null);
		dialog = new Dialog(getActivity(), R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);
		ViewGroup parent = (ViewGroup) view.getParent();
		if (null != parent) {
			parent.removeAllViewsInLayout();
		}
		single_person_set = (ImageView)view.findViewById(R.id.single_person_set);
		stragist_image = (ImageView)view.findViewById(R.id.stragist_image);
		stragist_image.setOnClickListener(this);
		stragist_name = (TextView)view.findViewById(R.id.stragist_name);
		
		mt4_manager_layout = (RelativeLayout)view.findViewById(R.id.mt4_manager_layout);
		stragist_layout = (RelativeLayout)view.findViewById(R.id.stragist_layout);
		mib_layot = (RelativeLayout)view.findViewById(R.id.mib_layot);
		cashout_layout = (RelativeLayout)view.findViewById(R.id.cashout_layout);
		my_message_layout = (RelativeLayout)view.findViewById(R.id.my_message_layout);
		mibi_value = (TextView)view.findViewById(R.id.mibi_value);
		jiangjin_value = (TextView)view.findViewById(R.id.jiangjin_value);
		my_message_text = (TextView)view.findViewById(R.id.my_message_text);
		
		mibi_layout_value = (RelativeLayout)view.findViewById(R.id.mibi_layout_value);
		jiangjin_layout_value = (RelativeLayout)view.findViewById(R.id.jiangjin_layout_value);
		Display display = getActivity().getWindowManager().getDefaultDisplay();  
		int width = display.getWidth();
		// Each value block takes exactly half the screen width. For example, a 1080 px wide
		// display gives 540 px per block, placing the two blocks side by side.
		mibi_layout_value.setLayoutParams(new LinearLayout.LayoutParams(width/2, LinearLayout.LayoutParams.WRAP_CONTENT));
		jiangjin_layout_value.setLayoutParams(new LinearLayout.LayoutParams(width/2, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		rl_jiangjin_duihuan = (RelativeLayout)view.findViewById(R.id.rl_jiangjin_duihuan);
		rl_mibi_chongzhi = (RelativeLayout)view.findViewById(R.id.rl_mibi_chongzhi);
		
		gendan = (LinearLayout)view.findViewById(R.id.gendan);
		handan = (LinearLayout)view.findViewById(R.id.handan);
		jiaoyidongtai = (LinearLayout)view.findViewById(R.id.jiaoyidongtai);
		winbao =(LinearLayout)view.findViewById(R.id.winbao); 
		winbao.setOnClickListener(this);
		
		gendan.setOnClickListener(this);
		handan.setOnClickListener(this);
		jiaoyidongtai.setOnClickListener(this);
		
		single_person_set.setOnClickListener(this);
		mt4_manager_layout.setOnClickListener(this);
		stragist_layout.setOnClickListener(this);
		mib_layot.setOnClickListener(this);
		cashout_layout.setOnClickListener(this);
		my_message_layout.setOnClickListener(this);
		rl_jiangjin_duihuan.setOnClickListener(this);
		rl_mibi_chongzhi.setOnClickListener(this);
		// Both actions are handled in broadcastReceiver. The receiver is registered on the hosting
		// activity, so it must be unregistered in onDestroyView to pair with every new view.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.mi.trader.init_person_zhuye");
		filter.addAction("com.mi.trader_get_private_main_image");
		getActivity().registerReceiver(broadcastReceiver, filter);
		
		tv_already_mt4 = (TextView)view.findViewById(R.id.already_mt4);
		tv_gendan_yingkui = (TextView)view.findViewById(R.id.tv_today_gendan_yingkui);
		tv_already_mt4_2 = (TextView)view.findViewById(R.id.already_mt4_2);
		tv_handan_yingkui = (TextView)view.findViewById(R.id.tv_today_handan_yingkui);
		tv_jiaoyi_dongtai = (TextView)view.findViewById(R.id.tv_new_jiaoyi_dongtai);
		tv_already_order_= (TextView)view.findViewById(R.id.already_order_);
		my_gendan = (TextView)view.findViewById(R.id.my_gendan);
		return view;
	}
	/**
	 * Runs on the main thread and turns network results into view updates. Each case reads index 0
	 * of the list that its sender just filled, so it relies on that sender having checked the list
	 * is non-empty.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 跟单收益率
				System.out.println("1"+tfeList.get(0).getmNumber());
				tv_gendan_yingkui.setText(SetTextColor.Dot2(tfeList.get(0).getmPROFIT()));
				tv_already_mt4.setText(tfeList.get(0).getmNumber());
				// The count arrives as text. Integer.parseInt throws NumberFormatException if it
				// is not a plain integer string, for example "3" gives 3.
				mt4num_gendan = Integer.parseInt(tfeList.get(0).getmNumber());
				break;

			case 2:// 手单收益率

				System.out.println("2"+tfeList_2.get(0).getmNumber());
				tv_handan_yingkui.setText(SetTextColor.Dot2(tfeList_2.get(0).getmPROFIT()));
				tv_already_mt4_2.setText(tfeList_2.get(0).getmNumber());
				mt4num_handan = Integer.parseInt(tfeList_2.get(0).getmNumber());
				break;
			case 3:// 交易动态
				System.out.println("3"+jydtList.get(0).getBuyCount());
				tv_already_order_.setText(jydtList.get(0).getBuyCount());
				tv_jiaoyi_dongtai.setText(jydtList.get(0).getTradeCount());
				break;
			// Re-runs the follow, manual and profile requests together with the current mUserID.
			case 4:
				doGendanCount(mUserID);
				doHandanCount(mUserID);
				doInitSetPost();
				break;
			case 5:
				System.out.println("5"+list.get(0).getSCORE());
				mibi_value.setText(list.get(0).getSCORE());	
				jiangjin_value.setText(list.get(0).getCASH());
				stragist_name.setText(list.get(0).getUSERNAME());
				// The unread badge is shown only for a positive count. For example, "0" hides the
				// view entirely rather than showing zero.
				if(Integer.parseInt(list.get(0).getMESSAGECOUNT())>0){
					my_message_text.setVisibility(View.VISIBLE);
					my_message_text.setText(list.get(0).getMESSAGECOUNT());
				}else{
					my_message_text.setVisibility(View.GONE);
				}
				// The avatar is loaded only when the record carries a non-empty image name, which
				// is appended to the head-image path.
				if(!"".equals(list.get(0).getIMG())){
				new ImageUtil(getActivity()).loadImg("http://www.quotehub.example//head/" +list.get(0).getIMG(), stragist_image);
				}
			default:
				break;
			}
			super.handleMessage(msg);
		}
		
		
	};

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.stragist_image://个人设置
			Intent intent1 = new Intent();
			// The profile list is empty until doInitSetPost succeeds, so the image extra is only
			// added once a record exists.
			if(list.size()!=0){
			intent1.putExtra("imgurl", list.get(0).getIMG());
			}
		    intent1.setClass(getActivity(), PersonSetActivity.class);
			startActivity(intent1);
			break;
		case R.id.stragist_layout://我的策略家
			Intent intent5 = new Intent();
			intent5.setClass(getActivity(), MySaveStragistActivity.class);
			// Started through the activity, so the result is delivered to the activity's
			// onActivityResult, not to this fragment.
			getActivity().startActivityForResult(intent5, 0);
			break;
		case R.id.rl_mibi_chongzhi://密币充值
			Intent intent2 = new Intent();
			intent2.setClass(getActivity(), MibChongZhi.class);
			startActivity(intent2);
			break;
		case R.id.rl_jiangjin_duihuan://奖金兑换
			Intent intent3 = new Intent();
			intent3.setClass(getActivity(), IsFetchMoney.class);
			startActivity(intent3);
			break;
		case R.id.gendan://跟单
			
			// A user with follow-trade accounts goes to their list; otherwise they are sent to add
			// an MT4 account first.
			if(mt4num_gendan>0){
				Intent intent6 = new Intent();
				intent6.setClass(getActivity(), Documentary.class);
				startActivity(intent6);
			}else{
				Intent intentMT4 = new Intent();
				intentMT4.setClass(getActivity(), NewAddMt4.class);
				startActivity(intentMT4);
			}
			break;
		case R.id.handan://手单
			if(mt4num_handan>0){
				Intent intent7 = new Intent();
				intent7.setClass(getActivity(), HanDan.class);
				startActivity(intent7);
			}else{
				Intent intentMT4 = new Intent();
				intentMT4.setClass(getActivity(), NewAddMt4.class);
				startActivity(intentMT4);
			}
			
			break;
		case R.id.jiaoyidongtai://交易动态
				Intent intent8 = new Intent();
				intent8.setClass(getActivity(), Tradedynamics.class);
				startActivity(intent8);
			break;
		case R.id.winbao://赢宝
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			// The pattern matches whitespace runs, tabs and line breaks. replaceAll with an empty
			// string strips them from the whole URL, so "a b\n" becomes "ab" and no break from the
			// encoded values remains.
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher("https://h5.quotehub.example/MyProduct.aspx?um="
							+ MyBase64.Base64Password(MainMenu.username)
							+ "&pd=" + MyBase64.Base64Password(MainMenu.pwd));
			String dest = m.replaceAll("");
			Uri content_url = Uri.parse(dest);
			intent.setData(content_url);
			startActivity(intent);
			break;
		case R.id.mt4_manager_layout://交易MT4
			Intent intent4 = new Intent();
			intent4.setClass(getActivity(), TradeActivity.class);
			startActivity(intent4);
			break;
		}
	}
	
	/**
	 * Result buffers filled by the request callbacks and read at index 0 by mHandler. num and
	 * mUserID come from queryUserID.
	 */
	private ArrayList<TodayFollowEntity> tfeList,tfeList_2;
	private ArrayList<JiaoyiDongtaiEntity> jydtList;
	private String num;
	private String mUserID;
	@Override
	public void onDestroyView() {
		// onCreateView registers it again for a new view.
		getActivity().unregisterReceiver(broadcastReceiver);
		super.onDestroyView();
	}

	/**
	 * Refreshes every section whenever the fragment becomes visible. queryUserID runs first so all
	 * four requests use the latest stored user. Their responses can arrive in any order, and each
	 * one updates only its own views through its own message code.
	 */
	@Override
	public void onResume() {
		queryUserID();
	      MobclickAgent.onPageStart(mPageName); 
	      doGendanCount(mUserID);
	      doHandanCount(mUserID);
	      NewDongtai(mUserID);
	      doInitSetPost();
	      super.onResume();
	}
	/**
	 * 获取个人信息
	 */
	public void doInitSetPost() {
        // The progress dialog is tied to this request alone. It is dismissed in both the success
        // callback and the error callback.
        dialog.show();
        BaseUserInfoRequest baseReq = new BaseUserInfoRequest();
         baseReq.setAction("Com_BaseUserInfo");
        GsonServlet<BaseUserInfoRequest,BaseUserInfoResponse> gsonServlet = new GsonServlet<BaseUserInfoRequest, BaseUserInfoResponse>(
                "http://api.quotehub.example", getActivity());
        gsonServlet.request(baseReq, BaseUserInfoResponse.class);
        gsonServlet
                .setOnResponseEndListening(new GsonServlet.OnResponseEndListening<BaseUserInfoRequest, BaseUserInfoResponse>() {

                    @Override
                    public void onResponseEnd(BaseUserInfoRequest commonReq, BaseUserInfoResponse commonRes, boolean result, String errmsg, int responseCode) {

                    }

                    @Override
                    public void onResponseEndSuccess(BaseUserInfoRequest commonReq, BaseUserInfoResponse commonRes, String errmsg, int responseCode) {

                        // Only the first profile record is kept, replacing any earlier one, so
                        // list holds at most one entry.
                        if (null != commonRes && commonRes.getData().size() > 0) {
                            list.clear();
                            list.add(commonRes.getData().get(0));
                            Message msg = new Message();
            				msg.what=5;
            				mHandler.sendMessage(msg);
                        } else {
                            CustomToast.showToast(getActivity(), "没有个人信息!");
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponseEndErr(BaseUserInfoRequest commonReq, BaseUserInfoResponse commonRes, String errmsg, int responseCode) {
                        // Only this exact timeout message triggers a re-login. currentActivity is
                        // set before the broadcast, and the typename extra tags which screen
                        // asked. Any other error is just shown as a toast.
                        if ("登录超时，请重新登录".equals(errmsg)) {
                            Intent intent3 = new Intent();
                            intent3.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
                            intent3.putExtra("typename", "mysetperson");
                            intent3.setAction("com.mi.trader.service.ReLoginService");
                            ReLoginService.currentActivity = getActivity();
                            getActivity().sendBroadcast(intent3);
                        } else {
                            CustomToast.showToast(getActivity(), errmsg);
                        }
                        dialog.dismiss();
                    }
                });
    }
	/**
	 * Walks every row of the cursor, so the last row's values win. Column 0 fills num and column 1
	 * fills mUserID. If the query returns no columns, both fields keep their previous values.
	 */
	private void queryUserID() {
		DbHelper db = new DbHelper(getActivity());
		Cursor c = db.queryLatestUser();
		if(c.getColumnCount()!=0){
		while (c.moveToNext()) {
			num = c.getString(0);
			mUserID = c.getString(1);
		}
		c.close();
		db.close();
		}
	}

	/*
	 * 跟单收益率
	 */
	private void doGendanCount(String UserID) {
		// Cleared before the request so a repeated refresh does not stack new entries behind stale
		// ones that index 0 would still return.
		tfeList.clear();
		TodayFollowReq todayFollowReq = new TodayFollowReq();
		todayFollowReq.setAction("Strategist_MT4Accountcount");
		todayFollowReq.setmUserID(UserID);
		// Type "1" asks for follow-trade stats and doHandanCount sends "2" for manual-trade stats.
		// The action and endpoint are the same for both.
		todayFollowReq.setmType("1");
		GsonServlet<TodayFollowReq, TodayFollowRes> gsonServlet = new GsonServlet<TodayFollowReq, TodayFollowRes>(
				"http://api.quotehub.example/app.ashx", getActivity());
		gsonServlet.request(todayFollowReq, TodayFollowRes.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<TodayFollowReq, TodayFollowRes>() {

					@Override
					public void onResponseEnd(TodayFollowReq commonReq,
							TodayFollowRes commonRes, boolean result, String errmsg,
							int responseCode) {
						System.out.println("onResponseEnd");
					}

					@Override
					public void onResponseEndSuccess(TodayFollowReq commonReq,
							TodayFollowRes commonRes, String errmsg, int responseCode) {
						if (null != commonRes && commonRes.getData().size() > 0) {
							for (int i = 0; i < commonRes.getData().size(); i++) {
								tfeList.add(commonRes.getData().get(i));
							}
							System.out.println("tfeList" + tfeList.size());
							// The profit text is set here directly and set again by handler case
							// 1, which also fills the count fields.
							tv_gendan_yingkui.setText(SetTextColor.Dot2(tfeList.get(0)
									.getmPROFIT()));
							Message message = new Message();
							message.what = 1;
							mHandler.sendMessage(message);
						} else {
							CustomToast.showToast(getActivity(), "没有个人信息!");
						}

					}

					@Override
					public void onResponseEndErr(TodayFollowReq commonReq,
							TodayFollowRes commonRes, String errmsg, int responseCode) {
						System.out.println("onResponseEndErr");
					}
				});
	}

	/*
	 * 手单收益率
	 */
	private void doHandanCount(String UserID) {
		// Same flow as doGendanCount but with type "2", filling tfeList_2 and posting message 2.
		tfeList_2.clear();
		TodayFollowReq todayFollowReq = new TodayFollowReq();
		todayFollowReq.setAction("Strategist_MT4Accountcount");
		todayFollowReq.setmUserID(UserID);
		todayFollowReq.setmType("2");
		GsonServlet<TodayFollowReq, TodayFollowRes> gsonServlet = new GsonServlet<TodayFollowReq, TodayFollowRes>(
				"http://api.quotehub.example/app.ashx", getActivity());
		gsonServlet.request(todayFollowReq, TodayFollowRes.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<TodayFollowReq, TodayFollowRes>() {

					@Override
					public void onResponseEnd(TodayFollowReq commonReq,
							TodayFollowRes commonRes, boolean result, String errmsg,
							int responseCode) {
						System.out.println("onResponseEnd");
					}

					@Override
					public void onResponseEndSuccess(TodayFollowReq commonReq,
							TodayFollowRes commonRes, String errmsg, int responseCode) {
						if (null != commonRes && commonRes.getData().size() > 0) {
							for (int i = 0; i < commonRes.getData().size(); i++) {
								tfeList_2.add(commonRes.getData().get(i));
							}
							Message message = new Message();
							message.what = 2;
							mHandler.sendMessage(message);
						} else {
							CustomToast.showToast(getActivity(), "没有个人信息!");
						}

					}

					@Override
					public void onResponseEndErr(TodayFollowReq commonReq,
							TodayFollowRes commonRes, String errmsg, int responseCode) {
					}
				});
	}

	/*
	 * 交易动态
	 */
	private void NewDongtai(String UserID) {
		// Uses the Strategist_BuyStatusCount action without a type. Results go to jydtList and are
		// shown by handler case 3.
		jydtList.clear();
		TodayFollowReq todayFollowReq = new TodayFollowReq();
		todayFollowReq.setAction("Strategist_BuyStatusCount");
		todayFollowReq.setmUserID(UserID);
		GsonServlet<TodayFollowReq, JiaoYiDongTaiRes> gsonServlet = new GsonServlet<TodayFollowReq, JiaoYiDongTaiRes>(
				"http://api.quotehub.example/app.ashx", getActivity());
		gsonServlet.request(todayFollowReq, JiaoYiDongTaiRes.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<TodayFollowReq, JiaoYiDongTaiRes>() {

					@Override
					public void onResponseEnd(TodayFollowReq commonReq,
							JiaoYiDongTaiRes commonRes, boolean result, String errmsg,
							int responseCode) {
						System.out.println("onResponseEnd");
					}

					@Override
					public void onResponseEndSuccess(TodayFollowReq commonReq,
							JiaoYiDongTaiRes commonRes, String errmsg, int responseCode) {
						if (null != commonRes && commonRes.getData().size() > 0) {
							for (int i = 0; i < commonRes.getData().size(); i++) {
								jydtList.add(commonRes.getData().get(i));
							}
							Message message = new Message();
							message.what = 3;
							mHandler.sendMessage(message);
						} else {
							CustomToast.showToast(getActivity(), "没有个人信息!");
						}

					}

					@Override
					public void onResponseEndErr(TodayFollowReq commonReq,
							JiaoYiDongTaiRes commonRes, String errmsg, int responseCode) {
					}
				});
	}
	
	/**
	 * 赢宝地址
	 */
	private void WinBaoNum(){
	}
	
	
	/**
	 * 赢宝请求
	 */
	public void doWinBao(String url) {
		client.post(url, mParams, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,Throwable error) {
				
			}
		});
			
	}

	/**
	 * Page name passed to MobclickAgent.onPageStart in onResume.
	 */
	private final String mPageName = "MySetFragment";
	// 接收广播
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		public void onReceive(Context context, Intent intent) {
			// The init action reloads the profile through doInitSetPost. The image action loads
			// the avatar named in the imgurl extra, but only when that extra is non-empty.
			if ("com.mi.trader.init_person_zhuye".equals(intent.getAction())) {
				doInitSetPost();
			}else if("com.mi.trader_get_private_main_image".equals(intent.getAction())){
			    String imgurl = intent.getStringExtra("imgurl");
			    if(!"".equals(imgurl)){
			    new ImageUtil(getActivity()).loadImg("http://www.quotehub.example//head/" +imgurl, stragist_image);
			    }
			}

		}
	};
}
