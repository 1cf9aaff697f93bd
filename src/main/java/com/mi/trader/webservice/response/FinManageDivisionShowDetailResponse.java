/*
 * Holds detail values for one entry as eight independent text fields, each with a getter and
 * setter that pass the value through unchanged.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class FinManageDivisionShowDetailResponse extends CommonRes {

	private String username;
	private String smt4id;
	private String livetime;
	/**
	 * tfc, mti, yield and winrate are typed as String, so a caller treating them as numbers must
	 * parse them and handle null or malformed text itself.
	 */
	private String tfc;
	private String mti;
	private String yield;
	private String winrate;
	private String img;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getSmt4id() {
		return smt4id;
	}

	public void setSmt4id(String smt4id) {
		this.smt4id = smt4id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getLivetime() {
		return livetime;
	}

	public void setLivetime(String livetime) {
		this.livetime = livetime;
	}

	public String getTfc() {
		return tfc;
	}

	public void setTfc(String tfc) {
		this.tfc = tfc;
	}

	public String getMti() {
		return mti;
	}

	public void setMti(String mti) {
		this.mti = mti;
	}

	public String getYield() {
		return yield;
	}

	public void setYield(String yield) {
		this.yield = yield;
	}

	public String getWinrate() {
		return winrate;
	}

	public void setWinrate(String winrate) {
		this.winrate = winrate;
	}

}
