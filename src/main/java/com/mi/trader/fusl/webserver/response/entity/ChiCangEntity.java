package com.mi.trader.fusl.webserver.response.entity;

import java.io.Serializable;

/**
 * One open position as text fields; no validation, and unset fields read back as null.
 */
public class ChiCangEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String OpenTime;
	/**
	 * The price is held as text, so "1.2345" and "1.23450" stay distinct and are never rounded
	 * here.
	 */
	private String OpenPrice;
	private String Symbol;

	/**
	 * @return the openTime
	 */
	public String getOpenTime() {
		return OpenTime;
	}
	/**
	 * @param openTime the openTime to set
	 */
	public void setOpenTime(String openTime) {
		OpenTime = openTime;
	}
	/**
	 * @return the openPrice
	 */
	public String getOpenPrice() {
		return OpenPrice;
	}
	/**
	 * @param openPrice the openPrice to set
	 */
	public void setOpenPrice(String openPrice) {
		OpenPrice = openPrice;
	}
	/**
	 * @return the symbol
	 */
	public String getSymbol() {
		return Symbol;
	}
	/**
	 * @param symbol the symbol to set
	 */
	public void setSymbol(String symbol) {
		Symbol = symbol;
	}
	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	

}
