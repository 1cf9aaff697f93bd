package com.mi.trader.entity;

/**
 * One candle stored as raw strings: open, high, low, close and quote time. Nothing here converts
 * them, so callers must parse the prices before they chart them.
 */
public class RealTimeDetailKChartEntity {
    private String OPEN;
    private String HIGH;
    private String LOW;
    private String CLOSE;
    private String QUOTETIME;

    public String getOPEN() {
        return OPEN;
    }

    public String getHIGH() {
        return HIGH;
    }

    public String getLOW() {
        return LOW;
    }

    public String getCLOSE() {
        return CLOSE;
    }

    public String getQUOTETIME() {
        return QUOTETIME;
    }
}
