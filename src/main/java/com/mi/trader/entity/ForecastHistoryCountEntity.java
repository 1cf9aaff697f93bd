/*
 * Read-only pair of strings, Time and Rate, exposed through getters with no setters.
 */
package com.mi.trader.entity;

//历史记录的返回条数
public class ForecastHistoryCountEntity {
    private String Time;
    private String Rate;

    public String getTime() {
        return Time;
    }

    public String getRate() {
        return Rate;
    }
}
