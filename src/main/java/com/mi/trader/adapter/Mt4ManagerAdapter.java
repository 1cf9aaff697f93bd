/*
 * Lists account entities in list_item rows, showing the account number, the display name, a
 * default marker and a type label chosen from code strings. It uses the package-level ViewHolder,
 * whose constructor does the view lookups, and stores that holder in each new row's tag for reuse.
 */
package com.mi.trader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mi.trader.R;
import com.mi.trader.entity.MT4ManagerEntity;

import java.util.List;

public class Mt4ManagerAdapter extends BaseAdapter{

	private Context context;
	private List<MT4ManagerEntity> mt4List;
	private String userType;
	
	public Mt4ManagerAdapter(Context context,List<MT4ManagerEntity> list,String userType){
		this.context = context;
		this.mt4List = list;
		this.userType = userType;
	}
	
	@Override
	public int getCount() {
		return mt4List.size();
	}

	@Override
	public Object getItem(int position) {
		return mt4List.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item,null);
			// This adapter declares no holder, so this is the package-level ViewHolder.
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		MT4ManagerEntity item = mt4List.get(position);
		holder.account.setText(item.getACCOUNT());
		holder.borkername.setText(item.getSHOWNAME());
		String default_show = item.getDEFAULTSHOW();
		// "0" clears the marker and "1" shows it in bold; any other value leaves the field
		// untouched.
		if("0".equals(default_show)){
			holder.default_account.setText("");
		}else if("1".equals(default_show)){
			holder.default_account.setText("默认");
			holder.default_account.getPaint().setFakeBoldText(true);
		}
		String typeName = item.getACCOUNTTYPE();
		// Type codes "1", "4" and "5" map to three labels; any other code leaves the label
		// untouched.
		if("1".equals(typeName)){
			holder.followtype.setText("跟单");
		}else if("4".equals(typeName)){
			holder.followtype.setText("喊单");
		}else if("5".equals(typeName)){
			holder.followtype.setText("分析");
		}
		return convertView;
	}

}
