/*
 * Static helpers that Base64-encode bytes, scramble the encoding by swapping its ends, and format
 * the date ten days back. Base64Password builds on encode, which uses Android's DEFAULT flags.
 */
package com.mi.trader.fusl.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyBase64 {
	public static String volues_1;

	public static String Base64Password(String volues) {
		String before_3;
		String later_3;
		String middle_1;
		String middle_2;
		String middle_3;
		if (volues == null) {
			// Null input encodes a fixed literal instead, and only the last three characters move
			// to the front.
			String volues_1 = encode("XXXXXXX".getBytes());
			String volues_2 = volues_1.toString().replace("=", "");

			before_3 = volues_2.substring(0, 3);
			later_3 = volues_2.substring(volues_2.length() - 3);
			middle_1 = volues_2.substring(3, volues_2.length());
			middle_2 = middle_1.substring(0, middle_1.length() - 3);

			middle_3 = later_3 + middle_2 + before_3;
		} else {
			String volues_1 = encode(volues.getBytes());
			String volues_2 = volues_1.toString().replace("=", "");

			before_3 = volues_2.substring(0, 3);
			// The last four characters move to the front and the first three to the back.
			// Base64.DEFAULT ends its output with a newline, so that newline is among the four.
			// For example, "abcd" encodes to "YWJjZA==\n", strips to "YWJjZA\n" and gives "jZA\n"
			// + "" + "YWJ". A stripped length under seven makes substring throw.
			later_3 = volues_2.substring(volues_2.length() - 4);
			middle_1 = volues_2.substring(3, volues_2.length());
			middle_2 = middle_1.substring(0, middle_1.length() - 4);

			middle_3 = later_3 + middle_2 + before_3;

		}
		return middle_3;
	}

	public static String encode(byte[] binaryData) {
		String newPhoneImage = null;
		try {
			// UTF-8 is always supported, so the catch leaves the result null only in theory.
			newPhoneImage = new String(Base64.encode(binaryData, Base64.DEFAULT), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return newPhoneImage;
	}

	// 获取10天前的日期
	public static String getDate() {

		int CDEnd = 10;

		SimpleDateFormat formatter = new SimpleDateFormat("MMddyyyy");

		Date dd = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dd);
		// Calendar.add rolls the day back across month and year boundaries before formatting as
		// zero-padded month, day and four-digit year.
		calendar.add(Calendar.DATE, -CDEnd);
		dd = calendar.getTime();
		String T1 = formatter.format(dd);
		System.out.println(T1);
		return T1;
	}
}
