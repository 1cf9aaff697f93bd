/*
 * Lists RealTimeEntity symbols, and the top icon on a row moves that row to the head of the list.
 * Two parallel lists hold the entities in matching order. getItem returns the pair found at one
 * index, and remove and insert take the same pair, so both lists stay aligned. After a move, a
 * no-op AsyncTask calls notifyDataSetChanged from onPostExecute.
 */
package com.mi.trader.adapter;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.entity.RealTimeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时和自选
 * 
 */
public class CustomRealTimeAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Must stay the same size and order as mShowCodeData. Every change below updates both lists at
	 * the same index.
	 */
	private ArrayList<RealTimeEntity> mShowNameData;
	/**
	 * This list is static, so the latest instance's order outlives it for the screen that stores
	 * it. Each instance starts it fresh, like mShowNameData.
	 */
	public static ArrayList<RealTimeEntity> mShowCodeData;
	
	public CustomRealTimeAdapter(Activity activity, List<RealTimeEntity> list) {
		this.activity = activity;
		this.mShowCodeData = new ArrayList<RealTimeEntity>();
		if (this.mShowNameData == null) {
			this.mShowNameData = new ArrayList<RealTimeEntity>();
		}
		// A null list gives an empty adapter with zero rows.
		if (null != list){
			this.mShowCodeData.addAll(list);
			this.mShowNameData.addAll(list);
		}
	}

	@Override
	public int getCount() {
		return mShowCodeData.size();
	}

	/**
	 * Element 0 comes from mShowCodeData and element 1 from mShowNameData at the same position.
	 * This is the shape remove and insert expect.
	 */
	@Override
	public RealTimeEntity[] getItem(int position) {
		RealTimeEntity[] array = new RealTimeEntity[2];
		array[0] = mShowCodeData.get(position);
		array[1] = mShowNameData.get(position);
		return array;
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
					R.layout.custom_real_time_item, null);
			viewHolder.breed_value = (TextView) convertView
					.findViewById(R.id.breed_value);
			viewHolder.top_show_value = (ImageView) convertView
					.findViewById(R.id.top_show_value);
			viewHolder.move_pos_value = (ImageView) convertView
					.findViewById(R.id.move_pos_value);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Reset on every bind so the click uses the position this view now shows.
		viewHolder.top_show_value.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				notifyDataSet(position);
			}
		});

		if (mShowCodeData.get(position) != null) {
			viewHolder.breed_value.setText(mShowCodeData.get(position)
					.getSYMBOL());			
		}
		
		return convertView;
	}

	/**
	 * 将选中的条目置顶
	 *
	 * @param position
	 */
	private void notifyDataSet(int position) {
		// Example: with A,B,C, tapping C (position 2) removes it to give A,B, then inserting at 0
		// gives C,A,B. The name list is moved the same way.
		RealTimeEntity selected  = mShowCodeData.get(position);
		mShowCodeData.remove(position);
		mShowCodeData.add(0,selected);
		mShowNameData.add(0, mShowNameData.remove(position));
		asyncLoading();
	}

	/**
	 * 异步更新数据
	 */
	public synchronized void asyncLoading() {

		// doInBackground does no work. onPostExecute runs on the main thread, so the refresh comes
		// after the click handling has returned.
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				return null;
			}

			@Override
			protected synchronized void onPostExecute(Void result) {
				notifyDataSetChanged();
			}
		}.execute();
	}


	/**
	 * 移除条目
	 * @param item 条目
	 */
	public void remove(RealTimeEntity[] item){
		// List.remove(Object) drops the first element equal to each item, judged by
		// RealTimeEntity.equals.
		mShowCodeData.remove(item[0]);
		mShowNameData.remove(item[1]);
		notifyDataSetChanged();
	}
	/**
	 * 添加条目
	 * @param item
	 */
	public void insert(RealTimeEntity[] item,int index){
		// index must lie between 0 and the size. Outside that range, add throws
		// IndexOutOfBoundsException.
		mShowCodeData.add(index,item[0]);
		mShowNameData.add(index,item[1]);
		notifyDataSetChanged();
	}

	/**
	 * 更新数据
	 */
	public void updateDataBase() {
		// Reloads no data. It only redraws the current lists through asyncLoading.
		asyncLoading();
	}
	
	static class ViewHolder {
		TextView breed_value;
		ImageView top_show_value;
		ImageView move_pos_value;

	}
}
