/*
 * A chart request for one symbol, with timetype kept as a free string that the caller sets.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class RealTimeDetailChartReq extends CommonReq {
	private String symbol;
	private String timetype;

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public void setTimetype(String timetype) {
		this.timetype = timetype;
	}
}
