/*
 * Carries open-position records as a List of ChiCangEntity in data; the field starts null and
 * holds whatever list setData last received.
 */
package com.mi.trader.fusl.webserver.response;

import com.mi.trader.fusl.webserver.response.entity.ChiCangEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

//持仓订单响应信息
public class ChiCangRes extends CommonRes {
    private List<ChiCangEntity> data;

    public List<ChiCangEntity> getData() {
        return data;
    }

    public void setData(List<ChiCangEntity> data) {
        this.data = data;
    }
}
