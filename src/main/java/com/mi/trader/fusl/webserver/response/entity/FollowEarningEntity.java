package com.mi.trader.fusl.webserver.response.entity;

import java.io.Serializable;

/**
 * Carries one total profit as text, for example "250.00", with no parsing or rounding applied.
 */
public class FollowEarningEntity implements Serializable {
	/**
	 * 总收益
	 */
	private static final long serialVersionUID = 1L;
	private String PROFIT;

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
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
