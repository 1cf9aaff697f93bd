/*
 * Request body with a user name, mobile number, email, brokers and three image strings, each set
 * through its own setter. It has no getters, so the values are read only when GsonServlet
 * serializes the fields. GsonServer uses a default Gson, which leaves null fields out of the JSON,
 * so any setter that is not called adds nothing to the request.
 */
package com.mi.trader.fusl.webserver.request;

import com.mi.trader.gson.CommonReq;

public class UpLoadImg3Req extends CommonReq {
    private String username;
    private String mobile;
    private String email;
    private String brokers;
    private String positiveimg;
    private String reverseimg;
    private String addressimg;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setBrokers(String brokers) {
        this.brokers = brokers;
    }

    public void setPositiveimg(String positiveimg) {
        this.positiveimg = positiveimg;
    }

    public void setReverseimg(String reverseimg) {
        this.reverseimg = reverseimg;
    }

    public void setAddressimg(String addressimg) {
        this.addressimg = addressimg;
    }
}
