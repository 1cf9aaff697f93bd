/*
 * Shows the call summary and per-trade call list for one of the current user's MT4 accounts.
 * onCreate reads the latest stored user from the local database and asks the server for that
 * user's MT4 account list. Each network success callback copies its data into a field list and
 * posts a numbered message to mHandler. The handler updates the views and starts the next request:
 * account list (1), then call stats (2), then the detail list (4). Picking another account in the
 * dialog posts 3, which restarts the stats and detail requests for the index held in MT4num.
 */
package com.mi.trader.ui;

import android.annotation.TargetApi;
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
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.db.DbHelper;
import com.mi.trader.fusl.utils.CommonAdapter;
import com.mi.trader.fusl.utils.SetTextColor;
import com.mi.trader.fusl.utils.ViewHolder;
import com.mi.trader.fusl.webserver.request.HanDanDetailReq;
import com.mi.trader.fusl.webserver.request.HanDanReq;
import com.mi.trader.fusl.webserver.request.MT4Req;
import com.mi.trader.fusl.webserver.response.HanDanRes;
import com.mi.trader.fusl.webserver.response.HandanDetailRes;
import com.mi.trader.fusl.webserver.response.MT4Res;
import com.mi.trader.fusl.webserver.response.entity.HanDanEntity;
import com.mi.trader.fusl.webserver.response.entity.HandanDetailEntity;
import com.mi.trader.fusl.webserver.response.entity.MT4Entity;
import com.mi.trader.gson.GsonServlet;

import java.util.ArrayList;

/**
 * 喊单列表
 */
@TargetApi(19)
public class HanDan extends Activity implements View.OnClickListener {
    private LinearLayout layout_back_handan;
    /**
     * Account label in the header; it is looked up by the same id as mt4_label, so both fields
     * refer to one view.
     */
    private TextView mt4_label_handan_se;
    private ListView mListView;
    /**
     * Rows for the detail ListView. The same list object is passed to the detail adapter, so
     * refilling it changes what the adapter shows.
     */
    private ArrayList<HandanDetailEntity> mList_handan_detail;
    /**
     * Call-stats entries from the server; only index 0 is ever read.
     */
    private ArrayList<HanDanEntity> mList_handan;
    /**
     * Accounts returned by the account-list request. It backs mAdapterMT4, and MT4num indexes into
     * it.
     */
    private ArrayList<MT4Entity> mList_MT4;
    private TextView mt4_label;
    /**
     * User id from the last row of the latest-user query; every request sends it.
     */
    private String mUserID;
    private TextView now_prize_shouru;
    private ListAdapter adapter, mAdapterMT4;
    private Context mContext;
    private TextView set_none_str;
    private TextView tv_now_follower_number,tv_now_follower_money;
    private ListView mListViewMT4;
    private String num;
    /**
     * Runs on the thread that created the activity. The network callbacks post here instead of
     * touching views directly, and the value of msg.what picks the step of the load chain.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                     //第一次进入MT4账户 0
                    if (mList_MT4.isEmpty()) {
                        break;
                    }
                    mt4_label_handan_se.setText(mList_MT4.get(0).getACCOUNT());
                    // Always starts with the first account, matching the initial MT4num of 0.
                    FollowNumHttp(mList_MT4.get(0).getID());
                    break;
                case 2:
                    //所选MT4账户(第一次进入为0)  详细信息列表
                    if (mList_handan.isEmpty() || mList_MT4.isEmpty()) {
                        break;
                    }
                    now_prize_shouru.setText(mList_handan.get(0).getUserMoney());
                    tv_now_follower_number.setText(mList_handan.get(0).getTFC());
                    // The total follow amount gets a dollar prefix after formatting through
                    // SetTextColor.Dot2.
                    tv_now_follower_money.setText("$"+SetTextColor.Dot2(mList_handan.get(0).getTFB()));
                    // Uses MT4num rather than index 0, so after a dialog pick the detail list
                    // follows the chosen account.
                    HanDanDetail(mList_MT4.get(MT4num).getID());
                    break;
                // Posted by the account dialog, where MT4num was just set from the tapped row
                // position.
                case 3:
                    mt4_label_handan_se.setText(mList_MT4.get(MT4num).getACCOUNT());
                    FollowNumHttp(mList_MT4.get(MT4num).getID());
                    //具体账户列表信息
                    HanDanDetail(mList_MT4.get(MT4num).getID());
                    break;
                case 4:
                    // Shows the "none" text only when the reply held no rows.
                    if (mList_handan_detail.size() == 0) {
                        set_none_str.setVisibility(View.VISIBLE);
                    } else if (mList_handan_detail.size() > 0) {
                        set_none_str.setVisibility(View.GONE);
                    }
                    // Re-setting the adapter makes the ListView rebuild from the refilled
                    // mList_handan_detail.
                    mListView.setAdapter(adapter);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.handan);
        mContext = this;
        // Starts the account request before Init has created the lists and found the views. The
        // handlers that fill and show data rely on what Init sets up.
        queryUserID();
        Init();
        // Must run after Init, because the adapter wraps the mList_handan_detail object that Init
        // creates.
        initDetailAdapter();

    }
    /**
     * Builds the adapter that maps each detail entity to one row of layout_handan_detail. The row
     * shows the symbol, "buy" with the lot size, the traded volume, the ticket, the open time, and
     * profit and profit points formatted through SetTextColor.Dot2.
     */
    private void initDetailAdapter(){
        adapter = new CommonAdapter<HandanDetailEntity>(mList_handan_detail, this,
                R.layout.layout_handan_detail) {
            @Override
            protected void convert(ViewHolder hold, HandanDetailEntity item) {
                hold.setTextTitle(R.id.handan_now_shouru_name, item.getSYMBOL());
                hold.setTextTitle(R.id.handan_now_shouru_buy, "buy" + item.getCOLLSIZE());
                hold.setTextTitle(R.id.tv_handan_, "已促成交易量：" + item.getSize()+"手");
                hold.setTextTitle(R.id.textView2, "单号：" + item.getSOURCETICKET());
                hold.setTextTitle(R.id.handan_now_shouru_time, item.getOPENTIME());
                hold.setText(R.id.handan_yingkui_1, SetTextColor.Dot2(item.getProfit()));
                hold.setText(R.id.handan_yingkui_dot, SetTextColor.Dot2(item.getProfitpoint()));
            }
        };
    }
    /**
     * Creates the three data lists and the account-dialog adapter, finds the header and list
     * views, and registers the click listeners. The header and list views are later filled by
     * mHandler.
     */
    private void Init() {
        set_none_str = (TextView) findViewById(R.id.set_none_str);
        /*第二条详细列表*/
        mList_handan_detail = new ArrayList<HandanDetailEntity>();
        mList_handan = new ArrayList<HanDanEntity>();
        /*MT4列表*/
        mList_MT4 = new ArrayList<MT4Entity>();
        // Each dialog row shows only the account string; a tap is resolved by position in
        // dialogMt4.
        mAdapterMT4 = new CommonAdapter<MT4Entity>(mList_MT4, mContext, R.layout.alert_dialog_item) {
            @Override
            protected void convert(ViewHolder hold, MT4Entity item) {
                hold.setTextTitle(R.id.alert_dialog_item, item.getACCOUNT());
            }
        };
        mt4_label_handan_se = (TextView) findViewById(R.id.mt4_label_handan_se);
        mt4_label = (TextView) findViewById(R.id.mt4_label_handan_se);
        mt4_label.setOnClickListener(this);
        layout_back_handan = (LinearLayout)findViewById(R.id.layout_back_handan);
        layout_back_handan.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.handan_list);   //详细信息
        now_prize_shouru = (TextView) findViewById(R.id.now_prize_shouru); //本月中奖收入
        // Loads the font from assets on each creation and applies it only to the income figure.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "PINGFANG-LIGHT.ttf");
        now_prize_shouru.setTypeface(typeFace);
        tv_now_follower_number = (TextView) findViewById(R.id.tv_now_follower_number);    //当前跟单数量
        tv_now_follower_money =  (TextView) findViewById(R.id.tv_now_follower_money);    //跟单总金额
    }

    /*
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Two views are routed here: the back layout closes the screen, and the account label
        // opens the account picker.
        switch (v.getId()) {
            case R.id.layout_back_handan:  //退出喊单列表页面
                finish();
                break;
            case R.id.mt4_label_handan_se:  //显示MT4列表
                dialogMt4();
                break;
        }
    }

    /**
     * MT4账号
     */
    private int MT4num = 0;

    /**
     * Inflates a fresh list view for each dialog but reuses mAdapterMT4. The dialog therefore
     * shows whatever mList_MT4 holds at that moment, or an empty list before the account request
     * succeeds.
     */
    private void dialogMt4() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.alert_dialog_gendan, null);
        mListViewMT4 = (ListView) view.findViewById(R.id.lv_alert_gendan);
        mListViewMT4.setAdapter(mAdapterMT4);
        AlertDialog.Builder builder = new AlertDialog.Builder(HanDan.this);
        builder.setTitle("请选择MT4账号");
        builder.setView(view);
        // Opens NewAddMt4 to add an account; this screen's account list is not reloaded
        // afterwards.
        builder.setNeutralButton("添加MT4", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intentMT4 = new Intent();
                intentMT4.setClass(mContext, NewAddMt4.class);
                startActivity(intentMT4);
                dialog.dismiss();
            }
        });

        // Although placed on the positive button, this only closes the dialog.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // show() returns the dialog that the row listener below dismisses, so that listener is
        // attached afterwards.
        final AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(true);
        mListViewMT4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is also the index into mList_MT4, because the adapter shows
                // that list in order.
                MT4num = position;
                dialog.dismiss();
                Message msg = new Message();
                msg.what = 3;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 查询UserID
     */
    private void queryUserID() {
        // Reads the latest user record from the local database through DbHelper.
        DbHelper db = new DbHelper(mContext);
        Cursor c = db.queryLatestUser();
        // A cursor with no columns skips the account request entirely, so the screen stays empty.
        if (c.getColumnCount() == 0) {

        } else {
            // When several rows come back, the last row's values win: column 0 goes to num and
            // column 1 to mUserID.
            while (c.moveToNext()) {
                num = c.getString(0);
                mUserID = c.getString(1);
            }
            System.out.println(mUserID);
            c.close();
            db.close();
            /*跟单MT4列表*/
            MT4Http();
        }
    }

    /**
     * MT4账号列表
     */
    private void MT4Http() {
        // Requests the user's MT4 accounts with account type "4" and fills mList_MT4 on success.
        MT4Req mt4Req = new MT4Req();
        mt4Req.setAction("Strategist_MT4AccountList");
        mt4Req.setUserid(mUserID);
        mt4Req.setAccounttype("4");
        GsonServlet<MT4Req, MT4Res> gsonServlet = new GsonServlet<MT4Req, MT4Res>(
                "https://api.example/app.ashx", mContext);
        gsonServlet.request(mt4Req, MT4Res.class);
        gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<MT4Req, MT4Res>() {
            @Override
            public void onResponseEnd(MT4Req commonReq, MT4Res commonRes, boolean result, String errmsg,
                                      int responseCode) {
            }
            @Override
            public void onResponseEndSuccess(MT4Req commonReq, MT4Res commonRes, String errmsg,
                                             int responseCode) {
                // Clearing first means a repeated reply replaces the accounts instead of appending
                // duplicates.
                mList_MT4.clear();
                for (int i = 0; i < commonRes.getData().size(); i++) {
                    mList_MT4.add(commonRes.getData().get(i));
                }
                // Step 1 of the chain: show the first account and request its stats.
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
            @Override
            public void onResponseEndErr(MT4Req commonReq, MT4Res commonRes, String errmsg, int responseCode) {
            }
        });
    }

    /**
     * FollowNumHttp 当前跟单数量
     */
    private void FollowNumHttp(String MT4ID) {
        // Requests the call stats for one MT4 account id. On success it refills mList_handan and
        // posts step 2.
        HanDanReq hanDanReq = new HanDanReq();
        hanDanReq.setAction("Strategist_Call");
        hanDanReq.setUserid(mUserID);
        //从MT4List中取出ID
        hanDanReq.setMt4id(MT4ID);
        GsonServlet<HanDanReq, HanDanRes> gsonServlet = new GsonServlet<HanDanReq, HanDanRes>(
                "https://api.example/app.ashx", mContext);
        gsonServlet.request(hanDanReq, HanDanRes.class);
        gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<HanDanReq, HanDanRes>() {
            @Override
            public void onResponseEnd(HanDanReq commonReq, HanDanRes commonRes, boolean result, String errmsg,
                                      int responseCode) {
                System.out.println("onResponseEnd");
            }

            @Override
            public void onResponseEndSuccess(HanDanReq commonReq, HanDanRes commonRes, String errmsg,
                                             int responseCode) {
                // Replaces the previous stats, so index 0 always belongs to the latest reply.
                mList_handan.clear();
                for (int i = 0; i < commonRes.getData().size(); i++) {
                    mList_handan.add(commonRes.getData().get(i));
                }
                // Step 2 in the handler fills the header and then asks for the detail list.
                Message msg = new Message();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }
            @Override
            public void onResponseEndErr(HanDanReq commonReq, HanDanRes commonRes, String errmsg, int responseCode) {
                System.out.println("onResponseEndErr");
            }
        });
    }

    /**
     * HanDanDetail 喊单详细列表
     */
    private void HanDanDetail(String MT4ID) {
        // Requests the per-trade call list for one MT4 account id. On success it refills
        // mList_handan_detail and posts step 4 to redraw the list.
        HanDanDetailReq hanDanDetailReq = new HanDanDetailReq();
        hanDanDetailReq.setAction("Strategist_Call_List");
        hanDanDetailReq.setUserid(mUserID);
        //从MT4List中取出ID
        hanDanDetailReq.setMt4id(MT4ID);
        GsonServlet<HanDanDetailReq, HandanDetailRes> gsonServlet = new GsonServlet<HanDanDetailReq, HandanDetailRes>(
                "https://api.example/app.ashx", mContext);
        gsonServlet.request(hanDanDetailReq, HandanDetailRes.class);
        gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<HanDanDetailReq, HandanDetailRes>() {
            @Override
            public void onResponseEnd(HanDanDetailReq commonReq, HandanDetailRes commonRes, boolean result,
                                      String errmsg, int responseCode) {
                System.out.println("onResponseEnd");
            }
            @Override
            public void onResponseEndSuccess(HanDanDetailReq commonReq, HandanDetailRes commonRes, String errmsg,
                                             int responseCode) {
                // The list is cleared in place rather than replaced, because the detail adapter
                // holds a reference to this exact object.
                mList_handan_detail.clear();
                for (int i = 0; i < commonRes.getData().size(); i++) {
                    mList_handan_detail.add(commonRes.getData().get(i));
                }
                // Step 4 toggles the empty-state text and reattaches the adapter.
                Message msg = new Message();
                msg.what = 4;
                mHandler.sendMessage(msg);
            }
            @Override
            public void onResponseEndErr(HanDanDetailReq commonReq, HandanDetailRes commonRes, String errmsg, int responseCode) {
                System.out.println("onResponseEndErr");
            }
        });
    }
}
