/*
 * Carries WeChat prepay parameters as a List of WxPayEntity in data; the list is stored by
 * reference and is null until set.
 */
package com.mi.trader.fusl.webserver.response;

import com.mi.trader.fusl.webserver.response.entity.WxPayEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

//微信预支付得到参数的类
public class PayParameterRes extends CommonRes {
    private List<WxPayEntity> data;

    public List<WxPayEntity> getData() {
        return data;
    }

    public void setData(List<WxPayEntity> data) {
        this.data = data;
    }
}
