/*
 * Adds a list of FollowMt4Entity items to the CommonRes fields, exposed through a plain getter and
 * setter.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.entity.FollowMt4Entity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

public class FollowMt4Response extends CommonRes {
	private List<FollowMt4Entity> data;

	public List<FollowMt4Entity> getData() {
		return data;
	}

	public void setData(List<FollowMt4Entity> data) {
		this.data = data;
	}

}
