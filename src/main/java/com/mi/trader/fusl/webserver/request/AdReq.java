package com.mi.trader.fusl.webserver.request;

import com.mi.trader.gson.CommonReq;

//首页广告页请求参数
public class AdReq extends CommonReq {

}
