/*
 * Request extending CommonReq that holds five Strings: serverid, mt4account, mt4pwd, nickname and
 * accounttype, each behind a plain getter and setter.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class BindingMt4AccountRequest extends CommonReq {
	
	/**
	 * Every field starts as null, and the setters store whatever they get, null or empty included,
	 * with no checks.
	 */
	private String serverid;
	private String mt4account;
	private String mt4pwd;
	private String nickname;
	private String accounttype;
	
	public String getServerid() {
		return serverid;
	}
	public void setServerid(String serverid) {
		this.serverid = serverid;
	}
	public String getMt4account() {
		return mt4account;
	}
	public void setMt4account(String mt4account) {
		this.mt4account = mt4account;
	}
	public String getMt4pwd() {
		return mt4pwd;
	}
	public void setMt4pwd(String mt4pwd) {
		this.mt4pwd = mt4pwd;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getAccounttype() {
		return accounttype;
	}
	public void setAccounttype(String accounttype) {
		this.accounttype = accounttype;
	}
	
	
}
