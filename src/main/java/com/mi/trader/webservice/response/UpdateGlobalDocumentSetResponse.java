/*
 * Adds no members, so this response carries only what CommonRes defines.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class UpdateGlobalDocumentSetResponse extends CommonRes {
}
