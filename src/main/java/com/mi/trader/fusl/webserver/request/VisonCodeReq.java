/*
 * Request body with a single source field, sent as JSON together with the inherited action.
 */
package com.mi.trader.fusl.webserver.request;

import com.mi.trader.gson.CommonReq;

public class VisonCodeReq extends CommonReq {
    private String source;

    public void setSource(String source) {
        this.source = source;
    }
}
