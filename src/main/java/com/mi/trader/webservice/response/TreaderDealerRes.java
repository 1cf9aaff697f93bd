/*
 * Extends CommonRes with one list of TraderDealerEntity records, exposed through a plain getter
 * and setter.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.entity.TraderDealerEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

/**
 * 商家查詢
 */
public class TreaderDealerRes extends CommonRes {
	/**
	 * Stays null until setData is called.
	 */
	private List<TraderDealerEntity> data;

	public List<TraderDealerEntity> getData() {
		return data;
	}

	public void setData(List<TraderDealerEntity> data) {
		this.data = data;
	}
}
