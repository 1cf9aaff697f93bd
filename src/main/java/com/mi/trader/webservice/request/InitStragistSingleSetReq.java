/*
 * Request extending CommonReq that holds two String ids, imt4id and smt4id, each kept exactly as
 * its setter received it, null included.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class InitStragistSingleSetReq extends CommonReq {
		private String imt4id;
		private String smt4id;
		
		public String getImt4id() {
			return imt4id;
		}
		public void setImt4id(String imt4id) {
			this.imt4id = imt4id;
		}
		public String getSmt4id() {
			return smt4id;
		}
		public void setSmt4id(String smt4id) {
			this.smt4id = smt4id;
		}
}
