/*
 * Holds string codes, one per app market name, for use wherever a market identifier is passed as
 * text.
 */
package com.mi.trader.fusl;

public class ConstantsAppMarket {
	
	/**
	 * Codes are distinct numeric strings from 2 to 12, listed out of numeric order; as strings
	 * they must be compared with equals, and they sort so that "10" precedes "2".
	 */
	public static final String MARKET_PPZHUSHOU = "4";		//pp助手
	public static final String MARKET_360 = "2";		//360
	public static final String MARKET_XIAOMI = "5";		//小米市场
	public static final String MARKET_WANDOUJIA = "3";  //豌豆荚
	public static final String MARKET_YINGYONGHUI = "6";
	public static final String MARKET_YINGYONGBAO = "7";
	public static final String MARKET_ANZHI = "8";  //安智
	public static final String MARKET_HUAWEI = "9";  //华为
	public static final String MARKET_BAIDU = "10";  //百度
	public static final String MARKET_OTHERS = "11";   //其他
	public static final String MARKET_ZHUZHAN = "12";  //主站
	
}
