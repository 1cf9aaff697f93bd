/*
 * Shows a user's follow-trading screen: the chosen MT4 account, its current earnings and the list
 * of strategists it follows. On creation the latest stored user id is read from the local database
 * and the account list is requested. Handler message 1 then picks the first account and starts the
 * earnings and followed-list requests, whose replies come back as messages 2 and 3. Picking
 * another account in the dialog, or coming back to the activity, sends message 4, which repeats
 * both requests for the account at MT4position. Every reply list is cleared and refilled in place,
 * because the adapters hold those same list objects.
 */
package com.mi.trader.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.db.DbHelper;
import com.mi.trader.fusl.utils.CommonAdapter;
import com.mi.trader.fusl.utils.SetTextColor;
import com.mi.trader.fusl.utils.ViewHolder;
import com.mi.trader.fusl.webserver.request.AlreadyFollowReq;
import com.mi.trader.fusl.webserver.request.FollowEarningReq;
import com.mi.trader.fusl.webserver.request.MT4Req;
import com.mi.trader.fusl.webserver.response.AlreadyFollowRes;
import com.mi.trader.fusl.webserver.response.FollowEarningRes;
import com.mi.trader.fusl.webserver.response.MT4Res;
import com.mi.trader.fusl.webserver.response.entity.AlreadyFollowEntity;
import com.mi.trader.fusl.webserver.response.entity.FollowEarningEntity;
import com.mi.trader.fusl.webserver.response.entity.MT4Entity;
import com.mi.trader.gson.GsonServlet;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class Documentary extends Activity implements View.OnClickListener {
	private LinearLayout layout_back;
	private TextView mt4_label_docu;
	private RelativeLayout rl_docu_setting;
	private ListView mListViewMT4;
	/**
	 * num keeps the first column and mUserID the second column of the last row returned by
	 * queryLatestUser.
	 */
	private String mUserID,num;
	/**
	 * Shared with mAdapterMT4; MT4Http refills it in place and the handler reads accounts from it
	 * by index.
	 */
	private ArrayList<MT4Entity> mList_MT4;
	private ListAdapter mAdapterMT4;
	private TextView tv_earning;
	/**
	 * Filled by FollowEarning; only its first entry is shown, and an empty list shows 0.
	 */
	private ArrayList<FollowEarningEntity> mList_fe;
	private Context mContext;
	private TextView tv_dollar;
	private ListView mListView;
	/**
	 * Backing list of la_AF_adapter; item click positions index straight into it.
	 */
	private ArrayList<AlreadyFollowEntity> mList_alreadyFollow;
	private ListAdapter la_AF_adapter;
	private TextView tv_already_qiyong;
	/**
	 * Id of the account shown in mt4_label_docu; null until the first account-list reply has been
	 * handled, and passed on to GlobalDocumentSet.
	 */
	private String mMT4id;
	/**
	 * Index into mList_MT4 picked in the dialog; it starts at 0, so message 4 sent from onRestart
	 * before any pick reloads the first account.
	 */
	private int MT4position;
	private TextView tv_quanju_setting;
	private TextView set_none_str_follow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.documentary);
		mContext = this;
		mList_MT4 = new ArrayList<MT4Entity>();
		mList_fe = new ArrayList<FollowEarningEntity>();
		// Init must run before queryUserID, because the request callbacks and the handler write to
		// the views that Init looks up.
		Init();
		queryUserID();
	}

	private void Init() {
		tv_dollar = (TextView) findViewById(R.id.tv_dollar);
		mListView = (ListView) findViewById(R.id.lv_follow_strategist);
		mList_alreadyFollow = new ArrayList<AlreadyFollowEntity>();
		// Each followed-strategist row shows image, name, start time, profit and profit points,
		// plus the in-use state from ISUSE.
		la_AF_adapter = new CommonAdapter<AlreadyFollowEntity>(mList_alreadyFollow, mContext,R.layout.layout_fragment_handan_gensui_item) {
			@Override
			protected void convert(ViewHolder hold, AlreadyFollowEntity item) {
				hold.setImage(R.id.imageView1, item.getIMG());
				hold.setTextTitle(R.id.gensui_name, item.getNIKENAME());
				hold.setTextNoTime(R.id.gendan_time_start, item.getCREATETIME());
				hold.setTextTwoDot(R.id.yingli_for_me,item.getPROFIT());
				hold.setTextTwoDot(R.id.yingli_dot_for_me, item.getPROFITPOINT());
				hold.setTextTwoDot2(item.getPROFIT(),R.id.textView4);
				hold.setTextTwoDot3(item.getPROFITPOINT(),R.id.textView5);
				hold.setTextQiYong(R.id.tv_already_qiyong,item.getISUSE());
			}
		};
		// The clicked position indexes mList_alreadyFollow directly, so the list must keep the
		// order the adapter shows; the row's ids, follow mode and in-use flag go to the
		// per-strategist settings screen.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(mContext,StrategistSingleDocumentSet.class);
				intent.putExtra("smt4id", mList_alreadyFollow.get(position).getSMT4ID());
				intent.putExtra("mt4id", mList_alreadyFollow.get(position).getIMT4ID());
				intent.putExtra("followMode", mList_alreadyFollow.get(position).getFOLLOWMODE());
				intent.putExtra("setFollowWay", mList_alreadyFollow.get(position).getISUSE());
				startActivity(intent);
			}
		});
		// Dialog rows show only the account number of each MT4 entry.
		mAdapterMT4 = new CommonAdapter<MT4Entity>(mList_MT4, mContext,
				R.layout.alert_dialog_item) {
			@Override
			protected void convert(ViewHolder hold, MT4Entity item) {
				hold.setTextTitle(R.id.alert_dialog_item, item.getACCOUNT());
			}
		};
		mt4_label_docu = (TextView) findViewById(R.id.mt4_label_docu_gendan);
		mt4_label_docu.setOnClickListener(this);
		layout_back = (LinearLayout) findViewById(R.id.layout_back_docu);
		layout_back.setOnClickListener(this);
		rl_docu_setting = (RelativeLayout) findViewById(R.id.rl_documentary_setting);
		rl_docu_setting.setOnClickListener(this);
		tv_earning = (TextView) findViewById(R.id.dangqianshouru);
		// The earnings figure uses a font loaded from the app's assets.
		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"PINGFANG-LIGHT.ttf");
		tv_earning.setTypeface(typeFace);
		set_none_str_follow = (TextView) findViewById(R.id.set_none_str_follow);
		tv_quanju_setting = (TextView) findViewById(R.id.tv_quanju_setting);
		tv_quanju_setting.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back_docu:
			this.finish();
			break;
		case R.id.mt4_label_docu_gendan:
			dialogMt4();
			break;
		case R.id.tv_quanju_setting:
			Intent intent_global=new Intent (this,GlobalDocumentSet.class);
			// mMT4id is still null if this is tapped before the account list reply has been
			// handled.
			intent_global.putExtra("mt4id", mMT4id);
			startActivity(intent_global);
			break;
		default:
			break;
		}
	}

	// 切换MT4账号弹出dialog
	private void dialogMt4() {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.alert_dialog_gendan, null);
		mListViewMT4 = (ListView) view.findViewById(R.id.lv_alert_gendan);
		// The same adapter, backed by mList_MT4, is reused each time the dialog opens, so it lists
		// the accounts from the latest MT4Http reply.
		mListViewMT4.setAdapter(mAdapterMT4);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择MT4账号");
		builder.setView(view);
		builder.setNeutralButton("添加MT4",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intentMT4 = new Intent();
						intentMT4.setClass(mContext, NewAddMt4.class);
						startActivity(intentMT4);
						dialog.dismiss();
					}
				});
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// The item listener is attached after show because it needs this dialog reference to
		// dismiss it.
		final AlertDialog dialog = builder.show();
		dialog.setCanceledOnTouchOutside(true);
		mListViewMT4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Stored in a field rather than the message, so onRestart can later reload the
				// same account through message 4.
				MT4position = position;
				dialog.dismiss();
				Message message = new Message();
				message.what = 4;
				mHandler.sendMessage(message);
			}
		});

	}

	private void queryUserID() {
		DbHelper db = new DbHelper(mContext);
		Cursor c = db.queryLatestUser();
		// Each row overwrites num and mUserID, so with several rows the last one wins; the account
		// request starts only when the cursor reports columns.
		if (c.getColumnCount() != 0) {
			while (c.moveToNext()) {
				num = c.getString(0);
				mUserID = c.getString(1);
			}
			System.out.println(mUserID);
			c.close();
			db.close();
			MT4Http();
		}
	}
	/**
	 * All screen updates go through this handler: 1 selects the first account, 2 shows earnings, 3
	 * rebinds the followed list, 4 reloads the account at MT4position.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// With no accounts nothing is selected and no further requests are made.
				if (mList_MT4.isEmpty())
					break;
				mt4_label_docu.setText(mList_MT4.get(0).getACCOUNT());
				mMT4id = mList_MT4.get(0).getID();
				// The earnings and followed-list requests run independently, so messages 2 and 3
				// may arrive in either order.
				FollowEarning(mList_MT4.get(0).getID());	
				AlreadyFollowHttp(mUserID,mList_MT4.get(0).getID());
				break;
			case 2:
				// 无收益数据时显示0，不保留上一个账号的收益
				String profit = mList_fe.isEmpty() ? "0" : mList_fe.get(0).getPROFIT();
				tv_earning.setText(SetTextColor.Dot2(profit));
				tv_earning.setTextColor(SetTextColor.setColor(profit, mContext));
				tv_dollar.setTextColor(SetTextColor.setColor(profit, mContext));
				break;
			case 3:
				// Setting the adapter again makes the list redraw from the refilled
				// mList_alreadyFollow.
				mListView.setAdapter(la_AF_adapter);
				break;
			case 4:
				//切换MT4账号
				if (MT4position < 0 || MT4position >= mList_MT4.size())
					break;
				mt4_label_docu.setText(mList_MT4.get(MT4position).getACCOUNT());
				mMT4id = mList_MT4.get(MT4position).getID();
				FollowEarning(mList_MT4.get(MT4position).getID());	
				AlreadyFollowHttp(mUserID,mList_MT4.get(MT4position).getID());	
			default:
				break;

			}
			super.handleMessage(msg);
		}
	};

	private void MT4Http() {
		MT4Req mt4Req = new MT4Req();
		mt4Req.setAction("Strategist_MT4AccountList");
		mt4Req.setUserid(mUserID);
		mt4Req.setAccounttype("1");
		GsonServlet<MT4Req, MT4Res> gsonServlet = new GsonServlet<MT4Req, MT4Res>(
				"http://app-api.example/app.ashx", mContext);
		gsonServlet.request(mt4Req, MT4Res.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<MT4Req, MT4Res>() {
					@Override
					public void onResponseEnd(MT4Req commonReq,
							MT4Res commonRes, boolean result, String errmsg,
							int responseCode) {

					}

					@Override
					public void onResponseEndSuccess(MT4Req commonReq,
							MT4Res commonRes, String errmsg, int responseCode) {
						// Clearing first keeps repeated loads from duplicating accounts in the
						// dialog list.
						mList_MT4.clear();
						for (int i = 0; i < commonRes.getData().size(); i++)
							mList_MT4.add(commonRes.getData().get(i));

						Message message = new Message();
						// The list is read on the handler's thread, after the refill here has
						// finished.
						message.what = 1;
						mHandler.sendMessage(message);
					}

					@Override
					public void onResponseEndErr(MT4Req commonReq,
							MT4Res commonRes, String errmsg, int responseCode) {
					}
				});
	}

	private void FollowEarning(String mt4Id) {
		FollowEarningReq followEarningReq = new FollowEarningReq();
		followEarningReq.setAction("Strategist_Mymt4");
		followEarningReq.setMt4id(mt4Id);
		GsonServlet<FollowEarningReq, FollowEarningRes> gsonServlet = new GsonServlet<FollowEarningReq, FollowEarningRes>(
				"http://app-api.example/app.ashx", mContext);
		gsonServlet.request(followEarningReq, FollowEarningRes.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<FollowEarningReq, FollowEarningRes>() {
					@Override
					public void onResponseEnd(FollowEarningReq commonReq,
							FollowEarningRes commonRes, boolean result,
							String errmsg, int responseCode) {
					}

					@Override
					public void onResponseEndSuccess(
							FollowEarningReq commonReq,
							FollowEarningRes commonRes, String errmsg,
							int responseCode) {
						// Cleared before refilling, so an empty reply leaves the list empty and
						// message 2 then shows 0.
						mList_fe.clear();
						for (int i = 0; i < commonRes.getData().size(); i++)
							mList_fe.add(commonRes.getData().get(i));

						Message message = new Message();
						message.what = 2;
						mHandler.sendMessage(message);
					}

					@Override
					public void onResponseEndErr(FollowEarningReq commonReq,
							FollowEarningRes commonRes, String errmsg,
							int responseCode) {
					}
				});
	}
	//跟单列表
	private void AlreadyFollowHttp(String userid, String mt4Id) {
		AlreadyFollowReq alreadyFollowReq = new AlreadyFollowReq();
		alreadyFollowReq.setAction("Strategist_Follow");
		alreadyFollowReq.setMt4id(mt4Id);
		alreadyFollowReq.setUserid(userid);
		GsonServlet<AlreadyFollowReq, AlreadyFollowRes> gsonServlet = new GsonServlet<AlreadyFollowReq, AlreadyFollowRes>(
				"http://app-api.example/app.ashx", mContext);
		gsonServlet.request(alreadyFollowReq, AlreadyFollowRes.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<AlreadyFollowReq, AlreadyFollowRes>() {
					@Override
					public void onResponseEnd(AlreadyFollowReq commonReq,
							AlreadyFollowRes commonRes, boolean result, String errmsg,
							int responseCode) {
					}

					@Override
					public void onResponseEndSuccess(AlreadyFollowReq commonReq,
							AlreadyFollowRes commonRes, String errmsg, int responseCode) {
						// Cleared first so the previous account's rows disappear even when the new
						// reply holds no data.
						mList_alreadyFollow.clear();
						if (commonRes != null && commonRes.getData() != null
								&& commonRes.getData().size() > 0) {
							// The placeholder text is hidden whenever at least one followed
							// strategist comes back.
							set_none_str_follow.setVisibility(View.GONE);
							for (int i = 0; i < commonRes.getData().size(); i++) {
								mList_alreadyFollow.add(commonRes.getData()
										.get(i));
							}

							Message message = new Message();
							message.what = 3;
							mHandler.sendMessage(message);
						} else {
							set_none_str_follow.setVisibility(View.VISIBLE);
							// With no data the adapter is rebound here directly, so the now-empty
							// list is drawn under the visible placeholder.
							mListView.setAdapter(la_AF_adapter);
						}
					}

					@Override
					public void onResponseEndErr(AlreadyFollowReq commonReq,
							AlreadyFollowRes commonRes, String errmsg, int responseCode) {
					}
				});
	}

	@Override
	protected void onRestart() {
		// Returning to this screen, for example after adding an account or changing follow
		// settings, reloads earnings and the followed list for the current selection.
		Message msg=new Message();
		msg.what=4;
		mHandler.sendMessage(msg);
		super.onRestart();
	}
}
