/*
 * Carries today's follow records as a List of TodayFollowEntity in data; the list reference is
 * kept as given and is null until setData.
 */
package com.mi.trader.fusl.webserver.response;

import com.mi.trader.fusl.webserver.response.entity.TodayFollowEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

//今日跟单响应的类
public class TodayFollowRes extends CommonRes {
    private List<TodayFollowEntity> data ;

    public List<TodayFollowEntity> getData() {
        return data;
    }

    public void setData(List<TodayFollowEntity> data) {
        this.data = data;
    }
}
