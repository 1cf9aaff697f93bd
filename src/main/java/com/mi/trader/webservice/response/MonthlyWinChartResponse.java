/*
 * Carries a list of MonthlyEntity items beside the CommonRes fields, stored and returned by
 * reference through plain accessors.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.entity.MonthlyEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

public class MonthlyWinChartResponse extends CommonRes {
	private List<MonthlyEntity> data;

	public List<MonthlyEntity> getData() {
		return data;
	}

	public void setData(List<MonthlyEntity> data) {
		this.data = data;
	}
}
