/*
 * Holds one String, mt4id, on top of CommonReq, and nothing here splits or checks the joined ids.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class SetDefaultMt4AccountRequest extends CommonReq {
	/**
	 * mt4id 多个mt4账号id之间用半角逗号隔开
	 */
	private String mt4id;

	public String getMt4id() {
		return mt4id;
	}

	public void setMt4id(String mt4id) {
		this.mt4id = mt4id;
	}
}
