/*
 * A request carrying two password strings, a phone number, a username and a code. Note that the
 * username setter is spelled setusername with a lowercase u, so callers must use that exact name.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class FindPasswordReq extends CommonReq {
	private String nowpwd;
	private String newpwd;
	private String phoneNum;
	private String username;
	private String code;

	public void setNowpwd(String nowpwd) {
		this.nowpwd = nowpwd;
	}

	public void setNewpwd(String newpwd) {
		this.newpwd = newpwd;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setusername(String username) {
		this.username = username;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
