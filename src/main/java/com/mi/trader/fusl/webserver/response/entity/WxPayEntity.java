/*
 * Read-only holder for appid, mch_id, prepayid, nonceStr, timeStamp and sign, all strings filled
 * from JSON. Gson fills the fields by exact name, so the JSON keys must match these mixed
 * spellings exactly as written.
 */
package com.mi.trader.fusl.webserver.response.entity;

public class WxPayEntity {
    private String appid;
    private String mch_id;
    private String prepayid;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
