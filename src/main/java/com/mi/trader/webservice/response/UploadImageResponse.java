/*
 * A response that carries the imgurl string, read through its getter.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class UploadImageResponse extends CommonRes {
	private String imgurl;

	public String getImgurl() {
		return imgurl;
	}
}
