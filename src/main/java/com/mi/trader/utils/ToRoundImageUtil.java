/*
 * Rounds a bitmap by passing it to a new ImageUtil built with a null argument.
 */
package com.mi.trader.utils;

import android.graphics.Bitmap;

/**
 * 把图片转成圆形
 */
public class ToRoundImageUtil {

	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		return new ImageUtil(null).toRoundBitmap(bitmap);
	}
}
