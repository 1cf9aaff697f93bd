// Stand-in for MPAndroidChart's PieDataSet: the slice values and their colours.
package com.github.mikephil.charting.data;

import java.util.Collections;
import java.util.List;

public class PieDataSet {
	public final List<Entry> entries;
	public List<Integer> colors = Collections.singletonList(0xFF8CEAFF);

	public PieDataSet(List<Entry> yVals, String label) {
		entries = yVals;
	}

	/**
	 * This does nothing here. MPAndroidChart uses this value as the gap drawn between slices.
	 */
	public void setSliceSpace(float s) {}
	public void setColors(List<Integer> c) { colors = c; }
}
