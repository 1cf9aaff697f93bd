/*
 * No members are declared here; CommonRes supplies everything this type holds.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class SaveGensuiwayResponse extends CommonRes {
}
