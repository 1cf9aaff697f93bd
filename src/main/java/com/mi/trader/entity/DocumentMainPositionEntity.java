/*
 * Holds one held position's values as eleven string fields and an expand flag, each reached
 * through a plain getter and setter with no validation or conversion. Compared with the history
 * entity it has no CLOSETIME, CLOSEPRICE, NUMBER or PROFITPOINT, and adds CREATETIME.
 */
package com.mi.trader.entity;

/**
 * 主页
 * Description:持仓的文档信息
 */
public class DocumentMainPositionEntity {

    private String TICKET;
    private String SYMBOL;
    private String OPENTIME;
    private String ORDERTYPE;
    /**
     * OPENPRICE is text like every other field here, so price comparisons or sums need the caller
     * to parse it first, and null means the value was never set.
     */
    private String  OPENPRICE;
    private String TP;
    private String SL;
    private String CREATETIME;
    private String SIZE;
    private String PROFIT;
    private String COMMENT;
    /**
     * expand is public and also has accessors, so both routes change the same flag; it defaults to
     * false.
     */
    public boolean expand;

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getTICKET() {
        return TICKET;
    }

    public void setTICKET(String TICKET) {
        this.TICKET = TICKET;
    }

    public String getSYMBOL() {
        return SYMBOL;
    }

    public void setSYMBOL(String SYMBOL) {
        this.SYMBOL = SYMBOL;
    }

    public String getOPENTIME() {
        return OPENTIME;
    }

    public void setOPENTIME(String OPENTIME) {
        this.OPENTIME = OPENTIME;
    }

    public String getORDERTYPE() {
        return ORDERTYPE;
    }

    public void setORDERTYPE(String ORDERTYPE) {
        this.ORDERTYPE = ORDERTYPE;
    }

    public String getOPENPRICE() {
        return OPENPRICE;
    }

    public void setOPENPRICE(String OPENPRICE) {
        this.OPENPRICE = OPENPRICE;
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

    public String getCREATETIME() {
        return CREATETIME;
    }

    public void setCREATETIME(String CREATETIME) {
        this.CREATETIME = CREATETIME;
    }

    public String getSIZE() {
        return SIZE;
    }

    public void setSIZE(String SIZE) {
        this.SIZE = SIZE;
    }

    public String getPROFIT() {
        return PROFIT;
    }

    public void setPROFIT(String PROFIT) {
        this.PROFIT = PROFIT;
    }

    public String getCOMMENT() {
        return COMMENT;
    }

    public void setCOMMENT(String COMMENT) {
        this.COMMENT = COMMENT;
    }
}
