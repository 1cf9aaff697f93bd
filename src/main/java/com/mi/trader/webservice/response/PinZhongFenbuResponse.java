/*
 * totalcount comes as a String next to the list of PinZhongEntity rows. getData returns the held
 * list itself.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.entity.PinZhongEntity;
import com.mi.trader.gson.CommonRes;
import java.util.List;

public class PinZhongFenbuResponse extends CommonRes {
	private String totalcount;
	private List<PinZhongEntity> data;

	public String getTotalcount() {
		return totalcount;
	}

	public List<PinZhongEntity> getData() {
		return data;
	}
}
