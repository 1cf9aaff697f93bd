/*
 * Adds no members to CommonRes and serves as a distinct response type.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class TraderRegisterResponse extends CommonRes {
}
