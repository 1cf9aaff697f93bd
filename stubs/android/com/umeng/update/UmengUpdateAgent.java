// Stand-in for Umeng UmengUpdateAgent: never finds or offers an update, so the dialog listener is never called.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	public static void setUpdateOnlyWifi(boolean onlyWifi) {}
	/**
	 * update does nothing here. The Umeng SDK checks for a newer version and can show the update
	 * dialog.
	 */
	public static void update(Context context) {}
	public static void setDialogListener(UmengDialogButtonListener listener) {}
}
