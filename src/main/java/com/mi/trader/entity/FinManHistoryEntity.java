/*
 * Holds one historical order's values as fourteen string fields plus an expand flag, each behind a
 * plain getter and setter with no validation or conversion. It has the same field and accessor
 * names as DocumentMainHistoryEntity, but the two types share no parent, so code written for one
 * cannot take the other. Every string is null until set, and numeric values stay text for callers
 * to parse.
 */
package com.mi.trader.entity;

/**
 * 主页历史订单
 */
public class FinManHistoryEntity {
    private String TICKET;
    private String OPENTIME;
    private String OPENPRICE;
    private String CLOSETIME;
    private String CLOSEPRICE;
    private String SYMBOL;
    private String SIZE;
    /**
     * NUMBER, PROFIT and PROFITPOINT are text, so comparing them as strings orders them by
     * character, not value: "9".compareTo("10") is positive because '9' sorts after '1', so parse
     * them before numeric sorting or sums.
     */
    private String NUMBER;
    private String PROFIT;
    private String PROFITPOINT;
    private String ORDERTYPE;
    private String TP;
    /**
     * SL and COMMENT sit with the other fields here and behave the same, starting null until their
     * setters run.
     */
    private String SL;
    private String COMMENT;
    /**
     * Public and non-final, so it can be set directly or through isExpand and setExpand; as a
     * primitive boolean it starts false.
     */
    public boolean expand;

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getNUMBER() {
        return NUMBER;
    }

    public void setNUMBER(String NUMBER) {
        this.NUMBER = NUMBER;
    }

    public String getPROFIT() {
        return PROFIT;
    }

    public void setPROFIT(String PROFIT) {
        this.PROFIT = PROFIT;
    }

    public String getPROFITPOINT() {
        return PROFITPOINT;
    }

    public void setPROFITPOINT(String PROFITPOINT) {
        this.PROFITPOINT = PROFITPOINT;
    }

    public String getTICKET() {
        return TICKET;
    }

    public void setTICKET(String TICKET) {
        this.TICKET = TICKET;
    }

    public String getOPENTIME() {
        return OPENTIME;
    }

    public void setOPENTIME(String OPENTIME) {
        this.OPENTIME = OPENTIME;
    }

    public String getOPENPRICE() {
        return OPENPRICE;
    }

    public void setOPENPRICE(String OPENPRICE) {
        this.OPENPRICE = OPENPRICE;
    }

    public String getCLOSETIME() {
        return CLOSETIME;
    }

    public void setCLOSETIME(String CLOSETIME) {
        this.CLOSETIME = CLOSETIME;
    }

    public String getCLOSEPRICE() {
        return CLOSEPRICE;
    }

    public void setCLOSEPRICE(String CLOSEPRICE) {
        this.CLOSEPRICE = CLOSEPRICE;
    }

    public String getSYMBOL() {
        return SYMBOL;
    }

    public void setSYMBOL(String SYMBOL) {
        this.SYMBOL = SYMBOL;
    }

    public String getSIZE() {
        return SIZE;
    }

    public void setSIZE(String SIZE) {
        this.SIZE = SIZE;
    }

    public String getORDERTYPE() {
        return ORDERTYPE;
    }

    public void setORDERTYPE(String ORDERTYPE) {
        this.ORDERTYPE = ORDERTYPE;
    }

    public String getTP() {
        return TP;
    }

    public void setTP(String TP) {
        this.TP = TP;
    }

    public String getSL() {
        return SL;
    }

    public void setSL(String SL) {
        this.SL = SL;
    }

    public String getCOMMENT() {
        return COMMENT;
    }

    public void setCOMMENT(String COMMENT) {
        this.COMMENT = COMMENT;
    }
}
