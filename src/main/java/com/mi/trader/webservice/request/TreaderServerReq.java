/*
 * Request extending CommonReq with two Strings, brokerid and accounttype, each stored by its
 * setter exactly as given, with null left as null.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class TreaderServerReq extends CommonReq {
	
	/**
	* brokerid 经纪商标识
	*/
	private String brokerid;
	
	/**
	*accounttype 账户类型 0为模拟账户，非0为真实账户
	*/
	private String accounttype;

	public String getBrokerid() {
		return brokerid;
	}

	public void setBrokerid(String brokerid) {
		this.brokerid = brokerid;
	}

	public String getAccounttype() {
		return accounttype;
	}

	public void setAccounttype(String accounttype) {
		this.accounttype = accounttype;
	}

	
	
}
