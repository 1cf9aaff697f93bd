/*
 * Declares no members, so it carries only what CommonRes defines.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class ByHandsSettingResponse extends CommonRes{ }
