/*
 * Carries tracking records as a List of ZhuiZongEntity in data; getData returns the same list
 * reference setData stored, and null if never set.
 */
package com.mi.trader.fusl.webserver.response;

import com.mi.trader.fusl.webserver.response.entity.ZhuiZongEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

//根据Id查询当前交易账户和当前跟单账户的所有信息
public class ZhuiZongRes extends CommonRes {
    private List<ZhuiZongEntity> data ;

    public List<ZhuiZongEntity> getData() {
        return data;
    }

    public void setData(List<ZhuiZongEntity> data) {
        this.data = data;
    }
}
