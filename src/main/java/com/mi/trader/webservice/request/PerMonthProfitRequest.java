/*
 * Request extending CommonReq with two Strings, mt4id and year, both stored as given. The year is
 * text, so no numeric range is checked here.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class PerMonthProfitRequest extends CommonReq {
	
	/**
	 * 
	 * 用户mt4账号id
	 */
	private String mt4id;

	/**
	 * 
	 * 年份
	 */
    private String year;

	public String getMt4id() {
		return mt4id;
	}

	public void setMt4id(String mt4id) {
		this.mt4id = mt4id;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

}
