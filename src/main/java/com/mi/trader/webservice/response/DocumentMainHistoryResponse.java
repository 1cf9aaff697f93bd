/*
 * A response whose data is a list of DocumentMainHistoryEntity. getData returns the held list
 * itself, not a copy.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.entity.DocumentMainHistoryEntity;
import com.mi.trader.gson.CommonRes;
import java.util.List;

public class DocumentMainHistoryResponse extends CommonRes {
	private List<DocumentMainHistoryEntity> data;

	public List<DocumentMainHistoryEntity> getData() {
		return data;
	}
}
