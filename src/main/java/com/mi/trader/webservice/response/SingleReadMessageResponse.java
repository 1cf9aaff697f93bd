/*
 * Carries a list of MenuMessage items beside the CommonRes fields, stored and returned by
 * reference.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.entity.MenuMessage;
import com.mi.trader.gson.CommonRes;

import java.util.List;

public class SingleReadMessageResponse extends CommonRes {
	private List<MenuMessage> data;

	public List<MenuMessage> getData() {
		return data;
	}

	public void setData(List<MenuMessage> data) {
		this.data = data;
	}

}
