/*
 * Lists the user's trading accounts, passed in as the mt4List extra. Tapping one opens
 * SetFollowWay as the second step, with that account's id, broker name and account number plus
 * values copied from this screen's own Intent. A receiver registered for
 * com.mi.trader.document.edit.save closes the screen when that action is broadcast, and onDestroy
 * unregisters it.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mi.trader.R;
import com.mi.trader.adapter.SelectFollowMt4Adapter;
import com.mi.trader.entity.FollowMt4Entity;

import java.util.ArrayList;

/**
 * 选择跟随的账户
 */
@SuppressWarnings("unchecked")
public class SelectFollowMt4 extends Activity implements OnClickListener,OnItemClickListener {
	private LinearLayout layout_back;
	private SelectFollowMt4Adapter adapter;
	/**
	 * This empty list is replaced in onCreate by the Intent extra, which is null if the caller
	 * sent none.
	 */
	private ArrayList<FollowMt4Entity> mt4List = new ArrayList<FollowMt4Entity>();
	private ListView sel_listview;
	private BroadcastReceiver broadcastReceiver =new BroadcastReceiver() {
		@Override
		public synchronized void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("com.mi.trader.document.edit.save")){
				finish();
			}
		}
	};
	private Dialog dialog=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_follow_mt4);
		mt4List = (ArrayList<FollowMt4Entity>) this.getIntent().getSerializableExtra("mt4List");
		dialog = new Dialog(this,R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		layout_back.setOnClickListener(this);
		sel_listview = (ListView) findViewById(R.id.sel_listview);
		// The adapter is given the same list object, so the positions in onItemClick index into it
		// directly.
		adapter = new SelectFollowMt4Adapter(this, mt4List);
		sel_listview.setAdapter(adapter);
		sel_listview.setOnItemClickListener(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.mi.trader.document.edit.save");
		// Registered on the activity context; the matching unregister in onDestroy keeps the
		// receiver from outliving the activity.
		registerReceiver(broadcastReceiver, intentFilter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(this, SetFollowWay.class);
		intent.putExtra("title", getResources().getString(R.string.second_step_title));
		// followType is a fixed "4" for this path into SetFollowWay.
		intent.putExtra("followType", "4");
		// smt4id, mt4name2 and img are forwarded unchanged from the Intent that opened this
		// screen, and are null if that Intent lacked them.
		intent.putExtra("smt4id",this.getIntent().getStringExtra("smt4id"));
		// position comes from the list view backed by mt4List; for example, tapping the third row
		// reads mt4List.get(2).
		intent.putExtra("mt4id", mt4List.get(position).getID());
		intent.putExtra("mt4name", mt4List.get(position).getBORKERNAME());
		intent.putExtra("mt4account", mt4List.get(position).getACCOUNT());
		intent.putExtra("mt4name2",this.getIntent().getStringExtra("mt4name2"));
		intent.putExtra("img",this.getIntent().getStringExtra("img"));
		startActivity(intent);
	}
	@Override
	protected void onDestroy() {
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}
}
