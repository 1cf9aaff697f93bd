/*
 * Holds ForecastStockEntity items in a package-private field, so code in this package may bypass
 * the accessors and use the field directly.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.entity.ForecastStockEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

public class ForecastStockResponse extends CommonRes {

	List<ForecastStockEntity> data;

	public void setData(List<ForecastStockEntity> data) {
		this.data = data;
	}

	public List<ForecastStockEntity> getData() {
		return data;
	}
}
