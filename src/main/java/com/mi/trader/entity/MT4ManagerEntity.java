/*
 * Holds one account record as six string fields, each read and written through a plain getter and
 * setter with no checks or conversion. Every field starts as null until its setter runs.
 */
package com.mi.trader.entity;

/**
 * MT4经理id实体
 */
public class MT4ManagerEntity {
    private String ID;
    private String ACCOUNT;
    private String SHOWNAME;
    /**
     * DEFAULTSHOW, STATUS and ACCOUNTTYPE are text rather than booleans or enums, so callers
     * compare their string values themselves and must allow for null.
     */
    private String DEFAULTSHOW;
    private String STATUS;
    private String ACCOUNTTYPE;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getACCOUNT() {
        return ACCOUNT;
    }

    public void setACCOUNT(String ACCOUNT) {
        this.ACCOUNT = ACCOUNT;
    }

    public String getSHOWNAME() {
        return SHOWNAME;
    }

    public void setSHOWNAME(String SHOWNAME) {
        this.SHOWNAME = SHOWNAME;
    }

    public String getDEFAULTSHOW() {
        return DEFAULTSHOW;
    }

    public void setDEFAULTSHOW(String DEFAULTSHOW) {
        this.DEFAULTSHOW = DEFAULTSHOW;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getACCOUNTTYPE() {
        return ACCOUNTTYPE;
    }

    public void setACCOUNTTYPE(String ACCOUNTTYPE) {
        this.ACCOUNTTYPE = ACCOUNTTYPE;
    }
}
