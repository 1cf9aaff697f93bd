/*
 * Carries verification code results as a List of VisonCodeEntity in data; the list is held by
 * reference and stays null until set.
 */
package com.mi.trader.fusl.webserver.response;

import com.mi.trader.fusl.webserver.response.entity.VisonCodeEntity;
import com.mi.trader.gson.CommonRes;

import java.util.List;

//验证码
public class VisonCodeRes extends CommonRes {
    private List<VisonCodeEntity> data ;

    public List<VisonCodeEntity> getData() {
        return data;
    }

    public void setData(List<VisonCodeEntity> data) {
        this.data = data;
    }
}
