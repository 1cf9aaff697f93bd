// Stand-in for MPAndroidChart's LineDataSet: the points of one line and how it is drawn.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {
	public final List<Entry> entries;
	public float lineWidth = 1, circleSize = 3;
	public int color = 0xFF8CEAFF, circleColor = 0xFF8CEAFF, fillColor = 0xFF8CEAFF;
	public boolean drawFilled;

	/**
	 * The label is dropped here. MPAndroidChart keeps a data set's label for its legend.
	 */
	public LineDataSet(List<Entry> yVals, String label) {
		entries = yVals;
	}

	public void setLineWidth(float w) { lineWidth = w; }
	public void setCircleSize(float s) { circleSize = s; }
	public void setColor(int c) { color = c; }
	public void setCircleColor(int c) { circleColor = c; }
	public void setDrawFilled(boolean b) { drawFilled = b; }
	public void setFillColor(int c) { fillColor = c; }
}
