/*
 * Shows one ViewPager page that lists trade-history rows in a MyListView. Rows come from
 * getHistoryData, which builds 20 locally made entries, appends them to historyList and has
 * myHandler bind a new adapter over that list. Loading is driven by visibility: setUserVisibleHint
 * loads at once if the list already exists, or otherwise sets loadOnCreate so that onCreateView
 * loads after building the list. Tapping a row shows or hides its detail layout.
 */
package com.mi.trader.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.mi.trader.R;
import com.mi.trader.adapter.DocumentMainHistoryAdapter;
import com.mi.trader.entity.DocumentMainHistoryEntity;
import com.mi.trader.view.MyListView;
import com.mi.trader.view.XListView;

import java.util.ArrayList;

public class DocCountFragment extends Fragment implements XListView.IXListViewListener,AdapterView.OnItemClickListener{
	private static final String TAG = "AnalystHistoryFragment";
	private Bundle bundle;
	private MyListView history_listview;
	private DocumentMainHistoryAdapter historyAdapter;
	private ArrayList<DocumentMainHistoryEntity> historyList;
	
	private View view = null;
	/**视图创建前已设为可见（ViewPager的首页），视图创建后加载*/
	private boolean loadOnCreate = false;
	
	/**每个fragment对象对应参数page*/
	static DocCountFragment newInstance(int page){
		DocCountFragment fragment = new DocCountFragment();
		Bundle args = new Bundle();
		args.putInt("pageNow", page);
		fragment.setArguments(args);
		return fragment;
	}
	
	public void onAttach(Activity activity) {
		Log.d(TAG, "onAttach");
		super.onAttach(activity);
	};
	
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
		super.onCreate(savedInstanceState);
	};
	
	/**创建View*/
	public View onCreateView(
			LayoutInflater inflater, 
			ViewGroup container, 
			Bundle savedInstanceState){
		
		bundle = getArguments();
		final int pageNow = bundle.getInt("pageNow");
		Log.d(TAG, "onCreateView:"+pageNow);

		view = inflater.inflate(R.layout.analyst_history, null);
		ViewGroup parent = (ViewGroup) view.getParent();
		if(parent != null){
			parent.removeAllViewsInLayout();
		}
		history_listview = (MyListView)view.findViewById(R.id.history_listview);
		// A new empty list on every view creation, so rows loaded for an earlier view are dropped.
		historyList = new ArrayList<DocumentMainHistoryEntity>();
		historyAdapter = new DocumentMainHistoryAdapter(getActivity(),historyList);
		history_listview.setAdapter(historyAdapter);
		history_listview.setOnItemClickListener(this);
		// Set by setUserVisibleHint when the page became visible before this view existed.
		if(loadOnCreate){
			getHistoryData();
		}
	
		return view;
	}
	
	/**生成假的历史数据*/
	public void getHistoryData(){
		// Values are built by string concatenation, not arithmetic: for i = 3 the symbol is
		// EURUSD3 and the open price is 1.432663.
		for(int i=0;i<20;i++){
			DocumentMainHistoryEntity entity = new DocumentMainHistoryEntity();
			entity.setSYMBOL("EURUSD" + i);
			entity.setOPENPRICE("1.43266"+i);
			entity.setSL("1.34567"+i);
			entity.setTP("1.354678"+i);
			entity.setCOMMENT("付汇网>将江苏苏州2"+i);
			entity.setPROFIT("15.78"+i);
			entity.setOPENTIME("2014-12-10");
			entity.setCLOSETIME("2014-12-10");
			entity.setORDERTYPE("buy"+i);
			entity.setSIZE("10"+i);
			historyList.add(entity);
		}
		
		// The message code is not checked; any message makes myHandler rebind the list.
		myHandler.sendEmptyMessage(2);
	}
	
	/**用新数据重设列表适配器*/
	private Handler myHandler = new Handler(){
		public void handleMessage(Message msg) {
			// A new adapter over the same list object, so the list view shows every row appended
			// so far.
			historyAdapter = new DocumentMainHistoryAdapter(getActivity(),historyList);
			history_listview.setAdapter(historyAdapter);
		}
	};
	
	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.d(TAG, "onActivityCreated");
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onStart() {
		Log.d(TAG, "onStart");
		super.onStart();
	}
	
	@Override
	public void onResume() {
		Log.d(TAG, "onResume");
		super.onResume();
	}
	
	@Override
	public void onPause() {
		Log.d(TAG, "onPause");
		super.onPause();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		Log.d(TAG, "setUserVisibleHint");
		// Each time the page becomes visible, 20 more rows are appended. Before onCreateView has
		// created historyList and history_listview, onCreateView appends them instead.
		loadOnCreate = isVisibleToUser && historyList == null;
		if(isVisibleToUser && historyList != null){
			Log.d(TAG, "setUserVisibleHint进来了");
			getHistoryData();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	
	@Override
	public void onStop() {
		Log.d(TAG, "onStop");
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		Log.d(TAG, "onDestroyView");
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy");
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		Log.d(TAG, "onDetach");
		super.onDetach();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
		// Looks up the detail layout inside the tapped row's own view and flips it between VISIBLE
		// and GONE, leaving other rows as they are.
		RelativeLayout hide_layout = (RelativeLayout) view.findViewById(R.id.history_hide_layout);
		if(hide_layout.getVisibility() == View.VISIBLE){
			hide_layout.setVisibility(View.GONE);
		}else{
			hide_layout.setVisibility(View.VISIBLE);
		}
	}
}
