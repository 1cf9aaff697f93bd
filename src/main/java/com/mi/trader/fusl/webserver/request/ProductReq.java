/*
 * Adds no fields of its own and only extends CommonReq.
 */
package com.mi.trader.fusl.webserver.request;

import com.mi.trader.gson.CommonReq;

public class ProductReq extends CommonReq{

}
