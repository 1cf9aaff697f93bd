/*
 * Adds one String, page, to CommonReq, written only through setPage.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class ForecastStockHistoryRequest extends CommonReq {
	
	private String page;

	public void setPage(String page) {
		this.page = page;
	}
	
	
}
