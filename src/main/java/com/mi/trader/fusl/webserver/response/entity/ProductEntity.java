/*
 * Holds one price string, filled by Gson from JSON.
 */
package com.mi.trader.fusl.webserver.response.entity;

public class ProductEntity {
    private String price;

    public String getPrice() {
        return price;
    }
}
