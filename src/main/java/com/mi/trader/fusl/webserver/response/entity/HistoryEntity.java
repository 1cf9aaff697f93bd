package com.mi.trader.fusl.webserver.response.entity;

import java.io.Serializable;

/**
 * One closed trade, with ClosePrice and ProfitPoint added to the open-position fields; all are
 * held as text.
 */
public class HistoryEntity implements Serializable {
	/**
	 * 交易动态
	 */
	private static final long serialVersionUID = 1L;

	private String Symbol;
	private String OrderTypeName;
	private String OpenPrice;
	private String OpenTime;
	private String Size;
	/**
	 * SL and TP are stored as text with no check that they are set or numeric; an unset value
	 * reads as null.
	 */
	private String SL;
	private String TP;
	/**
	 * Ticket is text, so long values cannot overflow and leading zeros survive, e.g. "000123"
	 * keeps its zeros.
	 */
	private String Ticket;
	private String ProfitPoint;
	/**
	 * No link to OpenPrice is checked, and ProfitPoint is not derived from the two prices here.
	 */
	private String ClosePrice;// 平仓价格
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
	 * @return the orderTypeName
	 */
	public String getOrderTypeName() {
		return OrderTypeName;
	}
	/**
	 * @param orderTypeName the orderTypeName to set
	 */
	public void setOrderTypeName(String orderTypeName) {
		OrderTypeName = orderTypeName;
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
	 * @return the size
	 */
	public String getSize() {
		return Size;
	}
	/**
	 * @param size the size to set
	 */
	public void setSize(String size) {
		Size = size;
	}
	/**
	 * @return the sL
	 */
	public String getSL() {
		return SL;
	}
	/**
	 * @param sL the sL to set
	 */
	public void setSL(String sL) {
		SL = sL;
	}
	/**
	 * @return the tP
	 */
	public String getTP() {
		return TP;
	}
	/**
	 * @param tP the tP to set
	 */
	public void setTP(String tP) {
		TP = tP;
	}
	/**
	 * @return the ticket
	 */
	public String getTicket() {
		return Ticket;
	}
	/**
	 * @param ticket the ticket to set
	 */
	public void setTicket(String ticket) {
		Ticket = ticket;
	}
	
	/**
	 * @return the profitPoint
	 */
	public String getProfitPoint() {
		return ProfitPoint;
	}
	/**
	 * @param profitPoint the profitPoint to set
	 */
	public void setProfitPoint(String profitPoint) {
		ProfitPoint = profitPoint;
	}
	
	/**
	 * @return the closePrice
	 */
	public String getClosePrice() {
		return ClosePrice;
	}
	/**
	 * @param closePrice the closePrice to set
	 */
	public void setClosePrice(String closePrice) {
		ClosePrice = closePrice;
	}
	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		// Static helper; returns 1 regardless of instance state.
		return serialVersionUID;
	}

}
