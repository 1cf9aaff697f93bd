/*
 * Returns already-followed records as a List of AlreadyFollowEntity in data; setData keeps the
 * caller's list reference and getData hands back that same object.
 */
package com.mi.trader.fusl.webserver.response;

import com.mi.trader.fusl.webserver.response.entity.AlreadyFollowEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

//已跟单响应信息
public class AlreadyFollowRes extends CommonRes {
    private List<AlreadyFollowEntity> data;

    public List<AlreadyFollowEntity> getData() {
        return data;
    }

    public void setData(List<AlreadyFollowEntity> data) {
        this.data = data;
    }
}
