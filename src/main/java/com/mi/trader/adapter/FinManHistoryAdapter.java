/*
 * Binds a list of closed-trade history entities to rows of the fin_man_history_item layout, one
 * row per entity in the caller's list. getView inflates a row only when no recycled view is given,
 * caches its child views in a ViewHolder stored as the view tag, then rewrites every field from
 * the entity at that position. The profit string decides the sign symbol and the colors, and each
 * entity's expand flag shows or hides the detail layout. The list is kept by reference, so the
 * caller changes it and then notifies the adapter.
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
import com.mi.trader.entity.FinManHistoryEntity;
import com.mi.trader.tools.DateUtil;

import java.util.ArrayList;

public class FinManHistoryAdapter extends BaseAdapter {

	private Context activity;
	/**
	 * The caller's list, not copied, so the count and rows follow whatever it holds now.
	 */
	private ArrayList<FinManHistoryEntity> postList;
	
	public FinManHistoryAdapter(Context context,ArrayList<FinManHistoryEntity> list){
		this.activity = context;
		this.postList = list;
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
		// The position doubles as the id, so ids stay stable only while the list order is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Kept for the expand flag read near the end of the bind.
		final FinManHistoryEntity data = postList.get(position);
		// Inflation and the findViewById lookups happen only for new rows; recycled rows reuse the
		// holder saved in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.fin_man_history_item, null);
			holder = new ViewHolder();
			
			holder.breed_name = (TextView) convertView
					.findViewById(R.id.breed_name);
			holder.breed_name_buy = (TextView) convertView
					.findViewById(R.id.breed_name_buy);
			holder.breed_name_buy_value = (TextView) convertView
					.findViewById(R.id.breed_name_buy_value);
			holder.mei_yuan_value = (TextView) convertView
					.findViewById(R.id.mei_yuan_value);
			holder.mei_yuan_fh = (TextView) convertView.findViewById(R.id.mei_yuan_fh);
			holder.open_price_time_value = (TextView) convertView
					.findViewById(R.id.open_price_time_value);
			holder.close_price_time_value = (TextView) convertView
					.findViewById(R.id.close_price_time_value);
			holder.win_profit_name = (TextView) convertView.findViewById(R.id.win_profit_name);
			holder.lost_profit_name = (TextView) convertView.findViewById(R.id.lost_profit_name);
			holder.history_hide_layout = (RelativeLayout) convertView.findViewById(R.id.history_hide_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.breed_name
				.setText(postList.get(position).getSYMBOL());// 品种
		holder.breed_name_buy.setText(postList.get(position).getORDERTYPE());// 买
		holder.breed_name_buy_value.setText(postList.get(position).getSIZE());// 品种数
		// Profit arrives as a decimal string that is both shown and parsed below, so it must parse
		// with Double.valueOf or binding throws NumberFormatException.
		String yuan = postList.get(position).getPROFIT(); // 美元
		holder.mei_yuan_value.setText(yuan);
		holder.open_price_time_value.setText(DateUtil.getMyDate(postList.get(position).getOPENTIME()));// 加仓时间
		holder.close_price_time_value.setText(DateUtil.getMyDate(postList.get(position).getCLOSETIME()));// 平仓时间
		holder.win_profit_name.setText(postList.get(position).getOPENPRICE());//加仓价格
		holder.lost_profit_name.setText(postList.get(position).getCLOSEPRICE());//平仓价格
		// Zero and positive profits share one style, so "12.5" gets "$" and shen_red_value. A
		// negative value such as "-3.20" gets "-$" and shen_green, and its text is replaced by the
		// part after the minus, "3.20", so the sign appears once.
		if(Double.valueOf(yuan) >= 0){
			holder.mei_yuan_fh.setText("$");
			holder.mei_yuan_fh.setTextColor(activity.getResources().getColor(R.color.shen_red_value));
			holder.mei_yuan_value.setTextColor(activity.getResources().getColor(R.color.shen_red_value));
		}else{
			holder.mei_yuan_fh.setText("-$");
			holder.mei_yuan_fh.setTextColor(activity.getResources().getColor(R.color.shen_green));
			holder.mei_yuan_value.setTextColor(activity.getResources().getColor(R.color.shen_green));
			holder.mei_yuan_value.setText(yuan.split("-")[1]);
		}
		
		// Visibility is set in both branches because a recycled row may still carry the state of
		// an earlier item.
		if(data.expand){
			holder.history_hide_layout.setVisibility(View.VISIBLE);
		}else{
			holder.history_hide_layout.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Caches one row's child views; each inflated row keeps its own instance in its tag.
	 */
	public static class ViewHolder {
		TextView breed_name; // 品种
		TextView breed_name_buy; // 买
		TextView breed_name_buy_value; // 品种数
		TextView mei_yuan_value; // 美元
		TextView mei_yuan_fh;
		TextView open_price_time_value; // 布仓时间
		TextView close_price_time_value; // 平仓时间
		TextView win_profit_name; // 开仓价格
		TextView lost_profit_name; // 平仓价格
		private RelativeLayout history_hide_layout;
	}
}
