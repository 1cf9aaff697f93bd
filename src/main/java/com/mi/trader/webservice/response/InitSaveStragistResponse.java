/*
 * Carries a list of SaveStragistEntity items beside the CommonRes fields; getData returns exactly
 * the reference that setData stored.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.entity.SaveStragistEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

public class InitSaveStragistResponse extends CommonRes {

	private List<SaveStragistEntity> data;

	public List<SaveStragistEntity> getData() {
		return data;
	}

	public void setData(List<SaveStragistEntity> data) {
		this.data = data;
	}

}
