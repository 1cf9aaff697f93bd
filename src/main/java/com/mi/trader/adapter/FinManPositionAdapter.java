/*
 * Shows open positions as rows of fin_man_position_item, one per entity in the caller's list, and
 * reuses recycled rows through a ViewHolder kept in the view tag. Each bind writes the symbol,
 * order type, size, raw profit and formatted open time, then colors the profit by its sign.
 */
package com.mi.trader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.entity.FinManPositionEntity;
import com.mi.trader.tools.DateUtil;

import java.util.ArrayList;

public class FinManPositionAdapter extends BaseAdapter {

	private Context activity;
	/**
	 * Kept by reference, so changes the caller makes appear after a notify.
	 */
	private ArrayList<FinManPositionEntity> postList;

	public FinManPositionAdapter(Context context,
			ArrayList<FinManPositionEntity> list) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only new rows are inflated and looked up; recycled rows bring their holder in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.fin_man_position_item, null);
			holder = new ViewHolder();
			holder.breed_name = (TextView) convertView
					.findViewById(R.id.breed_name);
			holder.breed_name_buy = (TextView) convertView
					.findViewById(R.id.breed_name_buy);
			holder.breed_name_buy_value = (TextView) convertView
					.findViewById(R.id.breed_name_buy_value);
			holder.mei_yuan_value = (TextView) convertView
					.findViewById(R.id.mei_yuan_value);
			holder.entry_value = (TextView) convertView
					.findViewById(R.id.entry_value);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.breed_name
				.setText(postList.get(position).getSYMBOL());// 品种
		holder.breed_name_buy.setText(postList.get(position).getORDERTYPE());// 买
		holder.breed_name_buy_value.setText(postList.get(position).getSIZE());// 品种数
		// The profit string is shown as received and also parsed, so a non-numeric value throws
		// NumberFormatException.
		String mei_yuan = postList.get(position).getPROFIT(); // 美元
		holder.mei_yuan_value.setText(mei_yuan);
		holder.entry_value.setText(DateUtil.getMyDate(postList.get(position).getOPENTIME()));// 加仓时间

		// Only strictly positive profits get all_operator_bg; zero and negatives both get
		// shen_red_value, so "0.00" is colored like "-5".
		if (Double.valueOf(mei_yuan) > 0) {
			holder.mei_yuan_value
					.setTextColor(activity.getResources().getColor(
							R.color.all_operator_bg));
		} else{
			holder.mei_yuan_value.setTextColor(activity.getResources()
					.getColor(R.color.shen_red_value));
		}
		return convertView;
	}

	/**
	 * Caches a row's five TextViews so that rebinding needs no lookups.
	 */
	static class ViewHolder {
		TextView breed_name; // 品种
		TextView breed_name_buy; // buy
		TextView breed_name_buy_value; // 品种数
		TextView mei_yuan_value; // 美元
		TextView entry_value; // 加仓时间
	}
}
