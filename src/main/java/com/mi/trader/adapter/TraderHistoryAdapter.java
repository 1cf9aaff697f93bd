/*
 * Shows trade history rows from trader_history_item: symbol, order type, size, profit,
 * take-profit/stop-loss, a source alias taken from the comment, open and close prices, and the
 * formatted open time. Numeric strings go through Double.valueOf and
 * PreciseCompute.formatStrToDouble before display, while the open price is also shown unformatted
 * in a second field. Row views are looked up once and cached in a ViewHolder tag.
 */
package com.mi.trader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.entity.DocumentMainHistoryEntity;
import com.mi.trader.tools.DateUtil;
import com.mi.trader.tools.PreciseCompute;

import java.util.ArrayList;

public class TraderHistoryAdapter extends BaseAdapter {
	
	private Context activity;
	/**
	 * Kept by reference; the caller changes it and then notifies.
	 */
	private ArrayList<DocumentMainHistoryEntity> postList;
	
	public TraderHistoryAdapter(Context context,ArrayList<DocumentMainHistoryEntity> list){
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
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.trader_history_item, null);
			holder = new ViewHolder();
			
			holder.breed_name = (TextView) convertView
					.findViewById(R.id.breed_name);
			holder.breed_name_buy = (TextView) convertView
					.findViewById(R.id.breed_name_buy);
			holder.breed_name_buy_value = (TextView) convertView
					.findViewById(R.id.breed_name_buy_value);
			holder.mei_yuan_value = (TextView) convertView
					.findViewById(R.id.mei_yuan_value);
			holder.open_price_time_value = (TextView) convertView
					.findViewById(R.id.open_price_time_value);
			holder.from_name_value = (TextView) convertView
					.findViewById(R.id.from_name_value);
			holder.win_profit_name = (TextView) convertView.findViewById(R.id.win_profit_name);
			holder.lost_profit_name = (TextView) convertView.findViewById(R.id.lost_profit_name);
			holder.win_profit_value = (TextView) convertView.findViewById(R.id.win_profit_value);
			holder.trader_date = (TextView) convertView.findViewById(R.id.trader_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.breed_name
				.setText(postList.get(position).getSYMBOL());// 品种
		holder.breed_name_buy.setText(postList.get(position).getORDERTYPE());// 买
		holder.breed_name_buy_value.setText(postList.get(position).getSIZE());// 品种数
		// PROFIT, OPENPRICE, TP and SL must all parse as doubles, or binding throws
		// NumberFormatException.
		String yuan = postList.get(position).getPROFIT(); // 美元
		holder.mei_yuan_value.setText(PreciseCompute.formatStrToDouble(Double.valueOf(yuan)));
		holder.open_price_time_value.setText(PreciseCompute.formatStrToDouble(Double.valueOf(postList.get(position).getOPENPRICE())));// 入场价格
		// TP and SL are formatted separately and joined as "tp/sl".
		holder.win_profit_value.setText(PreciseCompute.formatStrToDouble(Double.valueOf(postList.get(position).getTP()))+"/"+PreciseCompute.formatStrToDouble(Double.valueOf(postList.get(position).getSL())));//止盈止损
		// Only strictly positive profit is light_blue; zero and negatives are shen_red_value.
		if(Double.valueOf(yuan) > 0){
			holder.mei_yuan_value.setTextColor(activity.getResources().getColor(R.color.light_blue));
		}else{
			holder.mei_yuan_value.setTextColor(activity.getResources().getColor(R.color.shen_red_value));
		}
		// A non-empty comment is split on ">" and the second piece is shown, so "abc>xyz" shows
		// "xyz"; such comments need at least one ">" followed by text.
		if(!"".equals(postList.get(position).getCOMMENT())){
			holder.from_name_value
			.setText(postList.get(position).getCOMMENT().split(">")[1]);// 别名
		}else{
			holder.from_name_value
			.setText(postList.get(position).getCOMMENT().split(">")[0]);// 别名
		}
		
		// These two show the raw price strings, unlike the formatted entry price above.
		holder.win_profit_name.setText(postList.get(position).getOPENPRICE());
		holder.lost_profit_name.setText(postList.get(position).getCLOSEPRICE());
		// Open time goes through DateUtil.getMyDate before display.
		holder.trader_date.setText(DateUtil.getMyDate(postList.get(position).getOPENTIME()));
		return convertView;
	}

	/**
	 * Caches the ten TextViews of one row.
	 */
	public static class ViewHolder {
		TextView breed_name; // 品种
		TextView breed_name_buy; // 买
		TextView breed_name_buy_value; // 品种数
		TextView mei_yuan_value; // 美元
		TextView open_price_time_value; // 入场价格
		TextView from_name_value; // 别名
		TextView win_profit_name;//开仓价格
		TextView lost_profit_name;//平仓价格
		TextView win_profit_value;//止盈/止损
		TextView trader_date;
	}
}
