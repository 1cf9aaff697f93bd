/*
 * Wraps a single profit string with a getter and setter; the value is text and null until set.
 */
package com.mi.trader.entity;

/**
 * 月度盈利recyclerview图显示
 */
public class MonthlyEntity {
    private String profit;

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }
}
