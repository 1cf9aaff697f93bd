/*
 * Has an empty body; its instances expose just what CommonRes provides.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class StrategistIsuseResponse extends CommonRes {

}
