/*
 * Carries a list of BaseUserInfo records on top of CommonRes; the list is stored and returned as
 * given.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.entity.BaseUserInfo;
import com.mi.trader.gson.CommonRes;

import java.util.List;

public class BaseUserInfoResponse extends CommonRes {

	private List<BaseUserInfo> data;

	public List<BaseUserInfo> getData() {
		return data;
	}

	public void setData(List<BaseUserInfo> data) {
		this.data = data;
	}
}
