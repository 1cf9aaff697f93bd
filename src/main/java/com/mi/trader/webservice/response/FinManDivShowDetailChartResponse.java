/*
 * The response holds data, maxprofit, minprofit and time as strings. All four have setters, but
 * only data has a getter, so the other three can be written here and are not read back through
 * this class.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

// Ana_CharList的应答，由调用方按key截取文本填入
public class FinManDivShowDetailChartResponse extends CommonRes {
	private String data;
	private String maxprofit;
	private String minprofit;
	private String time;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setMaxprofit(String maxprofit) {
		this.maxprofit = maxprofit;
	}

	public void setMinprofit(String minprofit) {
		this.minprofit = minprofit;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
