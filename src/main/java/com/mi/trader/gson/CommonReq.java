/*
 * Base class of every request. GsonServlet sends the action both as its own form parameter and
 * inside the JSON body.
 */
package com.mi.trader.gson;

public class CommonReq {
	private String action;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}
}
