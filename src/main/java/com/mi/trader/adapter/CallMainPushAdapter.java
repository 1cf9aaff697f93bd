/*
 * Shows held positions in rows with symbol, order type, size, open time and the service taken from
 * the comment text. The list is kept by reference, so after changing it the caller must call
 * notifyDataSetChanged to redraw.
 */
package com.mi.trader.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.entity.DocumentMainPositionEntity;

import java.util.ArrayList;

/**
 * 持仓数据
 * 
 */
public class CallMainPushAdapter extends BaseAdapter {
	/**
	 * Not copied. The adapter reads the caller's list directly.
	 */
	private ArrayList<DocumentMainPositionEntity> postList;
	private Activity activity;
	
	public CallMainPushAdapter(Activity activity, ArrayList<DocumentMainPositionEntity> postList) {
		this.activity = activity;
		this.postList = postList;
	}

	
	@Override
	public int getCount() {
		return postList.size();
	}

	@Override
	public Object getItem(int position) {
		return postList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// Views are looked up once per inflated row and then reused from the tag when the row
			// view is recycled.
			convertView = LayoutInflater.from(activity).inflate(R.layout.call_main_push_item, null);
			viewHolder = new ViewHolder();
			viewHolder.breed_name =  (TextView) convertView.findViewById(R.id.breed_name);
			viewHolder.breed_name_buy =  (TextView) convertView.findViewById(R.id.breed_name_buy);
			viewHolder.breed_name_buy_value =  (TextView) convertView.findViewById(R.id.breed_name_buy_value);
			viewHolder.open_price_time_value =  (TextView) convertView.findViewById(R.id.open_price_time_value);
			viewHolder.from_name_value =  (TextView) convertView.findViewById(R.id.from_name_value);
			convertView.setTag(viewHolder);	
			
		} else {			
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.breed_name.setText(postList.get(position).getSYMBOL());
		viewHolder.breed_name_buy.setText(postList.get(position).getORDERTYPE());
		viewHolder.breed_name_buy_value.setText(postList.get(position).getSIZE());
	
		
		postList.get(position).getPROFIT();
		viewHolder.open_price_time_value.setText(postList.get(position).getOPENTIME());
		//设置所属服务
		if (postList.get(position).getCOMMENT().contains(">")) {			
			viewHolder.from_name_value.setText(postList.get(position).getCOMMENT().split(">")[1]);			
		}else{
			// With no ">", split returns one element, the whole comment, so it shows unchanged.
			viewHolder.from_name_value.setText(postList.get(position).getCOMMENT().split(">")[0]);			
		}
		
		return convertView;
	}
	public static class ViewHolder {
		TextView breed_name;
		TextView breed_name_buy;
		TextView breed_name_buy_value;
		TextView open_price_time_value;
		TextView from_name_value;
	}
}
