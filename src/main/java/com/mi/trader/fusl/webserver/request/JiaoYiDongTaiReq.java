/*
 * Holds one user id string; the accessors getmUserID and setmUserID read and write the field named
 * userid.
 */
package com.mi.trader.fusl.webserver.request;

import com.mi.trader.gson.CommonReq;

//交易动态
public class JiaoYiDongTaiReq extends CommonReq {
    //用户的id
    private String userid;

    public String getmUserID() {
        return userid;
    }

    public void setmUserID(String mUserID) {
        this.userid = mUserID;
    }

}
