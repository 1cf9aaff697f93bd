/*
 * Custom view that draws a candlestick chart of the last 50 OHLCEntity bars inside a gray frame
 * split by three grid lines. Prices are mapped linearly between the window's highest high and
 * lowest low, with the highest price at the top. Rising or flat bars are red and falling bars are
 * green. The max and min are printed at the left, and the first and last dates along the bottom.
 * An optional top line gives the latest bar's open, high, low and close.
 */
package com.mi.trader.charts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.android.futures.entity.OHLCEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * K线图：按顺序画出最近50根K线(阳线红色，阴线绿色)
 */
public class KChartsShowView extends View {
	/**
	 * Fixed window size. Candle width is always the plot width divided by this number, so a short
	 * series leaves the right side empty.
	 */
	private static final int SHOW_DATA_NUM = 50;
	private static final int UP_COLOR = Color.RED;
	private static final int DOWN_COLOR = 0xff00a000;
	private List<OHLCEntity> mOHLCData = new ArrayList<OHLCEntity>();
	private boolean showTopTitles = false;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float textSize;

	public KChartsShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 11 scaled pixels turned into real pixels, so the text follows the user's font size
		// setting.
		textSize = 11 * getResources().getDisplayMetrics().scaledDensity;
	}

	public void setOHLCData(List<OHLCEntity> data) {
		// Null becomes an empty list. Any other list is kept by reference, and its contents are
		// read again on every draw.
		mOHLCData = data == null ? new ArrayList<OHLCEntity>() : data;
	}

	public void setShowTopTitles(boolean showTopTitles) {
		this.showTopTitles = showTopTitles;
	}

	// 根数固定，无需恢复
	public void reInitShowDataNum() {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setTextSize(textSize);
		float left = 1, right = getWidth() - 1;
		// With titles on, two text heights are reserved at the top for the OHLC line. 1.5 text
		// heights are always kept at the bottom for the date labels.
		float top = showTopTitles ? textSize * 2 : 1, bottom = getHeight() - textSize * 1.5f;
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.GRAY);
		canvas.drawRect(left, top, right, bottom, paint);
		for (int i = 1; i < 4; i++) {
			float y = top + (bottom - top) * i / 4;
			canvas.drawLine(left, y, right, y, paint);
		}
		List<OHLCEntity> data = mOHLCData;
		if (data.isEmpty()) {
			return;
		}
		// Example: 120 bars give start 70, so bars 70 to 119 are drawn; 30 bars give start 0.
		int start = Math.max(0, data.size() - SHOW_DATA_NUM);
		double max = -Double.MAX_VALUE, min = Double.MAX_VALUE;
		for (int i = start; i < data.size(); i++) {
			max = Math.max(max, data.get(i).getHigh());
			min = Math.min(min, data.get(i).getLow());
		}
		// A flat window (every high equal to every low) would divide by zero in the scale.
		// Widening the range to one unit prevents that.
		if (max <= min) {
			max = min + 1;
		}
		float candleWidth = (right - left) / SHOW_DATA_NUM;
		// Pixels per price unit. Example: a 200-pixel plot over a 1.0 price range gives 200 pixels
		// per unit.
		float scale = (float) ((bottom - top) / (max - min));
		paint.setStyle(Paint.Style.FILL);
		for (int i = start; i < data.size(); i++) {
			OHLCEntity e = data.get(i);
			float x = left + (i - start) * candleWidth;
			// The y axis is flipped, so a price equal to max lands on top and one equal to min
			// lands on bottom.
			float openY = top + (float) (max - e.getOpen()) * scale;
			float closeY = top + (float) (max - e.getClose()) * scale;
			paint.setColor(e.getClose() >= e.getOpen() ? UP_COLOR : DOWN_COLOR);
			canvas.drawLine(x + candleWidth / 2, top + (float) (max - e.getHigh()) * scale,
					x + candleWidth / 2, top + (float) (max - e.getLow()) * scale, paint);
			// The body fills the middle three quarters of the slot and is at least 1 pixel tall,
			// so a bar whose open equals its close still shows.
			canvas.drawRect(x + candleWidth / 8, Math.min(openY, closeY), x + candleWidth * 7 / 8,
					Math.max(Math.max(openY, closeY), Math.min(openY, closeY) + 1), paint);
		}
		paint.setColor(Color.GRAY);
		canvas.drawText(String.valueOf(max), left + 4, top + textSize, paint);
		canvas.drawText(String.valueOf(min), left + 4, bottom - 4, paint);
		String firstDate = data.get(start).getDate(), lastDate = data.get(data.size() - 1).getDate();
		if (firstDate != null) {
			canvas.drawText(firstDate, left, getHeight() - 4, paint);
		}
		if (lastDate != null) {
			canvas.drawText(lastDate, right - paint.measureText(lastDate), getHeight() - 4, paint);
		}
		if (showTopTitles) {
			OHLCEntity last = data.get(data.size() - 1);
			paint.setColor(last.getClose() >= last.getOpen() ? UP_COLOR : DOWN_COLOR);
			canvas.drawText("开:" + last.getOpen() + "  高:" + last.getHigh() + "  低:" + last.getLow()
					+ "  收:" + last.getClose(), left, textSize * 1.3f, paint);
		}
	}
}
