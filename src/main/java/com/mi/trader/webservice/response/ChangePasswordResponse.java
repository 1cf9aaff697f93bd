/*
 * Adds nothing to CommonRes; it only gives this response its own type.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class ChangePasswordResponse extends CommonRes {
}
