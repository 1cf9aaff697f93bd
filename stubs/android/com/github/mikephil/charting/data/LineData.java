// Stand-in for MPAndroidChart's LineData: x labels and the lines drawn over them.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData {
	public final List<String> xVals;
	public final List<LineDataSet> dataSets;

	public LineData(List<String> xVals, List<LineDataSet> dataSets) {
		this.xVals = xVals;
		this.dataSets = dataSets;
	}
}
