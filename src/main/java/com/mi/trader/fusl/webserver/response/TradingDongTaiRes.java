/*
 * Carries trading activity records as a List of TridingDongTaiEntity in data; setData stores the
 * list reference unchanged and getData returns that same list, or null.
 */
package com.mi.trader.fusl.webserver.response;

import com.mi.trader.fusl.webserver.response.entity.TridingDongTaiEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

//交易动态响应信息
public class TradingDongTaiRes extends CommonRes {
    private List<TridingDongTaiEntity> data;

    public List<TridingDongTaiEntity> getData() {
        return data;
    }

    public void setData(List<TridingDongTaiEntity> data) {
        this.data = data;
    }
}
