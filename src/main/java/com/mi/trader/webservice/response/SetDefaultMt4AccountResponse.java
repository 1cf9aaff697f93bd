/*
 * A CommonRes subclass with no added fields, getters or setters.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class SetDefaultMt4AccountResponse extends CommonRes {
}
