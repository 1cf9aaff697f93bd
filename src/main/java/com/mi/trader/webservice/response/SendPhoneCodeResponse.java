/*
 * Inherits everything from CommonRes and declares nothing of its own.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class SendPhoneCodeResponse extends CommonRes {
}
