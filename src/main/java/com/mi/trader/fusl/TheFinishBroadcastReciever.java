/*
 * Reacts to every broadcast it receives by calling FinishActivity.finishActivity(), ignoring the
 * intent's action and extras.
 */
package com.mi.trader.fusl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TheFinishBroadcastReciever extends BroadcastReceiver {

	public void onReceive(Context context, Intent intent) {
		FinishActivity. finishActivity();//可以决出所有需要退出的页面
	}
}
