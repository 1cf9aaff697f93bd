/*
 * Records one followed-trader entry as eight string fields behind plain getters and setters.
 * Implementing Serializable lets instances go through Java object streams or anywhere a
 * serializable value is required, which also needs every field to be serializable, as String is.
 */
package com.mi.trader.entity;

import java.io.Serializable;

/**
 * 主页跟单牛人信息记录
 */
public class DocumentMainStrategistEntity implements Serializable {
    /**
     * Java compares this fixed value on deserialization; changing it makes copies serialized under
     * 1L fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String IMT4ID;
    private String SMT4ID;

    private String IMG;
    private String SNAME;
    private String PROFIT;
    private String PROFITPOINT;
    private String FOLLOWMODE;//跟单模式
    /**
     * ISUSE is a string rather than a boolean, so callers compare its text themselves, and null
     * means unset.
     */
    private String ISUSE;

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

    public String getISUSE() {
        return ISUSE;
    }

    public void setISUSE(String ISUSE) {
        this.ISUSE = ISUSE;
    }

    public String getIMT4ID() {
        return IMT4ID;
    }

    public void setIMT4ID(String IMT4ID) {
        this.IMT4ID = IMT4ID;
    }

    public String getSMT4ID() {
        return SMT4ID;
    }

    public void setSMT4ID(String SMT4ID) {
        this.SMT4ID = SMT4ID;
    }

    /**
     * Static, so it returns the class-wide constant without an instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getFOLLOWMODE() {
        return FOLLOWMODE;
    }

    public void setFOLLOWMODE(String FOLLOWMODE) {
        this.FOLLOWMODE = FOLLOWMODE;
    }
}
