/*
 * Response whose data list is filled by Gson; data stays null when the JSON has no data key, a
 * case StrategistDetailsHistory checks for.
 */
package com.mi.trader.fusl.webserver.response;

import com.mi.trader.fusl.webserver.response.entity.HistoryEntity;
import com.mi.trader.gson.CommonRes;
import java.util.List;

public class HistoryRes extends CommonRes {
    private List<HistoryEntity> data;

    public List<HistoryEntity> getData() {
        return data;
    }
}
