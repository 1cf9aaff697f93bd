/*
 * Adds no fields or methods, so all it carries comes from CommonReq.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class ForecastHistoryCountRequest extends CommonReq {
	
}
