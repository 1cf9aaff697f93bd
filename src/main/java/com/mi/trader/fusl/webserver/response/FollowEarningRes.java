/*
 * Carries follow earning records as a List of FollowEarningEntity in data; the list reference is
 * stored and returned without copying, and is null before setData.
 */
package com.mi.trader.fusl.webserver.response;

import com.mi.trader.fusl.webserver.response.entity.FollowEarningEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

//跟单收益响应信息
public class FollowEarningRes extends CommonRes {
    private List<FollowEarningEntity> data;

    public List<FollowEarningEntity> getData() {
        return data;
    }

    public void setData(List<FollowEarningEntity> data) {
        this.data = data;
    }
}
