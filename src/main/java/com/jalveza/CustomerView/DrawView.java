/*
 * Draws a five-day temperature chart: a row of high-temperature dots joined by lines above a row
 * of low-temperature dots, each labeled with its value. setTemperatureData stores new values and
 * marks a change, setWidthAndHeightPx supplies the drawing area, and reDrawView turns the stored
 * values into pixel points and invalidates the view. onDraw only paints points that reDrawView has
 * already computed, and points are recomputed only while refresh is set.
 */
package com.jalveza.CustomerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.jalveza.JsonBean.FifteenWeather;
import com.jalveza.util.WeatherConstant;
import com.jalveza.weather.R;

import java.util.ArrayList;

public class DrawView extends View {

	private static final String X_KEY = "Xpos";
	private static final String Y_KEY = "Ypos";


	/**
	 * Filled by reDrawView with one point per day, indices 0 to 4; onDraw reads both lists with
	 * the same index, so they are cleared and refilled together.
	 */
	private ArrayList<Point> mListPointMax = new ArrayList<Point>(5);
	private ArrayList<Point> mListPointMin = new ArrayList<Point>(5);
	/**
	 * MAX_VALUE marks "no data yet", so the first setTemperatureData always sees a change and sets
	 * refresh.
	 */
	private int[] maxTempListArray = { Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE };
	private int[] minTempListArray = { Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE };
	/**
	 * Set by setTemperatureData when any value changes and cleared only after reDrawView has
	 * computed the points.
	 */
	private boolean refresh = false;
	private int m_width = 0;
	private int m_height =0;
	private Context context;

	public DrawView(Context context) {
		super(context);
		this.context=context;
	}

	public DrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}

	public DrawView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
	}

	Paint mPaint = new Paint();

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		//初始化paint
		mPaint.setColor(Color.WHITE);
		mPaint.setStrokeWidth(4);
		mPaint.setTextSize(dip2px(12));
		mPaint.setAntiAlias(true);


		// The dot image is drawn 7 dip left of and 8 dip above each point.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.image_dian);

		// 绘制每天的高低温点和温度文字，并与前一天的点连线
		for (int index = 0; index < mListPointMax.size(); index++) {
			canvas.drawBitmap(bitmap,mListPointMax.get(index).x-dip2px(7), mListPointMax.get(index).y-dip2px(8), mPaint);
			canvas.drawBitmap(bitmap,mListPointMin.get(index).x-dip2px(7), mListPointMin.get(index).y-dip2px(8), mPaint);

			// High labels sit 10 dip above their point and low labels 22 dip below theirs, both
			// shifted 16 dip to the left.
			canvas.drawText(WeatherConstant.getTemperatureSymbol(getContext(),String.valueOf(maxTempListArray[index])), mListPointMax.get(index).x-dip2px(16), mListPointMax.get(index).y - dip2px(10), mPaint);
			// Low labels are drawn in blue; the color goes back to white afterward so the lines
			// and the next day's high label stay white.
			mPaint.setColor(0xff33a6ff);
			canvas.drawText(WeatherConstant.getTemperatureSymbol(getContext(),String.valueOf(minTempListArray[index])), mListPointMin.get(index).x-dip2px(16), mListPointMin.get(index).y + dip2px(22), mPaint);
			mPaint.setColor(Color.WHITE);
			// Each line runs from the previous day's point, so five days give four segments per
			// row.
			if (index > 0) {
				canvas.drawLine(mListPointMax.get(index - 1).x, mListPointMax.get(index - 1).y, mListPointMax.get(index).x, mListPointMax.get(index).y, mPaint);
				canvas.drawLine(mListPointMin.get(index - 1).x, mListPointMin.get(index - 1).y, mListPointMin.get(index).x, mListPointMin.get(index).y, mPaint);
				//摧毁掉图形的边缘锯齿化
				canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			}
		}
	}

	/**
	 * Reads entries 1 to 5, skipping index 0, so the list needs at least 6 items. Text is parsed
	 * after stripping "℃"; non-numeric text throws NumberFormatException. refresh is set only when
	 * a value changes.
	 */
	public void setTemperatureData(ArrayList<FifteenWeather> fifteenWeather) {
		String newStr;
		int temp = 0;
		for (int i = 0; i < 5; i++) {
			 newStr = fifteenWeather.get(i + 1).getHtemp().replace("℃", "");
			 temp = Integer.valueOf(newStr);
			if (maxTempListArray[i] != temp) {
				maxTempListArray[i] = temp;
				refresh = true;
			}
		}

		for (int i = 0; i < 5; i++) {
			 newStr = fifteenWeather.get(i + 1).getLtemp().replace("℃", "");
			temp = Integer.valueOf(newStr);
			if (minTempListArray[i] != temp) {
				minTempListArray[i] = temp;
				refresh = true;
			}
		}
	}

	public int dip2px( float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Below density 2.0 the value is not scaled and gets 2 added, so 12 dp becomes 14 px; at
		// density 3.0, 12 dp becomes (int)36.5 = 36 px.
		return scale<2.0?(int)dpValue + 2:(int)(dpValue * scale + 0.5f);
	}

	public void setWidthAndHeightPx(int width, int height) {
		// Keeps 15/16 of the width, dividing first: a width of 1080 gives 1080 / 16 = 67, then 67
		// × 15 = 1005.
		this.m_width = width / 16 * 15;
		this.m_height = height;
	}

	/**
	 * While the size is still 0, refresh stays true, so a later call after setWidthAndHeightPx
	 * recomputes the points.
	 */
	public void reDrawView() {
		if (!refresh) {
			return;
		}
		// max becomes the highest of the five highs and min the lowest of the five lows, so both
		// rows share one vertical scale.
		int min = 0;
		int max = 0;
		for (int i = 0; i < 5; i++) {
			if (i == 0) {
				max = maxTempListArray[i];
			} else if (max < maxTempListArray[i]) {
				max = maxTempListArray[i];
			}
		}
		for (int i = 0; i < 5; i++) {
			if (i == 0) {
				min = minTempListArray[i];
			} else if (min > minTempListArray[i]) {
				min = minTempListArray[i];
			}
		}
		if(m_width == 0||m_height == 0){
			Log.i("------->>","height is 0");
			return;
		}
		// Example with m_height 500, highs up to 30 and lows down to 20: level_y = 100 and
		// perHeight = 500 × 3 / 5 / 10 = 30 px per degree, so a 30 high is drawn at y 100 and a 20
		// low at (30 − 20) × 30 + 100 = 400.
		int level_y = m_height / 5;
		// Ten column slots; day i sits in slot 2i+1, so with m_width 1000 the x values are 100,
		// 300, 500, 700 and 900.
		int perWidth = m_width / 10;
		int perHeight = m_height * 3 / 5 / (max - min);
		mListPointMin.clear();
		mListPointMax.clear();
		Log.i("getheight---->>", getHeight()+"");
		Log.i("perheight---->>", perHeight+"");
		for (int i = 0; i < 5; i++) {
			mListPointMin.add(new Point((i * 2 + 1) * perWidth, (max - minTempListArray[i]) * perHeight + level_y));
			mListPointMax.add(new Point((i * 2 + 1) * perWidth, (max - maxTempListArray[i]) * perHeight + level_y));
		}
		invalidate();
		// Cleared after invalidate, so a later call recomputes only if the data changes again.
		refresh = false;
	}
}
