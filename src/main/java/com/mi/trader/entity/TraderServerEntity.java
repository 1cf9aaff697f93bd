/*
 * Mutable bean for one server entry: ID, SERVERNAME, BROKERID and DIFFERENCE. All are Strings
 * stored and returned exactly as set, with no parsing or checks, so each reads as null until its
 * setter runs.
 */
package com.mi.trader.entity;

public class TraderServerEntity {

	private String ID;
	private String SERVERNAME;
	private String BROKERID;
	private String DIFFERENCE;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getSERVERNAME() {
		return SERVERNAME;
	}

	public void setSERVERNAME(String sERVERNAME) {
		SERVERNAME = sERVERNAME;
	}

	public String getBROKERID() {
		return BROKERID;
	}

	public void setBROKERID(String bROKERID) {
		BROKERID = bROKERID;
	}

	public String getDIFFERENCE() {
		return DIFFERENCE;
	}

	public void setDIFFERENCE(String dIFFERENCE) {
		DIFFERENCE = dIFFERENCE;
	}
}
