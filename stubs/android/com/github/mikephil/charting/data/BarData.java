// Stand-in for MPAndroidChart's BarData: x labels and the bar series drawn over them.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData {
	public final List<String> xVals;
	public final List<BarDataSet> dataSets;

	public BarData(List<String> xVals, List<BarDataSet> dataSets) {
		this.xVals = xVals;
		this.dataSets = dataSets;
	}
}
