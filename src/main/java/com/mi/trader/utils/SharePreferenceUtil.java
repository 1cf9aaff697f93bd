/*
 * Wraps one private preferences file, chosen by the caller, and stores a single flag for first
 * launch.
 */
package com.mi.trader.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	public SharePreferenceUtil(Context context,String fileName) {
		sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		editor = sp.edit();
	}
	//存是否第一次启动
	public void setIsStart(boolean isStart){
		editor.putBoolean("isStart", isStart);
		editor.commit();
	}
	//得到是否第一次启动
	public boolean getIsStart(){
		// Reads false when nothing has been stored yet.
		return sp.getBoolean("isStart", false);
	}
}
