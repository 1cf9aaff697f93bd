/*
 * Carries only the state and behaviour inherited from CommonRes, unchanged.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class CheckUserPhoneResponse extends CommonRes {
}
