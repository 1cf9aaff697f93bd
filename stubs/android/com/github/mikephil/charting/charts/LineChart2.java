// Stand-in for the MPAndroidChart line chart variant LineChart2: draws each line as a polyline with its points, labels and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart2 extends Chart {
	private LineData data;
	private boolean drawYLabels = true, drawXLabels = true, startAtZero = true;

	public LineChart2(Context context) {
		super(context);
	}

	public LineChart2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(LineData d) { data = d; invalidate(); }
	public void setDrawYLabels(boolean b) { drawYLabels = b; }
	public void setDrawXLabels(boolean b) { drawXLabels = b; }
	public void setStartAtZero(boolean b) { startAtZero = b; }
	/**
	 * Touch, highlight, grid, border and paint settings are dropped in this stub. In
	 * MPAndroidChart's charts, setTouchEnabled and setHighlightEnabled turn touch gestures and
	 * value highlighting on or off.
	 */
	public void setHighlightEnabled(boolean b) {}
	public void setTouchEnabled(boolean b) {}
	public void setGridColor(int c) {}
	public void setBorderWidth(int w) {}
	public void setBorderColor(int c) {}
	public void setPaint(Paint p, int which) {}

	@Override
	protected boolean hasData() {
		if (data == null) return false;
		for (LineDataSet s : data.dataSets) if (!s.entries.isEmpty()) return true;
		return false;
	}

	@Override
	protected void drawData(Canvas c) {
		float min = startAtZero ? 0 : Float.MAX_VALUE, max = startAtZero ? 0 : -Float.MAX_VALUE;
		for (LineDataSet s : data.dataSets)
			for (Entry e : s.entries) {
				min = Math.min(min, e.val);
				max = Math.max(max, e.val);
			}
		if (max == min) {
			max += 1;
			min -= 1;
		}
		float ts = paint.getTextSize(), l = drawYLabels ? Math.max(paint.measureText(value(max)), paint.measureText(value(min))) + 8 * dp : 8 * dp;
		float t = ts + 4 * dp, r = getWidth() - 8 * dp, b = getHeight() - (drawXLabels ? 2 * ts : ts) - 4 * dp;
		int n = Math.max(data.xVals.size(), 2) - 1;
		float dx = (r - l) / n, dy = (b - t) / (max - min);
		for (LineDataSet s : data.dataSets) {
			if (s.entries.isEmpty()) continue;
			Path path = new Path();
			for (Entry e : s.entries) {
				float x = l + e.xIndex * dx, y = b - (e.val - min) * dy;
				if (path.isEmpty()) path.moveTo(x, y);
				else path.lineTo(x, y);
			}
			if (s.drawFilled) {
				Path fill = new Path(path);
				fill.lineTo(l + s.entries.get(s.entries.size() - 1).xIndex * dx, b);
				fill.lineTo(l + s.entries.get(0).xIndex * dx, b);
				fill.close();
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(s.fillColor);
				paint.setAlpha(85);
				c.drawPath(fill, paint);
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(s.lineWidth * dp);
			paint.setColor(s.color);
			c.drawPath(path, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setTextAlign(Paint.Align.CENTER);
			for (Entry e : s.entries) {
				float x = l + e.xIndex * dx, y = b - (e.val - min) * dy;
				paint.setColor(s.circleColor);
				if (n < 60) c.drawCircle(x, y, s.circleSize * dp, paint);
				if (drawYValues) {
					paint.setColor(Color.DKGRAY);
					c.drawText(value(e.val), x, y - s.circleSize * dp - 2 * dp, paint);
				}
			}
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(1);
		c.drawLine(l, b, r, b, paint);
		if (drawYLabels) {
			paint.setTextAlign(Paint.Align.RIGHT);
			c.drawText(value(max), l - 4 * dp, t + ts / 2, paint);
			c.drawText(value(min), l - 4 * dp, b, paint);
			c.drawLine(l, t, l, b, paint);
		}
		if (drawXLabels) {
			paint.setTextAlign(Paint.Align.CENTER);
			int step = Math.max(1, (int) (n * paint.measureText("0000") / (r - l)) + 1);
			for (int i = 0; i < data.xVals.size(); i += step) c.drawText(data.xVals.get(i), l + i * dx, b + ts + 2 * dp, paint);
		}
	}
}
