/*
 * A request made of ten string fields, from imt4id and smt4id through mode, each set by its own
 * setter. Every value, the size and limit fields included, is held as a String, so the caller does
 * any number formatting before setting it. The setter for multlple keeps that spelling.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class SaveGensuiwayRequest extends CommonReq {
	private String imt4id;
	private String smt4id;
	private String size;
	private String stoploss;
	private String stopwin;
	private String configmax;
	private String multlple;
	private String maxsize;
	private String minsize;
	private String mode;

	public void setImt4id(String imt4id) {
		this.imt4id = imt4id;
	}

	public void setSmt4id(String smt4id) {
		this.smt4id = smt4id;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setStoploss(String stoploss) {
		this.stoploss = stoploss;
	}

	public void setStopwin(String stopwin) {
		this.stopwin = stopwin;
	}

	public void setConfigmax(String configmax) {
		this.configmax = configmax;
	}

	public void setMultlple(String multlple) {
		this.multlple = multlple;
	}

	public void setMaxsize(String maxsize) {
		this.maxsize = maxsize;
	}

	public void setMinsize(String minsize) {
		this.minsize = minsize;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}
}
