/*
 * Holds five text values for one entry, with one plain getter and setter per field and no checks,
 * so a field stays null until its setter runs.
 */
package com.mi.trader.fusl.webserver.response.entity;

import java.io.Serializable;

public class AlreadyOrderEntity implements Serializable {
	/**
	 * 已定用户
	 */
	private static final long serialVersionUID = 1L;

	private String Mt4ID;
	private String Img;
	private String Mt4Name;
	private String NowTradeCount;
	private String ExpireDate;
	/**
	 * The count and the date are both Strings, so callers must parse them before doing arithmetic
	 * or comparing dates.
	 */
	public String getMt4ID() {
		return Mt4ID;
	}
	public void setMt4ID(String mt4id) {
		Mt4ID = mt4id;
	}
	public String getImg() {
		return Img;
	}
	public void setImg(String img) {
		this.Img = img;
	}
	public String getMt4Name() {
		return Mt4Name;
	}
	public void setMt4Name(String mt4Name) {
		Mt4Name = mt4Name;
	}
	public String getNowTradeCount() {
		return NowTradeCount;
	}
	public void setNowTradeCount(String nowTradeCount) {
		NowTradeCount = nowTradeCount;
	}
	public String getExpireDate() {
		return ExpireDate;
	}
	public void setExpireDate(String expireDate) {
		ExpireDate = expireDate;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
