/*
 * Carries order records as a List of HanDanEntity in data; setData stores the reference as given
 * and getData returns it unchanged.
 */
package com.mi.trader.fusl.webserver.response;

import com.mi.trader.fusl.webserver.response.entity.HanDanEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

//喊单订单响应信息
public class HanDanRes extends CommonRes {
    private List<HanDanEntity> data;

    public List<HanDanEntity> getData() {
        return data;
    }

    public void setData(List<HanDanEntity> data) {
        this.data = data;
    }
}
