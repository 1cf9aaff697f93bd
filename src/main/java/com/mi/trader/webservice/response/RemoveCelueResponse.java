/*
 * Empty subclass whose instances hold just the inherited CommonRes state.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class RemoveCelueResponse extends CommonRes {
}
