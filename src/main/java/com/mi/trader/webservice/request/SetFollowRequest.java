/*
 * Request extending CommonReq with three Strings, mt4id, smt4id and followmode, each behind a
 * plain unchecked getter and setter.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class SetFollowRequest extends CommonReq {
	/**
	 * mt4id
	 */
	private String mt4id;

	/**
	 * 跟单id，多个mt4账号id之间用半角逗号隔开
	 *
	 */
	private String smt4id;

	/**
	 * 设置主账号分析师，跟随方式，0->跟比例，1->跟定量
	 *
	 */
	private String followmode;

	public String getSmt4id() {
		return smt4id;
	}

	public void setSmt4id(String smt4id) {
		this.smt4id = smt4id;
	}

	public String getMt4id() {
		return mt4id;
	}

	public void setMt4id(String mt4id) {
		this.mt4id = mt4id;
	}

	public String getFollowmode() {
		return followmode;
	}

	/**
	 * Any text is stored, including values other than the two documented modes.
	 */
	public void setFollowmode(String followmode) {
		this.followmode = followmode;
	}

}
