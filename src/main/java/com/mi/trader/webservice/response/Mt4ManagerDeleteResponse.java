/*
 * Empty CommonRes subclass; all of its data comes from the parent type.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class Mt4ManagerDeleteResponse extends CommonRes {
}
