/*
 * Extends CommonRes with one string field, rt, read and written through plain accessors.
 */
package com.mi.trader.fusl.webserver.response.entity;

import com.mi.trader.gson.CommonRes;

public class UpLoadImgEntity3 extends CommonRes {
	//图片上传
	private String rt;

	public String getRt() {
		return rt;
	}

	public void setRt(String rt) {
		this.rt = rt;
	}

}
