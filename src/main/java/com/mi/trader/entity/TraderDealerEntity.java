/*
 * Mutable bean for one list entry: an id, a full name and a shown name, plus sortLetters. Nothing
 * here derives sortLetters from the names, so it must be set on its own or it stays null.
 */
package com.mi.trader.entity;

public class TraderDealerEntity {
	private String ID;
	private String COMPANYNAME;
	private String SHOWNAME;
	private String sortLetters;  //显示数据拼音的首字母

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getCOMPANYNAME() {
		return COMPANYNAME;
	}

	public void setCOMPANYNAME(String cOMPANYNAME) {
		COMPANYNAME = cOMPANYNAME;
	}

	public String getSHOWNAME() {
		return SHOWNAME;
	}

	public void setSHOWNAME(String sHOWNAME) {
		SHOWNAME = sHOWNAME;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
