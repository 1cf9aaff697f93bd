/*
 * Carries three string values for one list row, each exposed through a plain getter and setter
 * that store and return the given reference unchanged, with null until set.
 */
package com.mi.trader.entity;

/**
 * 喊单列表实体
 */
public class CallSheetListEntity {
    private String OPENTIME;
    private String OPENPRICE;
    private String SHOWNAME;

    public String getSHOWNAME() {
        return SHOWNAME;
    }

    public void setSHOWNAME(String SHOWNAME) {
        this.SHOWNAME = SHOWNAME;
    }

    public String getOPENPRICE() {
        return OPENPRICE;
    }

    public void setOPENPRICE(String OPENPRICE) {
        this.OPENPRICE = OPENPRICE;
    }

    public String getOPENTIME() {
        return OPENTIME;
    }

    public void setOPENTIME(String OPENTIME) {
        this.OPENTIME = OPENTIME;
    }
}
