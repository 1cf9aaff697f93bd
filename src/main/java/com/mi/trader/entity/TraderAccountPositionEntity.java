/*
 * Mutable bean for one open position. It has the same String-typed ticket, open time and price,
 * symbol, size, direction, level, profit and comment fields as the history bean, plus a CREATETIME
 * of its own. It has no close time, close price, NUMBER or PROFITPOINT.
 */
package com.mi.trader.entity;

public class TraderAccountPositionEntity {
	private String TICKET;	//持仓单号
	private String OPENTIME;	//开仓时间
	private String SIZE;	//总    手  
	/**
	 * Present only in this bean; it is a separate String from OPENTIME, and nothing here links or
	 * compares the two.
	 */
	private String CREATETIME;	//创建时间  
	private String SYMBOL;	//品    种  
	private String ORDERTYPE;	//交易方向  
	private String OPENPRICE;	//开 仓 价 
	private String TP;	//止    盈 
	private String SL;	//止    损  
	/**
	 * Stored as text like the other numeric fields, so null means unset and any parsing is left to
	 * callers.
	 */
	private String PROFIT;	//盈    亏  
	private String COMMENT;	//注    释  



	public String getTICKET() {
		return TICKET;
	}
	public void setTICKET(String tICKET) {
		TICKET = tICKET;
	}
	public String getSYMBOL() {
		return SYMBOL;
	}
	public void setSYMBOL(String sYMBOL) {
		SYMBOL = sYMBOL;
	}
	public String getOPENTIME() {
		return OPENTIME;
	}
	public void setOPENTIME(String oPENTIME) {
		OPENTIME = oPENTIME;
	}
	public String getORDERTYPE() {
		return ORDERTYPE;
	}
	public void setORDERTYPE(String oRDERTYPE) {
		ORDERTYPE = oRDERTYPE;
	}
	public String getOPENPRICE() {
		return OPENPRICE;
	}
	public void setOPENPRICE(String oPENPRICE) {
		OPENPRICE = oPENPRICE;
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
	public String getCREATETIME() {
		return CREATETIME;
	}
	public void setCREATETIME(String cREATETIME) {
		CREATETIME = cREATETIME;
	}
	public String getSIZE() {
		return SIZE;
	}
	public void setSIZE(String sIZE) {
		SIZE = sIZE;
	}
	public String getPROFIT() {
		return PROFIT;
	}
	public void setPROFIT(String pROFIT) {
		PROFIT = pROFIT;
	}
	public String getCOMMENT() {
		return COMMENT;
	}
	public void setCOMMENT(String cOMMENT) {
		COMMENT = cOMMENT;
	}

}
