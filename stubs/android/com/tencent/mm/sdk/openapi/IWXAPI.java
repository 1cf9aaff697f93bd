// Stand-in for the WeChat SDK IWXAPI: accepts a payment request and never pays.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public class IWXAPI {
	public void registerApp(String appId) {}
	/**
	 * sendReq does nothing here. The WeChat SDK hands the request to the WeChat app to pay.
	 */
	public void sendReq(PayReq req) {}
}
