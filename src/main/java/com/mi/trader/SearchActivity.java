/*
 * Searches strategists by name and lists the matches; tapping a row opens a detail screen.
 * Pressing the keyboard action in the filter field toggles the soft keyboard and passes the typed
 * text to searchStrList, which sends a "Strategist_ListByName" request through GsonServlet. On
 * success the results replace the contents of searchList, which mAdapter is built on, and a
 * message with what 1 makes mHandler attach the adapter to the list view. The back control hides
 * the keyboard and finishes the activity.
 */
package com.mi.trader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mi.trader.fusl.entity.FinManageDivisionEntity2;
import com.mi.trader.fusl.ui.StrategistDetails;
import com.mi.trader.fusl.utils.CommonAdapter;
import com.mi.trader.fusl.utils.ViewHolder;
import com.mi.trader.fusl.webserver.request.StrategistReq;
import com.mi.trader.fusl.webserver.response.FinManageDivisionResponse2;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.ui.FinManagerDivisionShowDetail;
import com.mi.trader.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Activity implements View.OnClickListener{

	/**
	 * Made visible when a search returns no rows and hidden when it returns any.
	 */
	private TextView tv_no_str;
	private ClearEditText filter_edit_new;
	private TextView back_search;
	private ListView listview_search;
	private Context mContext;
	private ListAdapter mAdapter;
	/**
	 * Shared by three parts: mAdapter is built on this list in onCreate, each successful search
	 * refills it, and item clicks read from it by position.
	 */
	private List<FinManageDivisionEntity2> searchList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		mContext = SearchActivity.this;
		// Created before the adapter is built on it below, so the adapter and the search callback
		// work on the same list.
		searchList = new ArrayList<FinManageDivisionEntity2>();
		tv_no_str = (TextView) findViewById(R.id.tv_no_str);
		filter_edit_new = (ClearEditText) findViewById(R.id.filter_edit_new);
		back_search = (TextView) findViewById(R.id.back_search);
		back_search.setOnClickListener(this);
		listview_search = (ListView) findViewById(R.id.listview_search);
		// ------------------------键盘动作时切换软键盘并开始搜索--------------------------------
		filter_edit_new
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// When an input method is active, toggleSoftInput flips the keyboard's
						// visibility; the search then runs with whatever text the field holds,
						// including an empty string.
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						if (imm.isActive()) {
							imm.toggleSoftInput(
									InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
						}
						searchStrList(filter_edit_new.getText().toString());
						// Returning false leaves the editor action unconsumed, so its default
						// handling still runs.
						return false;
					}

				});
		// Each row shows the image and name, then weekly yield, monthly yield and win rate with a
		// "%" appended and average profit points with "点" appended; for example a YieldWeek of 3.5
		// is shown as "3.5%".
		mAdapter = new CommonAdapter<FinManageDivisionEntity2>(searchList,SearchActivity.this,R.layout.ftn_manager_division_item_2) {
			@Override
			protected void convert(ViewHolder hold, FinManageDivisionEntity2 item) {
				hold.setImage(R.id.header_image,item.getImg());
				hold.setTextTitle(R.id.celue_name, item.getMt4Name());
				hold.setText(R.id.add_earnings,item.getYieldWeek()+"%");
				hold.setText(R.id.month_earnings_rate,item.getYieldMonth()+"%");
				hold.setText(R.id.max_return,item.getWinRate()+"%");
				hold.setText(R.id.average_earnings,item.getAvgProfitPoint()+"点");
			}
		};
		listview_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent();
				// Both branches put the same extras under the same keys and differ only in the
				// target activity; StrategistDetails is chosen whenever searchList holds entries.
				if (searchList.size() > 0) {
					i.setClass(SearchActivity.this, StrategistDetails.class);
					i.putExtra("username", searchList.get(position).getUserName());
					i.putExtra("mt4id", searchList.get(position).getMt4ID());
					i.putExtra("img", searchList.get(position).getImg());
					i.putExtra("sname", searchList.get(position).getMt4Name());
					i.putExtra("YieldMonth",searchList.get(position).getYieldMonth());
					i.putExtra("Retracement",searchList.get(position).getRetracement());
					i.putExtra("AvgProfitPoint",searchList.get(position).getAvgProfitPoint());
					i.putExtra("WinRate", searchList.get(position).getWinRate());
					i.putExtra("YieldWeek", searchList.get(position).getYieldWeek());
					i.putExtra("AvgDayCount", searchList.get(position).getAvgDayCount());
				} else {
					i.setClass(SearchActivity.this,FinManagerDivisionShowDetail.class);
					i.putExtra("username", searchList.get(position).getUserName());
					i.putExtra("mt4id", searchList.get(position).getMt4ID());
					i.putExtra("img", searchList.get(position).getImg());
					i.putExtra("sname", searchList.get(position).getMt4Name());
					i.putExtra("YieldMonth",searchList.get(position).getYieldMonth());
					i.putExtra("Retracement",searchList.get(position).getRetracement());
					i.putExtra("AvgProfitPoint",searchList.get(position).getAvgProfitPoint());
					i.putExtra("WinRate", searchList.get(position).getWinRate());
					i.putExtra("YieldWeek", searchList.get(position).getYieldWeek());
					i.putExtra("AvgDayCount", searchList.get(position).getAvgDayCount());
				}
				// Launched with request code 12.
				startActivityForResult(i, 12);
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		// The keyboard is hidden through the search field's window token before finish, so it is
		// dismissed together with this screen.
		case R.id.back_search:
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);  
			imm.hideSoftInputFromWindow(filter_edit_new.getWindowToken(), 0);  
			finish();
			break;
		}
	}

	
	/**
	 * The no-argument Handler is bound to the looper of the thread that creates the activity, so
	 * setAdapter runs there regardless of which thread posts the message.
	 */
	private Handler mHandler = new Handler(){
		



		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			// Posted only by the success path when results were found; re-setting mAdapter makes
			// the list rebuild from the refilled searchList.
			case 1:
				listview_search.setAdapter(mAdapter);
				break;

			default:
				break;
			}
		};
		
	};
	


	/*******
	 * 搜索结果
	 * 
	 * @param searchStr
	 */
	private void searchStrList(String searchStr) {

		// Tk and Sk are fixed at "100" and "0" for every search; only St changes, carrying the
		// typed text.
		StrategistReq divisionReq = new StrategistReq();
		divisionReq.setAction("Strategist_ListByName");
		divisionReq.setTk("100");
		divisionReq.setSk("0");
		divisionReq.setSt(searchStr);
		GsonServlet<StrategistReq, FinManageDivisionResponse2> gsonServlet = new GsonServlet<StrategistReq, FinManageDivisionResponse2>(
				"http://api.broker.example/app.ashx", this);
		gsonServlet.request(divisionReq, FinManageDivisionResponse2.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<StrategistReq, FinManageDivisionResponse2>() {
					// This callback and onResponseEndErr do nothing, so a failed request leaves
					// the previous results and the empty-state text as they were.
					@Override
					public void onResponseEnd(StrategistReq commonReq,
							FinManageDivisionResponse2 commonRes, boolean result,
							String errmsg, int responseCode) {
					}

					@Override
					public void onResponseEndSuccess(StrategistReq commonReq,
							FinManageDivisionResponse2 commonRes, String errmsg,
							int responseCode) {
						// Clearing first means every response replaces the old results; for
						// example, a search returning 3 rows after one that returned 10 leaves
						// only those 3.
						searchList.clear();
						if (commonRes != null && commonRes.getData() != null
								&& commonRes.getData().size() > 0) {
							// 赋值给实例变量
							tv_no_str.setVisibility(View.GONE);
							for (int i = 0; i < commonRes.getData().size(); i++) {
								searchList.add(commonRes.getData().get(i));
							}
							Message message = new Message();
							message.what = 1;
							mHandler.sendMessage(message);

						}else{
							// With no data the cleared list is reattached directly, so the list
							// view shows no rows beneath the empty-state text.
							tv_no_str.setVisibility(View.VISIBLE);
							listview_search.setAdapter(mAdapter);
						}
					
					}

					@Override
					public void onResponseEndErr(StrategistReq commonReq,
							FinManageDivisionResponse2 commonRes, String errmsg,
							int responseCode) {
					}
				});

	}
	
}
