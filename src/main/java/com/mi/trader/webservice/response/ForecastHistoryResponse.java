package com.mi.trader.webservice.response;

import com.mi.trader.entity.ForecastHistoryEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

/**
 * Exposes a list of ForecastHistoryEntity items through a getter only; no method in this class
 * assigns it.
 */
public class ForecastHistoryResponse extends CommonRes {

	private List<ForecastHistoryEntity> data;

	public List<ForecastHistoryEntity> getData() {
		return data;
	}

}
