/*
 * Declares nothing beyond CommonRes, so it carries only inherited members.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class StrategistDeleteAnalystResponse extends CommonRes {

}
