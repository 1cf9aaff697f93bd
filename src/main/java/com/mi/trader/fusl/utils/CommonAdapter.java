/*
 * Generic list adapter that serves items from a list passed in by the caller and inflates every
 * row from one layout id. getView asks ViewHolder.getHolder to reuse a recycled row or inflate a
 * new one, then hands the holder and that row's item to convert, which each subclass implements to
 * bind its own data.
 */
package com.mi.trader.fusl.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/*  完全可以抽取成一个通用的适配器，即Adapter调用时的代码一致，基本固定，
	唯一不同的可能就在于getView方法的convert中，根据不同的布局，
	绑定数据的代码不同，所以可以把这部分抽取出来由子Adapter实现。*/
public abstract class CommonAdapter<T> extends BaseAdapter {
	protected LayoutInflater mInflater;
	protected Context mContext;
	/**
	 * Kept by reference, so later edits to the caller's list show up in getCount and getItem once
	 * the list view refreshes.
	 */
	protected List<T> mData;
	protected final int mItemLayoutId;

	public CommonAdapter(List<T> data, Context context, int itemLayoutId) {
		this.mData = data;
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.mItemLayoutId = itemLayoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder hold = ViewHolder.getHolder(mContext, position,
				mItemLayoutId, convertView, parent);
		convert(hold, getItem(position));
		return hold.getConvertView();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 由子Adapter实现，把item的数据绑定到holder缓存的子view上。
	 */
	protected abstract void convert(ViewHolder holder, T item);
}
