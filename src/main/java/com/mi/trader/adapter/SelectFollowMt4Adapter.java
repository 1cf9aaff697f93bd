/*
 * Binds FollowMt4Entity rows to the select_follow_mt4_item layout, showing each account number and
 * broker name. CommonAdapter supplies the recycled ViewHolder and calls convert once for each row
 * it shows.
 */
package com.mi.trader.adapter;

import android.content.Context;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.entity.FollowMt4Entity;
import com.mi.trader.fusl.utils.CommonAdapter;
import com.mi.trader.fusl.utils.ViewHolder;

import java.util.ArrayList;

/**
 * 选择跟随的MT4账户
 */
public class SelectFollowMt4Adapter extends CommonAdapter<FollowMt4Entity> {

	public SelectFollowMt4Adapter(Context context, ArrayList<FollowMt4Entity> list) {
		// The superclass takes the list first and the context second, which is the reverse of this
		// constructor.
		super(list, context, R.layout.select_follow_mt4_item);
	}

	@Override
	protected void convert(ViewHolder holder, FollowMt4Entity item) {
		((TextView) holder.getView(R.id.select_follow_mt4_account)).setText(item.getACCOUNT());
		((TextView) holder.getView(R.id.select_follow_mt4_broker)).setText(item.getBORKERNAME());
	}
}
