// Stand-in for MPAndroidChart's YLabels: y-axis label settings, which the plain stand-in charts ignore.
package com.github.mikephil.charting.utils;

import android.graphics.Typeface;

public class YLabels {
	public enum YLabelPosition { BOTH_SIDED }

	/**
	 * These settings are ignored here. The library applies them to the y-axis labels.
	 */
	public void setPosition(YLabelPosition p) {}
	public void setLabelCount(int n) {}
	public void setTypeface(Typeface t) {}
}
