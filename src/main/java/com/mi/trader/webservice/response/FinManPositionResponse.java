/*
 * Pairs the CommonRes fields with a list of FinManPositionEntity items that is stored and handed
 * back without copying.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.entity.FinManPositionEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

public class FinManPositionResponse extends CommonRes {

	private List<FinManPositionEntity> data;

	public List<FinManPositionEntity> getData() {
		return data;
	}

	public void setData(List<FinManPositionEntity> data) {
		this.data = data;
	}

}
