/*
 * Carries an mt4id and a userid as plain strings for the already-followed request; the setters
 * store values unchecked, so null or empty values pass through unchanged.
 */
package com.mi.trader.fusl.webserver.request;

import com.mi.trader.gson.CommonReq;

//已跟单请求参数
public class AlreadyFollowReq extends CommonReq {
    private String mt4id;
    private String userid;

    public String getMt4id() {
        return mt4id;
    }

    public void setMt4id(String mt4id) {
        this.mt4id = mt4id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
