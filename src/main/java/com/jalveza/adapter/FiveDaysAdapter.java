/*
 * Shows five forecast columns from one JXWeatherMode, each with weekday, date, day and night
 * weather text and icons, and wind. Column i reads daily entry i+1 of weather1's results, so entry
 * 0 is not shown. getView recycles columns through a holder kept as the view tag. It sizes each
 * column to a fifth of a total width, which is derived from the screen width the first time it is
 * needed.
 */
package com.jalveza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalveza.JsonBean.FifteenWeather;
import com.jalveza.mode.JXWeatherMode;
import com.jalveza.util.IconBitmap;
import com.jalveza.util.SetViewUitls;
import com.jalveza.weather.R;

import java.util.Calendar;

public class FiveDaysAdapter extends BaseAdapter {
	private JXWeatherMode jxWeatherMode;


	private Context context;
	private int width;// 五天天气组件的总宽度
	private int screenWidth;


	//未来5天的天气适配器

	/**
	 * @param context 上下文
	 * @param jxWeatherMode 天气数据
	 * @param width 五天天气组件的总宽度，为0时按屏幕宽度计算
	 * @param screenWidth 屏幕宽度
	 * 
	 * */

	public FiveDaysAdapter(Context context,JXWeatherMode jxWeatherMode,int width,int screenWidth){

		this.context = context;

		this.jxWeatherMode = jxWeatherMode;
		this.width = width;
		this.screenWidth = screenWidth;

	}
	@Override
	public int getCount() {
		// The count is fixed at five whatever the data holds; a column whose entry is missing
		// fails inside getView's try block.
		return 5;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	private String TAG = FiveDaysAdapter.class.getSimpleName();
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView == null){
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_fiveday, null);
			holder.tvweek = (TextView) convertView.findViewById(R.id.first_week);
			holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.five_rlayout);
			holder.tvdays = (TextView) convertView.findViewById(R.id.first_day);
			holder.day_iv=(ImageView) convertView.findViewById(R.id.first_image);
			holder.day_weather = (TextView) convertView.findViewById(R.id.first_daytime);
			holder.night_iv=(ImageView) convertView.findViewById(R.id.first_night_weather);
			holder.night_weather = (TextView) convertView.findViewById(R.id.first_night);
			holder.line= convertView.findViewById(R.id.first_view);
			holder.wind = (TextView) convertView.findViewById(R.id.second_wind);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
	
		// Only the last column hides its divider; both branches are needed because a recycled view
		// may carry either state.
		if(position==4){
			holder.line.setVisibility(View.INVISIBLE);
		}else{
			holder.line.setVisibility(View.VISIBLE);
		}
		try{
			FifteenWeather weather = jxWeatherMode.getWeather1().getResultvalue().get(position+1);
			if(jxWeatherMode.getWeather1().getResultvalue() == null){
				Log.v(TAG, "weathers is empty");
			}
			// A zero width is replaced once and kept in the field: for a 1080 px screen,
			// 1080*124/135 gives 992, so each column gets 992/5 = 198 px with integer division.
			if(width == 0){
				width = screenWidth*124/135 ;
			}

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width/5, RelativeLayout.LayoutParams.WRAP_CONTENT);

			holder.relativeLayout.setLayoutParams(params);
			Log.v("width", "weathers width"+width);
			Log.v("width", "weathers relativeLayout.getHeight()"+holder.relativeLayout.getHeight());
			Log.v("width", "weathers relativeLayout.getWidth()"+holder.relativeLayout.getWidth());

			int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

			SetViewUitls.setText(weather.getWeek(), context.getString(R.string.text_default), holder.tvweek);
			SetViewUitls.setText(splitStr(weather.getDate()), context.getString(R.string.text_default), holder.tvdays);

			SetViewUitls.setText(weather.getWeaday(), context.getString(R.string.text_default), holder.day_weather);
			SetViewUitls.setText(breakAtFirstSpace(weather.getWind()), context.getString(R.string.text_default), holder.wind);
			SetViewUitls.setIvResource(IconBitmap.getNightBitmap(weather.getWeanight()), R.mipmap.wna, holder.night_iv);
			SetViewUitls.setIvResource(IconBitmap.getDayBitmap(weather.getWeaday()), R.mipmap.wna, holder.day_iv);
			SetViewUitls.setText(weather.getWeanight(), context.getString(R.string.text_default), holder.night_weather);


		}catch(Exception e){
			e.printStackTrace();
		}
		return convertView;
	}
	/**
	 * Turns an X月Y日 string into X/Y by replacing every 月 with a slash and dropping every 日; other
	 * strings pass through unchanged.
	 */
	private String splitStr(String days){
		String str = days;
		if(days.contains("月")){
			str = days.replace("月", "/");
		}
		if(str.contains("日")){
			str = str.replace("日", "");
		}
		return str;
	}
	/**
	 * Replaces only the first whitespace character with a newline so the wind text wraps onto two
	 * lines, e.g. "NE 3-4" becomes "NE" over "3-4"; null or empty input is returned as is.
	 */
	private String breakAtFirstSpace(String str){
		if(!TextUtils.isEmpty(str)){
			str = str.replaceFirst("\\s", "\n");
		}
		return str;
	}
	/**
	 * Cached child views of one column, stored as the view tag.
	 */
	class Holder{
		TextView tvweek;
		TextView tvdays;
		TextView level;
		TextView day_weather;
		TextView wind;
		TextView night_weather;
		ImageView day_iv;
		ImageView night_iv;
		View line;
		RelativeLayout relativeLayout;

	}
}
