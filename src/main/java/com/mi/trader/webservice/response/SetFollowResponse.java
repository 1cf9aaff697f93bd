/*
 * Holds eight follow settings as text, each passed through its getter and setter unchanged. The
 * class is marked Serializable for standard Java serialization.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

import java.io.Serializable;

public class SetFollowResponse extends CommonRes implements Serializable {

	/**
	 * A fixed version id lets streams written before a field was added still deserialize, with the
	 * new fields left null; fields of CommonRes are written only if CommonRes is itself
	 * Serializable.
	 */
	private static final long serialVersionUID = 1L;

	private String size;
	private String maxcount;
	private String stoplose;
	private String stopwin;
	private String partial;
	private String multiple;
	/**
	 * maxsize and minsize are separate strings, so nothing here ensures that minsize does not
	 * exceed maxsize.
	 */
	private String maxsize;
	private String minsize;

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getMaxcount() {
		return maxcount;
	}

	public void setMaxcount(String maxcount) {
		this.maxcount = maxcount;
	}

	public String getStoplose() {
		return stoplose;
	}

	public void setStoplose(String stoplose) {
		this.stoplose = stoplose;
	}

	public String getStopwin() {
		return stopwin;
	}

	public void setStopwin(String stopwin) {
		this.stopwin = stopwin;
	}

	public String getPartial() {
		return partial;
	}

	public void setPartial(String partial) {
		this.partial = partial;
	}

	public String getMultiple() {
		return multiple;
	}

	public void setMultiple(String multiple) {
		this.multiple = multiple;
	}

	public String getMaxsize() {
		return maxsize;
	}

	public void setMaxsize(String maxsize) {
		this.maxsize = maxsize;
	}

	public String getMinsize() {
		return minsize;
	}

	public void setMinsize(String minsize) {
		this.minsize = minsize;
	}

}
