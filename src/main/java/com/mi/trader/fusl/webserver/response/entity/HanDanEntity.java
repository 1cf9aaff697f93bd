package com.mi.trader.fusl.webserver.response.entity;

import java.io.Serializable;

/**
 * Settings held as text; setters store whatever they receive, including null.
 */
public class HanDanEntity implements Serializable {
	/**
	 * 跟带信息
	 */
	private static final long serialVersionUID = 1L;
	private String ID;
	private String TFC;
	private String TFB;
	/**
	 * Money is kept as a string, so "100" and "100.00" are different values here and no arithmetic
	 * is done.
	 */
	private String UserMoney;
	/**
	 * @return the iD
	 */
	public String getID() {
		return ID;
	}
	/**
	 * @param iD the iD to set
	 */
	public void setID(String iD) {
		ID = iD;
	}
	/**
	 * @return the tFC
	 */
	public String getTFC() {
		return TFC;
	}
	/**
	 * @param tFC the tFC to set
	 */
	public void setTFC(String tFC) {
		TFC = tFC;
	}
	/**
	 * @return the tFB
	 */
	public String getTFB() {
		return TFB;
	}
	/**
	 * @param tFB the tFB to set
	 */
	public void setTFB(String tFB) {
		TFB = tFB;
	}
	/**
	 * @return the userMoney
	 */
	public String getUserMoney() {
		return UserMoney;
	}
	/**
	 * @param userMoney the userMoney to set
	 */
	public void setUserMoney(String userMoney) {
		UserMoney = userMoney;
	}
	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
