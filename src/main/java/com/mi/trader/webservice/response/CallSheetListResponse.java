/*
 * Holds a list of CallSheetListEntity items next to the CommonRes fields; getData returns the same
 * reference setData stored.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.entity.CallSheetListEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

public class CallSheetListResponse extends CommonRes {

	private List<CallSheetListEntity> data;

	public List<CallSheetListEntity> getData() {
		return data;
	}

	public void setData(List<CallSheetListEntity> data) {
		this.data = data;
	}

}
