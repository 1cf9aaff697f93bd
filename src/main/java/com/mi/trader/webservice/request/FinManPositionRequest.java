/*
 * Request extending CommonReq that holds one String, mt4id, behind a plain getter and setter.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class FinManPositionRequest extends CommonReq {
	/**
	 * mt4账号id(主账号)
	 * 
	 */
	private String mt4id;

	public String getMt4id() {
		return mt4id;
	}
	public void setMt4id(String mt4id) {
		this.mt4id = mt4id;
	}
	
}
