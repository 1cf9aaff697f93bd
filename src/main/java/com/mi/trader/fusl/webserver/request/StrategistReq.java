/*
 * Holds three string filters for the strategist list request; each setter accepts any string, so
 * an st value outside the two listed below is stored unchanged, and unset fields stay null.
 */
package com.mi.trader.fusl.webserver.request;

import com.mi.trader.gson.CommonReq;

//投资大师
public class StrategistReq extends CommonReq {
    //partner
    private String sk;
    //mt4 server
    private String tk;
    //st值为1代表投资大师 2为精英团队
    private String st;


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

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }
}
