/*
 * A response whose data is a list of FinManHistoryEntity. getData returns the held list itself.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.entity.FinManHistoryEntity;
import com.mi.trader.gson.CommonRes;
import java.util.List;

public class FinManHistoryResponse extends CommonRes {
	private List<FinManHistoryEntity> data;

	public List<FinManHistoryEntity> getData() {
		return data;
	}
}
