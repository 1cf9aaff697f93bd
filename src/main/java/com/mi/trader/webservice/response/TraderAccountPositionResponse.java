/*
 * Holds a list of TraderAccountPositionEntity items alongside the CommonRes fields; getData
 * returns null until setData or another assignment fills it.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.entity.TraderAccountPositionEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

public class TraderAccountPositionResponse extends CommonRes {

	private List<TraderAccountPositionEntity> data;

	public List<TraderAccountPositionEntity> getData() {
		return data;
	}

	public void setData(List<TraderAccountPositionEntity> data) {
		this.data = data;
	}

}
