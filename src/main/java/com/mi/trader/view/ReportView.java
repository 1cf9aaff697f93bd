/*
 * Paints a bar chart on white. drawAxis draws orange axes, four labels along the bottom and a side
 * scale. drawChart then draws one blue bar per value, each 60 pixels wide and 85 pixels apart.
 * Both share one Paint, so the chart text keeps the serif face and size 15 that drawAxis sets.
 */
package com.mi.trader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

public class ReportView extends View {

	float values[];
	private Paint paint= new Paint();
	private Chart chart = new Chart();
	int left = 85;

	public ReportView(Context context,float values[]) {
		super(context);
		this.values = values;
		paint.setAntiAlias(true);
		
	}

	public void drawAxis(Canvas canvas) {
		paint.setColor(Color.rgb(255, 102, 0));//#FF6600
		paint.setStrokeWidth((float) 3.0);
		paint.setTypeface(Typeface.SERIF);
		paint.setTextSize(15);
		canvas.drawLine(50, 500, 450, 500, paint);
		canvas.drawLine(50, 500, 50, 80, paint);
		int y = 500;
		int x = 85;
		String count = "应收金额";
		for (int i = 0; i < 4; i++) {
			canvas.drawText(count,  x, 520, paint);
			x += 85;
			if (i == 0) {
				count = "应付金额";
			} else if (i == 1) {
				count = "已收金额";
			} else if (i == 2) {
				count = "已付金额";
			}

		}
		// The ticks are 50 pixels apart and read 0 to 400, so one pixel stands for one unit. After
		// the loop y is 50, which puts the unit label at y=70.
		for (int i = 0; i < 9; i++) {
			canvas.drawText((i * 50) + "", 20, y, paint);
			canvas.drawLine(45, y, 50, y, paint);
			y -= 50;
			if (i == 8) {
				canvas.drawText("(万)", 20, y + 20, paint);
			}
		}

	}

	public void drawChart(Canvas canvas) {
		paint.setColor(Color.BLUE); 
		// 每次绘制都从第一列开始
		left = 85;
		for(int i = 0; i < values.length; i++){
			chart.drawSelf(canvas, paint, left, values[i]);
			// A value of 120 gives a bar from y=379 to 499, with its label baseline at
			// 499-123=376.
			canvas.drawText(values[i] + "(万)", left, chart.bottom-(values[i] + 3), paint);
			left += 85;
		}

	}

	@Override
	public void onDraw(Canvas canvas) {

		canvas.drawColor(Color.WHITE);
		drawAxis(canvas);
		drawChart(canvas);

	}

	class Chart {
		private int bottom = 499;

		public void drawSelf(Canvas canvas, Paint paint, float left, float top) {
			canvas.drawRect(left, bottom-top, left+60, bottom, paint);

		}
	}
}
