// Stand-in for MPAndroidChart's PieData: slice labels and the slice values.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData {
	public final List<String> xVals;
	public final PieDataSet dataSet;

	public PieData(List<String> xVals, PieDataSet dataSet) {
		this.xVals = xVals;
		this.dataSet = dataSet;
	}
}
