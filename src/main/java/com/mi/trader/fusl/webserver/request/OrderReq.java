/*
 * Holds the mt4id and the id of the user to follow; getUserid and setUserid read and write the
 * field named uid, so accessor and field names differ.
 */
package com.mi.trader.fusl.webserver.request;

import com.mi.trader.gson.CommonReq;

//设置跟单的请求参数
public class OrderReq extends CommonReq{
    //客户的唯一属性
    private String mt4id;
    //需要设置跟单的人员的ID
    private String uid;

    public String getMt4id() {
        return mt4id;
    }

    public void setMt4id(String mt4id) {
        this.mt4id = mt4id;
    }

    public String getUserid() {
        return uid;
    }

    public void setUserid(String userid) {
        this.uid = userid;
    }
}
