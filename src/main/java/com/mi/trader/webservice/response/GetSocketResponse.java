/*
 * A response that carries one ip string, read through its getter.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class GetSocketResponse extends CommonRes {
	private String ip;

	public String getIp() {
		return ip;
	}
}
