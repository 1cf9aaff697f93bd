/*
 * Shows the user's saved quote rows in a list with pull-to-refresh and passes a tapped row to the
 * detail screen. queryRealTimeData reads SYMBOL, PRICE and CHANGE through RealTimeHelper on an
 * AsyncTask. It swaps them into the shared list on the UI thread and posts a code to mHandler,
 * which rebuilds the adapter and shows or hides the add panel and the footer. A load runs on each
 * onResume, on each swipe and whenever RealTimeFragment asks for one. Static members of
 * RealTimeFragment are read and written here, so that fragment's initView must have run first.
 */
package com.mi.trader.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mi.trader.R;
import com.mi.trader.adapter.RealTimeQuotesAdapter;
import com.mi.trader.entity.RealTimeEntity;
import com.mi.trader.service.GetRealTimeService;
import com.mi.trader.ui.RealTimeQuotesDetail;
import com.mi.trader.util.db.RealTimeHelper;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class OwnerRealTimeFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener{
	/**
	 * Static, so each onCreateView replaces it, and the handler always works on the latest list
	 * view.
	 */
	public static ListView real_time_listview;
	private RealTimeQuotesAdapter adapter;

	private View lv_foot_view;

	private Context context;

	//添加品种
	private ImageView add_image;
	private RelativeLayout add_layout; 
	/**
	 * The same list instance is given to every adapter; it is only cleared and refilled on the UI
	 * thread in onPostExecute.
	 */
	private List<RealTimeEntity> list = new ArrayList<RealTimeEntity>();
	private SwipeRefreshLayout sfl_owner;
	private final String mPageName = "RealTimeQuotes";
	public OwnerRealTimeFragment(){
	}

	@SuppressLint("ValidFragment")
	public OwnerRealTimeFragment(Context context){
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A fragment that the system recreates comes without the constructor's context.
		if (context == null) {
			context = getActivity();
		}
		View view = inflater.inflate(
				R.layout.owner_real_time_fragment,null);
		ViewGroup p = (ViewGroup) view.getParent();  	
		if (p != null) {  
			p.removeAllViewsInLayout();  
		} 
		lv_foot_view = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_owner_realtime_listfoot, null, false); 
		add_layout = (RelativeLayout) view.findViewById(R.id.add_layout);
		add_image = (ImageView) view.findViewById(R.id.add_image);
		add_image.setOnClickListener(this);
		real_time_listview = (ListView) view
				.findViewById(R.id.real_time_listview);

		// The footer is added before setAdapter, since older ListView releases reject
		// addFooterView after an adapter is set. Its row is always the last position, which
		// onItemClick relies on.
		real_time_listview.addFooterView(lv_foot_view);
		adapter = new RealTimeQuotesAdapter(getActivity(),list);
		real_time_listview.setAdapter(adapter);
		real_time_listview.setOnItemClickListener(this);
		sfl_owner = (SwipeRefreshLayout) view.findViewById(R.id.sfl_owner);
		sfl_owner.setColorScheme(R.color.text_read, R.color.text_green);
		sfl_owner.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A swipe reloads from the database; the spinner stops when mHandler gets code 1
				// or 2.
				queryRealTimeData();
			} 
		});
		return view;
	}

	@Override
	public void onResume() {
		System.out.println("RealTimeFragment中的："+"onResume()");
		// onPageStart here pairs with onPageEnd in onPause, so the analytics page time covers only
		// the span while the fragment is resumed.
		MobclickAgent.onPageStart(mPageName);
		// Reloads on each resume, so the list matches the database whenever the fragment comes
		// back.
		queryRealTimeData();
		super.onResume();
	}
	@Override
	//fragment暂停
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		System.out.println("RealTimeQuotes中的："+"onPause()");
	}

	/**
	 * The rows are read on a worker thread and replace the list on the UI thread in onPostExecute,
	 * whose message then shows them. synchronized only serialises starting the task, not the read.
	 */
	public synchronized void queryRealTimeData(){
		// Rows are collected into a fresh local list on the worker thread, so the adapter's list
		// is not touched off the UI thread.
		final List<RealTimeEntity> rows = new ArrayList<RealTimeEntity>();
		new AsyncTask<Void ,Void, Void>(){

			@Override
			protected Void doInBackground(Void... params) {
				RealTimeHelper dbrealtime = new RealTimeHelper(context); 
				Cursor cursor = dbrealtime.queryZixuan("1");
				// add_tag on RealTimeFragment records whether saved rows exist: 1 when the cursor
				// has rows, 0 otherwise.
				if(cursor.getCount()>0){
					RealTimeFragment.add_tag=1;
					while(cursor.moveToNext()){
						RealTimeEntity realTime = new RealTimeEntity();
						String SYMBOL = cursor.getString(cursor
								.getColumnIndex("SYMBOL"));
						String PRICE = cursor.getString(cursor
								.getColumnIndex("PRICE"));
						String CHANGE = cursor.getString(cursor
								.getColumnIndex("CHANGE"));
						realTime.setSYMBOL(SYMBOL);
						realTime.setPRICE(PRICE);
						realTime.setCHANGE(CHANGE);
						rows.add(realTime);
					}
				}else{
					RealTimeFragment.add_tag=0;
					// An empty cursor stops the refresh spinner at once with code 2; onPostExecute
					// then also sends code 0 for the empty list.
					Message msg = new Message();
					msg.what = 2;
					mHandler.sendMessage(msg);
				}
				// The cursor and the helper are both closed on the worker thread before returning;
				// each load opens a fresh helper.
				cursor.close();
				dbrealtime.close();
				return null;

			}

			@Override
			protected void onPostExecute(Void result) {
				list.clear();
				list.addAll(rows);
				Message msg = new Message();
				// Code 0 means no rows to show and code 1 means rows to show.
				if (list == null|| list.size()<=0) {
					msg.what = 0;
					mHandler.sendMessage(msg);
				} else {
					msg.what = 1;
					mHandler.sendMessage(msg);
				}
				// Clears the refresh icon's rotation, started from the parent's refresh button,
				// after every load whether or not rows came back.
				RealTimeFragment.stopAnimation();
			}; 
		}.execute();
	}

	/* Handler */
	private Handler mHandler = new Handler() {
		// Each code builds a new adapter over the same list instead of notifying the old one. Code
		// 0 shows the add panel and removes the footer, so an empty list has no tappable last row.
		// Code 1 hides the panel, stops the spinner and puts the footer back only if it is
		// missing, so it is never added twice.
		@Override
		public synchronized void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				adapter = new RealTimeQuotesAdapter(getActivity(),list);
				real_time_listview.setAdapter(adapter);
				add_layout.setVisibility(View.VISIBLE);
				real_time_listview.removeFooterView(lv_foot_view);
			}else if(msg.what == 1){
				add_layout.setVisibility(View.GONE);
				adapter = new RealTimeQuotesAdapter(getActivity(),list);
				real_time_listview.setAdapter(adapter);
				sfl_owner.setRefreshing(false);
				if(real_time_listview.getFooterViewsCount()==0){
					real_time_listview.addFooterView(lv_foot_view);
				}
			}else if(msg.what == 2){
			    sfl_owner.setRefreshing(false);
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
		// The footer makes getCount one larger than list.size(). With 3 rows getCount is 4, so
		// positions 0 to 2 open the detail screen and position 3, the footer, switches the pager
		// to page 1.
		if(position < real_time_listview.getCount() - 1){
			Intent intent = new Intent();
			intent.setClass(getActivity(),RealTimeQuotesDetail.class);
			if(list.size()>0){
				String breed = list.get(position).getSYMBOL();
				intent.putExtra("breed", breed);
				// PRICE and CHANGE are stored as strings; a value that is not a number makes
				// Double.valueOf throw. The value is rounded half up to 5 decimals, so 1.234567 is
				// sent as 1.23457.
				Double price = Double.valueOf(list.get(position).getPRICE());
				BigDecimal bd = new BigDecimal(price);
				double priced = bd.setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue();
				intent.putExtra("price", priced+"");
				Double change = Double.valueOf(list.get(position).getCHANGE());
				BigDecimal bdc = new BigDecimal(change);
				double change1 = bdc.setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue();
				intent.putExtra("change", change1+"");
			}else{
				String breed = list.get(position).getSYMBOL();
				intent.putExtra("breed", breed);
				Double price = Double.valueOf(list.get(position).getPRICE());
				BigDecimal bd = new BigDecimal(price);
				double priced = bd.setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue();
				intent.putExtra("price", priced+"");
				Double change = Double.valueOf(list.get(position).getCHANGE());
				BigDecimal bdc = new BigDecimal(change);
				double change1 = bdc.setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue();
				intent.putExtra("change", change1+"");
			}
			// The list is reloaded by onResume when the detail screen closes.
			startActivityForResult(intent,1);
		}else{
			if(position == real_time_listview.getCount() - 1){
				// back_mine on the parent is shown so the user can return to page 0 from the full
				// list.
				RealTimeFragment.back_mine.setVisibility(View.VISIBLE);
				RealTimeFragment.pager.setCurrentItem(1);
			}
		}

	}

	@Override
	public void onDestroy() {
		closeService();
		super.onDestroy();
	}

	public void closeService() {
		Intent intent = new Intent(getActivity(), GetRealTimeService.class);
		getActivity().stopService(intent);
		System.gc();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_image:
		       // The add button goes to page 1 and shows back_mine, the same as tapping the
		       // footer.
		       RealTimeFragment.getPager().setCurrentItem(1); 
		       RealTimeFragment.back_mine.setVisibility(View.VISIBLE);
		       AnimationSet ani = new AnimationSet(true);
		       RotateAnimation rotate = new RotateAnimation(0f, 45f,
		       		Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		          rotate.setDuration(400); // 旋转动画带经历时间
		         ani.addAnimation(rotate);
		   	    ani.setFillAfter(true);// 保持动画所在位置
		         // pager_current is shared through RealTimeFragment, which starts it at 1.
		         RealTimeFragment.pager_current =0;
			break;

		default:
			break;
		}
		
	}
}
