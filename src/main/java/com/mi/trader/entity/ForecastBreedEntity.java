/*
 * Holds one forecast record as eleven string fields, exposed mostly through getters whose names
 * differ from the fields they return. Only Bystatus has a setter, so the other fields stay null
 * unless assigned by means outside these methods.
 */
package com.mi.trader.entity;

import java.io.Serializable;

/**
 * 品种预测界面
 */
public class ForecastBreedEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * None of these fields has an initializer or constructor, so a new instance starts with all of
     * them null.
     */
    private String Pkid;
    private String statusCode;
    private String publictime;
    private String StartTime;
    private String Symbol;
    private String OpenPrice;
    private String UpDownName;
    private String ClosePrice;
    private String UpDownRangeName;
    private String StopLoss;
    private String Bystatus;

    public String getPkid() {
        return Pkid;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getPublicTime() {
        return publictime;
    }

    /**
     * getBread returns Symbol, getFlytime returns StartTime, getpiontin returns OpenPrice,
     * getforecastresult returns UpDownName, getpointout returns ClosePrice and getpointstop
     * returns StopLoss, so renaming a field means updating the getter that reads it.
     */
    public String getBread() {
        return Symbol;
    }

    public String getFlytime() {
        return StartTime;
    }

    public String getpiontin() {
        return OpenPrice;
    }

    public String getforecastresult() {
        return UpDownName;
    }

    public String getpointout() {
        return ClosePrice;
    }

    public String getpointstop() {
        return StopLoss;
    }

    public String getUpDownRangeName() {
        return UpDownRangeName;
    }

    public String getBystatus() {
        return Bystatus;
    }

    /**
     * The parameter bystatus differs in case from the field Bystatus, so the bare assignment
     * writes the field.
     */
    public void setBystatus(String bystatus) {
        Bystatus = bystatus;
    }
}
