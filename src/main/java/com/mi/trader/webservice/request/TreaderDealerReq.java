/*
 * Request extending CommonReq with three Strings, brokertype, accounttype and type, each behind a
 * plain getter and setter.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class TreaderDealerReq extends CommonReq {
	
	/**
	* brokertype 经纪商类型
	*/
	private String brokertype;
	
	/**
	*accounttype 账户类型 0为模拟账户，非0为真实账户
	*/
	private String accounttype;
	
	/**
	 * type 新旧版本
	 */
	private String type;

	public String getBrokertype() {
		return brokertype;
	}

	public void setBrokertype(String brokertype) {
		this.brokertype = brokertype;
	}


	public String getAccounttype() {
		return accounttype;
	}

	public void setAccounttype(String accounttype) {
		this.accounttype = accounttype;
	}

	public String getType() {
		return type;
	}

	/**
	 * The type field is free text, and nothing here limits it to known version values.
	 */
	public void setType(String type) {
		this.type = type;
	}
}
