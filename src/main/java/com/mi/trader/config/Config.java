/*
 * Static address constants for the image, API and H5 endpoints, plus the message server's host and
 * port; URL_MITRADER and URL_MITRADER_BANNER are built from URL when the class loads.
 */
package com.mi.trader.config;

/**
 * 接口地址
 * 
 * */
public class Config {

	public static final String URL_PHOTO = "http://www.company.example/head/";
	public static final String PARTSURL = "";
	public static final String MIURL = "http://www.company.example//head/";

	public static final String AFTERTEA_MIURL = "http://www.company.example/art_img/";

	/**
	 * Unlike its neighbours this is not final, so the message server host can be reassigned at
	 * runtime, and readers see the latest value.
	 */
	public static String MESSAGEURL = "203.0.113.10";
	/** 服务器端口号 */
	public static final int PORT = 8080;

	 public static final String URL = "http://api.company.example";//外网
	public static final String URL_MITRADER = URL + "/app.ashx";

	public static final String URL_MITRADER_CHANGE = "http://192.168.0.10:8080/TradAppOperation.ashx";
	public static final String URL_MITRADER_QUERY = "http://192.168.0.10:8080/TradAppQuery.ashx";
	public static final String URL_MITRADER_BANNER = URL;
	public static final String URL_MITRADER_INT = "192.168.0.10:8081/app.ashx";

	public static final String URL_FIRST_START = "";
	public static final String URL_H5 = "http://h5.company.example/WebHandler/Service.ashx?";
}
