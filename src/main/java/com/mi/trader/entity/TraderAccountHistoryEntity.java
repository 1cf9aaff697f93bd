/*
 * Mutable bean for one trade record that carries both opening and closing data: ticket, open and
 * close time and price, symbol, size, direction, take and stop levels, profit and comment. Every
 * field, numbers and times included, is a String stored and returned exactly as set. Any parsing
 * or arithmetic therefore falls to the caller, and an unset field reads as null.
 */
package com.mi.trader.entity;

public class TraderAccountHistoryEntity {
	private String TICKET;	//持仓单号 
	/**
	 * Held as text like every numeric field here, so a caller summing profits must parse each
	 * value and deal with null or malformed strings itself.
	 */
	private String PROFIT;	//盈    亏  
	/**
	 * This field has no counterpart in the position bean, which also lacks PROFITPOINT, CLOSETIME
	 * and CLOSEPRICE.
	 */
	private String NUMBER;	//账户外部号码  
	private String PROFITPOINT;	//盈  点  
	private String OPENTIME;	//开仓时间 
	private String OPENPRICE;	//开 仓 价 
	private String CLOSETIME;	//平仓时间 
	private String CLOSEPRICE;	//平 仓 价 
	private String SYMBOL;	//品    种  
	private String SIZE;	//总    手  
	private String ORDERTYPE;	//交易方向  
	private String TP;	//止    盈 
	private String SL;	//止    损  
	private String COMMENT;	//注    释  


	public String getNUMBER() {
		return NUMBER;
	}
	public void setNUMBER(String nUMBER) {
		NUMBER = nUMBER;
	}
	public String getPROFIT() {
		return PROFIT;
	}
	public void setPROFIT(String pROFIT) {
		PROFIT = pROFIT;
	}
	public String getPROFITPOINT() {
		return PROFITPOINT;
	}
	public void setPROFITPOINT(String pROFITPOINT) {
		PROFITPOINT = pROFITPOINT;
	}

	public String getTICKET() {
		return TICKET;
	}
	public void setTICKET(String tICKET) {
		TICKET = tICKET;
	}
	public String getOPENTIME() {
		return OPENTIME;
	}
	public void setOPENTIME(String oPENTIME) {
		OPENTIME = oPENTIME;
	}

	public String getOPENPRICE() {
		return OPENPRICE;
	}
	public void setOPENPRICE(String oPENPRICE) {
		OPENPRICE = oPENPRICE;
	}
	public String getCLOSETIME() {
		return CLOSETIME;
	}
	public void setCLOSETIME(String cLOSETIME) {
		CLOSETIME = cLOSETIME;
	}
	public String getCLOSEPRICE() {
		return CLOSEPRICE;
	}
	public void setCLOSEPRICE(String cLOSEPRICE) {
		CLOSEPRICE = cLOSEPRICE;
	}
	public String getSYMBOL() {
		return SYMBOL;
	}
	public void setSYMBOL(String sYMBOL) {
		SYMBOL = sYMBOL;
	}
	public String getSIZE() {
		return SIZE;
	}
	public void setSIZE(String sIZE) {
		SIZE = sIZE;
	}
	public String getORDERTYPE() {
		return ORDERTYPE;
	}
	public void setORDERTYPE(String oRDERTYPE) {
		ORDERTYPE = oRDERTYPE;
	}
	public String getTP() {
		return TP;
	}
	public void setTP(String tP) {
		TP = tP;
	}
	public String getSL() {
		return SL;
	}
	public void setSL(String sL) {
		SL = sL;
	}
	public String getCOMMENT() {
		return COMMENT;
	}
	public void setCOMMENT(String cOMMENT) {
		COMMENT = cOMMENT;
	}

}
