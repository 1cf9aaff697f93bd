/*
 * Adds no fields or methods; only the CommonRes members are available.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class RegularPhoneCodeResponse extends CommonRes {
}
