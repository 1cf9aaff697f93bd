/*
 * Static registry of activities that should close together. addActivity appends one, and
 * finishActivity finishes each in the order added and then empties the list so none is finished
 * twice.
 */
package com.mi.trader.fusl;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存需要一起关闭的页面，收到结束广播时全部关闭
 */
public class FinishActivity {
	private static List<Activity> activityList = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public static void finishActivity() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
}
