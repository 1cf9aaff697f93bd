/*
 * Holds one status string, filled by Gson from JSON.
 */
package com.mi.trader.fusl.webserver.response.entity;

public class VisonCodeEntity {
    private String status;

    public String getStatus() {
        return status;
    }
}
