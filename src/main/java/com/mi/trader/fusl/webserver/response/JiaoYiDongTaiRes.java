/*
 * Carries trading activity records as a List of JiaoyiDongtaiEntity in data; setData keeps the
 * given list reference and getData returns that same object, or null.
 */
package com.mi.trader.fusl.webserver.response;

import com.mi.trader.fusl.webserver.response.entity.JiaoyiDongtaiEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

//交易动态响应接口的数据实体类
public class JiaoYiDongTaiRes extends CommonRes {

    private List<JiaoyiDongtaiEntity> data;

    public List<JiaoyiDongtaiEntity> getData() {
        return data;
    }

    public void setData(List<JiaoyiDongtaiEntity> data) {
        this.data = data;
    }
}
