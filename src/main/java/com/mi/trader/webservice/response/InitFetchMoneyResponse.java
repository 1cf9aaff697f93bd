/*
 * Adds one text value, cash, to CommonRes and returns it exactly as it was set.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class InitFetchMoneyResponse extends CommonRes {
	private String cash;

	public String getCash() {
		return cash;
	}

	public void setCash(String cash) {
		this.cash = cash;
	}

}
