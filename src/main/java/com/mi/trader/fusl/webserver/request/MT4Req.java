/*
 * Request body with a user id and an account type. It has setters only: GsonServlet reads it by
 * turning its fields, including the inherited action, into JSON.
 */
package com.mi.trader.fusl.webserver.request;

import com.mi.trader.gson.CommonReq;

public class MT4Req extends CommonReq {
    private String userid;
    private String accounttype;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setAccounttype(String accounttype) {
        this.accounttype = accounttype;
    }
}
