/*
 * Lists the strategists the current user has subscribed to, loading them in pages of 5. onCreate
 * reads the user id from the latest local database row and requests the first page. Each non-empty
 * response appends to mAlreadyOrderList and posts message 1. The handler then attaches or
 * refreshes the adapter and moves sk to the new list size. When scrolling stops on the last row,
 * the next page is requested from that sk, so sk always equals the number of entries already held.
 */
package com.mi.trader.fusl.ui;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mi.trader.R;
import com.mi.trader.db.DbHelper;
import com.mi.trader.fusl.utils.CommonAdapter;
import com.mi.trader.fusl.utils.ViewHolder;
import com.mi.trader.fusl.webserver.request.TridingReq;
import com.mi.trader.fusl.webserver.response.AlreadyOrderRes;
import com.mi.trader.fusl.webserver.response.entity.AlreadyOrderEntity;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.view.CustomToast;

import java.util.ArrayList;

public class AlreadyOrderActivity extends Activity implements View.OnClickListener {

    private LinearLayout ll_back;

    private ListView lv_already_order;

    /**
     * Backing list of the adapter; it only grows, by appending whole pages.
     */
    private ArrayList<AlreadyOrderEntity> mAlreadyOrderList; // 已关注策略师

    private Context mContext;

    private ListAdapter adapter;

    private String mUserID;

    private String num;

    /**
     * Offset sent with each request. It starts at 0 and after each handled page equals
     * mAlreadyOrderList.size(), e.g. 5 after one full page and 10 after two.
     */
    private int sk = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_already_order);
        mContext = this;

        mAlreadyOrderList = new ArrayList<>();

        initFindViewById();

        // Must run before the first request because mUserID is passed to it.
        queryUserID();

        // 请求已关注策略师
        AlreadyOrderHttp(mUserID, sk);

    }

    private void initFindViewById() {
        ll_back = (LinearLayout) findViewById(R.id.layout_back_already_order);
        ll_back.setOnClickListener(this);

        lv_already_order = (ListView) findViewById(R.id.already_order_list);

        LvAlreadyOrderEvent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back_already_order:
                //返回 主界面
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The adapter is built over the still-empty list; it is attached to the ListView later, in the
     * handler.
     */
    private void LvAlreadyOrderEvent() {

        // 查看已关注收益 适配器
        adapter = new CommonAdapter<AlreadyOrderEntity>(mAlreadyOrderList, this,
                R.layout.layout_already_order_list_item) {

            @Override
            protected void convert(ViewHolder hold, AlreadyOrderEntity item) {
                hold.setImage(R.id.already_order_photo, item.getImg());
                hold.setTextTitle(R.id.already_order_name, item.getMt4Name());
                hold.setTextTitle(R.id.already_order_time, item.getExpireDate());
                hold.setTextTitle(R.id.already_order_update_signal,
                        item.getNowTradeCount());
            }

        };

        lv_already_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // 监听listview滑动到底部时 加载完数据后 自动加载下一页
        lv_already_order.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {

                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:

                        break;

                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                        // Triggers only when scrolling has stopped with the last row visible. sk
                        // moves only in the handler, so a repeat stop before a response arrives
                        // sends the same offset again.
                        if (lv_already_order.getLastVisiblePosition() == lv_already_order
                                .getCount() - 1) {// 如果滚动到最后一行
                            // 请求已关注策略师
                            AlreadyOrderHttp(mUserID, sk);
                        }
                        break;

                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        break;

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Bound to the main thread's looper, so the adapter calls and the sk update run there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    // 已关注策略师
                    if (mAlreadyOrderList.size() < 7) {
                        lv_already_order.setAdapter(adapter);
                    } else {
                        ((BaseAdapter) adapter).notifyDataSetChanged();
                    }

                    // Next offset is the total held, e.g. 5 + 5 gives sk = 10.
                    sk = mAlreadyOrderList.size();
                    break;

            }
            super.handleMessage(msg);
        }

    };

    // 查询数据库
    private void queryUserID() {
        DbHelper db = new DbHelper(mContext);
        Cursor c = db.queryLatestUser();
        // The loop keeps the last row's values. With no rows, num and mUserID stay null and the
        // request is sent with a null user id.
        if (c.getColumnCount() != 0) {
            while (c.moveToNext()) {
                num = c.getString(0);
                mUserID = c.getString(1);
            }
            System.out.println(mUserID);
            c.close();
            db.close();
        }
    }

    // 已关注策略师
    private void AlreadyOrderHttp(String userID, int sk) {

        TridingReq tridingReq = new TridingReq();
        tridingReq.setAction("Subscribe_BuyStrategistListByUser");
        tridingReq.setUserid(userID);
        // sk is sent as a decimal string; tk is fixed at "5", matching the page size the paging
        // above assumes.
        tridingReq.setSk(sk + "");
        tridingReq.setTk("5");
        GsonServlet<TridingReq, AlreadyOrderRes> gsonServlet = new GsonServlet<TridingReq, AlreadyOrderRes>("http://api.sample.example/app.ashx",
                mContext);
        gsonServlet.request(tridingReq, AlreadyOrderRes.class);
        gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<TridingReq, AlreadyOrderRes>() {
            @Override
            public void onResponseEndSuccess(TridingReq commonReq, AlreadyOrderRes commonRes, String errmsg, int responseCode) {
                if (commonRes == null || commonRes.getData() == null || commonRes.getData().size() <= 0) {
                    // An empty page, including the end of the list, only shows a toast and leaves
                    // sk unchanged. Reaching the bottom again repeats the same request.
                    CustomToast.showToast(mContext, "没有更多信息!");
                } else {

                    for (int i = 0; i < commonRes.getData().size(); i++) {
                        mAlreadyOrderList.add(commonRes.getData().get(i));
                    }

                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);

                }
            }

            @Override
            public void onResponseEndErr(TridingReq commonReq, AlreadyOrderRes commonRes, String errmsg, int responseCode) {

            }

            @Override
            public void onResponseEnd(TridingReq commonReq, AlreadyOrderRes commonRes, boolean result, String errmsg, int responseCode) {

            }
        });

    }


}
