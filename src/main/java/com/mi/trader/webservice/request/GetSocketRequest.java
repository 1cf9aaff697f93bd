package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

/**
 * 获取web socket的url。
 */
public class GetSocketRequest extends CommonReq {
	}
