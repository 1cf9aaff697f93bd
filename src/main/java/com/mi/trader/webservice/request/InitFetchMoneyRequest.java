package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

/**
 * 提取佣金 1.提供可提取佣金的初始数据。
 * 
 */
public class InitFetchMoneyRequest extends CommonReq {
}
