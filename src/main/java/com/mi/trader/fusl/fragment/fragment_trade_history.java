/*
 * Shows one strategist account's closed trades in a list. onCreateView reads "mt4id" from the
 * fragment arguments, builds an adapter over an empty list, then sends a single request. The
 * success callback appends every returned entry to that same list and posts message 1. The handler
 * then attaches the adapter to the ListView, so rows appear only once data has arrived.
 * initListView must run before HistoryHttp so that the adapter exists when message 1 is handled.
 */
package com.mi.trader.fusl.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mi.trader.R;
import com.mi.trader.fusl.utils.CommonAdapter;
import com.mi.trader.fusl.utils.ViewHolder;
import com.mi.trader.fusl.webserver.request.ChiCangReq;
import com.mi.trader.fusl.webserver.response.HistoryRes;
import com.mi.trader.fusl.webserver.response.entity.HistoryEntity;
import com.mi.trader.gson.GsonServlet;

import java.util.ArrayList;

/**
 * @classDescription: 交易详情
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class fragment_trade_history extends Fragment {

    // 历史
    private ListView mListView;
    /**
     * Wraps mList_history directly, so entries added to the list are what it renders; it reaches
     * the ListView only in handleMessage.
     */
    private ListAdapter adapter;
    private ArrayList<HistoryEntity> mList_history;

    private String mt4id;

    /**
     * Built without a Looper argument, so it binds to the thread creating the fragment (the main
     * thread), and the adapter is attached there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mListView.setAdapter(adapter);
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_trade_history, container, false);
        Bundle bundle = getArguments();
        // Relies on the creating activity having set arguments that contain "mt4id";
        // CheckTradeDetails does this for every instance.
        mt4id = bundle.getString("mt4id");
        mList_history = new ArrayList<>();

        mListView = (ListView) view.findViewById(R.id.jiaoyi_xiangqing_history);

        initListView();

        HistoryHttp();
        return view;
    }

    // 历史订单
    private void initListView() {
        // convert fills one row per HistoryEntity; the lot size is shown with "手" appended, e.g.
        // 0.1 becomes "0.1手".
        adapter = new CommonAdapter<HistoryEntity>(mList_history, getActivity(), R.layout.layout_history_item) {

            @Override
            protected void convert(ViewHolder hold, HistoryEntity item) {
                hold.setTextTitle(R.id.history_name, item.getSymbol());
                hold.setText(R.id.history_direction, item.getOrderTypeName());
                hold.setTextTitle(R.id.tv_shou, item.getSize() + "手");
                hold.setTextTitle(R.id.tv_dot, item.getProfitPoint());
                hold.setTextTitle(R.id.tv_kaicang_num, item.getOpenTime());

                hold.setText(R.id.tv_kaicang_time_num, item.getOpenPrice());
                hold.setText(R.id.tv_zhisun_num, item.getSL());
                hold.setText(R.id.tv_zhiying_num, item.getTP());
            }
        };
    }

    private void HistoryHttp() {

        ChiCangReq chiCangReq = new ChiCangReq();
        chiCangReq.setAction("Strategist_HistoryTrade");
        chiCangReq.setMt4id(mt4id);
        // sk is fixed at "0" and tk at "500", and nothing here asks for a further page.
        chiCangReq.setSk("0");
        chiCangReq.setTk("500");
        GsonServlet<ChiCangReq, HistoryRes> gsonServlet = new GsonServlet<ChiCangReq, HistoryRes>("http://api.sample.example/app.ashx",
                getActivity());
        gsonServlet.request(chiCangReq, HistoryRes.class);
        gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ChiCangReq, HistoryRes>() {
            @Override
            public void onResponseEndSuccess(ChiCangReq commonReq, HistoryRes commonRes, String errmsg, int responseCode) {
                // Null, missing or empty data leaves the list empty and the adapter unattached, so
                // the list stays blank; the error callbacks do nothing either.
                if (commonRes == null || commonRes.getData() == null || commonRes.getData().size() <= 0) {

                } else {
                    // 历史
                    for (int i = 0; i < commonRes.getData().size(); i++) {
                        // Entries are appended in the order the server returns them.
                        mList_history.add(commonRes.getData().get(i));
                    }
                    // Posting the message instead of calling setAdapter here moves the view update
                    // onto the handler's thread.
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);

                }
            }

            @Override
            public void onResponseEndErr(ChiCangReq commonReq,
                                         HistoryRes commonRes, String errmsg, int responseCode) {

            }

            @Override
            public void onResponseEnd(ChiCangReq commonReq, HistoryRes commonRes, boolean result, String errmsg, int responseCode) {

            }
        });


    }

}
