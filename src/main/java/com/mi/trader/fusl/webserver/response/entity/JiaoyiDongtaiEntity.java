package com.mi.trader.fusl.webserver.response.entity;

import java.io.Serializable;

public class JiaoyiDongtaiEntity implements Serializable {

	/**
	 * 交易动态首页用户信息
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Counts held as strings such as "12"; nothing checks they are numeric, and no relation
	 * between the two counts is enforced.
	 */
	private String TradeCount;
	private String BuyCount;
	/**
	 * @return the tradeCount
	 */
	public String getTradeCount() {
		return TradeCount;
	}
	/**
	 * @param tradeCount the tradeCount to set
	 */
	public void setTradeCount(String tradeCount) {
		TradeCount = tradeCount;
	}
	/**
	 * @return the buyCount
	 */
	public String getBuyCount() {
		return BuyCount;
	}
	/**
	 * @param buyCount the buyCount to set
	 */
	public void setBuyCount(String buyCount) {
		BuyCount = buyCount;
	}
	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
