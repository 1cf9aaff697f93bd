/*
 * Holds two message counts as text, so a caller that shows or sums them must parse each one and
 * handle null or malformed values itself.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class NotReadMessageResponse extends CommonRes {

	private String update_msg_count;
	private String trade_msg_count;

	public String getUpdate_msg_count() {
		return update_msg_count;
	}

	public void setUpdate_msg_count(String update_msg_count) {
		this.update_msg_count = update_msg_count;
	}

	public String getTrade_msg_count() {
		return trade_msg_count;
	}

	public void setTrade_msg_count(String trade_msg_count) {
		this.trade_msg_count = trade_msg_count;
	}

}
