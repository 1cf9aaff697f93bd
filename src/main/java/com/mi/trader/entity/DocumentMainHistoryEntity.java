/*
 * Holds one historical order's values as fourteen string fields plus an expand flag, all reached
 * through plain getters and setters that neither validate nor convert. Every string starts as
 * null, so reading a value that was never set returns null. Numeric values such as PROFIT or
 * OPENPRICE stay text and must be parsed by whoever uses them. Its field and accessor names match
 * FinManHistoryEntity one for one, but the two are separate types with no shared parent, so code
 * written for one cannot take the other.
 */
package com.mi.trader.entity;

/**
 * 主页历史订单
 */
public class DocumentMainHistoryEntity {
    private String TICKET;
    private String OPENTIME;
    private String OPENPRICE;
    private String CLOSETIME;
    private String CLOSEPRICE;
    private String SYMBOL;
    private String SIZE;
    private String NUMBER;
    private String PROFIT;
    private String PROFITPOINT;
    private String ORDERTYPE;
    private String TP;
    /**
     * expand is public and non-final, so it can be changed directly or through isExpand and
     * setExpand, and both routes act on the same flag; as a primitive boolean it starts false in
     * every new instance.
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

    /**
     * getSL and getCOMMENT read fields declared at the bottom of the class; Java lets methods use
     * fields declared later, so these accessors work whatever that position.
     */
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

    /**
     * SL and COMMENT are ordinary instance fields like the ones at the top, null until their
     * setters run.
     */
    private String SL;
    private String COMMENT;

}
