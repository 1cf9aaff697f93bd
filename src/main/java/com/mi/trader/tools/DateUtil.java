/*
 * Date helpers using the China locale: getNowDate formats the current time with any pattern, and
 * getMyDate shortens a full timestamp.
 */
package com.mi.trader.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
	public static String getNowDate(String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
	}

	// "yyyy-MM-dd HH:mm:ss" 显示为 "MM-dd HH:mm"，其他格式原样返回
	public static String getMyDate(String time) {
		try {
			// The year and seconds are dropped; any failure, including null input, returns the
			// input unchanged.
			Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
			return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
		} catch (Exception e) {
			return time;
		}
	}
}
