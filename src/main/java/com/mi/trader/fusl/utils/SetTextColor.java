/*
 * Small static UI helpers: text colour from a value's sign, rounding to two decimals, styling of
 * the follow label, and a check that the WeChat package is installed.
 */
package com.mi.trader.fusl.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.widget.TextView;

import com.mi.trader.R;

import java.math.BigDecimal;

public class SetTextColor {
	//设置 字颜色
	public static int setColor(String code, Context context){
		int color = Color.RED; 
		// Any string that starts with a minus sign is shown green, and everything else stays red.
		// A null code throws NullPointerException.
		if(code.startsWith("-")){
			color = context.getResources().getColor(R.color.text_green);
		}
		return color;
	}
	public static String Dot2(String currentprice) {
		double f1 = Double.parseDouble(currentprice);
		// BigDecimal(double) keeps the exact binary value, so "1.005" rounds down to "1.0". Going
		// back to double drops trailing zeros, so "3" becomes "3.0".
		BigDecimal bg = new BigDecimal(f1);
		double f3 = bg.setScale( 2, BigDecimal.ROUND_HALF_UP ).doubleValue();
		return f3+"";
	}
	public static String SetTextFollow(String str,TextView txt) {
		String FLname = "";
		// Only the empty string counts as not yet followed. A null str throws
		// NullPointerException.
		if(str.equals("")){
			txt.setBackgroundColor(Color.RED);
			FLname = "追踪";
		}else{
			txt.setBackgroundColor(Color.GRAY);
			FLname = "已追踪";
		}
		return FLname;
	}
	/**
	 * 判断是否安装了微信
	 */
	public static boolean ifInstallWX(Context mCotext) {
		return isPackageInstalled(mCotext, "com.tencent.mm");
	}
	private static boolean isPackageInstalled(Context c, String pn) {
		PackageInfo pi;
		boolean result = false;
		PackageManager packageManager = c.getPackageManager();
		try {
			// A package that is not installed throws NameNotFoundException, which leaves result
			// false.
			pi = packageManager.getPackageInfo(pn, 0);
			if (pi != null) {
				result = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}
}
