/*
 * Read-only holder for an img and a url string, filled by Gson from JSON.
 */
package com.mi.trader.fusl.webserver.response.entity;

public class AdEntity {
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
