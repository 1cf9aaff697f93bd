/*
 * Regex checks that must match the whole string, one for a phone number and one for an email
 * address.
 */
package com.mi.trader.fusl.utils;

import java.util.regex.Pattern;

/**
 * 正则判断手机号、邮箱
 */
public class ZhengZeJudge {

	public static boolean isMobile(String mobile) {
		// Eleven digits: a 1, then a digit from 3 to 9, then nine more, as in 13000000000.
		return Pattern.matches("^1[3-9]\\d{9}$", mobile);
	}

	public static boolean isEmail(String email) {
		return Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}
}
