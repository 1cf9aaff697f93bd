/*
 * Holds five string fields of one history record behind getters only, with no setters, so values
 * stay null unless assigned outside these methods; it is Serializable with a fixed version of 1L.
 */
package com.mi.trader.entity;

import java.io.Serializable;

/**
 * 点击历史后获取的实体类
 */
public class ForecastHistoryEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String Symbol;
    private String publictime;
    private String UpDownName;
    private String UpDownRangeName;
    private String StartTime;

    /**
     * Returns the Symbol field under the name getSymbolName, and getpublictime keeps the field's
     * lowercase spelling.
     */
    public String getSymbolName() {
        return Symbol;
    }

    public String getpublictime() {
        return publictime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getUpDownName() {
        return UpDownName;
    }

    public String getUpDownRangeName() {
        return UpDownRangeName;
    }
}
