/*
 * Has no members of its own; everything it holds comes from CommonRes.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class FindPasswordResponse extends CommonRes {
}
