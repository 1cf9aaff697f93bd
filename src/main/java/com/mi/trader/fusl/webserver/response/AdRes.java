/*
 * Wraps the home page ad entries as a List of AdEntity in data; the list is null until setData is
 * called.
 */
package com.mi.trader.fusl.webserver.response;

import com.mi.trader.fusl.webserver.response.entity.AdEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

//首页广告页的响应信息
public class AdRes extends CommonRes {
    private List<AdEntity> data;

    public List<AdEntity> getData() {
        return data;
    }

    public void setData(List<AdEntity> data) {
        this.data = data;
    }
}
