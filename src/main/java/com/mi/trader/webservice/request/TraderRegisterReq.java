/*
 * A registration request that adds username, userpwd and mobile strings to CommonReq, each set
 * through its own setter.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class TraderRegisterReq extends CommonReq {
	private String username;
	private String userpwd;
	private String mobile;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUserpwd(String userpwd) {
		this.userpwd = userpwd;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
