/*
 * Read-only serializable record of one MT4 account that can be followed, holding ID, account
 * number, server name and broker name as strings. No setters exist, so shown code never assigns
 * these fields.
 */
package com.mi.trader.entity;

import java.io.Serializable;

public class FollowMt4Entity implements Serializable {
    private String ID;
    private String ACCOUNT;
    private String SERVERNAME;
    private String BORKERNAME;

    public String getID() {
        return ID;
    }

    public String getACCOUNT() {
        return ACCOUNT;
    }

    public String getSERVERNAME() {
        return SERVERNAME;
    }

    public String getBORKERNAME() {
        return BORKERNAME;
    }
}
