/*
 * Holds one forecast record as eight string fields, each with a plain getter and setter, and is
 * Serializable with a fixed version of 1L. Unlike ForecastBreedEntity, every field here can be
 * set, and its accessor for publictime is spelled getPublictime.
 */
package com.mi.trader.entity;

import java.io.Serializable;

/**
 * 个股预测界面
 */
public class ForecastStockEntity implements Serializable {
    /**
     * Changing this value makes copies serialized under 1L fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String pkid;
    private String statusCode;
    private String publictime;
    private String StartTime;
    /**
     * UpDown, OpenPoint and ClosePoint are strings, so any comparison of the two points needs
     * parsing by the caller.
     */
    private String UpDown;
    private String OpenPoint;
    private String ClosePoint;
    private String Bystatus;

    public String getOpenPoint() {
        return OpenPoint;
    }

    /**
     * The parameter openPoint differs in case from the field OpenPoint, so the bare assignment
     * writes the field; the same holds for the other setters here that omit this.
     */
    public void setOpenPoint(String openPoint) {
        OpenPoint = openPoint;
    }

    public String getClosePoint() {
        return ClosePoint;
    }

    public void setClosePoint(String closePoint) {
        ClosePoint = closePoint;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getPublictime() {
        return publictime;
    }

    public void setPublictime(String publictime) {
        this.publictime = publictime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getUpDown() {
        return UpDown;
    }

    public void setUpDown(String upDown) {
        UpDown = upDown;
    }

    /**
     * Static, so it returns the class constant without an instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getBystatus() {
        return Bystatus;
    }

    public void setBystatus(String bystatus) {
        Bystatus = bystatus;
    }
}
