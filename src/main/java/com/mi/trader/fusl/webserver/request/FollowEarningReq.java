/*
 * Holds the single mt4id string for the follow-earnings request; it stays null until setMt4id is
 * called.
 */
package com.mi.trader.fusl.webserver.request;

import com.mi.trader.gson.CommonReq;

//跟单收益请求参数
public class FollowEarningReq extends CommonReq {
    private String mt4id;

    public String getMt4id() {
        return mt4id;
    }

    public void setMt4id(String mt4id) {
        this.mt4id = mt4id;
    }
}
