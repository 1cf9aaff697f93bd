/*
 * Holds the four TextViews of a list_item row, found once in the constructor so that
 * Mt4ManagerAdapter can reuse them from the row's tag.
 */
package com.mi.trader.adapter;

import android.view.View;
import android.widget.TextView;

import com.mi.trader.R;

class ViewHolder {
	public TextView account;
	public TextView borkername;
	public TextView followtype;
	public TextView default_account;
	/**
	 * The view must come from a layout with these ids, or the fields stay null.
	 */
	ViewHolder(View view) {
		account = (TextView) view.findViewById(R.id.account);
		borkername = (TextView) view.findViewById(R.id.borkername);
		followtype = (TextView) view.findViewById(R.id.followtype);
		default_account = (TextView) view.findViewById(R.id.default_account);
	}
}
