/*
 * Adds a list of RealTimeEntity items to the CommonRes fields, with a getter that returns the same
 * list setData received.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.entity.RealTimeEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

public class RealTimeRes extends CommonRes {

	private List<RealTimeEntity> data;

	public List<RealTimeEntity> getData() {
		return data;
	}

	public void setData(List<RealTimeEntity> data) {
		this.data = data;
	}

}
