/*
 * A login answer that adds id, username, accounttype, mt4id and img to CommonRes. All five are
 * strings, and each is exposed through a getter only.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class LoginRes extends CommonRes {
	private String id;
	private String username;
	private String accounttype;
	private String mt4id;
	private String img;

	public String getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public String getAccounttype() {
		return accounttype;
	}

	public String getMt4id() {
		return mt4id;
	}

	public String getImg() {
		return img;
	}
}
