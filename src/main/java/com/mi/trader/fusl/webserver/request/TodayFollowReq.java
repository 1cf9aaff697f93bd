/*
 * Holds a user id and a type string for today's follow request; the accessors getmUserID,
 * setmUserID, getmType and setmType map onto the fields userid and type.
 */
package com.mi.trader.fusl.webserver.request;

import com.mi.trader.gson.CommonReq;

//今日跟单的请求参数
public class TodayFollowReq extends CommonReq {
    private String userid;
    private String type;

    public String getmUserID() {
        return userid;
    }

    public void setmUserID(String mUserID) {
        this.userid = mUserID;
    }

    public String getmType() {
        return type;
    }

    public void setmType(String mType) {
        this.type = mType;
    }
}
