/*
 * Reports whether external storage is currently mounted.
 */
package com.mi.trader.utils;

import android.os.Environment;

/**
 * 通用工具类
 */
public class Tools {
	/**
	 * 判断是否有SD卡
	 * 
	 * @return 是否已挂载SD卡
	 */
	public static boolean hasSdcard() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
}
