/*
 * Carries a list of RealTimeDetailKChartEntity items on top of CommonRes; the getter hands back
 * the stored list, which is null if never set.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.entity.RealTimeDetailKChartEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

public class RealTimeDetailChartRes extends CommonRes {
	private List<RealTimeDetailKChartEntity> data;

	public List<RealTimeDetailKChartEntity> getData() {
		return data;
	}

	public void setData(List<RealTimeDetailKChartEntity> data) {
		this.data = data;
	}

}
