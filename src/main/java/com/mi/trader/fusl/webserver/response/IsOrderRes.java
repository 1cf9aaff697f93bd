/*
 * Carries the is-followed answer as a List of IsToBuyEntity in data, an entity type named
 * differently from the class; data starts null.
 */
package com.mi.trader.fusl.webserver.response;

import com.mi.trader.fusl.webserver.response.entity.IsToBuyEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

//是否跟单响应信息
public class IsOrderRes extends CommonRes {
    private List<IsToBuyEntity> data;

    public List<IsToBuyEntity> getData() {
        return data;
    }

    public void setData(List<IsToBuyEntity> data) {
        this.data = data;
    }
}
