/*
 * A read-only settings answer with ten string fields, from size and maxcount through createtime
 * and isuse, each exposed by a getter with no setter. Numeric-looking values such as size,
 * multiple, maxsize and minsize arrive as text, and callers convert them as needed.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class InitStragistSingleSetRes extends CommonRes {
	private String size;
	private String maxcount;
	private String stoplose;
	private String stopwin;
	private String multiple;
	private String maxsize;
	private String minsize;
	private String username;
	private String createtime;
	private String isuse;

	public String getSize() {
		return size;
	}

	public String getMaxcount() {
		return maxcount;
	}

	public String getStoplose() {
		return stoplose;
	}

	public String getStopwin() {
		return stopwin;
	}

	public String getMultiple() {
		return multiple;
	}

	public String getMaxsize() {
		return maxsize;
	}

	public String getMinsize() {
		return minsize;
	}

	public String getUsername() {
		return username;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getIsuse() {
		return isuse;
	}
}
