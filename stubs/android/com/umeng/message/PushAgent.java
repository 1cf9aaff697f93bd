// Stand-in for Umeng push PushAgent: registers nothing and receives no pushes.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
	private static final PushAgent INSTANCE = new PushAgent();

	public static PushAgent getInstance(Context context) {
		return INSTANCE;
	}

	/**
	 * enable registers nothing here. The Umeng push SDK registers the device for push messages.
	 */
	public void enable() {}
	public void onAppStart() {}
}
