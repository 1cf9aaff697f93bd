/*
 * A request that adds one code string to CommonReq.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class RegularPhoneCodeRequest extends CommonReq {
	private String code;

	public void setCode(String code) {
		this.code = code;
	}
}
