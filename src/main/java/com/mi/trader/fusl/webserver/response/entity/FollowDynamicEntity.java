/*
 * Carries eight text fields for one entry. Each setter stores its argument unchanged and each
 * getter returns it, with no validation, so an unset field reads as null.
 */
package com.mi.trader.fusl.webserver.response.entity;

import java.io.Serializable;

public class FollowDynamicEntity implements Serializable {
	/**
	 * 跟单动态
	 */
	private static final long serialVersionUID = 1L;
	private String Userid;
	private String Orderid;
	private String SYMBOL;
	private String Name;
	/**
	 * The price and time are strings, so their format is whatever the caller supplies and nothing
	 * here parses them.
	 */
	private String OpenPrice;
	private String OpenTime;
	private String TackImg;
	/**
	 * Nothing here limits Status to a set of values; any string given to the setter comes back as
	 * is.
	 */
	private String Status;

	public String getUserid() {
		return Userid;
	}
	public void setUserid(String userid) {
		Userid = userid;
	}
	public String getOrderid() {
		return Orderid;
	}
	public void setOrderid(String orderid) {
		Orderid = orderid;
	}
	public String getSYMBOL() {
		return SYMBOL;
	}
	public void setSYMBOL(String sYMBOL) {
		SYMBOL = sYMBOL;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getOpenPrice() {
		return OpenPrice;
	}
	public void setOpenPrice(String openPrice) {
		OpenPrice = openPrice;
	}
	public String getOpenTime() {
		return OpenTime;
	}
	public void setOpenTime(String openTime) {
		OpenTime = openTime;
	}
	public String getTackImg() {
		return TackImg;
	}
	public void setTackImg(String tackImg) {
		TackImg = tackImg;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
}
