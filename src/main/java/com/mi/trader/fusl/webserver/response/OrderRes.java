/*
 * Response whose data list of OrderEntity is filled by Gson, and stays null when the JSON has no
 * data key.
 */
package com.mi.trader.fusl.webserver.response;

import com.mi.trader.fusl.webserver.response.entity.OrderEntity;
import com.mi.trader.gson.CommonRes;
import java.util.List;

public class OrderRes extends CommonRes {
    private List<OrderEntity> data;

    public List<OrderEntity> getData() {
        return data;
    }
}
