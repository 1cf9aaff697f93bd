/*
 * Shows a dialog that first lists the MT4 accounts held in StrategistDetailsOverview.mt4List.
 * Tapping one hides the list, shows the follow-type panel and records that account's ID and
 * account number. Choosing a type sets followmode to 1, 2 or 3 and posts an Inv_AddFollow request
 * through GsonServlet. A non-null success reply sends message 18 to mHandler, which closes the
 * dialog and opens FollowSuccessActivity2MD with the chosen account, strategist and mode. A
 * login-timeout error sends a relogin broadcast instead. The static fields of
 * StrategistDetailsOverview and StrategistDetails must be filled before the dialog opens, since
 * both build and request steps read them.
 */
package com.mi.trader.fusl.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.entity.FollowMt4Entity;
import com.mi.trader.fusl.ui.FollowSuccessActivity2MD;
import com.mi.trader.fusl.ui.NewAccountActivity2;
import com.mi.trader.fusl.ui.StrategistDetails;
import com.mi.trader.fusl.ui.StrategistDetailsOverview;
import com.mi.trader.fusl.utils.CommonAdapter;
import com.mi.trader.fusl.utils.ViewHolder;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.ui.NewAddMt4;
import com.mi.trader.view.CustomToast;
import com.mi.trader.webservice.request.CheckFollowRequest;
import com.mi.trader.webservice.request.SetFollowRequest;
import com.mi.trader.webservice.response.CheckFollowResponse;
import com.mi.trader.webservice.response.SetFollowResponse;

public class MT4FollowDialog extends DialogFragment implements View.OnClickListener {

	private Button btn_new_MT4;
	
	private ListAdapter mAdapter;
	
	private ListView lv_mt4_num;
	
	/**
	 * Starts at 1 and is overwritten by onClick just before each follow request; the handler later
	 * sends its current value as the "type" extra.
	 */
	private Integer followmode = 1;
	
	private RelativeLayout rl_follow_back, rl_follow_wanquan, rl_follow_bili,
			rl_follow_shoushu,rl_cancle;
	
	private TextView cost_description;
	
	private LinearLayout ll_follow_type,ll_mt4_list;
	
	/**
	 * Both stay empty strings until a row of the account list is tapped; the follow and check
	 * requests and the success screen read them.
	 */
	private String mMt4ID = "",mMt4="";
	
	
	/**
	 * Stores the given value under the "title" key of the fragment's arguments, which the
	 * framework keeps when it recreates the fragment.
	 */
	public static MT4FollowDialog newInstance(int title) {
		MT4FollowDialog frag = new MT4FollowDialog();
		Bundle args = new Bundle();
		args.putInt("title", title);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Must run before the dialog's content is set, which DialogFragment does only after
		// onCreateView returns.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.layout_pop_window_follow,
				container, false);
		
		ll_follow_type = (LinearLayout) view.findViewById(R.id.ll_follow_type);
		ll_mt4_list = (LinearLayout) view.findViewById(R.id.ll_mt4_list);
		
		rl_follow_back = (RelativeLayout) view.findViewById(R.id.rl_follow_back);
		rl_follow_back.setOnClickListener(this);
		
		rl_follow_wanquan = (RelativeLayout) view.findViewById(R.id.rl_follow_wanquan);
		rl_follow_wanquan.setOnClickListener(this);
		
		rl_follow_bili = (RelativeLayout) view.findViewById(R.id.rl_follow_bili);
		rl_follow_bili.setOnClickListener(this);
		
		rl_follow_shoushu = (RelativeLayout) view.findViewById(R.id.rl_follow_shoushu);
		rl_follow_shoushu.setOnClickListener(this);
		
		cost_description = (TextView) view.findViewById(R.id.cost_description);
		cost_description.setOnClickListener(this);
		
		btn_new_MT4 = (Button) view.findViewById(R.id.btn_new_MT4);
		btn_new_MT4.setOnClickListener(this);
		
		rl_cancle = (RelativeLayout) view.findViewById(R.id.rl_cancle);
		rl_cancle.setOnClickListener(this);
		
		lv_mt4_num = (ListView) view.findViewById(R.id.lv_mt4_num);
		
		// The adapter and the item click listener below both read the same static list by
		// position, so that list must not change between showing the rows and a tap.
		mAdapter = new CommonAdapter<FollowMt4Entity>(
				StrategistDetailsOverview.mt4List,getActivity(),R.layout.layout_mt4_dialog){
			  @Override
		         protected void convert(ViewHolder hold,FollowMt4Entity item) {
				  	hold.setTextTitle(R.id.tv_mt4_name, item.getACCOUNT());
				  	hold.setTextTitle(R.id.tv_mt4_type, item.getSERVERNAME());
		         }
			};
		lv_mt4_num.setAdapter(mAdapter);
		lv_mt4_num.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ll_mt4_list.setVisibility(View.GONE);
				ll_follow_type.setVisibility(View.VISIBLE);
				mMt4ID = StrategistDetailsOverview.mt4List.get(position).getID();
				mMt4 = StrategistDetailsOverview.mt4List.get(position).getACCOUNT();
			}
			
		});

		// Returning false leaves the touch unconsumed, so the normal click still reaches onClick
		// and opens NewAddMt4 after the highlight.
		btn_new_MT4.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					btn_new_MT4.setBackgroundColor(getResources().getColor(
							R.color.weakwhite));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					btn_new_MT4.setBackgroundColor(getResources().getColor(
							R.color.white));
				}
				return false;
			}
		});
		
		return view;
	}

	
	@Override
	public void onClick(View v) {
		// For example, tapping rl_follow_bili sets followmode to 2, which the request sends as "2"
		// and the success screen later receives as "2".
		switch (v.getId()) {
		case R.id.rl_follow_shoushu:
			followmode = 1;
			doSetFollowWayPost(followmode);
			break;
		case R.id.rl_follow_bili:
			followmode = 2;
			doSetFollowWayPost(followmode);
			break;
		case R.id.rl_follow_wanquan:
			followmode = 3;
			doSetFollowWayPost(followmode);
			break;
		case R.id.rl_follow_back:
			ll_mt4_list.setVisibility(View.VISIBLE);
			ll_follow_type.setVisibility(View.GONE);
			break;
		case R.id.cost_description:
			
			Intent intent_new_account = new Intent(getActivity(),NewAccountActivity2.class);
			startActivity(intent_new_account);
			break;
		case R.id.btn_new_MT4:
			Intent intent = new Intent(getActivity(),NewAddMt4.class);
			startActivity(intent);
			break;
		case R.id.rl_cancle:
			dismiss();
			break;
		default:
			break;
	}
	}

	
	
	/**
	 * Replaced by each non-null success reply of doSetFollowWayPost; until then it is an empty
	 * response object.
	 */
	private SetFollowResponse  followRes  = new SetFollowResponse();
	
	/**
	 * Asks the server, with action Inv_VailCompleteFollow, about the chosen account, sending the
	 * account number as smt4id and its ID as imt4id.
	 */
	public void doCheckFollowWayPost(){
		
		CheckFollowRequest checkReq = new CheckFollowRequest();
		checkReq.setAction("Inv_VailCompleteFollow");
		checkReq.setSmt4id(mMt4);
		checkReq.setImt4id(mMt4ID);
		final GsonServlet<CheckFollowRequest, CheckFollowResponse> gsonServlet = new GsonServlet<CheckFollowRequest, CheckFollowResponse>(
				"http://api.example", getActivity());
		gsonServlet.request(checkReq, CheckFollowResponse.class);
		// The listener is set after request is called, so the reply callbacks depend on
		// GsonServlet delivering results asynchronously, after this line runs.
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<CheckFollowRequest, CheckFollowResponse>() {

			@Override
			public void onResponseEnd(CheckFollowRequest ar,
					CheckFollowResponse br, boolean iscache,
					String errorMessage, int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(CheckFollowRequest ar,
					CheckFollowResponse br, String errorMessage,
					int responseCode) {

				if (br != null) {
						Message message = new Message();
						// mHandler only acts on what 18, so this message reaches just the base
						// handler.
						message.what = 2;
						mHandler.sendMessage(message);
				} else {
					CustomToast.showToast(getActivity(), "设置失败!");
				}
			}

			@Override
			public void onResponseEndErr(CheckFollowRequest ar,
					CheckFollowResponse br, String errorMessage,
					int responseCode) {
				CustomToast.showToast(getActivity(),
						errorMessage);
				// Only the server's exact login-timeout text triggers the relogin broadcast;
				// ReLoginService.currentActivity is set first so the relogin code can reach this
				// screen.
				if ("登录超时，请重新登录".equals(errorMessage)) {
					System.out.println("MT4Manager:RELOGIN");
					Intent intent = new Intent();
					intent.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
					intent.putExtra("typename", "setfolloway");
					intent.setAction("com.mi.trader.service.ReLoginService");
					ReLoginService.currentActivity = getActivity();
					getActivity().sendBroadcast(intent);
				} else {
					CustomToast.showToast(getActivity(),
							errorMessage);
				}
			}
		});
		
		
	}
	

	
	
	/**
	 * The mode sent is read from the followmode field, which onClick sets just before each call.
	 */
	public void doSetFollowWayPost(final int followtype){
		
		SetFollowRequest followReq = new SetFollowRequest();
		followReq.setAction("Inv_AddFollow");
		followReq.setFollowmode(""+followmode);
		// smt4id comes from the static StrategistDetails.mt4id, and mt4id from the account picked
		// in the list.
		followReq.setSmt4id(StrategistDetails.mt4id);
		followReq.setMt4id(mMt4ID);
		final GsonServlet<SetFollowRequest, SetFollowResponse> gsonServlet = new GsonServlet<SetFollowRequest, SetFollowResponse>(
				"http://api.example", getActivity());
		gsonServlet.request(followReq, SetFollowResponse.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<SetFollowRequest, SetFollowResponse>() {

			@Override
			public void onResponseEnd(SetFollowRequest ar,
					SetFollowResponse br, boolean iscache,
					String errorMessage, int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(SetFollowRequest ar,
					SetFollowResponse br, String errorMessage,
					int responseCode) {

				// A null body is reported as no MT4 account being bound; the dialog stays open in
				// that case.
				if (br != null) {
						followRes = br;
						Message message = new Message();
						message.what = 18;
						mHandler.sendMessage(message);	
						
				} else {
					CustomToast.showToast(getActivity(), "还没绑定过MT4账号!");
				}
			}

			@Override
			public void onResponseEndErr(SetFollowRequest ar,
					SetFollowResponse br, String errorMessage,
					int responseCode) {
				// On the timeout text the dialog stays open while relogin is broadcast; any other
				// error closes the dialog and shows the server's message.
				if ("登录超时，请重新登录".equals(errorMessage)) {
					System.out.println("MT4Manager:RELOGIN");
					Intent intent = new Intent();
					intent.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
					intent.putExtra("typename", "setfolloway");
					intent.setAction("com.mi.trader.service.ReLoginService");
					ReLoginService.currentActivity = getActivity();
					getActivity().sendBroadcast(intent);
				} else {
					dismiss();
					CustomToast.showToast(getActivity(),errorMessage);
				}
			}
		});
		
		
	
	}
	
	
	
	/**
	 * Created with no explicit looper, so it uses the looper of the thread that builds the
	 * fragment, and messages sent from the network callbacks run there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case 18:
				dismiss();
				Intent intent = new Intent();
				intent.setClass(getActivity(), FollowSuccessActivity2MD.class);
				// "mt4id" carries the account number and "mMt4id" its ID; "sName" receives
				// StrategistDetails.mt4id while "mt4name" receives StrategistDetails.sname.
				intent.putExtra("mt4id", mMt4);
				intent.putExtra("mMt4id", mMt4ID);
				intent.putExtra("mt4name", StrategistDetails.sname);
				intent.putExtra("type", String.valueOf(followmode));
				intent.putExtra("sName",StrategistDetails.mt4id);
				startActivity(intent);
				break;
			}
			// Runs for every message, including those that match no case.
			super.handleMessage(msg);
		}
	};
}
