/*
 * Shows strategist rows with name, formatted profit, a status string chosen by ISUSE, and an
 * avatar loaded by ImageUtil from a URL array cycled by position. The context must be an Activity,
 * since getView casts it. The entity list and the URL array are kept by reference.
 */
package com.mi.trader.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.entity.DocumentMainStrategistEntity;
import com.mi.trader.tools.PreciseCompute;
import com.mi.trader.utils.ImageUtil;

import java.util.List;

/**
 * 爆炒高手
 * 
 */
public class DocumentMainStrategistAdapter extends BaseAdapter {
	private Context activity;
	private List<DocumentMainStrategistEntity> list;
	/**
	 * Avatars repeat when there are fewer URLs than rows.
	 */
	private String[] urlArrays;
	/**
	 * One loader per adapter, built from the same context.
	 */
	private ImageUtil imageUtil = null;

	public DocumentMainStrategistAdapter(Context activity, List<DocumentMainStrategistEntity> list, String[] urlArrays) {
		this.activity = activity;
		this.list = list;
		this.urlArrays = urlArrays;
		imageUtil = new ImageUtil(activity);
		
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Throws ClassCastException when the adapter was built with a Context that is not an
		// Activity.
		Display display = ((Activity) activity).getWindowManager().getDefaultDisplay();
		display.getWidth();
		display.getHeight();
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.document_main_strategist_item, null);
			viewHolder = new ViewHolder();
			viewHolder.curent_strategist_image = (ImageView) convertView.findViewById(R.id.curent_strategist_image);
			viewHolder.curent_strategist_value = (TextView) convertView.findViewById(R.id.curent_strategist_value);
			viewHolder.profitable_for_me = (TextView) convertView.findViewById(R.id.profitable_for_me);
			viewHolder.profitable_for_me_state = (TextView) convertView.findViewById(R.id.profitable_for_me_state);

			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		String url = "";
		// The length check avoids an ArithmeticException from modulo by zero. For example, with 3
		// URLs, position 4 uses 4 % 3 = 1, the second URL.
		if (urlArrays.length > 0) {
			 url = urlArrays[position % urlArrays.length];
		}
		// A recycled ImageView is reset to the default drawable before loadImg is asked for this
		// row's URL.
		viewHolder.curent_strategist_image.setImageResource(R.drawable.main_image);
		imageUtil.loadImg(url, viewHolder.curent_strategist_image);
		viewHolder.curent_strategist_value.setText(list.get(position).getSNAME());//策略师
		// PROFIT must parse as a double, or Double.valueOf throws. It is then shown as formatted
		// by PreciseCompute.
		viewHolder.profitable_for_me.setText(PreciseCompute.formatStrToDouble(Double.valueOf(list.get(position).getPROFIT())));	//盈亏
		// Only ISUSE exactly "0" picks the first string. Any other value, including null, picks
		// the second.
		if ("0".equals(list.get(position).getISUSE())) {
			viewHolder.profitable_for_me_state.setText(activity.getResources().getText(R.string.profitable_for_me_state));						
		}else{
			viewHolder.profitable_for_me_state.setText(activity.getResources().getText(R.string.profitable_for_me_state2));		
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView curent_strategist_image;
		TextView curent_strategist_value;
		TextView profitable_for_me;
		TextView profitable_for_me_state;

	}
}
