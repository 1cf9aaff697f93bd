/*
 * Shows RealTimeEntity rows with a symbol, a change percentage coloured by its sign, and a
 * checkbox whose state lives in a static map keyed by row position. The constructor copies the
 * entities, replaces the static map and marks every position unchecked through setDataStatus.
 * getView sets each checkbox from that map, and the click listener flips that position's entry.
 * Other code reads the selections through the static getIsSelected.
 */
package com.mi.trader.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.entity.RealTimeEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 自选点击选择
 * 
 */
public class BreedSelectAdapter extends BaseAdapter {
	/**
	 * Holds this adapter's own copy of the references. Later changes to the caller's list do not
	 * show here.
	 */
	private List<RealTimeEntity> list;
	private Activity activity;
	private int pos = 0;
	public static RealTimeEntity entity;
	/**
	 * Shared by every instance, and each new adapter replaces it. Keys run from 0 to size-1 and
	 * hold true for checked rows.
	 */
	private static HashMap<Integer,Boolean> isSelected;
	
	public BreedSelectAdapter(Activity activity,  List<RealTimeEntity> list) {
		this.activity = activity;
		if (this.list == null) {
			this.list = new ArrayList<RealTimeEntity>();
		}
		// A null list leaves the adapter empty, with zero rows and an empty map.
		if (null != list)
			this.list.addAll(list);

		// The map must exist before setDataStatus, which writes into it through getIsSelected.
		isSelected = new HashMap<Integer, Boolean>();
		setDataStatus();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.breed_select_item, null);
			viewHolder.real_time_breed = (TextView) convertView
					.findViewById(R.id.real_time_breed);
			viewHolder.rise_and_fall = (TextView) convertView
					.findViewById(R.id.rise_and_fall);
			viewHolder.cb = (CheckBox) convertView.findViewById(R.id.hands_or_bili_cbx);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.real_time_breed.setText(list.get(position).getSYMBOL());
		// 涨跌
		BigDecimal big_raise_and_fail = new BigDecimal(Double.valueOf(
				list.get(position).getCHANGE()).doubleValue());
		// CHANGE is taken as a fraction. For example, "0.25" becomes 0.25 and then shows as
		// "+25.0%" in green.
		Double raise_and_fail = big_raise_and_fail.doubleValue();
		// Only a strictly positive change gets the plus sign and green. Zero shows "0.0%" in red,
		// and -0.25 shows "-25.0%" in red.
		if (raise_and_fail > 0) {
			viewHolder.rise_and_fall.setText("+" + raise_and_fail * 100
					+ "%");
			viewHolder.rise_and_fall.setTextColor(activity.getResources()
					.getColor(R.color.shen_green));
		} else {
			viewHolder.rise_and_fall.setText(raise_and_fail * 100
					+ "%");
			viewHolder.rise_and_fall.setTextColor(activity.getResources()
					.getColor(R.color.shen_red));
		}
		//获取checkbox状态
	
		viewHolder.cb.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A new listener is set on every bind, so it holds this row's position even on
					// a recycled view. setDataStatus gave every position an entry, so the unboxing
					// finds a value.
					if (isSelected.get(position)) {
						isSelected.put(position, false);
						//3.更新数据
						setIsSelected(isSelected);
						
					}else {
						isSelected.put(position, true);
						//3.更新数据
						setIsSelected(isSelected);
					}
				}
			});
		
		// A recycled checkbox still shows the previous row's state until it is set here from the
		// map.
		viewHolder.cb.setChecked(getIsSelected().get(position));
				
		return convertView;
	}

public static class ViewHolder {
		public CheckBox cb;
		TextView real_time_breed;
		TextView rise_and_fall;
}

//将数据保存
public void setDataStatus(){
	// Resets all positions to false. This is what gives the constructor a key for each row.
	for (int i = 0; i < list.size(); i++) {
		getIsSelected().put(i, false);
	}
}

public static HashMap<Integer,Boolean> getIsSelected() {
	return isSelected;
}



public static void setIsSelected(HashMap<Integer,Boolean> isSelected) {
	BreedSelectAdapter.isSelected = isSelected;
}

}
