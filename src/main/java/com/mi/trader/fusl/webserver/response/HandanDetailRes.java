/*
 * Carries order detail records as a List of HandanDetailEntity in data, the entity spelled with a
 * lowercase d; the list is null until setData.
 */
package com.mi.trader.fusl.webserver.response;

import com.mi.trader.fusl.webserver.response.entity.HandanDetailEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

//根据Id查询当前交易账户和当前跟单账户的所有信息
public class HandanDetailRes extends CommonRes {
    private List<HandanDetailEntity> data ;

    public List<HandanDetailEntity> getData() {
        return data;
    }

    public void setData(List<HandanDetailEntity> data) {
        this.data = data;
    }
}
