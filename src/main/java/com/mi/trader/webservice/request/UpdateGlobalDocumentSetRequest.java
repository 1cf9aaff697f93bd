/*
 * Request extending CommonReq that carries seven String settings for one mt4id: bidbound, hedge
 * and notsame, plus three alarm switches, remind, protect and special, each behind a plain getter
 * and setter.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class UpdateGlobalDocumentSetRequest extends CommonReq {

	/**
	 * mt4账号id(主账号)
	 */
	private String mt4id;
	
	
	/**
	 * Unlike the other settings, bidbound has no documented values here, and it is stored as
	 * given.
	 */
	private String bidbound;
	
	
	/**
	 * 对冲
	 */
	private String hedge;
	
	
	/**
	 * 多空不一致
	 */
	private String notsame;
	
	
	/**
	 * 达提醒点，报警，0->不报警，1->报警
	 */
	private String remind;

	
	/**
	 * 触保护线，报警，0->不报警，1->报警
	 */
	private String protect;
	
	
	/**
	 * 当出现隔夜仓或未平仓,移除全局设置,是否报警，0->不报警，1->报警
	 */
	private String special;

	public String getMt4id() {
		return mt4id;
	}

	public void setMt4id(String mt4id) {
		this.mt4id = mt4id;
	}

	public String getBidbound() {
		return bidbound;
	}

	public void setBidbound(String bidbound) {
		this.bidbound = bidbound;
	}

	public String getHedge() {
		return hedge;
	}

	public void setHedge(String hedge) {
		this.hedge = hedge;
	}

	public String getNotsame() {
		return notsame;
	}

	public void setNotsame(String notsame) {
		this.notsame = notsame;
	}

	public String getRemind() {
		return remind;
	}

	/**
	 * The switch fields are Strings, so values other than 0 and 1 are stored unchanged, and no
	 * check limits them.
	 */
	public void setRemind(String remind) {
		this.remind = remind;
	}

	public String getProtect() {
		return protect;
	}

	public void setProtect(String protect) {
		this.protect = protect;
	}

	public String getSpecial() {
		return special;
	}

	public void setSpecial(String special) {
		this.special = special;
	}

	
	
}
