/*
 * Holds a user id and two more strings for the trading activity request; getUserid and setUserid
 * map onto the field uid, and every field is a plain string that stays null until set.
 */
package com.mi.trader.fusl.webserver.request;

import com.mi.trader.gson.CommonReq;

//交易动态请求参数
public class TridingReq extends CommonReq{
    private String uid;

    public String getUserid() {
        return uid;
    }

    public void setUserid(String userid) {
        this.uid = userid;
    }

    //partner
    private String sk;
    //mt4 server
    private String tk;

    public String getSk() {
        return sk;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public String getTk() {
        return tk;
    }

    public void setTk(String tk) {
        this.tk = tk;
    }
}
