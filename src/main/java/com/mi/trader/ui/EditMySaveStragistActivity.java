/*
 * Shows the saved strategies handed in through the intent as a grid of cards with checkboxes. The
 * user can tick cards one by one or toggle all of them, then ask the server to delete the ticked
 * ones. Selection lives in isCheckedMap, keyed by grid position. The activity's buttons and every
 * card's click listeners write to it, and the adapter reads it on each bind to set the checkboxes.
 * Remove joins the ticked entries' MT4 ids into one comma-separated string and sends it through
 * GsonServlet. On success it drops those entries from stragList and refreshes the grid; finishing
 * returns result code 1 to the caller.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.entity.SaveStragistEntity;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.gson.GsonServlet.OnResponseEndListening;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.utils.ImageUtil;
import com.mi.trader.view.CustomToast;
import com.mi.trader.webservice.request.RemoveCelueRequest;
import com.mi.trader.webservice.response.RemoveCelueResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class EditMySaveStragistActivity extends Activity implements
		OnClickListener, OnItemClickListener {
	private TextView remove, finish_title, all_select;
	private GridView stragist_listview;
	/**
	 * Replaced in onCreate by the intent's list; the adapter reads this field directly, so
	 * removals show once notifyDataSetChanged is called.
	 */
	private ArrayList<SaveStragistEntity> stragList = new ArrayList<SaveStragistEntity>();
	private GridViewAdapter adapter;
	/**
	 * Toggle state of the select-all button only; ticking single cards does not change it, so the
	 * next press acts on this flag rather than on the map's contents.
	 */
	private boolean allSelected = false;
	/**
	 * Position in stragList at the moment of ticking mapped to its entity; ticking a position
	 * again removes the key instead of adding a duplicate.
	 */
	private Map<Integer, SaveStragistEntity> isCheckedMap;
	/**
	 * Comma-joined ids of the ticked entries, rebuilt on each remove press and read by
	 * removeSaveCelue.
	 */
	private String mt4id = "";
	/**
	 * Progress dialog shown while the delete request runs and dismissed in both the success and
	 * error callbacks.
	 */
	private Dialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView; Android rejects window features requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_my_save_stragist);
		dialog = new Dialog(EditMySaveStragistActivity.this, R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);
		remove = (TextView) findViewById(R.id.remove);
		all_select = (TextView) findViewById(R.id.all_select);
		finish_title = (TextView) findViewById(R.id.finish_title);
		isCheckedMap = new HashMap<Integer, SaveStragistEntity>();

		remove.setOnClickListener(this);
		all_select.setOnClickListener(this);
		finish_title.setOnClickListener(this);

		// The caller must supply an ArrayList under "saveEntity"; its size is read on the next
		// lines without a null check.
		stragList = (ArrayList<SaveStragistEntity>) getIntent()
				.getSerializableExtra("saveEntity");
		stragist_listview = (GridView) findViewById(R.id.stragist_listview);
		// One entry per strategy in list order: an empty IMG gives "", otherwise IMG is appended
		// to the fixed head-image path.
		String [] urls = new String[stragList.size()];
		for(int i=0;i<urls.length;i++){
			if("".equals(stragList.get(i).getIMG())){
				urls[i] = "";
			}else{
				urls[i] = "http://www.trading-app.example//head/"+stragList.get(i).getIMG();
			}
		}
		adapter = new GridViewAdapter(urls);
		stragist_listview.setAdapter(adapter);
		stragist_listview.setOnItemClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.finish_title:
			// Set before finish so the launching activity receives code 1.
			setResult(1);
			finish();
			break;
		case R.id.all_select:
			// Select all puts every index, e.g. three cards give keys 0, 1 and 2; the second press
			// clears the map.
			if (allSelected == false) {
				for (int i = 0; i < stragList.size(); i++) {
					SaveStragistEntity entity = stragList.get(i);
					isCheckedMap.put(i, entity);
				}
				allSelected = true;
			} else {
				isCheckedMap.clear();
				allSelected = false;
			}
			// Rebinding makes getView re-read isCheckedMap for every visible checkbox.
			adapter.notifyDataSetChanged();
			break;
		case R.id.remove:
			if (isCheckedMap.isEmpty()) {
				CustomToast.showToast(this, "请选择要删除的策略!");
			} else {
				// Cleared first so ids from an earlier press do not carry over. Ticked entries
				// with MT4IDs "a" and "b" give "a,b", in HashMap iteration order rather than grid
				// order.
				mt4id = "";
				Iterator<Entry<Integer, SaveStragistEntity>> iter = isCheckedMap
						.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry<Integer, SaveStragistEntity> entry = iter
							.next();
					if ("".equals(mt4id)) {
						mt4id = entry.getValue().getMT4ID();
					} else {
						mt4id = mt4id + "," + entry.getValue().getMT4ID();
					}
				}
				// Reads the mt4id field just built, so it must run after the loop.
				removeSaveCelue();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {

	}

	public void removeSaveCelue() {
		// Shown before the request and dismissed only inside the callbacks.
		dialog.show();
		RemoveCelueRequest removeReq = new RemoveCelueRequest();
		removeReq.setAction("Ana_DelFavorit");
		removeReq.setMt4id(mt4id);
		GsonServlet<RemoveCelueRequest, RemoveCelueResponse> gsonServlet = new GsonServlet<RemoveCelueRequest, RemoveCelueResponse>(
				"http://api.trading-app.example", this);
		gsonServlet.request(removeReq, RemoveCelueResponse.class);
		gsonServlet
				.setOnResponseEndListening(new OnResponseEndListening<RemoveCelueRequest, RemoveCelueResponse>() {
					@Override
					public void onResponseEnd(RemoveCelueRequest commonReq,
							RemoveCelueResponse commonRes, boolean result,
							String errmsg, int responseCode) {
					}

					@Override
					public void onResponseEndSuccess(
							RemoveCelueRequest commonReq,
							RemoveCelueResponse commonRes, String errmsg,
							int responseCode) {
						// A null response skips the removal, but the dialog is still dismissed
						// below.
						if (commonRes != null) {
							Iterator<Entry<Integer, SaveStragistEntity>> iter = isCheckedMap
									.entrySet().iterator();
							while (iter.hasNext()) {
								Map.Entry<Integer, SaveStragistEntity> entry = iter
										.next();
								// ArrayList.remove(Object) matches by equals, so each ticked
								// entity is removed wherever it now sits in the list.
								stragList.remove(entry.getValue()); 
							}
							// Cleared after the loop so no position keys survive into the
							// shortened list.
							isCheckedMap.clear();
							adapter.notifyDataSetChanged();
							CustomToast.showToast(
									EditMySaveStragistActivity.this, "已删除!");
						}
						dialog.dismiss();
					}

					@Override
					public void onResponseEndErr(RemoveCelueRequest commonReq,
							RemoveCelueResponse commonRes, String errmsg,
							int responseCode) {
						// Only this exact server message starts the re-login flow.
						// ReLoginService.currentActivity is set to this screen before the
						// broadcast, with typename "mysavestragist"; any other message is just
						// shown as a toast.
						if("登录超时，请重新登录".equals(errmsg)){
							Intent intent = new Intent();
							intent.putExtra("cmd",
									ConstantsUtil.CMD_ReLogin_SERVICE);
							intent.putExtra("typename", "mysavestragist");
							intent.setAction("com.mi.trader.service.ReLoginService");
							ReLoginService.currentActivity =EditMySaveStragistActivity.this;
							sendBroadcast(intent);
						}else{
							CustomToast.showToast(
									EditMySaveStragistActivity.this, errmsg);
						}
						dialog.dismiss();
					}
				});
	}

	/**
	 * Row count and items come straight from stragList, so the grid follows removals after
	 * notifyDataSetChanged.
	 */
	class GridViewAdapter extends BaseAdapter {
		private ImageUtil imageUtil = null;
		
		private String [] urlArrays;
		public GridViewAdapter(String[] urls) {
			imageUtil = new ImageUtil(EditMySaveStragistActivity.this);
			urlArrays = urls;
		}

		@Override
		public int getCount() {
			// A null list yields an empty grid instead of a crash.
			return stragList == null ? 0 : stragList.size();
		}

		@Override
		public Object getItem(int item) {
			return stragList.get(item);
		}

		@Override
		public long getItemId(int id) {
			// The position doubles as the row id.
			return id;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder holder;
			final SaveStragistEntity item = stragList.get(position);
			// Inflates and caches the child lookups only for new views; recycled views get their
			// holder back from the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(
						EditMySaveStragistActivity.this).inflate(
						R.layout.edit_save_stragist_item, null);
				holder.win_lose_image = (ImageView) convertView
						.findViewById(R.id.win_lose_image);
				holder.header_image = (ImageView) convertView
						.findViewById(R.id.header_image);
				holder.winModel = (TextView) convertView
						.findViewById(R.id.win_model);
				holder.stragist_value = (TextView) convertView
						.findViewById(R.id.stragist_value);
				holder.win_lose_value = (TextView) convertView
						.findViewById(R.id.win_lose_value);
				holder.win_precent_value = (TextView) convertView
						.findViewById(R.id.win_precent_value);
				holder.cBox = (CheckBox) convertView.findViewById(R.id.cBox);
				holder.cBox_layout = (LinearLayout) convertView
						.findViewById(R.id.cBox_layout);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			
			String url = "";
			if(!"".equals(item.getIMG())){
				 url = "http://www.trading-app.example//head/"+item.getIMG();
			}
			// The placeholder is set first so a recycled card does not keep the previous
			// strategy's picture while loadImg works. An empty IMG leaves url as "".
			holder.header_image.setImageResource(R.drawable.main_image);
			imageUtil.loadImg(url,holder.header_image);
			
			holder.winModel.setText(stragList.get(position).getSNAME());
			holder.stragist_value.setText(stragList.get(position).getUSERNAME());
			holder.win_precent_value.setText(stragList.get(position).getWIN());
			// PROFITPOINT is parsed as a number: above zero shows the up icon, while zero or
			// negative shows the down one. For example, "0" gives down, and non-numeric text
			// throws NumberFormatException.
			if (Double.valueOf(stragList.get(position).getPROFITPOINT()) > 0) {
				holder.win_lose_image
						.setImageResource(R.drawable.show_top);
			} else {
				holder.win_lose_image
						.setImageResource(R.drawable.show_down);
			}

			// "#.00" always prints two decimals with no forced leading zero: 3.5 becomes "3.50",
			// 0.5 becomes ".50".
			DecimalFormat df = new DecimalFormat("#.00");
			float profit_point = Float.valueOf(item.getPROFITPOINT());
			holder.win_lose_value.setText(df.format(profit_point));
			// Set on every bind because recycled views would otherwise keep another position's
			// tick.
			holder.cBox.setChecked(isCheckedMap.containsKey(position));

			// New listeners replace the old ones on each bind, so a recycled view toggles its
			// current position. The checkbox and its surrounding layout toggle the same entry the
			// same way.
			holder.cBox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isCheckedMap.containsKey(position)) {
						isCheckedMap.remove(position);
					} else {
						isCheckedMap.put(position, item);
					}
					GridViewAdapter.this.notifyDataSetChanged();
				}
			});
			holder.cBox_layout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isCheckedMap.containsKey(position)) {
						isCheckedMap.remove(position);
					} else {
						isCheckedMap.put(position, item);
					}
					GridViewAdapter.this.notifyDataSetChanged();
				}
			});

			return convertView;
		}

		public final class ViewHolder {
			public ImageView win_lose_image;
			public ImageView header_image;
			public TextView winModel;
			public TextView stragist_value;
			public TextView win_lose_value;
			public TextView win_precent_value;
			public CheckBox cBox;
			private LinearLayout cBox_layout;
		}
	}
}
