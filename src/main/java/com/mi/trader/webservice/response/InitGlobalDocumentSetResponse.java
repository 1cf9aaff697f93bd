/*
 * Holds six settings as text values (notsame, hedge, bidbound, remind, protect and special), each
 * passed through its accessor without parsing or validation.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class InitGlobalDocumentSetResponse extends CommonRes {

	/**
	 * All six fields stay null until they are set, so a caller reading a setting should handle a
	 * missing value before comparing or parsing it.
	 */
	private String notsame;
	private String hedge;
	private String bidbound;
	private String remind;
	private String protect;
	private String special;

	public String getBidbound() {
		return bidbound;
	}

	public void setBidbound(String bidbound) {
		this.bidbound = bidbound;
	}

	public String getHedge() {
		return hedge;
	}

	public void setHedge(String hedge) {
		this.hedge = hedge;
	}

	public String getNotsame() {
		return notsame;
	}

	public void setNotsame(String notsame) {
		this.notsame = notsame;
	}

	public String getRemind() {
		return remind;
	}

	public void setRemind(String remind) {
		this.remind = remind;
	}

	public String getProtect() {
		return protect;
	}

	public void setProtect(String protect) {
		this.protect = protect;
	}

	public String getSpecial() {
		return special;
	}

	public void setSpecial(String special) {
		this.special = special;
	}

}
