/*
 * Formats a double with a DecimalFormat pattern: 1.5 gives 1.50, and 1.234567 rounds to 1.23457.
 */
package com.mi.trader.tools;

import java.text.DecimalFormat;

public class PreciseCompute {
	// 至少两位、至多五位小数
	public static String formatStrToDouble(double value) {
		return new DecimalFormat("0.00###").format(value);
	}
}
