/*
 * Shows closed trades as expandable rows with symbol, order type, size, signed and coloured
 * profit, open and close times formatted by DateUtil, and open and close prices formatted by
 * PreciseCompute. Each entity's expand flag sets whether the detail layout is visible. Toggling
 * that flag shows only after notifyDataSetChanged. The list is kept by reference, not copied, so
 * the caller owns its changes.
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
import com.mi.trader.entity.DocumentMainHistoryEntity;
import com.mi.trader.tools.DateUtil;
import com.mi.trader.tools.PreciseCompute;

import java.util.ArrayList;

/**
 * 历史持仓数据
 * 
 */
public class DocumentMainHistoryAdapter extends BaseAdapter {
	private ArrayList<DocumentMainHistoryEntity> historyList;
	/**
	 * Named activity but holds any Context. It is used only to inflate views and read colours.
	 */
	private Context activity;
	public DocumentMainHistoryAdapter(Context activity, ArrayList<DocumentMainHistoryEntity> historyList) {
		this.activity = activity;
		this.historyList = historyList;
	}
	
	public int getCount() {
		return historyList.size();
	}

	public Object getItem(int position) {
		return historyList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Read here only for its expand flag.
		DocumentMainHistoryEntity data = historyList.get(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// Views are looked up once per inflated row and then reused from the tag on recycled
			// views.
			convertView = LayoutInflater.from(activity).inflate(R.layout.document_main_history_item, null);
			viewHolder = new ViewHolder();
			viewHolder.breed_name =  (TextView) convertView.findViewById(R.id.breed_name);
			viewHolder.breed_name_buy =  (TextView) convertView.findViewById(R.id.breed_name_buy);
			viewHolder.breed_name_buy_value =  (TextView) convertView.findViewById(R.id.breed_name_buy_value);
			viewHolder.mei_yuan_value =  (TextView) convertView.findViewById(R.id.mei_yuan_value);
			viewHolder.mei_yuan_fh =  (TextView) convertView.findViewById(R.id.mei_yuan_fh);
			viewHolder.open_price_time_value =  (TextView) convertView.findViewById(R.id.open_price_time_value);
			viewHolder.close_price_time_value =  (TextView) convertView.findViewById(R.id.close_price_time_value);
			viewHolder.win_profit_name =  (TextView) convertView.findViewById(R.id.win_profit_name);
			viewHolder.lost_profit_name =  (TextView) convertView.findViewById(R.id.lost_profit_name);
			viewHolder.from_name_value =  (TextView) convertView.findViewById(R.id.from_name_value);
			
			viewHolder.history_hide_layout =  (RelativeLayout) convertView.findViewById(R.id.history_hide_layout);
			convertView.setTag(viewHolder);	
		} else {			
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.breed_name.setText(historyList.get(position).getSYMBOL());
		viewHolder.breed_name_buy.setText(historyList.get(position).getORDERTYPE());
		viewHolder.breed_name_buy_value.setText(historyList.get(position).getSIZE());
		// The raw profit text is set first. The non-positive branch below replaces it with the
		// text minus its leading "-".
		String profit = historyList.get(position).getPROFIT();
		viewHolder.mei_yuan_value.setText(profit);
		viewHolder.open_price_time_value.setText(DateUtil.getMyDate(historyList.get(position).getOPENTIME())); //开仓时间
		viewHolder.close_price_time_value.setText(DateUtil.getMyDate(historyList.get(position).getCLOSETIME())); //平仓时间
		// win_profit_name holds the open price and lost_profit_name the close price. Each price
		// must parse as a double, or Double.valueOf throws NumberFormatException.
		viewHolder.win_profit_name.setText(
				PreciseCompute.formatStrToDouble(Double.valueOf(historyList.get(position).getOPENPRICE()))
				);
		viewHolder.lost_profit_name.setText(
				PreciseCompute.formatStrToDouble(Double.valueOf(historyList.get(position).getCLOSEPRICE())) 
				);

		// The profit text must parse as a number. Only a value above zero gets "$" and the
		// red-value colour. For example, "-12.5" shows "-$" with "12.5" in green, and "0" shows
		// "-$" with "0".
		if (Double.valueOf(profit) > 0) {
			viewHolder.mei_yuan_fh.setText("$");
			viewHolder.mei_yuan_fh.setTextColor(activity.getResources().getColor(R.color.shen_red_value));
			viewHolder.mei_yuan_value.setTextColor(activity.getResources().getColor(R.color.shen_red_value));
		}else{
			viewHolder.mei_yuan_fh.setText("-$");
			viewHolder.mei_yuan_fh.setTextColor(activity.getResources().getColor(R.color.shen_green));
			viewHolder.mei_yuan_value.setTextColor(activity.getResources().getColor(R.color.shen_green));
			// 零盈亏时没有负号
			viewHolder.mei_yuan_value.setText(profit.startsWith("-") ? profit.substring(1) : profit);
		}
		viewHolder.from_name_value.setText(historyList.get(position).getCOMMENT());
		// Both branches set visibility, because a recycled view would otherwise keep the previous
		// row's expanded state.
		if (data.expand) {
			viewHolder.history_hide_layout.setVisibility(View.VISIBLE);
		}else {
			viewHolder.history_hide_layout.setVisibility(View.GONE);
		}
		return convertView;
	}
	public static class ViewHolder {
		TextView breed_name;
		TextView breed_name_buy;
		TextView breed_name_buy_value;
		TextView mei_yuan_value;
		TextView mei_yuan_fh;
		TextView open_price_time_value;
		TextView close_price_time_value;
		TextView win_profit_name;
		TextView lost_profit_name;
		TextView from_name_value;
		private RelativeLayout history_hide_layout;
	}
}
