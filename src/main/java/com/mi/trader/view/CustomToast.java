/*
 * Builds a short toast centred on screen from the my_custom_toast layout and puts the message into
 * its custom_text TextView.
 */
package com.mi.trader.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mi.trader.R;

/**
 * 自定义toast
 */
public class CustomToast {
	public static void showToast(Context mContext, String message) {
		// A null context returns at once, so nothing is inflated or shown.
		if (null == mContext) {
			return;
		}
		View layout = LayoutInflater.from(mContext).inflate(
				R.layout.my_custom_toast, null);
		Toast toast = new Toast(mContext);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_SHORT);

		TextView tv = (TextView) layout.findViewById(R.id.custom_text);
		tv.setText(message);

		toast.show();
	}
}
