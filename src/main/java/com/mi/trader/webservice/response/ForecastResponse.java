/*
 * Carries ForecastBreedEntity items; the data field is package-private, so classes in this package
 * can also read or assign it directly.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.entity.ForecastBreedEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

public class ForecastResponse extends CommonRes {

	List<ForecastBreedEntity> data;

	public void setData(List<ForecastBreedEntity> data) {
		this.data = data;
	}

	public List<ForecastBreedEntity> getData() {
		return data;
	}

}
