/*
 * Lists the tracks of the latest local user and lets a tap cancel one. queryUserID reads the user
 * id and, when the cursor has columns, starts FollowHttp. Each follow reply replaces mList_follow
 * and posts message 1, so mHandler attaches the adapter. A confirmed tap sends the row's order id
 * as the ticket in a cancel request. Its success reply refills mList_quxiaozhuizong and posts
 * message 2, which reloads the list and toasts the first status; the end callback also reloads and
 * toasts the result.
 */
package com.mi.trader.fusl.fragment;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.mi.trader.R;
import com.mi.trader.db.DbHelper;
import com.mi.trader.fusl.utils.CommonAdapter;
import com.mi.trader.fusl.utils.ViewHolder;
import com.mi.trader.fusl.webserver.request.QuXiaoZhuiZongReq;
import com.mi.trader.fusl.webserver.request.TodayFollowReq;
import com.mi.trader.fusl.webserver.response.FollowDynamicRes;
import com.mi.trader.fusl.webserver.response.ZhuiZongRes;
import com.mi.trader.fusl.webserver.response.entity.FollowDynamicEntity;
import com.mi.trader.fusl.webserver.response.entity.ZhuiZongEntity;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.view.CustomToast;

import java.util.ArrayList;

//追踪界面
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Fragment_trading_tab2 extends Fragment implements View.OnClickListener 
{
	/**
	 * Backs the adapter; each follow reply replaces it wholesale, and item taps index into it by
	 * position.
	 */
	private ArrayList<FollowDynamicEntity> mList_follow;
	private ListView mListViewHistory;
	private String mUserID;
	private String num;
	private ListAdapter adapter;
	/**
	 * Holds the entries of the last cancel reply; message 2 reads its first element.
	 */
	private ArrayList<ZhuiZongEntity> mList_quxiaozhuizong;
	
	/**
	 * what 1 attaches the adapter after mList_follow is refilled; what 2 follows a cancel reply
	 * and reloads the list.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			
			case 1:
				// The adapter is set again on every reload, which rebuilds the rows from the
				// current mList_follow.
				mListViewHistory.setAdapter(adapter);
				break;
			case 2:
				FollowHttp(mUserID);
				Toast.makeText(getActivity(), "" + mList_quxiaozhuizong.get(0).getStatus(), 2000).show();
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.fragment_trading_tab2, container,false);
		mList_follow = new ArrayList<FollowDynamicEntity>();
		mList_quxiaozhuizong = new ArrayList<ZhuiZongEntity>();
		mListViewHistory = (ListView) view.findViewById(R.id.position_list_history);
		queryUserID();
		// queryUserID has already started the load before initListView creates the adapter;
		// message 1 is what attaches it to the list.
		initListView();
		return view;
	}

	private void initListView() {
		
		//我的追踪
		adapter = new CommonAdapter<FollowDynamicEntity>(mList_follow,getActivity(), R.layout.layout_jiaoyi_zhuizong) {
			@Override
			protected void convert(ViewHolder hold, FollowDynamicEntity item) {
				hold.setImage(R.id.jiaoyi_dongtai_photo, item.getTackImg());
				hold.setTextTitle(R.id.jiaoyi_dongtai_name, item.getName());
				hold.setTextTitle(R.id.jiaoyi_dongtai_type, item.getSYMBOL());
				hold.setTextTitle(R.id.jiaoyi_dongtai_price, item.getOpenPrice());
				hold.setTextTitle(R.id.jiaoyi_dongtai_time, item.getOpenTime());
				hold.setTextTitle(R.id.already_pingcang, item.getStatus());
			}
		};
		
		
		mListViewHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle("取消追踪？");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						// The tapped row's order id is passed as the ticket, so the cancel acts on
						// that single order.
						QuxiaoZhuiZongHttp(mList_follow.get(position).getOrderid());
						dialog.dismiss();
					}
				});
				builder.setNegativeButton("取消",new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog,int which) {
						dialog.dismiss();
					}
				});
				
				builder.create().show();
			}
		});
		
	}
	
	
	
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		
		default:
			break;
		}

	}
	
	
	private void queryUserID() {
		DbHelper db = new DbHelper(getActivity());
		Cursor c = db.queryLatestUser();
		// Only when the cursor has columns is the user read and the list loaded; otherwise nothing
		// is requested and mUserID stays null.
		if (c.getColumnCount() == 0) {

		} else {
			while (c.moveToNext()) {
				num = c.getString(0);
				mUserID = c.getString(1);
			}
			c.close();
			db.close();
			// Loading starts here, so each onCreateView issues one follow request once the user id
			// is known.
			FollowHttp(mUserID);
		}
	}

	
	/*我关注的策略师订单动态*/
	private void FollowHttp(String userId){
		
		TodayFollowReq followReq = new TodayFollowReq();
		followReq.setAction("Strategist_TackList");
		followReq.setmUserID(userId);
		
		GsonServlet<TodayFollowReq,FollowDynamicRes> gsonServlet = new GsonServlet<TodayFollowReq,FollowDynamicRes>("https://api.fxapp.example/app.ashx", getActivity());
		gsonServlet.request(followReq, FollowDynamicRes.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<TodayFollowReq,FollowDynamicRes>() {

			@Override
			public void onResponseEndSuccess(TodayFollowReq commonReq,FollowDynamicRes commonRes, String errmsg, int responseCode) {
			
				// Clearing first makes each reply replace the list instead of adding to it.
				mList_follow.clear();
				for (int i = 0; i < commonRes.getData().size(); i++) {
					mList_follow.add(commonRes.getData().get(i));
				}
				Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message);
				
			}
			
			@Override
			public void onResponseEndErr(TodayFollowReq commonReq,FollowDynamicRes commonRes, String errmsg, int responseCode) {}
			
			@Override
			public void onResponseEnd(TodayFollowReq commonReq,FollowDynamicRes commonRes, boolean result, String errmsg,int responseCode) {}
		});
	}
	
	
	
	/*注：取消是订单的追踪*/
	private void QuxiaoZhuiZongHttp(String ticket) {
		
		QuXiaoZhuiZongReq quXiaoZhuiZongReq = new QuXiaoZhuiZongReq();
		quXiaoZhuiZongReq.setAction("Strategist_UpdateTack");
		// The user id comes from the field set by queryUserID, not from a parameter.
		quXiaoZhuiZongReq.setUserid(mUserID);
		quXiaoZhuiZongReq.setTicket(ticket);
		
		GsonServlet<QuXiaoZhuiZongReq,ZhuiZongRes> gsonServlet = new GsonServlet<QuXiaoZhuiZongReq,ZhuiZongRes>("https://api.fxapp.example/app.ashx", getActivity());
		gsonServlet.request(quXiaoZhuiZongReq,ZhuiZongRes.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<QuXiaoZhuiZongReq,ZhuiZongRes>() {

			@Override
			public void onResponseEndSuccess(QuXiaoZhuiZongReq commonReq,ZhuiZongRes commonRes, String errmsg, int responseCode) 
			{
				// A null reply or empty data shows the toast and skips message 2 and the reload it
				// triggers.
				if (commonRes == null || commonRes.getData().size()<=0) {
					CustomToast.showToast(getActivity(), "没有更多信息!");
					return;
				}
				mList_quxiaozhuizong.clear();
				for (int i = 0; i < commonRes.getData().size(); i++) {
					mList_quxiaozhuizong.add(commonRes.getData().get(i));
				}
				Message message = new Message();
				message.what = 2;
				mHandler.sendMessage(message);
				System.out.println("&&&&&"+mList_quxiaozhuizong.size());
				
			}
			
			@Override
			public void onResponseEndErr(QuXiaoZhuiZongReq commonReq,ZhuiZongRes commonRes, String errmsg, int responseCode) {}
			
			@Override
			public void onResponseEnd(QuXiaoZhuiZongReq commonReq,ZhuiZongRes commonRes, boolean result, String errmsg,
					int responseCode) {
				// Reloads the list, then toasts "取消成功！" when result is true and otherwise the
				// error message.
				FollowHttp(mUserID);
				Toast.makeText(getActivity(), result ? "取消成功！" : errmsg, 2000).show();
			}
		});
	}
	
	
}
