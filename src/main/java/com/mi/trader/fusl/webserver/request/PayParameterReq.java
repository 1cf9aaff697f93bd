/*
 * Holds pkid and amount for a WeChat prepay request; amount is kept as a String and is neither
 * parsed nor range-checked in this class.
 */
package com.mi.trader.fusl.webserver.request;

import com.mi.trader.gson.CommonReq;

//微信预支付的请求参数类
public class PayParameterReq extends CommonReq {
    private String pkid;
    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }
}
