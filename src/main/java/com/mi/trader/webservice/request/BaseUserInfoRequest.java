package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

/**
 * 用户基本信息请求。
 * 
 */
public class BaseUserInfoRequest extends CommonReq {
}
