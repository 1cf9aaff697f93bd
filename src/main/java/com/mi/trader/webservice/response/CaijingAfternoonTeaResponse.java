/*
 * Wraps a list of TeaEntity items alongside the fields inherited from CommonRes, with plain
 * accessors.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.entity.TeaEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

public class CaijingAfternoonTeaResponse extends CommonRes {

	private List<TeaEntity> data;

	public List<TeaEntity> getData() {
		return data;
	}

	public void setData(List<TeaEntity> data) {
		this.data = data;
	}

}
