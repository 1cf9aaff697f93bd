/*
 * Response type extending CommonRes that adds no fields or methods.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonRes;

public class StrategistDeleteAnalystResponse extends CommonRes{
	
}
