/*
 * Carries follow activity records as a List of FollowDynamicEntity in data; getData returns the
 * same list reference setData stored, and null means it was never set.
 */
package com.mi.trader.fusl.webserver.response;

import com.mi.trader.fusl.webserver.response.entity.FollowDynamicEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

//跟单动态接口返回信息
public class FollowDynamicRes extends CommonRes {
    private List<FollowDynamicEntity> data;

    public List<FollowDynamicEntity> getData() {
        return data;
    }

    public void setData(List<FollowDynamicEntity> data) {
        this.data = data;
    }
}
