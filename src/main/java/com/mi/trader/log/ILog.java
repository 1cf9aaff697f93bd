/*
 * Passes debug messages straight to android.util.Log.d with the same tag.
 */
package com.mi.trader.log;

import android.util.Log;

public class ILog {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
