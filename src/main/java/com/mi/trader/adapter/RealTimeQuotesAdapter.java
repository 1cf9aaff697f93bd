/*
 * Shows a quote list with the symbol, price and percent change per row, the change colored by its
 * sign. Unlike the other adapters it copies the incoming entities into a list of its own.
 * notifyDataSetChanged(List) replaces that copy before refreshing, so callers push new data
 * through it instead of changing their own list.
 */
package com.mi.trader.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.entity.RealTimeEntity;

import java.util.ArrayList;
import java.util.List;

public class RealTimeQuotesAdapter extends BaseAdapter {

	private int pos = 0;
	private Activity activity;
	public static RealTimeEntity entity;
	/**
	 * Owned by the adapter and created in the constructor, so it is never null; a null argument
	 * gives an empty adapter.
	 */
	private List<RealTimeEntity> list;
	
	public RealTimeQuotesAdapter(Activity activity, List<RealTimeEntity> list) {
		this.activity = activity;
		// The field is still null inside the constructor, so this always creates the list.
		if (this.list == null) {
			this.list = new ArrayList<RealTimeEntity>();
		}
		if (list != null) {
			this.list.addAll(list);
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			holder = new ViewHolder();
			Display display = activity.getWindowManager().getDefaultDisplay();
			display.getWidth();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.trader_real_time_item, null);
			holder.real_time_breed = (TextView) convertView
					.findViewById(R.id.real_time_breed);
			holder.real_time_buyer = (TextView) convertView
					.findViewById(R.id.real_time_buyer);
			holder.rise_and_fall = (TextView) convertView
					.findViewById(R.id.rise_and_fall);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.real_time_breed.setText(list.get(position).getSYMBOL());// 品种
		holder.real_time_buyer.setText(list.get(position).getPRICE());// 价格
		// CHANGE must parse as a double. A value of -0.35 shows "-0.35%" in text_green; zero or
		// 1.2 shows "+0.0%" or "+1.2%" in red. Concatenation uses Java's double text form, so
		// "1.20" shows as "1.2".
		double raise_and_fail = Double.valueOf(list.get(position).getCHANGE());
		if (raise_and_fail < 0) {
			holder.rise_and_fall.setText(raise_and_fail + "%");
			int color = activity.getResources().getColor(R.color.text_green);
			holder.rise_and_fall.setTextColor(color);
		} else {
			holder.rise_and_fall.setText("+" + raise_and_fail + "%");
			holder.rise_and_fall.setTextColor(Color.RED);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView real_time_breed; // 品种
		TextView real_time_buyer; // 买价（价格）
		TextView rise_and_fall; // %
	}

	/**
	 * Null or empty input keeps the current rows but still notifies, so an empty update never
	 * blanks the list.
	 */
	public void notifyDataSetChanged(List<RealTimeEntity> realTimeList) {
		if (realTimeList != null && realTimeList.size() > 0) {
			list.clear();
			list.addAll(realTimeList);
		}
		super.notifyDataSetChanged();
	}

	/**
	 * Records the position, then refreshes under the same empty-input rule.
	 */
	public void setChangePos(int pos, List<RealTimeEntity> realTimeList) {
		this.pos = pos;
		notifyDataSetChanged(realTimeList);
	}
}
