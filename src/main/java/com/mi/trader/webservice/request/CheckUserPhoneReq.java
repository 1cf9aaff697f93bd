/*
 * Request extending CommonReq with two String fields, phoneNum and username, where username is
 * reached through getusername and setusername.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class CheckUserPhoneReq extends CommonReq {
	/**
	 * @Fields phoneNum : 电话号码
	 */
	private String phoneNum;

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	
	private String username;

	public String getusername() {
		return username;
	}

	public void setusername(String username) {
		this.username = username;
	}
}
