/*
 * Holds a list of MT4ManagerEntity items next to the CommonRes fields, exposed without copying or
 * validation.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.entity.MT4ManagerEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

public class Mt4ManagerResponse extends CommonRes {

	private List<MT4ManagerEntity> data;

	public List<MT4ManagerEntity> getData() {
		return data;
	}

	public void setData(List<MT4ManagerEntity> data) {
		this.data = data;
	}

}
