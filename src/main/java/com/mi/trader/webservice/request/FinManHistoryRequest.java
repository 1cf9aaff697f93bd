/*
 * A paged history request for one mt4id. pagesize and pageindex are plain ints that stay 0 until
 * they are set.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class FinManHistoryRequest extends CommonReq {
	private String mt4id;
	private int pagesize;
	private int pageindex;

	public void setMt4id(String mt4id) {
		this.mt4id = mt4id;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	public void setPageindex(int pageindex) {
		this.pageindex = pageindex;
	}
}
