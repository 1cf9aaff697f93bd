/*
 * Shows the open orders of the account whose mt4id arrives in the fragment arguments, or a
 * no-orders text when there are none. onCreateView reads the id and calls initListView. That
 * method first sends one request for a single batch of 100 orders from offset 0, then builds the
 * adapter. A non-empty reply appends to mList_chicang, hides the empty text and posts message 1,
 * so mHandler attaches the adapter.
 */
package com.mi.trader.fusl.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.fusl.utils.CommonAdapter;
import com.mi.trader.fusl.utils.ViewHolder;
import com.mi.trader.fusl.webserver.request.ChiCangReq;
import com.mi.trader.fusl.webserver.response.ChiCangRes;
import com.mi.trader.fusl.webserver.response.entity.ChiCangEntity;
import com.mi.trader.gson.GsonServlet;

import java.util.ArrayList;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class fragment_trade_chicang extends Fragment 
{
	private ArrayList<ChiCangEntity> mList_chicang;
	private ListAdapter adapter;
	private ListView mListView;
	private TextView tv_no_chicang;
	/**
	 * Read from the arguments under the key "mt4id" in onCreateView, before any request is sent.
	 */
	private String mt4id;
	
	/**
	 * Handles only what 1, which attaches the adapter once mList_chicang has been filled.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			
			case 1:
				mListView.setAdapter(adapter);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.layout_fragment_trade_chicang,container, false);
		
		// getArguments() is used directly, so the fragment must be created with an arguments
		// bundle that holds the id.
		mt4id = getArguments().getString("mt4id");
		mList_chicang = new ArrayList<ChiCangEntity>();
		mListView = (ListView) view.findViewById(R.id.jiaoyi_xiangqing_chicanag);
		tv_no_chicang = (TextView) view.findViewById(R.id.tv_no_chicang);
		initListView();
		
		return view;
	}

	private void initListView() 
	{
		// The request goes out before the adapter below exists; the adapter is attached later
		// through message 1.
		ChiCangHttp(mt4id);
		//持仓订单
		adapter = new CommonAdapter<ChiCangEntity>(mList_chicang,getActivity(), R.layout.layout_position_item) {
			@Override
			protected void convert(ViewHolder hold, ChiCangEntity item) {
				hold.setTextTitle(R.id.position_name, item.getSymbol());//交易类型
				hold.setTextTitle(R.id.position_price, item.getOpenPrice());//价格
				hold.setTextTitle(R.id.position_time, item.getOpenTime());//开仓时间
			}
		};
	}
	
	
	/*持仓订单*/
	private void ChiCangHttp(String mt4id){
		
		ChiCangReq chiCangReq = new ChiCangReq();
		chiCangReq.setAction("Strategist_NowTrade");
		chiCangReq.setMt4id(mt4id);
		// Offset 0 and size 100 ask for a single batch; no further pages are requested.
		chiCangReq.setSk("0");
		chiCangReq.setTk("100");
		
		GsonServlet<ChiCangReq,ChiCangRes> gsonServlet = new GsonServlet<ChiCangReq,ChiCangRes>("http://api.fxapp.example/app.ashx", getActivity());
		gsonServlet.request(chiCangReq, ChiCangRes.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ChiCangReq,ChiCangRes>() {

			@Override
			public void onResponseEndSuccess(ChiCangReq commonReq,ChiCangRes commonRes, String errmsg, int responseCode) 
			{
				// A null reply, null data or empty data shows the no-orders text and leaves the
				// list without an adapter.
				if (commonRes == null || commonRes.getData() == null || commonRes.getData().size()<=0) {
					tv_no_chicang.setVisibility(View.VISIBLE);
					return;
				}
				
				// Rows are appended; each onCreateView starts from a new empty list, so a rebuilt
				// view does not repeat them.
				for (int i = 0; i < commonRes.getData().size(); i++) {
					mList_chicang.add(commonRes.getData().get(i));
				}

				tv_no_chicang.setVisibility(View.GONE);
				Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message);
				
			}
			
			@Override
			public void onResponseEndErr(ChiCangReq commonReq,ChiCangRes commonRes, String errmsg, int responseCode) {
			}
			
			@Override
			public void onResponseEnd(ChiCangReq commonReq,ChiCangRes commonRes, boolean result, String errmsg,int responseCode) {
			}
		});
		
	}
	
}
