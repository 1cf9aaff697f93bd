/*
 * Shows a paged list of trade entries for the user stored as latest in the local database, and
 * lets a tap on an entry send a track request for it. onCreateView reads the user id, requests the
 * first page at offset sk, then builds the adapter and listeners. Each page reply appends to mList
 * and posts message 1, so mHandler attaches or refreshes the adapter and moves sk to the new list
 * size. Scrolling to the last row while idle requests the next page from that offset. A confirmed
 * tap sends the entry's fields in a track request whose reply fills mList_zhuizong and posts
 * message 2 to toast the first status.
 */
package com.mi.trader.fusl.fragment;

import android.annotation.SuppressLint;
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.mi.trader.R;
import com.mi.trader.db.DbHelper;
import com.mi.trader.fusl.utils.CommonAdapter;
import com.mi.trader.fusl.utils.ViewHolder;
import com.mi.trader.fusl.webserver.request.TridingReq;
import com.mi.trader.fusl.webserver.request.ZhuiZongReq;
import com.mi.trader.fusl.webserver.response.TradingDongTaiRes;
import com.mi.trader.fusl.webserver.response.ZhuiZongRes;
import com.mi.trader.fusl.webserver.response.entity.TridingDongTaiEntity;
import com.mi.trader.fusl.webserver.response.entity.ZhuiZongEntity;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.view.CustomToast;

import java.util.ArrayList;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Fragment_trading_tab1 extends Fragment implements View.OnClickListener{

	
	private ListView mListViewPosition;
	/**
	 * num and mUserID are filled from the first two columns of the cursor from queryLatestUser;
	 * only mUserID is sent in requests here.
	 */
	private String num;
	private String mUserID;
	/**
	 * Holds the entries of the last track reply; it is cleared before each refill, and message 2
	 * reads its first element.
	 */
	private ArrayList<ZhuiZongEntity> mList_zhuizong;
	
	/**
	 * Applies the list changes posted by the response callbacks: what 1 means mList has grown,
	 * what 2 means mList_zhuizong was refilled.
	 */
	Handler mHandler = new Handler() {
		
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Below seven rows the adapter is attached again; from seven rows on it is only
				// told that its data changed. With pages of five, the first page (5 rows) attaches
				// it and the second page (10 rows) just refreshes it.
				if (mList.size()<7) {
					mListViewPosition.setAdapter(adapter);
				}else {
					((BaseAdapter) adapter).notifyDataSetChanged();
				}
				// sk becomes the offset for the next page, so after pages of 5 it goes 0, then 5,
				// then 10.
				sk = mList.size();
				break;
			case 2:
				Toast.makeText(getActivity(), "" + mList_zhuizong.get(0).getStatus(), 2000).show();
				break;

			default:
				break;
			}
		};
	};
	private ListAdapter adapter;
	private ArrayList<TridingDongTaiEntity> mList;
	/**
	 * Paging offset sent as the request's sk; it starts at 0 and only message 1 advances it.
	 */
	private int sk = 0;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{		
		View view = inflater.inflate(R.layout.fragment_trading_tab1, container, false);
		mList = new ArrayList<TridingDongTaiEntity>();
		mList_zhuizong = new ArrayList<ZhuiZongEntity>();
		mListViewPosition = (ListView) view.findViewById(R.id.position_list_position);
		queryUserID();
		// The first page is requested before initListView builds the adapter and listeners;
		// message 1 is what puts the adapter on the list.
		TradeingHttp(mUserID, sk);
		initListView();
		return view;
	}

	
	private void initListView() {
	
		//交易动态
		adapter = new CommonAdapter<TridingDongTaiEntity>(mList,getActivity(), R.layout.layout_jiaoyi_dongtai_item) {
			@Override
			protected void convert(ViewHolder hold, TridingDongTaiEntity item) {
				hold.setImage(R.id.jiaoyi_dongtai_photo, item.getImg());
				hold.setTextTitle(R.id.jiaoyi_dongtai_name, item.getMt4Name());
				hold.setTextTitle(R.id.jiaoyi_dongtai_time, item.getOpenTime());
				hold.setTextTitle(R.id.jiaoyi_dongtai_type, item.getSymbol());
				hold.setTextTitle(R.id.jiaoyi_dongtai_price, item.getOpenPrice());
				hold.setTextTitle(R.id.jiaoyi_dongtai_direction, item.getOrderTypeName());
				hold.setTextTitle(R.id.jiaoyi_dongtai_shoushu, item.getSize());
				hold.setText(R.id.jiaoyi_dongtai_zhiying, item.getTP());
				hold.setText(R.id.jiaoyi_dongtai_zhikui, item.getSL());
			}
		};
		
		
		mListViewPosition.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// 记得要判断是否已经是最后一行
					if (mListViewPosition.getLastVisiblePosition() == mListViewPosition
							.getCount() - 1) {
						TradeingHttp(mUserID, sk);
					}
					break;
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
			}
		});
		
		
		mListViewPosition.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position,long id) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle("追踪此策略师？");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// position is the tapped row and indexes mList, which backs the adapter,
						// so the track request carries that entry's symbol, name, open price, open
						// time, image and ticket.
						ZhuiZongHttp(mUserID, mList.get(position).getSymbol(), mList.get(position).getMt4Name(), 
								mList.get(position).getOpenPrice(),mList.get(position).getOpenTime(),mList.get(position).getImg(),mList.get(position).getTicket());
						dialog.dismiss();
					}
				});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				AlertDialog dialog = builder.create();
				dialog.show();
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

	
	/**
	 * When the cursor has columns, every row is walked and the last row's values win for num and
	 * mUserID; with no columns nothing is read and mUserID stays null.
	 */
	private void queryUserID() {
		DbHelper db = new DbHelper(getActivity());
		Cursor c = db.queryLatestUser();
		if (c.getColumnCount()==0) {
			
		}else {
			while (c.moveToNext()) {
				num = c.getString(0);
				mUserID = c.getString(1);
			}
			c.close();
			db.close();
		}
	}
	
	
	/*获取交易动态数据*/
	private void TradeingHttp(String userId, int sk) {
		
		// Requests one page: sk is the offset and tk the page size, fixed here at 5.
		TridingReq tridingReq = new TridingReq();
		tridingReq.setAction("Subscribe_ListByUser");
		tridingReq.setUserid(userId);
		tridingReq.setSk(""+sk);
		tridingReq.setTk("5");
		
		GsonServlet<TridingReq,TradingDongTaiRes> gsonServlet = new GsonServlet<TridingReq,TradingDongTaiRes>("https://api.fxapp.example/app.ashx", getActivity());
		gsonServlet.request(tridingReq,TradingDongTaiRes.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<TridingReq,TradingDongTaiRes>() {

			@Override
			public void onResponseEndSuccess(TridingReq commonReq,
					TradingDongTaiRes commonRes, String errmsg, int responseCode) {
				
				
				// A null reply or an empty page shows a no-more-information toast and leaves mList
				// and sk unchanged, so the next scroll to the bottom asks for the same offset
				// again.
				if (commonRes == null || commonRes.getData().size() <= 0) {
					CustomToast.showToast(getActivity(), "没有更多信息!");
					return;
				}
				for (int i = 0; i < commonRes.getData().size(); i++) {
					mList.add(commonRes.getData().get(i));
				}
				// The adapter is not touched here; the list change is applied through mHandler.
				Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message);
			}
			
			@Override
			public void onResponseEndErr(TridingReq commonReq,
					TradingDongTaiRes commonRes, String errmsg, int responseCode) {}
			
			@Override
			public void onResponseEnd(TridingReq commonReq,
					TradingDongTaiRes commonRes, boolean result, String errmsg,
					int responseCode) {}
			
		});
	}


	/**
	 * Sends one entry's fields with the track action; the reply replaces mList_zhuizong rather
	 * than appending to it.
	 */
	private void ZhuiZongHttp(String userid, String symbol,
			String name, String openprice, String opentime,
			String trackImg, String ticket) {
		
		
		ZhuiZongReq zhuiZongReq = new ZhuiZongReq();
		zhuiZongReq.setAction("Strategist_OrderTack");
		zhuiZongReq.setUserid(userid);
		zhuiZongReq.setSymbol(symbol);
		zhuiZongReq.setName(name);
		zhuiZongReq.setOpenprice(openprice);
		zhuiZongReq.setOpentime(opentime);
		zhuiZongReq.setTrackImg(trackImg);
		zhuiZongReq.setTicket(ticket);
		
		GsonServlet<ZhuiZongReq,ZhuiZongRes> gsonServlet = new GsonServlet<ZhuiZongReq,ZhuiZongRes>("https://api.fxapp.example/app.ashx", getActivity());
		gsonServlet.request(zhuiZongReq,ZhuiZongRes.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ZhuiZongReq,ZhuiZongRes>() {

			@Override
			public void onResponseEndSuccess(ZhuiZongReq commonReq,ZhuiZongRes commonRes, String errmsg, int responseCode) 
			{
				// Missing or empty data shows the toast and posts nothing, so no status toast
				// follows.
				if (commonRes.getData() == null || commonRes.getData().size() <= 0) {
					CustomToast.showToast(getActivity(), "没有更多信息!");
					return;
				}
				// Cleared first so message 2 reads the status from this reply, not from an earlier
				// one.
				mList_zhuizong.clear();
				for (int i = 0; i < commonRes.getData().size(); i++) {
					mList_zhuizong.add(commonRes.getData().get(i));
				}
				Message message = new Message();
				message.what = 2;
				mHandler.sendMessage(message);
			}
			
			@Override
			public void onResponseEndErr(ZhuiZongReq commonReq,ZhuiZongRes commonRes, String errmsg, int responseCode) {
			}
			
			@Override
			public void onResponseEnd(ZhuiZongReq commonReq,ZhuiZongRes commonRes, boolean result, String errmsg,int responseCode) {}
			
		});
	}

	
}
