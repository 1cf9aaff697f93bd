/*
 * A response whose single data value is kept as a String.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class FinManFavorResponse extends CommonRes {
	private String data;

	public String getData() {
		return data;
	}
}
