/*
 * Runs a recharge screen that loads four product prices from the server, lets the user pick one,
 * then asks the server for WeChat payment parameters and hands them to the WeChat SDK. Both
 * network callbacks post to mHandler: message 1 fills the four amount buttons from mList_product,
 * and message 3 builds req from mList_wx_pay and sends it. The price and pkid fields carry the
 * chosen amount from onClick to the submit request. Until a button is tapped, they keep their
 * defaults.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mi.trader.R;
import com.mi.trader.fusl.utils.SetTextColor;
import com.mi.trader.fusl.view.MyCheckBox;
import com.mi.trader.fusl.webserver.request.PayParameterReq;
import com.mi.trader.fusl.webserver.request.ProductReq;
import com.mi.trader.fusl.webserver.response.PayParameterRes;
import com.mi.trader.fusl.webserver.response.ProductRes;
import com.mi.trader.fusl.webserver.response.entity.ProductEntity;
import com.mi.trader.fusl.webserver.response.entity.WxPayEntity;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.view.CustomToast;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class MibChongZhi extends Activity implements View.OnClickListener {
	private LinearLayout layout_back;//返回
	
	/**
	 * Filled by the RechargeProduct success callback. Handler case 1 reads indices 0 to 3, so it
	 * expects at least four entries in server order.
	 */
	private ArrayList<ProductEntity> mList_product;
	/**
	 * Cleared and refilled on each pay-parameter success. genPayReq reads only the entry at index
	 * 0.
	 */
	private ArrayList<WxPayEntity> mList_wx_pay;
	
	
	private Button bt_pay;//提交支付
	private Button bt_100;//请选择充值金额
	private Button bt_300;//请选择充值金额
	private Button bt_500;//请选择充值金额
	private Button bt_1000;//请选择充值金额
	PayReq req;
	/**
	 * Created during field initialisation with this activity as context, so it exists before
	 * onCreate runs.
	 */
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
	private MyCheckBox cb_weixin_pay;
	private TextView tv_num;
	private Context mContext;
	
	/**
	 * The four price strings stay empty until handler case 1 runs. Tapping an amount button before
	 * then copies an empty string into price.
	 */
	private String price_1="";
	private String price_2="";
	private String price_3="";
	private String price_4="";
	/**
	 * Created on the main thread, so network callbacks hand results to it and it touches views
	 * only on that thread.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Keeps only the leading characters of each price. For example, a price of
				// "100.00" cut to three characters becomes "100". The fourth price keeps four
				// characters, so "1000.00" becomes "1000".
				price_1 = mList_product.get(0).getPrice().substring(0, 3);
				bt_100.setText( price_1 + "元");
				price_2 = mList_product.get(1).getPrice().substring(0, 3);
				bt_300.setText(price_2 + "元");
				price_3 = mList_product.get(2).getPrice().substring(0, 3);
				bt_500.setText(price_3  + "元");
				price_4 = mList_product.get(3).getPrice().substring(0, 4);
				bt_1000.setText(price_4  + "元");
				// Shows the first price as the initial selection, which matches the default pkid
				// of 2.
				tv_num.setText(price_1);
				break;
				
			case 3:
				// req must be filled from the stored parameters before it is sent.
				genPayReq();
				sendPayReq();
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	protected void onRestart() {
		// Finishes the activity whenever it returns to the foreground after being stopped, so the
		// screen is not shown again.
		finish();
		super.onRestart();
	}
	


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mib_chong_zhi_3);
		mContext= this;
		req = new PayReq();
		mList_product=new ArrayList<ProductEntity>();
		mList_wx_pay=new ArrayList<WxPayEntity>();
		layout_back=(LinearLayout) findViewById(R.id.layout_back);
		layout_back.setOnClickListener(this);
		
		// handleMessage runs after onCreate returns, so the button fields assigned below are set
		// by the time handler case 1 reads them.
		ProductHttp();
		
		bt_100=(Button) findViewById(R.id.chongzhi_100);
		bt_100.setOnClickListener(this);
		bt_300=(Button) findViewById(R.id.chongzhi_300);
		bt_300.setOnClickListener(this);
		bt_500=(Button) findViewById(R.id.chongzhi_500);
		bt_500.setOnClickListener(this);
		bt_1000=(Button) findViewById(R.id.chongzhi_1000);
		bt_1000.setOnClickListener(this);
		bt_pay=(Button) findViewById(R.id.submit_pay);
		bt_pay.setOnClickListener(this);
		cb_weixin_pay=(MyCheckBox) findViewById(R.id.cb_weixin_pay);
		// Pre-checked, so submit proceeds to payment unless the user unticks it.
		cb_weixin_pay.setChecked(true);
		tv_num=(TextView) findViewById(R.id.chongzhi_number);
		
	}

	@Override
	public void onClick(View view) {
		
		// Each amount button gives itself the light background and the other three the dark one.
		// It then copies its price into tv_num and price and sets pkid: 2, 3, 4 or 5 for the four
		// buttons in order.
		switch (view.getId()) {
		case R.id.layout_back:
			finish();
			break;
		case R.id.chongzhi_100:
			bt_100.setBackgroundResource(R.drawable.abc_ab_share_pack_holo_light);
			bt_300.setBackgroundResource(R.drawable.abc_ab_share_pack_holo_dark);
			bt_500.setBackgroundResource(R.drawable.abc_ab_share_pack_holo_dark);
			bt_1000.setBackgroundResource(R.drawable.abc_ab_share_pack_holo_dark);
			tv_num.setText(price_1);
			price=price_1;
			pkid=2;
			break;
		case R.id.chongzhi_300:
			bt_300.setBackgroundResource(R.drawable.abc_ab_share_pack_holo_light);
			bt_100.setBackgroundResource(R.drawable.abc_ab_share_pack_holo_dark);
			bt_500.setBackgroundResource(R.drawable.abc_ab_share_pack_holo_dark);
			bt_1000.setBackgroundResource(R.drawable.abc_ab_share_pack_holo_dark);
			tv_num.setText(price_2);
			price=price_2;
			pkid=3;
			break;
		case R.id.chongzhi_500:
			bt_500.setBackgroundResource(R.drawable.abc_ab_share_pack_holo_light);
			bt_100.setBackgroundResource(R.drawable.abc_ab_share_pack_holo_dark);
			bt_300.setBackgroundResource(R.drawable.abc_ab_share_pack_holo_dark);
			bt_1000.setBackgroundResource(R.drawable.abc_ab_share_pack_holo_dark);
			tv_num.setText(price_3);
			price=price_3;
			pkid=4;
			break;
		case R.id.chongzhi_1000:
			bt_1000.setBackgroundResource(R.drawable.abc_ab_share_pack_holo_light);
			bt_100.setBackgroundResource(R.drawable.abc_ab_share_pack_holo_dark);
			bt_300.setBackgroundResource(R.drawable.abc_ab_share_pack_holo_dark);
			bt_500.setBackgroundResource(R.drawable.abc_ab_share_pack_holo_dark);
			tv_num.setText(price_4);
			price=price_4;
			pkid=5;
			break;
		case R.id.submit_pay:
			// Checks that WeChat is installed before anything else. If it is missing, a toast is
			// shown and the method returns without a request.
			boolean res = SetTextColor.ifInstallWX(mContext);
			if (res==false) {
				Toast.makeText(mContext, "请先安装微信", 2000).show();
				return;
			}
			if (cb_weixin_pay.isChecked()) {
				// The int pkid becomes a string, for example 3 becomes "3".
				PayParameterHttp(price,pkid+"");
				
			}
			else {
				Toast.makeText(mContext, "请选择支付方式", 3000).show();
			}
			
		    break;
		    
		}
	}


	//获取产品价格数据
	private void ProductHttp() {
		// The listener is attached after request() is called. A non-empty response is appended to
		// mList_product and posted as message 1. A null or empty response shows an error toast,
		// and the error callback does nothing.
		ProductReq request = new ProductReq();
		request.setAction("RechargeProduct");
		GsonServlet<ProductReq, ProductRes> gsonServlet = new GsonServlet<ProductReq, ProductRes>(
				"https://api.broker.example/app.ashx", mContext);
		gsonServlet.request(request, ProductRes.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ProductReq, ProductRes>() {
					@Override
					public void onResponseEnd(ProductReq request,ProductRes response,boolean success, String msg, int id) {
						System.out.println("onResponseEnd");
					}

					@Override
					public void onResponseEndSuccess(ProductReq request,ProductRes response, String msg, int id) {
						if (response != null&& response.getData().size()>0) {
						
							for (int i = 0; i < response.getData().size(); i++) {
								mList_product.add(response.getData().get(i));
							}
							Message message = new Message();
							message.what = 1;
							mHandler.sendMessage(message);
						} else {
							CustomToast.showToast(mContext, "数据错误！");
						}
					}

					@Override
					public void onResponseEndErr(ProductReq request,ProductRes response, String msg, int id) {
					}

				});

	}
	
	
	/**
	 * Used when submit is pressed without tapping an amount: pkid 2 with the literal price "100",
	 * not price_1.
	 */
	private int pkid=2;
	private String price="100";
	//获取微信支付参数
	private void PayParameterHttp(String amount,String pkid2) {
		// Sends action weixinpayApp with the chosen amount and pkid. On a non-empty response it
		// replaces mList_wx_pay and posts message 3. On an error it shows a network toast.
		PayParameterReq request = new PayParameterReq();
		request.setAction("weixinpayApp");
		request.setAmount(amount);
		request.setPkid(pkid2);
		GsonServlet<PayParameterReq, PayParameterRes> gsonServlet = new GsonServlet<PayParameterReq, PayParameterRes>(
				"https://api.broker.example/app.ashx", mContext);
		gsonServlet.request(request, PayParameterRes.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<PayParameterReq, PayParameterRes>() {
					@Override
					public void onResponseEnd(PayParameterReq request,PayParameterRes response,boolean success, String msg, int id) {
						
					}

					@Override
					public void onResponseEndSuccess(PayParameterReq request,PayParameterRes response, String msg, int id) {

						if (response != null&& response.getData().size()>0) {
							// Clearing first keeps index 0 pointing at the newest parameters when
							// payment is submitted more than once.
							mList_wx_pay.clear();
							for (int i = 0; i < response.getData().size(); i++) {
								mList_wx_pay.add(response.getData().get(i));
							}
							Message message = new Message();
							message.what = 3;
							mHandler.sendMessage(message);
						} else {
							CustomToast.showToast(mContext, "数据错误！");
						}
					}

					@Override
					public void onResponseEndErr(PayParameterReq request,PayParameterRes response, String msg, int id) {
						Toast.makeText(mContext, "请检查网络连接！", 2000).show();
					}

				});

	}
	

	// 用服务器返回的支付参数填充微信支付请求
	private void genPayReq() {

		// Reuses the single req object, overwriting every field from the first parameter row.
		// packageValue is the fixed value the SDK expects.
		req.appId = mList_wx_pay.get(0).getAppid(); // 应用APPID
		req.partnerId = mList_wx_pay.get(0).getMch_id(); // 商户号
		req.prepayId = mList_wx_pay.get(0).getPrepayid(); // 预支付订单号
		req.packageValue = "Sign=WXPay"; // 固定值Sign=WXPay
		req.nonceStr = mList_wx_pay.get(0).getNonceStr(); // 随机字符串
		req.timeStamp = mList_wx_pay.get(0).getTimeStamp(); // 时间戳
		req.sign = mList_wx_pay.get(0).getSign(); // 签名

	}
		
	/**
	 * Registers the app id with the SDK before each send, then passes the filled req to WeChat.
	 */
	private void sendPayReq() {
		
		msgApi.registerApp("YOUR_WECHAT_APP_ID");
		msgApi.sendReq(req);
	}

}
