/*
 * Request extending CommonReq that names two accounts by String id, imt4id and smt4id, each behind
 * a plain getter and setter that store values unchecked.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class StrategistDeleteAnalystRequest extends CommonReq {
	/**
	 * mt4id(主账号),发布策略的mt4账号id
	 */
	private String imt4id;

	/**
	 * smt4id(分析师账号id)
	 */
	private String smt4id;

	public String getImt4id() {
		return imt4id;
	}

	public void setImt4id(String imt4id) {
		this.imt4id = imt4id;
	}

	public String getSmt4id() {
		return smt4id;
	}

	public void setSmt4id(String smt4id) {
		this.smt4id = smt4id;
	}
}
