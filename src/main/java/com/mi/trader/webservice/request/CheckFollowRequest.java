/*
 * Request extending CommonReq that pairs two String ids, smt4id and imt4id, each stored by its
 * setter as given.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class CheckFollowRequest  extends CommonReq{
	private String smt4id;
	private String imt4id;
	public String getSmt4id() {
		return smt4id;
	}
	public void setSmt4id(String smt4id) {
		this.smt4id = smt4id;
	}
	public String getImt4id() {
		return imt4id;
	}
	public void setImt4id(String imt4id) {
		this.imt4id = imt4id;
	}

	
}
