/*
 * Carries one String, cash, on top of CommonReq, and the amount is kept as unchecked text.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class PostFetchMoneyRequest extends CommonReq {
	/**
	 * 提现金额，单位元
	 */
	private String cash;

	public String getCash() {
		return cash;
	}

	public void setCash(String cash) {
		this.cash = cash;
	}

}
