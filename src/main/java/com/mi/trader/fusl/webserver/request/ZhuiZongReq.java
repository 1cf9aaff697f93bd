/*
 * Request body describing one trade with user id, symbol, name, open price, open time, trackImg
 * and ticket, all as strings. It has setters only, and GsonServlet sends it as JSON built from the
 * fields by a default Gson, which omits any field left null.
 */
package com.mi.trader.fusl.webserver.request;

import com.mi.trader.gson.CommonReq;

public class ZhuiZongReq extends CommonReq {
    private String userid;
    private String symbol;
    private String name;
    private String openprice;
    private String opentime;
    private String trackImg;
    private String ticket;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenprice(String openprice) {
        this.openprice = openprice;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public void setTrackImg(String trackImg) {
        this.trackImg = trackImg;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
