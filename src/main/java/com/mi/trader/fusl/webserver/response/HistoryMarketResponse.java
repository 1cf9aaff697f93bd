/*
 * Carries historical quote records as a List of HistoryMarketEntity in data; getData returns
 * exactly the list reference last passed to setData, or null.
 */
package com.mi.trader.fusl.webserver.response;

import com.mi.trader.fusl.webserver.response.entity.HistoryMarketEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

//历史行情返回的类
public class HistoryMarketResponse extends CommonRes {
    private List<HistoryMarketEntity> data ;

    public List<HistoryMarketEntity> getData() {

        return data;
    }

    public void setData(List<HistoryMarketEntity> data) {
        this.data = data;
    }
}
