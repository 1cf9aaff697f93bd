/*
 * An empty subclass of CommonRes, holding only the inherited fields.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class CheckFollowResponse extends CommonRes {
}
