/*
 * Carries AlreadyOrderEntity records in data for the account and follow-account lookup; the list
 * is stored by reference, so later changes to it show through getData.
 */
package com.mi.trader.fusl.webserver.response;

import com.mi.trader.fusl.webserver.response.entity.AlreadyOrderEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

//根据IMEI查询当前交易账户和当前跟单账户的所有信息
public class AlreadyOrderRes extends CommonRes {
    private List<AlreadyOrderEntity> data ;

    public List<AlreadyOrderEntity> getData() {
        return data;
    }

    public void setData(List<AlreadyOrderEntity> data) {
        this.data = data;
    }
}
