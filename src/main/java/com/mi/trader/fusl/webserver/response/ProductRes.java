/*
 * Response whose data list of ProductEntity is filled by Gson, and stays null when the JSON has no
 * data key.
 */
package com.mi.trader.fusl.webserver.response;

import com.mi.trader.fusl.webserver.response.entity.ProductEntity;
import com.mi.trader.gson.CommonRes;
import java.util.List;

public class ProductRes extends CommonRes {
    private List<ProductEntity> data;

    public List<ProductEntity> getData() {
        return data;
    }
}
