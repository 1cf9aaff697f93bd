/*
 * A request carrying a phone number and a username. The username setter is spelled setusername
 * with a lowercase u.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class SendPhoneCodeReq extends CommonReq {
	private String phoneNum;
	private String username;

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setusername(String username) {
		this.username = username;
	}
}
