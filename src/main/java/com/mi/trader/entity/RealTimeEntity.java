/*
 * Holds one quote row as four string fields behind plain getters and setters, and is Serializable
 * with a fixed version of 1L.
 */
package com.mi.trader.entity;

import java.io.Serializable;

/**
 * 实时行情
 */
public class RealTimeEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String SYMBOL;
    /**
     * PRICE and CHANGE are text, so sorting or arithmetic on them needs parsing first; as strings,
     * "9" sorts after "10".
     */
    private String PRICE;
    private String CHANGE;
    /**
     * sortLetters is the only lowercase field, with accessors spelled to match.
     */
    private String sortLetters;

    public String getSYMBOL() {
        return SYMBOL;
    }

    public void setSYMBOL(String SYMBOL) {
        this.SYMBOL = SYMBOL;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public String getCHANGE() {
        return CHANGE;
    }

    public void setCHANGE(String CHANGE) {
        this.CHANGE = CHANGE;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
