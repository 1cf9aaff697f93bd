/*
 * Carries investment manager detail as a List of FinManageDivisionEntity2 from the fusl.entity
 * package, not response.entity like its siblings; data stays null until set.
 */
package com.mi.trader.fusl.webserver.response;

import com.mi.trader.fusl.entity.FinManageDivisionEntity2;
import com.mi.trader.gson.CommonRes;

import java.util.List;

//投资管理详细信息的响应类
public class FinManageDivisionResponse2 extends CommonRes {

    private List<FinManageDivisionEntity2> data ;

    public List<FinManageDivisionEntity2> getData() {
        return data;
    }

    public void setData(List<FinManageDivisionEntity2> data) {
        this.data = data;
    }
}
