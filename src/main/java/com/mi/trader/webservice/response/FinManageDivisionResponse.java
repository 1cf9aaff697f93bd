/*
 * Carries FinManageDivisionEntity items in a list alongside CommonRes; data stays null until
 * setData is called or the field is otherwise filled.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.entity.FinManageDivisionEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

public class FinManageDivisionResponse extends CommonRes {

	private List<FinManageDivisionEntity> data;

	public List<FinManageDivisionEntity> getData() {
		return data;
	}

	public void setData(List<FinManageDivisionEntity> data) {
		this.data = data;
	}

}
