/*
 * Carries MT4 account records as a List of MT4Entity in data; the list is null until setData is
 * called.
 */
package com.mi.trader.fusl.webserver.response;

import com.mi.trader.fusl.webserver.response.entity.MT4Entity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

//MT4响应信息
public class MT4Res extends CommonRes {
    private List<MT4Entity> data;

    public List<MT4Entity> getData() {
        return data;
    }

    public void setData(List<MT4Entity> data) {
        this.data = data;
    }
}
