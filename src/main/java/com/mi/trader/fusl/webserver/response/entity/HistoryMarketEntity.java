/*
 * Holds one quote bar for a symbol: open, high, low, close and quote time, all kept as strings.
 * Gson matches JSON keys to field names exactly, so the keys in the server's JSON must use these
 * same upper-case names.
 */
package com.mi.trader.fusl.webserver.response.entity;

public class HistoryMarketEntity {
    private String SYMBOL;
    private String OPEN;
    private String HIGH;
    private String LOW;
    private String CLOSE;
    private String QUOTETIME;

    public String getSYMBOL() {
        return SYMBOL;
    }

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
