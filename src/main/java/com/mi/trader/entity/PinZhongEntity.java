package com.mi.trader.entity;

/**
 * Read-only pair of a symbol and its rate, both kept as strings.
 */
public class PinZhongEntity {
    private String symbol;
    private String rate;

    public String getSymbol() {
        return symbol;
    }

    public String getRate() {
        return rate;
    }
}
