/*
 * Extends CommonRes with one list of TraderServerEntity records, exposed through a plain getter
 * and setter.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.entity.TraderServerEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

public class TreaderServerRes extends CommonRes {
	/**
	 * Null until setData is called; the getter hands back this same list reference.
	 */
	private List<TraderServerEntity> data;

	public List<TraderServerEntity> getData() {
		return data;
	}

	public void setData(List<TraderServerEntity> data) {
		this.data = data;
	}
}
