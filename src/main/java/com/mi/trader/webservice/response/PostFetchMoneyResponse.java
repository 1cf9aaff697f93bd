/*
 * Declares no members and reuses CommonRes as is under a distinct type.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class PostFetchMoneyResponse extends CommonRes {
}
