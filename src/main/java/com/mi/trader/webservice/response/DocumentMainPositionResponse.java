/*
 * Response carrying a list of DocumentMainPositionEntity rows beside the CommonRes fields; the
 * accessors neither copy nor check the list.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.entity.DocumentMainPositionEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

public class DocumentMainPositionResponse extends CommonRes {

	private List<DocumentMainPositionEntity> data;

	public List<DocumentMainPositionEntity> getData() {
		return data;
	}

	public void setData(List<DocumentMainPositionEntity> data) {
		this.data = data;
	}

}
