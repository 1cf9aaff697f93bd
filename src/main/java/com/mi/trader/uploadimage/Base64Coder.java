/*
 * Encodes bytes with Android's Base64 DEFAULT flags, which wrap the output into lines.
 */
package com.mi.trader.uploadimage;

import android.util.Base64;

public class Base64Coder {
	// 每行76个字符
	public static String encodeLines(byte[] in) {
		return Base64.encodeToString(in, Base64.DEFAULT);
	}
}
