// Stand-in for MPAndroidChart's BarDataSet: the values of one bar series.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet {
	public final List<BarEntry> entries;
	public float barSpacePercent = 15;

	/**
	 * The label is dropped here. MPAndroidChart keeps a data set's label for its legend.
	 */
	public BarDataSet(List<BarEntry> yVals, String label) {
		entries = yVals;
	}

	public void setBarSpacePercent(float p) { barSpacePercent = p; }
}
