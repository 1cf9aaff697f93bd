/*
 * Holds three string parameters for the open-positions request and extends CommonReq; the setters
 * store values as given, with no trimming, validation or defaults, so any field left unset stays
 * null.
 */
package com.mi.trader.fusl.webserver.request;

import com.mi.trader.gson.CommonReq;

//持仓订单的请求参数
public class ChiCangReq extends CommonReq {
    //客户的唯一属性
    private String mt4id;
    //partner
    private String sk;
    //mt4 server
    private String tk;

    public String getMt4id() {
        return mt4id;
    }

    public void setMt4id(String mt4id) {
        this.mt4id = mt4id;
    }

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
