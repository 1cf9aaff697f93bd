/*
 * Returns a list of ForecastHistoryCountEntity items, the same element type
 * ForecastHistoryCountResponse uses, through plain accessors over CommonRes.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.entity.ForecastHistoryCountEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

public class ForecastStockCountResponse extends CommonRes {

	private List<ForecastHistoryCountEntity> data;

	public List<ForecastHistoryCountEntity> getData() {
		return data;
	}

	public void setData(List<ForecastHistoryCountEntity> data) {
		this.data = data;
	}

}
