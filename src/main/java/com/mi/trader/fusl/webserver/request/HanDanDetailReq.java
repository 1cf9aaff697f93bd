/*
 * Holds mt4id and userid strings for the order detail request, with the same two fields and
 * accessors as HanDanReq; nothing is validated here.
 */
package com.mi.trader.fusl.webserver.request;

import com.mi.trader.gson.CommonReq;

//喊单订单详细
public class HanDanDetailReq extends CommonReq {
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
