/*
 * Holds one user's profile values as five string fields, each read and written through a plain
 * getter and setter with no checks or conversion.
 */
package com.mi.trader.entity;

/**
 * 个人基本信息
 */
public class BaseUserInfo {
    /**
     * Every field starts as null until its setter runs, and SCORE, CASH and MESSAGECOUNT are text,
     * so callers must parse them before any arithmetic.
     */
    private String USERNAME;
    private String IMG;
    private String SCORE;
    private String CASH;
    private String MESSAGECOUNT;


    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getIMG() {
        return IMG;
    }

    public void setIMG(String IMG) {
        this.IMG = IMG;
    }

    public String getSCORE() {
        return SCORE;
    }

    public void setSCORE(String SCORE) {
        this.SCORE = SCORE;
    }

    public String getCASH() {
        return CASH;
    }

    public void setCASH(String CASH) {
        this.CASH = CASH;
    }

    public String getMESSAGECOUNT() {
        return MESSAGECOUNT;
    }

    public void setMESSAGECOUNT(String MESSAGECOUNT) {
        this.MESSAGECOUNT = MESSAGECOUNT;
    }
}
