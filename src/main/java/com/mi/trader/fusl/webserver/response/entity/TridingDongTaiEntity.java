package com.mi.trader.fusl.webserver.response.entity;

import java.io.Serializable;

/**
 * One trade-activity entry with Mt4Name and Img alongside the trade fields; every field is text,
 * unvalidated, and null until set.
 */
public class TridingDongTaiEntity implements Serializable {

	/**
	 * 交易动态
	 */
	private static final long serialVersionUID = 1L;

	private String Img;
	private String Mt4Name;
	private String Symbol;
	private String OrderTypeName;
	private String OpenPrice;
	private String OpenTime;
	private String Size;
	/**
	 * SL and TP are separate strings; no check ties them to OpenPrice or to each other.
	 */
	private String SL;
	private String TP;
	/**
	 * Keeping the ticket as text avoids numeric overflow and preserves its exact digits, e.g.
	 * "0042".
	 */
	private String Ticket;
	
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
	 * @return the mt4Name
	 */
	public String getMt4Name() {
		return Mt4Name;
	}
	/**
	 * @param mt4Name the mt4Name to set
	 */
	public void setMt4Name(String mt4Name) {
		Mt4Name = mt4Name;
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
	 * @return the img
	 */
	public String getImg() {
		return Img;
	}
	/**
	 * @param img the img to set
	 */
	public void setImg(String img) {
		Img = img;
	}

}
