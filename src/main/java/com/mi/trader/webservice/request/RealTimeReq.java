/*
 * A request that adds one symbol to what CommonReq carries.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class RealTimeReq extends CommonReq {
	private String symbol;

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}
}
