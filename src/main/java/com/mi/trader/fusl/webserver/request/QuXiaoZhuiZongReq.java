/*
 * Request body carrying a user id and a ticket. It has no getters, so its values are read only
 * when Gson serializes the fields.
 */
package com.mi.trader.fusl.webserver.request;

import com.mi.trader.gson.CommonReq;

public class QuXiaoZhuiZongReq extends CommonReq {
    private String userid;
    private String ticket;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
