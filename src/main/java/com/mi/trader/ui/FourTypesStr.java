/*
 * Lists strategists for one of four categories and pages through the server results. The starting
 * category comes from the "type" extra as "0"–"3". Pages are requested by offset, which is always
 * the current size of mList_fin, and each reply is appended to that list. A Handler ties the flow
 * together: message 1 means new rows arrived and the adapter must refresh, and messages 2–5 mean
 * reload for the current type. Tab clicks and swipe-to-refresh clear the list and send one of 2–5.
 * Scrolling to the bottom fetches the next page, and tapping a row opens StrategistDetails.
 */
package com.mi.trader.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.fusl.entity.FinManageDivisionEntity2;
import com.mi.trader.fusl.ui.StrategistDetails;
import com.mi.trader.fusl.utils.CommonAdapter;
import com.mi.trader.fusl.utils.ViewHolder;
import com.mi.trader.fusl.webserver.request.StrategistReq;
import com.mi.trader.fusl.webserver.response.FinManageDivisionResponse2;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.view.CustomToast;

import java.util.ArrayList;

/** 策略师类型 **/
@SuppressLint("ResourceAsColor")
public class FourTypesStr extends Activity implements View.OnClickListener {

    private Context mContext;
    /**
     * Raw category extra, used only for the first request and the initial tab colors. Later tab
     * changes update only type.
     */
    private String mStrType;

    private SwipeRefreshLayout rfl_str_type_query;
    private ListView mListView;
    /**
     * Backs the adapter. Its size is also the offset sent for the next page, so clearing it
     * restarts paging at 0.
     */
    private ArrayList<FinManageDivisionEntity2> mList_fin;
    /**
     * Built in ListViewLoadData. It is attached to the list view by handler message 1, not at
     * creation.
     */
    private ListAdapter selectAdapter;

    private TextView str_one;
    private TextView str_two;
    private TextView str_three;
    private TextView str_four;

    private int ColorRed;
    private int ColorGray;
    /**
     * Used for the initial highlight of tabs "1"–"3". Tab clicks use ColorRed instead.
     */
    private ColorStateList redColor = ColorStateList.valueOf(0xffff0000);
    /**
     * Current category. Replies for any other category are dropped in onResponseEndSuccess.
     */
    private int type = 0;
    /**
     * Position of the most recently tapped row, read by CheckCelueShi.
     */
    private int check = 0;

    private LinearLayout layout_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fourtypesstr);
        mContext = this;

        mStrType = getIntent().getStringExtra("type");
        // Integer.parseInt throws NumberFormatException when the extra is missing or not numeric,
        // so callers must pass a number.
        type = Integer.parseInt(mStrType);

        ColorRed = mContext.getResources().getColor(R.color.text_read);
        ColorGray = mContext.getResources().getColor(R.color.text666);

        rfl_str_type_query = (SwipeRefreshLayout) findViewById(R.id.rfl_str_type_query);
        // Takes color resource ids, which gives the spinner its red/green colors.
        rfl_str_type_query.setColorScheme(R.color.text_read, R.color.text_green);
        rfl_str_type_query.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first resets the offset to 0. type + 2 maps types 0–3 to messages 2–5;
                // for example, type 1 sends message 3, which reloads type 1 from offset 0.
                mList_fin.clear();
                ((BaseAdapter) selectAdapter).notifyDataSetChanged();
                Message Refresh = new Message();
                Refresh.what = type + 2;
                mHandler.sendMessage(Refresh);
            }
        });

        Init();
    }

    /** 加载布局 **/
    private void Init() {

        // The list is created before the first request, so that request asks for offset 0. The
        // request is issued before the list view and adapter are created further down in Init.
        mList_fin = new ArrayList<FinManageDivisionEntity2>();
        FourTypesStrHttp(mStrType, mList_fin.size());

        str_one = (TextView) findViewById(R.id.str_one);
        str_two = (TextView) findViewById(R.id.str_two);
        str_three = (TextView) findViewById(R.id.str_three);
        str_four = (TextView) findViewById(R.id.str_four);

        // Highlights the starting tab. A value outside "0"–"3" leaves all four tabs in their
        // layout color.
        if (mStrType.equals("0")) {
            str_one.setTextColor(ColorRed);
            str_two.setTextColor(ColorGray);
            str_three.setTextColor(ColorGray);
            str_four.setTextColor(ColorGray);
        } else if (mStrType.equals("1")) {
            str_one.setTextColor(ColorGray);
            str_two.setTextColor(redColor);
            str_three.setTextColor(ColorGray);
            str_four.setTextColor(ColorGray);
        } else if (mStrType.equals("2")) {
            str_three.setTextColor(redColor);
            str_one.setTextColor(ColorGray);
            str_two.setTextColor(ColorGray);
            str_four.setTextColor(ColorGray);
        } else if (mStrType.equals("3")) {
            str_four.setTextColor(redColor);
            str_one.setTextColor(ColorGray);
            str_two.setTextColor(ColorGray);
            str_three.setTextColor(ColorGray);
        }

        layout_back = (LinearLayout) findViewById(R.id.layout_back);

        str_one.setOnClickListener(this);
        str_two.setOnClickListener(this);
        str_three.setOnClickListener(this);
        str_four.setOnClickListener(this);
        layout_back.setOnClickListener(this);

        mListView = (ListView) findViewById(R.id.xlv_str_type_query);
        ListViewLoadData();
    }

    /** 为listView添加数据 **/
    private void ListViewLoadData() {
        // Each row shows the weekly yield, monthly yield and win rate with "%" appended, and the
        // average profit with "点" appended.
        selectAdapter = new CommonAdapter<FinManageDivisionEntity2>(mList_fin, this,
                R.layout.ftn_manager_division_item_2) {
            @Override
            protected void convert(ViewHolder hold, FinManageDivisionEntity2 item) {
                hold.setImage(R.id.header_image, item.getImg());
                hold.setTextTitle(R.id.celue_name, item.getMt4Name());
                hold.setText(R.id.add_earnings, item.getYieldWeek() + "%");
                hold.setText(R.id.month_earnings_rate, item.getYieldMonth() + "%");
                hold.setText(R.id.max_return, item.getWinRate() + "%");
                hold.setText(R.id.average_earnings, item.getAvgProfitPoint() + "点");
            }
        };

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped position before CheckCelueShi reads it.
                check = position;
                CheckCelueShi();
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:

                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                        // 滑到底部时加载下一页
                        if (mListView.getLastVisiblePosition() == (mListView.getCount() - 1)) {
                            FourTypesStrHttp(type + "", mList_fin.size());
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:

                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {

            }
        });

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Under 10 rows, the adapter is attached again with setAdapter. At 10 or more,
                    // only notifyDataSetChanged runs; for example, 7 rows attach it, and 15 rows
                    // only notify.
                    if (mList_fin.size() < 10) {
                        mListView.setAdapter(selectAdapter);
                    } else {
                        ((BaseAdapter) selectAdapter).notifyDataSetChanged();
                    }
                    break;
                // Cases 2–5 behave the same way: they request the current type at the current list
                // size, which is 0 right after a clear.
                case 2:
                    FourTypesStrHttp(type + "", mList_fin.size());
                    break;
                case 3:
                    FourTypesStrHttp(type + "", mList_fin.size());
                    break;
                case 4:
                    FourTypesStrHttp(type + "", mList_fin.size());
                    break;
                case 5:
                    FourTypesStrHttp(type + "", mList_fin.size());
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                this.onBackPressed();
                break;
            // Each tab click recolors the tabs, sets type, clears the list and sends type + 2. Tab
            // one sets type 0 and sends message 2.
            case R.id.str_one:
                str_one.setTextColor(ColorRed);
                str_two.setTextColor(ColorGray);
                str_three.setTextColor(ColorGray);
                str_four.setTextColor(ColorGray);
                type = 0;
                mList_fin.clear();
                ((BaseAdapter) selectAdapter).notifyDataSetChanged();
                Message message1 = new Message();
                message1.what = 2;
                mHandler.sendMessage(message1);
                break;
            case R.id.str_two:
                str_one.setTextColor(ColorGray);
                str_two.setTextColor(ColorRed);
                str_three.setTextColor(ColorGray);
                str_four.setTextColor(ColorGray);
                type = 1;
                mList_fin.clear();
                ((BaseAdapter) selectAdapter).notifyDataSetChanged();
                Message message2 = new Message();
                message2.what = 3;
                mHandler.sendMessage(message2);
                break;
            case R.id.str_three:
                str_one.setTextColor(ColorGray);
                str_two.setTextColor(ColorGray);
                str_three.setTextColor(ColorRed);
                str_four.setTextColor(ColorGray);
                type = 2;
                mList_fin.clear();
                ((BaseAdapter) selectAdapter).notifyDataSetChanged();
                Message message3 = new Message();
                message3.what = 4;
                mHandler.sendMessage(message3);
                break;
            case R.id.str_four:
                str_one.setTextColor(ColorGray);
                str_two.setTextColor(ColorGray);
                str_three.setTextColor(ColorGray);
                str_four.setTextColor(ColorRed);
                type = 3;
                mList_fin.clear();
                ((BaseAdapter) selectAdapter).notifyDataSetChanged();
                Message message4 = new Message();
                message4.what = 5;
                mHandler.sendMessage(message4);
                break;

            default:
                break;
        }
    }

    /** 查询数据 **/
    private void FourTypesStrHttp(final String type, int listSize) {
        // Turns on the spinner for every request, including next-page loads triggered by
        // scrolling.
        if (rfl_str_type_query != null) {
            rfl_str_type_query.setRefreshing(true);
        }
        StrategistReq divisionReq = new StrategistReq();
        // Sends sk as the list-size offset and st as the category string. Both come from the
        // parameters, not from the fields.
        divisionReq.setAction("Strategist_List");
        divisionReq.setTk("7");
        divisionReq.setSk(listSize + "");
        divisionReq.setSt(type);

        GsonServlet<StrategistReq, FinManageDivisionResponse2> gsonServlet = new GsonServlet<StrategistReq, FinManageDivisionResponse2>("http://api.app-host.example/app.ashx", mContext);
        gsonServlet.request(divisionReq, FinManageDivisionResponse2.class);
        gsonServlet
                .setOnResponseEndListening(new GsonServlet.OnResponseEndListening<StrategistReq, FinManageDivisionResponse2>() {

                    @Override
                    public void onResponseEnd(StrategistReq commonReq, FinManageDivisionResponse2 commonRes,
                            boolean result, String errmsg, int responseCode) {
                        // Stops the spinner whatever the outcome, as far as this listener is
                        // concerned.
                        rfl_str_type_query.setRefreshing(false);
                    }

                    // The type parameter shadows the field, so the guard compares it with
                    // FourTypesStr.this.type. For example, a type "1" reply that arrives after a
                    // switch to tab four (type 3) is discarded, as is a reply whose offset no
                    // longer equals the list size.
                    @Override
                    public void onResponseEndSuccess(StrategistReq commonReq, FinManageDivisionResponse2 commonRes,
                            String errmsg, int responseCode) {
                        // 只接收当前类型、当前位置的那一页，迟到或重复的回复丢弃
                        if (!type.equals(FourTypesStr.this.type + "") || listSize != mList_fin.size()) return;
                        // A null or empty page leaves the list unchanged and shows a toast. In
                        // that case no message 1 is sent.
                        if (commonRes != null && commonRes.getData() != null && commonRes.getData().size() > 0) {
                            for (int i = 0; i < commonRes.getData().size(); i++) {
                                // Rows are appended in server order, so the next offset grows by
                                // the page size.
                                mList_fin.add(commonRes.getData().get(i));
                            }
                            Message message = new Message();
                            message.what = 1;
                            mHandler.sendMessage(message);
                            FourTypesStr.this.rfl_str_type_query.setRefreshing(false);
                        } else {
                            CustomToast.showToast(mContext, "没查到任何数据!");
                        }

                    }

                    @Override
                    public void onResponseEndErr(StrategistReq commonReq, FinManageDivisionResponse2 commonRes,
                            String errmsg, int responseCode) {
                        // The error path is reported to the user as reaching the end of the list.
                        CustomToast.showToast(mContext, "已到尾！");
                        rfl_str_type_query.setRefreshing(false);
                    }
                });

    }

    /**
     * Builds the details Intent from the row at check. When the list is non-empty, it also sends
     * WinRate, YieldWeek and AvgDayCount.
     */
    private void CheckCelueShi() {
        Intent intent = new Intent();
        if (mList_fin.size() > 0) {
            intent.setClass(mContext, StrategistDetails.class);
            intent.putExtra("username", mList_fin.get(check).getUserName());
            intent.putExtra("mt4id", mList_fin.get(check).getMt4ID());
            intent.putExtra("img", mList_fin.get(check).getImg());
            intent.putExtra("sname", mList_fin.get(check).getMt4Name());
            intent.putExtra("YieldMonth", mList_fin.get(check).getYieldMonth());
            intent.putExtra("Retracement", mList_fin.get(check).getRetracement());
            intent.putExtra("AvgProfitPoint", mList_fin.get(check).getAvgProfitPoint());
            intent.putExtra("WinRate", mList_fin.get(check).getWinRate());
            intent.putExtra("YieldWeek", mList_fin.get(check).getYieldWeek());
            intent.putExtra("AvgDayCount", mList_fin.get(check).getAvgDayCount());

        } else {
            intent.setClass(mContext, StrategistDetails.class);
            intent.putExtra("username", mList_fin.get(check).getUserName());
            intent.putExtra("mt4id", mList_fin.get(check).getMt4ID());
            intent.putExtra("img", mList_fin.get(check).getImg());
            intent.putExtra("sname", mList_fin.get(check).getMt4Name());
            intent.putExtra("YieldMonth", mList_fin.get(check).getYieldMonth());
            intent.putExtra("Retracement", mList_fin.get(check).getRetracement());
            intent.putExtra("AvgProfitPoint", mList_fin.get(check).getAvgProfitPoint());
        }
        // Starts the details screen with request code 12.
        startActivityForResult(intent, 12);
    }

}
