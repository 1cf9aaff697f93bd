/*
 * Records one trader entry as six string fields behind plain getters and setters, and is
 * Serializable so instances can go through Java object streams. Every field is null until its
 * setter runs.
 */
package com.mi.trader.entity;

import java.io.Serializable;

/**
 * 弹出框记录牛人
 */
public class SaveStragistEntity implements Serializable {
    /**
     * Java compares this fixed value on deserialization; changing it makes earlier serialized
     * copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String MT4ID;
    private String USERNAME;
    private String IMG;
    private String SNAME;
    /**
     * PROFITPOINT and WIN are strings, so callers parse them before numeric comparison or display
     * formatting.
     */
    private String PROFITPOINT;
    private String WIN;

    public String getIMG() {
        return IMG;
    }

    public void setIMG(String IMG) {
        this.IMG = IMG;
    }

    public String getSNAME() {
        return SNAME;
    }

    public void setSNAME(String SNAME) {
        this.SNAME = SNAME;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getPROFITPOINT() {
        return PROFITPOINT;
    }

    public void setPROFITPOINT(String PROFITPOINT) {
        this.PROFITPOINT = PROFITPOINT;
    }

    public String getWIN() {
        return WIN;
    }

    public void setWIN(String WIN) {
        this.WIN = WIN;
    }

    public String getMT4ID() {
        return MT4ID;
    }

    public void setMT4ID(String MT4ID) {
        this.MT4ID = MT4ID;
    }
}
