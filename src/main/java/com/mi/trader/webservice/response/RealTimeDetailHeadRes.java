/*
 * The head values for one symbol's detail are today, yesterday, todayMax and todayMin. Each is a
 * String with a getter and no setter.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class RealTimeDetailHeadRes extends CommonRes {
	private String today;
	private String yesterday;
	private String todayMax;
	private String todayMin;

	public String getToday() {
		return today;
	}

	public String getYesterday() {
		return yesterday;
	}

	public String getTodayMax() {
		return todayMax;
	}

	public String getTodayMin() {
		return todayMin;
	}
}
