/*
 * Holds one ranked trader's summary as twelve string fields behind plain getters and setters, and
 * is Serializable so instances can go through Java object streams. No method here computes
 * anything: counts, rates and ordering keys are all stored as given text.
 */
package com.mi.trader.entity;

import java.io.Serializable;

/**
 * 跟单牛人列表顶端轮播
 */
public class FinManageDivisionEntity implements Serializable {
    /**
     * Java checks this fixed value on deserialization; changing it makes copies serialized under
     * 1L fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String ID;//用户排序ID
    private String NUM;// 在整个库排序ID
    private String MT4ID;
    private String USERNAME;
    private String SNAME;
    private String IMG;
    /**
     * WINCOUNT, TOTALCOUNT and WINRATE are stored independently and nothing here derives one from
     * the others, so they can disagree; for WINCOUNT "3" and TOTALCOUNT "4" a caller's own
     * division gives 0.75, while WINRATE holds whatever string was set.
     */
    private String WINCOUNT;
    private String TOTALCOUNT;
    private String C;//上升下降
    /**
     * sortLetters is the only lowercase field name, and its accessors follow that spelling as
     * getSortLetters and setSortLetters.
     */
    private String sortLetters;
    private String AVGHOLD;
    private String WINRATE;


    public String getNUM() {
        return NUM;
    }

    public void setNUM(String NUM) {
        this.NUM = NUM;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMT4ID() {
        return MT4ID;
    }

    public void setMT4ID(String MT4ID) {
        this.MT4ID = MT4ID;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getSNAME() {
        return SNAME;
    }

    public void setSNAME(String SNAME) {
        this.SNAME = SNAME;
    }

    public String getIMG() {
        return IMG;
    }

    public void setIMG(String IMG) {
        this.IMG = IMG;
    }

    public String getWINCOUNT() {
        return WINCOUNT;
    }

    public void setWINCOUNT(String WINCOUNT) {
        this.WINCOUNT = WINCOUNT;
    }

    public String getTOTALCOUNT() {
        return TOTALCOUNT;
    }

    public void setTOTALCOUNT(String TOTALCOUNT) {
        this.TOTALCOUNT = TOTALCOUNT;
    }

    public String getC() {
        return C;
    }

    /**
     * The parameter c differs in case from the field C, so the bare assignment targets the field;
     * renaming the parameter to C would make it assign to itself and leave the field unchanged.
     */
    public void setC(String c) {
        C = c;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getAVGHOLD() {
        return AVGHOLD;
    }

    public void setAVGHOLD(String AVGHOLD) {
        this.AVGHOLD = AVGHOLD;
    }

    public String getWINRATE() {
        return WINRATE;
    }

    public void setWINRATE(String WINRATE) {
        this.WINRATE = WINRATE;
    }
}
