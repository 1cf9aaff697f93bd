/*
 * Defines no fields or methods beyond those inherited from CommonRes.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class CheckUserNameResponse extends CommonRes {
}
