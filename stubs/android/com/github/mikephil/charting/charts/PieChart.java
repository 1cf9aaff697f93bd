// Stand-in for MPAndroidChart's PieChart: draws one coloured slice per value with its share and the centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart {
	private PieData data;
	private String centerText = "";
	private boolean drawCenterText = true, drawHole = true, drawXValues = true, usePercent;
	private float holeRadius = 50, rotation = 270;

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(PieData d) { data = d; invalidate(); }
	public void setCenterText(String t) { centerText = t; }
	public void setDrawCenterText(boolean b) { drawCenterText = b; }
	public void setDrawHoleEnabled(boolean b) { drawHole = b; }
	public void setHoleRadius(float r) { holeRadius = r; }
	public void setDrawXValues(boolean b) { drawXValues = b; }
	public void setUsePercentValues(boolean b) { usePercent = b; }
	public void setRotationAngle(float a) { rotation = a; }
	/**
	 * The typeface, rotation, legend, spin and highlight calls do nothing in this stub. In
	 * MPAndroidChart, spin animates the rotation from one angle to the other over the given time,
	 * and highlightValues marks the given slices.
	 */
	public void setCenterTextTypeface(Typeface t) {}
	public void setRotationEnabled(boolean b) {}
	public void setDrawLegend(boolean b) {}
	public void spin(int millis, float from, float to) {}
	public void highlightValues(Object[] h) {}

	public float getYValueSum() {
		float sum = 0;
		if (data != null) for (Entry e : data.dataSet.entries) sum += e.val;
		return sum;
	}

	@Override
	protected boolean hasData() {
		return data != null && getYValueSum() != 0;
	}

	@Override
	protected void drawData(Canvas c) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f, rad = Math.min(cx, cy) - 8 * dp, sum = getYValueSum(), a = rotation;
		RectF oval = new RectF(cx - rad, cy - rad, cx + rad, cy + rad);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < data.dataSet.entries.size(); i++) {
			Entry e = data.dataSet.entries.get(i);
			float sweep = e.val / sum * 360;
			paint.setColor(data.dataSet.colors.get(i % data.dataSet.colors.size()));
			c.drawArc(oval, a, sweep, true, paint);
			double mid = Math.toRadians(a + sweep / 2);
			float tx = cx + (float) Math.cos(mid) * rad * 0.7f, ty = cy + (float) Math.sin(mid) * rad * 0.7f;
			paint.setColor(Color.DKGRAY);
			if (drawYValues) c.drawText(usePercent ? String.format("%.1f %%", e.val / sum * 100) : value(e.val), tx, ty, paint);
			if (drawXValues) c.drawText(data.xVals.get(e.xIndex), tx, ty + paint.getTextSize(), paint);
			a += sweep;
		}
		if (drawHole) {
			paint.setColor(Color.WHITE);
			c.drawCircle(cx, cy, rad * holeRadius / 100, paint);
		}
		if (drawCenterText) {
			paint.setColor(Color.DKGRAY);
			String[] lines = centerText.split("\n");
			for (int i = 0; i < lines.length; i++) c.drawText(lines[i], cx, cy + (i - (lines.length - 1) / 2f) * paint.getTextSize(), paint);
		}
	}
}
