/*
 * Holds one row of position detail as eight strings with paired accessors. No field is derived
 * from another, and nothing checks the values.
 */
package com.mi.trader.fusl.webserver.response.entity;

import java.io.Serializable;

public class HandanDetailEntity implements Serializable {
	/**
	 * 持仓详情
	 */
	private static final long serialVersionUID = 1L;
	private String SYMBOL;//类型
	/**
	 * The comment on this field gives 1 for buy and 0 for sell, but the setter accepts any text,
	 * so callers must compare against "1" or "0" themselves.
	 */
	private String ORDERTYPE;//买入1/卖出0
	private String SOURCETICKET;//订单号
	private String OPENTIME;//买入时间
	private String size;//手数
	private String profitpoint;//收益点数
	private String profit;//收益
	

	public String getProfit() {
		return profit;
	}
	public void setProfit(String profit) {
		this.profit = profit;
	}
	/**
	 * COLLSIZE is declared after the first accessors, which has no effect on how they work, and it
	 * is kept as text like size.
	 */
	private String COLLSIZE;//跟单手数
	public String getCOLLSIZE() {
		return COLLSIZE;
	}
	public void setCOLLSIZE(String cOLLSIZE) {
		COLLSIZE = cOLLSIZE;
	}
	public String getSYMBOL() {
		return SYMBOL;
	}
	public void setSYMBOL(String sYMBOL) {
		SYMBOL = sYMBOL;
	}
	public String getSOURCETICKET() {
		return SOURCETICKET;
	}
	public void setSOURCETICKET(String sOURCETICKET) {
		SOURCETICKET = sOURCETICKET;
	}
	public String getOPENTIME() {
		return OPENTIME;
	}
	public void setOPENTIME(String oPENTIME) {
		OPENTIME = oPENTIME;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public String getProfitpoint() {
		return profitpoint;
	}
	public void setProfitpoint(String profitpoint) {
		this.profitpoint = profitpoint;
	}
	public String getORDERTYPE() {
		return ORDERTYPE;
	}
	public void setORDERTYPE(String oRDERTYPE) {
		ORDERTYPE = oRDERTYPE;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
