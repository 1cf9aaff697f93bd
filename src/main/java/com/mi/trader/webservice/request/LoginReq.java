/*
 * A login request that adds the username and userpwd strings to CommonReq, each with a setter
 * only.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class LoginReq extends CommonReq {
	private String username;
	private String userpwd;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUserpwd(String userpwd) {
		this.userpwd = userpwd;
	}
}
