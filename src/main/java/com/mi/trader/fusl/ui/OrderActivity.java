/*
 * Subscription purchase screen for one strategist: it shows the strategist's image and name from
 * the intent extras. Tapping the order button sends a Subscribe_Add request with the mt4id and
 * user id extras. The success callback copies the returned entries into mList_order, and
 * onResponseEnd posts message 1 to mHandler. The handler reads the first entry's message, shows a
 * matching toast and closes the screen, using whatever the list holds when the message is handled.
 */
package com.mi.trader.fusl.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mi.trader.R;
import com.mi.trader.fusl.webserver.request.OrderReq;
import com.mi.trader.fusl.webserver.response.OrderRes;
import com.mi.trader.fusl.webserver.response.entity.OrderEntity;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.utils.ImageUtil;

import java.util.ArrayList;

public class OrderActivity extends Activity implements View.OnClickListener {
	private LinearLayout rl_back;
	private ImageView iv_StragistPhoto;
	private TextView stragist_name;
	private TextView tv_OrderPrice;
	private TextView tv_OrderDesc;
	private Context mContext;
	private Button btn_Order;
	private String img;
	private String mt4id;
	private  String username;
	private String mUserID;
	/**
	 * Holds entries from successful responses; it is never cleared, so repeated orders append to
	 * it and the handler always reads index 0.
	 */
	private ArrayList<OrderEntity> mList_order;
	
	/**
	 * Created on the UI thread, so its messages run there, which lets network callbacks show
	 * toasts and call finish() on that thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The server's balance-shortage text maps to a recharge prompt and the
				// purchase-success text maps to "subscribed". Any other text, or a failed
				// request that added no entry, shows a server-failure toast.
				if(!mList_order.isEmpty() && mList_order.get(0).getMsg().equals("家元不足")){
					Toast.makeText(mContext, "家元不足,请充值", 2000).show();
					finish();
				}else if(!mList_order.isEmpty() && mList_order.get(0).getMsg().equals("购买成功")){
					Toast.makeText(mContext, "已订阅", 2000).show();
					finish();
				}else{
					Toast.makeText(mContext, "服务器故障", 2000).show();
					finish();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		mContext = this;
		img = getIntent().getStringExtra("img");
		mt4id = getIntent().getStringExtra("mt4id");
		username = getIntent().getStringExtra("username");
		mUserID = getIntent().getStringExtra("mUserID");
		initViewId();
		initViewEvent();
		initViewDates();
	}

	private void initViewId() {
		mList_order = new ArrayList<OrderEntity>();
		iv_StragistPhoto = (ImageView) findViewById(R.id.stragist_image);
		ImageUtil imageUtil=new ImageUtil(mContext);
		// The img extra is appended to a fixed base path, so it is a file name relative to that
		// path rather than a full address.
		imageUtil.loadImg("http://www.example//head/" +img, iv_StragistPhoto);
		
		stragist_name = (TextView) findViewById(R.id.stragist_name);
		stragist_name.setText(username);
		tv_OrderPrice=(TextView) findViewById(R.id.order_price);
		tv_OrderDesc=(TextView) findViewById(R.id.order_desc);
		btn_Order = (Button) findViewById(R.id.chongzhi_finish);
		btn_Order.setOnClickListener(this);
		rl_back = (LinearLayout)findViewById(R.id.layout_back_order);
		rl_back.setOnClickListener(this);
	}

	private void initViewDates() {
	
	}

	private void initViewEvent() {
	
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chongzhi_finish:
			OrderHttp(mt4id,mUserID);
			break;
		case R.id.layout_back_order:
			finish();
			break;

		}

	}
	private void OrderHttp(String mt4Id,String userid) {

		OrderReq orderReq = new OrderReq();
		orderReq.setAction("Subscribe_Add");
		orderReq.setMt4id(mt4Id);
		orderReq.setUserid(userid);
		GsonServlet<OrderReq, OrderRes> gsonServlet = new GsonServlet<OrderReq, OrderRes>("https://api.example/app.ashx", mContext);
		gsonServlet.request(orderReq, OrderRes.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<OrderReq, OrderRes>() {

			@Override
			public void onResponseEnd(OrderReq commonReq, OrderRes commonRes, boolean result, String errmsg,
					int responseCode) {
				// Message 1 is posted without checking result, and every handler branch calls
				// finish(), so each completion reported here closes the screen with one of three
				// toasts.
				Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message);
			}

			@Override
			public void onResponseEndSuccess(OrderReq commonReq,
					OrderRes commonRes, String errmsg, int responseCode) {
				commonRes.getData().get(0).getMsg();
				// Every returned entry is copied in order, but only the first one's message
				// decides the toast.
				for (int i=0; i < commonRes.getData().size(); i++) {
					mList_order.add(commonRes.getData().get(i));
				}
				
			}

			@Override
			public void onResponseEndErr(OrderReq commonReq, OrderRes commonRes,
					String errmsg, int responseCode) {
			}
		});
	}

}
