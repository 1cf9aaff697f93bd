package com.mi.trader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.entity.FollowMt4Entity;

import java.util.ArrayList;

/**
 * 选择跟随的MT4账户
 */
public class SelectFollowMt4Adapter extends BaseAdapter {
	private Context context;
	private ArrayList<FollowMt4Entity> list;

	public SelectFollowMt4Adapter(Context context, ArrayList<FollowMt4Entity> list) {
		this.context = context;
		this.list = list;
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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.select_follow_mt4_item, null);
			viewHolder.mt4_account = (TextView) convertView.findViewById(R.id.select_follow_mt4_account);
			viewHolder.mt4_broker = (TextView) convertView.findViewById(R.id.select_follow_mt4_broker);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.mt4_account.setText(list.get(position).getACCOUNT());
		viewHolder.mt4_broker.setText(list.get(position).getBORKERNAME());
		return convertView;
	}

	static class ViewHolder {
		TextView mt4_account;
		TextView mt4_broker;
	}
}
