// Stand-in for MPAndroidChart's XLabels: x-axis label settings, which the plain stand-in charts ignore.
package com.github.mikephil.charting.utils;

import android.graphics.Typeface;

public class XLabels {
	public enum XLabelPosition { BOTTOM }

	/**
	 * These settings are ignored here. The library applies them to the x-axis labels.
	 */
	public void setPosition(XLabelPosition p) {}
	public void setCenterXLabelText(boolean b) {}
	public void setTypeface(Typeface t) {}
}
