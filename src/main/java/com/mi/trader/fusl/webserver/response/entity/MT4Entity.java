/*
 * Pairs an ID with an ACCOUNT string, filled by Gson from JSON keys with the same upper-case
 * names.
 */
package com.mi.trader.fusl.webserver.response.entity;

public class MT4Entity {
    private String ID;
    private String ACCOUNT;

    public String getID() {
        return ID;
    }

    public String getACCOUNT() {
        return ACCOUNT;
    }
}
