/*
 * Carries one String, bytestr, on top of CommonReq, set and read unchanged.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class UploadImageRequest extends CommonReq {

		private String bytestr;

		public String getBytestr() {
			return bytestr;
		}

		public void setBytestr(String bytestr) {
			this.bytestr = bytestr;
		}
	}
