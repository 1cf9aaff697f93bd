/*
 * Looks up the platform's status_bar_height dimension by name and returns its size in pixels, or 0
 * when the id is not found.
 */
package com.mi.trader.utils;

import android.content.Context;

/**
 * 获取状态栏高度
 */
public class GotPhoneStatusHeight {

	public static int getStatusHeight(Context context) {
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
	}
}
