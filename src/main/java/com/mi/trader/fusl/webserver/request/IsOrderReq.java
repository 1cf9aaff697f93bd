/*
 * Holds mt4id and uid strings for asking whether an account is followed; here the user field is
 * named uid, with getUid and setUid.
 */
package com.mi.trader.fusl.webserver.request;

import com.mi.trader.gson.CommonReq;

//是否跟单请求参数
public class IsOrderReq extends CommonReq {
    private String mt4id;
    private String uid;

    public String getMt4id() {
        return mt4id;
    }

    public void setMt4id(String mt4id) {
        this.mt4id = mt4id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
