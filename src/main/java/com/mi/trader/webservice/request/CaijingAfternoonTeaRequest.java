package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

// 财经下午茶请求
public class CaijingAfternoonTeaRequest extends CommonReq {
}
