/*
 * Carries IMEI lookup results as a List of IMEIEntity in data; the list is held by reference and
 * is null until set.
 */
package com.mi.trader.fusl.webserver.response;

import com.mi.trader.fusl.webserver.response.entity.IMEIEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

//IMEI响应信息
public class IMEIRes extends CommonRes {
    private List<IMEIEntity> data;

    public List<IMEIEntity> getData() {
        return data;
    }

    public void setData(List<IMEIEntity> data) {
        this.data = data;
    }
}
