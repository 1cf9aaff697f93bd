package com.mi.trader.fusl.webserver.response.entity;

import java.io.Serializable;

/**
 * Accessors carry an extra "m", so bean tools see properties mPROFIT and mNumber, not the field
 * names.
 */
public class TodayFollowEntity implements Serializable {

	/**
	 * No static getSerialversionuid here; the UID is still fixed at 1.
	 */
	private static final long serialVersionUID = 1L;
	//今日收益
	private String PROFIT;
	//今日跟单数量
	private String Number;
	/**
	 * @return the pROFIT
	 */
	public String getmPROFIT() {
		return PROFIT;
	}
	/*
	 *  @param pROFIT the pROFIT to set
	 */
	public void setmPROFIT(String mPROFIT) {
		PROFIT = mPROFIT;
	}
	/**
	 * @return the number
	 */
	public String getmNumber() {
		return Number;
	}
	/**
	 * @param number the number to set
	 */
	public void setmNumber(String mNumber) {
		Number = mNumber;
	}

}
