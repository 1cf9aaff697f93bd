package com.mi.trader.fusl.webserver.response.entity;

import java.io.Serializable;

public class IsToBuyEntity implements Serializable {
	/**
	 *可否停止 
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The flag is text rather than boolean, so no true/false mapping is enforced; any string or
	 * null is kept.
	 */
	private String IsToBuy;
	/**
	 * No date format is checked; OverdueDate and BuyPrice are returned exactly as set.
	 */
	private String OverdueDate;
	private String BuyPrice;
	/**
	 * @return the isToBuy
	 */
	public String getIsToBuy() {
		return IsToBuy;
	}
	/**
	 * @param isToBuy the isToBuy to set
	 */
	public void setIsToBuy(String isToBuy) {
		IsToBuy = isToBuy;
	}
	/**
	 * @return the overdueDate
	 */
	public String getOverdueDate() {
		return OverdueDate;
	}
	/**
	 * @param overdueDate the overdueDate to set
	 */
	public void setOverdueDate(String overdueDate) {
		OverdueDate = overdueDate;
	}
	/**
	 * @return the buyPrice
	 */
	public String getBuyPrice() {
		return BuyPrice;
	}
	/**
	 * @param buyPrice the buyPrice to set
	 */
	public void setBuyPrice(String buyPrice) {
		BuyPrice = buyPrice;
	}
	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
