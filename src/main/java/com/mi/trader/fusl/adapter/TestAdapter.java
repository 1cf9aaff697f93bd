/*
 * Feeds a list view with one row per HistoryMarketEntity, showing its close, high, low, open,
 * quote time and symbol in six text views. getView inflates the row layout only when no recycled
 * view is offered. It caches that row's text views in a ViewHolder stored as the view's tag, so
 * recycled rows skip the findViewById lookups and only have their text replaced.
 */
package com.mi.trader.fusl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.fusl.webserver.response.entity.HistoryMarketEntity;

import java.util.ArrayList;

public class TestAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Kept as the caller's own list reference; getCount and getView read it directly on every
	 * call, so it must not be null.
	 */
	private ArrayList<HistoryMarketEntity> mList;

	public TestAdapter(Context context, ArrayList<HistoryMarketEntity> list) {

		this.mContext = context;
		this.mList = list;

	}

	public int getCount() {
		return mList.size();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		// The id is just the position, so a row's id changes whenever items are inserted or
		// removed before it.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;

		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.layout_test_hello_, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_1 = (TextView) convertView
					.findViewById(R.id.textView1__);
			viewHolder.tv_2 = (TextView) convertView
					.findViewById(R.id.textView2__);
			viewHolder.tv_3 = (TextView) convertView
					.findViewById(R.id.textView3__);
			viewHolder.tv_4 = (TextView) convertView
					.findViewById(R.id.textView4__);
			viewHolder.tv_5 = (TextView) convertView
					.findViewById(R.id.textView5__);
			viewHolder.tv_6 = (TextView) convertView
					.findViewById(R.id.textView6__);
			convertView.setTag(viewHolder);

		} else {

			// Safe to cast only because every view this adapter inflates gets a ViewHolder tag
			// just above.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tv_1.setText(mList.get(position).getCLOSE());
		viewHolder.tv_2.setText(mList.get(position).getHIGH());
		viewHolder.tv_3.setText(mList.get(position).getLOW());
		viewHolder.tv_4.setText(mList.get(position).getOPEN());
		viewHolder.tv_5.setText(mList.get(position).getQUOTETIME());
		viewHolder.tv_6.setText(mList.get(position).getSYMBOL());

		return convertView;
	}

	public static class ViewHolder {

		TextView tv_1;
		TextView tv_2;
		TextView tv_3;
		TextView tv_4;
		TextView tv_5;
		TextView tv_6;

	}

}
