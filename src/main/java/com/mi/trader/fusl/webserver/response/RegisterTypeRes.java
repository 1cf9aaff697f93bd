/*
 * Carries image type entries for registration as a List of UpLoadImgEntity3 in data; getData
 * returns the list reference setData stored, or null.
 */
package com.mi.trader.fusl.webserver.response;

import com.mi.trader.fusl.webserver.response.entity.UpLoadImgEntity3;
import com.mi.trader.gson.CommonRes;

import java.util.List;

//RegisterType图片类型请求响应
public class RegisterTypeRes extends CommonRes {
    private List<UpLoadImgEntity3> data;

    public List<UpLoadImgEntity3> getData() {
        return data;
    }

    public void setData(List<UpLoadImgEntity3> data) {
        this.data = data;
    }
}
