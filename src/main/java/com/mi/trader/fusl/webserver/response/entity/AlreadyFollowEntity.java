package com.mi.trader.fusl.webserver.response.entity;

import java.io.Serializable;

/**
 * One row of already-following users; every field is text and stays null until its setter runs, so
 * readers must handle null.
 */
public class AlreadyFollowEntity implements Serializable {
	/**
	 * 已跟单用户
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The serialVersionUID is fixed at 1, so fields are matched by name when reading; renaming a
	 * field drops its value from older serialized data.
	 */
	private String SMT4ID;
	private String IMT4ID;
	private String CREATETIME;
	private String USERNAME;
	private String IMG;
	private String FOLLOWMODE;
	private String ISUSE;
	private String NIKENAME;
	/**
	 * Profit is kept as text, for example "-12.50"; nothing here parses or checks it, so callers
	 * convert before doing arithmetic.
	 */
	private String PROFIT; // 收益
	private String PROFITPOINT;// 收益点数
	

	/**
	 * @return the sMT4ID
	 */
	public String getSMT4ID() {
		return SMT4ID;
	}
	/**
	 * @param sMT4ID the sMT4ID to set
	 */
	public void setSMT4ID(String sMT4ID) {
		SMT4ID = sMT4ID;
	}

	/**
	 * @return the iMT4ID
	 */
	public String getIMT4ID() {
		return IMT4ID;
	}
	/**
	 * @param iMT4ID the iMT4ID to set
	 */
	public void setIMT4ID(String iMT4ID) {
		IMT4ID = iMT4ID;
	}

	/**
	 * @return the cREATETIME
	 */
	public String getCREATETIME() {
		return CREATETIME;
	}
	/**
	 * @param cREATETIME the cREATETIME to set
	 */
	public void setCREATETIME(String cREATETIME) {
		CREATETIME = cREATETIME;
	}
	/**
	 * @return the uSERNAME
	 */
	public String getUSERNAME() {
		return USERNAME;
	}
	/**
	 * @param uSERNAME the uSERNAME to set
	 */
	public void setUSERNAME(String uSERNAME) {
		USERNAME = uSERNAME;
	}
	/**
	 * @return the iMG
	 */
	public String getIMG() {
		return IMG;
	}
	
	/**
	 * @param iMG the iMG to set
	 */
	public void setIMG(String iMG) {
		IMG = iMG;
	}
	
	/**
	 * @return the fOLLOWMODE
	 */
	public String getFOLLOWMODE() {
		return FOLLOWMODE;
	}
	
	/**
	 * @param fOLLOWMODE the fOLLOWMODE to set
	 */
	public void setFOLLOWMODE(String fOLLOWMODE) {
		FOLLOWMODE = fOLLOWMODE;
	}
	
	/**
	 * @return the iSUSE
	 */
	public String getISUSE() {
		return ISUSE;
	}
	
	/**
	 * @param iSUSE the iSUSE to set
	 */
	public void setISUSE(String iSUSE) {
		ISUSE = iSUSE;
	}
	
	/**
	 * @return the nIKENAME
	 */
	public String getNIKENAME() {
		return NIKENAME;
	}
	
	/**
	 * @param nIKENAME the nIKENAME to set
	 */
	public void setNIKENAME(String nIKENAME) {
		NIKENAME = nIKENAME;
	}
	
	/**
	 * @return the pROFIT
	 */
	public String getPROFIT() {
		return PROFIT;
	}
	
	/**
	 * @param pROFIT the pROFIT to set
	 */
	public void setPROFIT(String pROFIT) {
		PROFIT = pROFIT;
	}
	
	/**
	 * @return the pROFITPOINT
	 */
	public String getPROFITPOINT() {
		return PROFITPOINT;
	}
	
	/**
	 * @param pROFITPOINT the pROFITPOINT to set
	 */
	public void setPROFITPOINT(String pROFITPOINT) {
		PROFITPOINT = pROFITPOINT;
	}
	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		// Static, so bean tools do not treat it as a property; it always returns 1.
		return serialVersionUID;
	}

}
