// Stand-in for MPAndroidChart's HorizontalBarChart: draws one labelled horizontal bar per value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

public class HorizontalBarChart extends Chart {
	private static final int[] COLORS = { 0xFF8CEAFF, 0xFFFF8C9D, 0xFFC0FF8C };
	private final XLabels xLabels = new XLabels();
	private final YLabels yLabels = new YLabels();
	private BarData data;

	public HorizontalBarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(BarData d) { data = d; invalidate(); }
	/**
	 * drawData never reads these labels, unlike MPAndroidChart, which draws its axes by them.
	 */
	public XLabels getXLabels() { return xLabels; }
	public YLabels getYLabels() { return yLabels; }
	public void setValueTextSize(float s) { paint.setTextSize(s * dp); }
	/**
	 * These are all ignored here, while MPAndroidChart applies each: bar shadows, value placement,
	 * the value cap, 3D bars, grid lines and border.
	 */
	public void setDrawBarShadow(boolean b) {}
	public void setDrawValueAboveBar(boolean b) {}
	public void setMaxVisibleValueCount(int n) {}
	public void set3DEnabled(boolean b) {}
	public void setDrawHorizontalGrid(boolean b) {}
	public void setDrawVerticalGrid(boolean b) {}
	public void setDrawBorder(boolean b) {}

	@Override
	protected boolean hasData() {
		return data != null && !data.xVals.isEmpty() && !data.dataSets.isEmpty();
	}

	@Override
	protected void drawData(Canvas c) {
		float min = 0, max = 0, labelW = 0;
		for (BarDataSet s : data.dataSets)
			for (BarEntry e : s.entries) {
				min = Math.min(min, e.val);
				max = Math.max(max, e.val);
			}
		if (max == min) max = 1;
		for (String x : data.xVals) labelW = Math.max(labelW, paint.measureText(x));
		float ts = paint.getTextSize(), l = labelW + 8 * dp, r = getWidth() - (drawYValues ? paint.measureText(value(max)) + 8 * dp : 8 * dp);
		float t = 4 * dp, rowH = (getHeight() - ts - 8 * dp - t) / data.xVals.size() / data.dataSets.size();
		float zero = l + (r - l) * -min / (max - min), w = (r - l) / (max - min);
		paint.setStyle(Paint.Style.FILL);
		for (int si = 0; si < data.dataSets.size(); si++) {
			BarDataSet s = data.dataSets.get(si);
			float gap = rowH * s.barSpacePercent / 200;
			for (BarEntry e : s.entries) {
				float y = t + (e.xIndex * data.dataSets.size() + si) * rowH, end = zero + e.val * w;
				paint.setColor(COLORS[si % COLORS.length]);
				c.drawRect(Math.min(zero, end), y + gap, Math.max(zero, end), y + rowH - gap, paint);
				paint.setColor(Color.DKGRAY);
				paint.setTextAlign(Paint.Align.LEFT);
				if (drawYValues) c.drawText(value(e.val), Math.max(zero, end) + 4 * dp, y + rowH / 2 + ts / 3, paint);
				paint.setTextAlign(Paint.Align.RIGHT);
				if (si == 0) c.drawText(data.xVals.get(e.xIndex), l - 4 * dp, y + rowH / 2 + ts / 3, paint);
			}
		}
		paint.setColor(Color.GRAY);
		c.drawLine(zero, t, zero, t + rowH * data.xVals.size() * data.dataSets.size(), paint);
	}
}
