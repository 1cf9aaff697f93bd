/*
 * Shows open positions as expandable rows with symbol, order type, size, signed and coloured
 * profit, open price, take-profit/stop-loss pair and comment. Each entity's expand flag sets
 * whether the detail layout is visible, and toggling it shows only after notifyDataSetChanged. The
 * list is held by reference, so the caller's changes need notifyDataSetChanged.
 */
package com.mi.trader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.entity.DocumentMainPositionEntity;
import com.mi.trader.tools.PreciseCompute;

import java.util.ArrayList;

/**
 * 持仓数据
 * 
 */
public class DocumentMainPositionAdapter extends BaseAdapter {
	/**
	 * Not copied. The adapter reads the caller's list directly.
	 */
	private ArrayList<DocumentMainPositionEntity> postList;
	/**
	 * Any Context works. It is used only for inflation and colour resources.
	 */
	private Context activity;
	
	public DocumentMainPositionAdapter(Context activity, ArrayList<DocumentMainPositionEntity> postList) {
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
		// Read here only for its expand flag.
		DocumentMainPositionEntity data = postList.get(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// Views are looked up once per inflated row and then taken from the tag when the row
			// view is recycled.
			convertView = LayoutInflater.from(activity).inflate(R.layout.document_main_position_item, null);
			viewHolder = new ViewHolder();
			viewHolder.breed_name =  (TextView) convertView.findViewById(R.id.breed_name);
			viewHolder.breed_name_buy =  (TextView) convertView.findViewById(R.id.breed_name_buy);
			viewHolder.breed_name_buy_value =  (TextView) convertView.findViewById(R.id.breed_name_buy_value);
			viewHolder.mei_yuan_value =  (TextView) convertView.findViewById(R.id.mei_yuan_value);
			viewHolder.mei_yuan_fh =  (TextView) convertView.findViewById(R.id.mei_yuan_fh);
			viewHolder.open_price_time_value =  (TextView) convertView.findViewById(R.id.open_price_time_value);
			viewHolder.from_name_value =  (TextView) convertView.findViewById(R.id.from_name_value);
			viewHolder.win_profit_value =  (TextView) convertView.findViewById(R.id.win_profit_value);
			
			viewHolder.position_hide_layout =  (RelativeLayout) convertView.findViewById(R.id.position_hide_layout);
			convertView.setTag(viewHolder);	
		} else {			
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.breed_name.setText(postList.get(position).getSYMBOL());
		viewHolder.breed_name_buy.setText(postList.get(position).getORDERTYPE());
		viewHolder.breed_name_buy_value.setText(postList.get(position).getSIZE());
		String profit = postList.get(position).getPROFIT();
		viewHolder.mei_yuan_value.setText(profit);
		// Despite the view name, this shows the open price as formatted by PreciseCompute, not a
		// time.
		viewHolder.open_price_time_value.setText(PreciseCompute.formatStrToDouble
				(Double.valueOf(postList.get(position).getOPENPRICE()))
				);
		// TP and SL are each parsed as doubles and formatted, then joined as "tp/sl". A
		// non-numeric value throws NumberFormatException.
		viewHolder.win_profit_value.setText(
				PreciseCompute.formatStrToDouble(Double.valueOf(postList.get(position).getTP())) + "/" +
				PreciseCompute.formatStrToDouble(Double.valueOf(postList.get(position).getSL())) 
				);
		
		// Profit must parse as a number. Above zero it shows "$" in the red-value colour.
		// Otherwise it shows "-$" in green with any leading "-" dropped, so "-3.2" shows "-$" and
		// "3.2".
		if (Double.valueOf(profit) > 0) {
			viewHolder.mei_yuan_fh.setText("$");
			viewHolder.mei_yuan_fh.setTextColor(activity.getResources().getColor(R.color.shen_red_value));
			viewHolder.mei_yuan_value.setTextColor(activity.getResources().getColor(R.color.shen_red_value));
		}else {
			viewHolder.mei_yuan_fh.setText("-$");
			viewHolder.mei_yuan_fh.setTextColor(activity.getResources().getColor(R.color.shen_green));
			viewHolder.mei_yuan_value.setTextColor(activity.getResources().getColor(R.color.shen_green));
			// 零盈亏时没有负号
			viewHolder.mei_yuan_value.setText(profit.startsWith("-") ? profit.substring(1) : profit);
		}
		viewHolder.from_name_value.setText(postList.get(position).getCOMMENT());
		// Both branches set visibility so a recycled view does not keep another row's expanded
		// state.
		if (data.expand) {
			viewHolder.position_hide_layout.setVisibility(View.VISIBLE);
		}else {
			viewHolder.position_hide_layout.setVisibility(View.GONE);
		}
		return convertView;
	}
	static class ViewHolder {
		TextView breed_name;
		TextView breed_name_buy;
		TextView breed_name_buy_value;
		TextView mei_yuan_value;
		TextView mei_yuan_fh;
		TextView open_price_time_value;
		TextView lost_profit_name;
		TextView from_name_value;
		TextView win_profit_value;
		private RelativeLayout position_hide_layout;
	}
}
