/*
 * Binds entities to real_time_detail_item rows showing a name, an open price and an open time.
 * Each is written as the raw string from the entity, with no parsing or formatting. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.mi.trader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.entity.CallSheetListEntity;

import java.util.ArrayList;

public class RealTimeQuotesDetailAdapter extends BaseAdapter {

	private Context activity;
	/**
	 * Kept by reference, so the adapter shows the caller's current contents.
	 */
	private ArrayList<CallSheetListEntity> callSheetList;
	
	public RealTimeQuotesDetailAdapter(Context context,ArrayList<CallSheetListEntity> list){
		this.activity = context;
		this.callSheetList = list;
	}
	
	@Override
	public int getCount() {
		return callSheetList.size();
	}

	@Override
	public Object getItem(int position) {
		return callSheetList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// Only new rows are inflated; recycled rows reuse the holder in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.real_time_detail_item, null);
			holder = new ViewHolder();
			holder.celue_minch_value = (TextView) convertView
					.findViewById(R.id.celue_minch_value);
			holder.entry_price_value = (TextView) convertView
					.findViewById(R.id.entry_price_value);
			holder.entry_time_value = (TextView) convertView
					.findViewById(R.id.entry_time_value);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.celue_minch_value.setText(callSheetList.get(position).getSHOWNAME());//策略名称
		holder.entry_price_value.setText(callSheetList.get(position).getOPENPRICE());//入场价格
		// Open time is not passed through DateUtil.getMyDate, so it shows exactly as received.
		holder.entry_time_value.setText(callSheetList.get(position).getOPENTIME());//入场时间
		return convertView;
	}
	
	
	/**
	 * Caches the three TextViews of one row.
	 */
	public static class ViewHolder {
		TextView celue_minch_value;
		TextView entry_price_value;
		TextView entry_time_value;
	}
}
