/*
 * Fills location rows from a list of address names. Each row shows the name, the current hour's
 * temperature, a day or night weather icon, and a line with the clock time and an air-quality
 * value. Each row's weather is looked up by name in a map of JXWeatherMode objects, which callers
 * can replace with setJxWeatherModeMap. Rows are recycled through a holder kept as the view tag,
 * and row 0 is tied to the saved current location when one is stored.
 */
package com.jalveza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalveza.JsonBean.FifteenWeather;
import com.jalveza.JsonBean.HourWeather;
import com.jalveza.mode.JXWeatherMode;
import com.jalveza.util.IconBitmap;
import com.jalveza.util.SetViewUitls;
import com.jalveza.util.SharedPreferencedUtil;
import com.jalveza.util.WeatherConstant;
import com.jalveza.weather.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class AddressAdpter extends BaseAdapter {

	private Context context;
	private ArrayList<String> addressList;
	/**
	 * Keyed by address name; the saved current-location name is also used as a key here for row 0.
	 */
	private Map<String, JXWeatherMode> jxWeatherModeMap;
	public AddressAdpter(Context context, ArrayList<String> addressList,
			Map<String, JXWeatherMode> jxWeatherModeMap) {
		super();
		this.context = context;
		this.addressList = addressList;
		this.jxWeatherModeMap = jxWeatherModeMap;
	}
	
	/**
	 * Only the reference is replaced; rows show the new data after the caller calls
	 * notifyDataSetChanged.
	 */
	public void setJxWeatherModeMap(Map<String, JXWeatherMode> jxWeatherModeMap) {
		this.jxWeatherModeMap = jxWeatherModeMap;
	}


	@Override
	public int getCount() {
		return addressList.size();
	}

	@Override
	public Object getItem(int position) {
		return addressList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 // The clock is read once per row, and hour (0 to 23) also indexes the hourly list below;
		 // the label leaves the hour unpadded and pads the minutes, so 9:05 gives "9:05".
		 Calendar c  = Calendar.getInstance();
		 int hour = c.get(Calendar.HOUR_OF_DAY);
		 int minutes = c.get(Calendar.MINUTE);
		 String label = hour+":"+String.format("%02d", minutes);
		AddressWeatherHolder  addressWeatherHolder = null;
		// A new row is inflated only when no view can be recycled; its child views are cached in
		// the holder so later binds skip findViewById.
		if(convertView ==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_location, null);
			addressWeatherHolder = new AddressWeatherHolder();
			addressWeatherHolder.tv_location = (TextView) convertView
					.findViewById(R.id.tv_location);
			addressWeatherHolder.tv_weather = (TextView) convertView
					.findViewById(R.id.tv_weather);
			
			addressWeatherHolder.tv_temperture = (TextView) convertView
					.findViewById(R.id.tv_temperture);
			addressWeatherHolder.iv_temperture = (ImageView) convertView
					.findViewById(R.id.iv_temperture);
			addressWeatherHolder.tv_localsign = (TextView) convertView
					.findViewById(R.id.tv_localsign);
			convertView.setTag(addressWeatherHolder);
		}else{
			addressWeatherHolder = (AddressWeatherHolder) convertView.getTag();
		}
				
		addressWeatherHolder.tv_location.setText(addressList.get(position));
		JXWeatherMode jxWeatherMode =null;
		// When a current-location name is saved, row 0 shows the local marker and takes its
		// weather under that name, while its text still shows the list's first address; other rows
		// look up their own name.
		if(position==0&&!TextUtils.isEmpty(SharedPreferencedUtil.getCurLocName(context))){
			addressWeatherHolder.tv_localsign.setVisibility(View.VISIBLE);
			jxWeatherMode = jxWeatherModeMap.get(SharedPreferencedUtil.getCurLocName(context));
		}else{
			addressWeatherHolder.tv_localsign.setVisibility(View.GONE);
			jxWeatherMode = jxWeatherModeMap.get(addressList.get(position));
		}
		
		// The weather fields are cleared first, so a recycled row shows none of another address's
		// weather; an address with no map entry leaves them empty.
		addressWeatherHolder.tv_temperture.setText("");
		addressWeatherHolder.iv_temperture.setImageDrawable(null);
		addressWeatherHolder.tv_weather.setText("");
		if(jxWeatherMode!=null){
			try {
				String todayPollution ="N/A";
				// Entry 1 of the daily results is read as today; if it lacks an air object or pm
				// value, the label shows N/A.
				if(jxWeatherMode.getWeather1().getResultvalue().get(1).getAir()!=null&&jxWeatherMode.getWeather1().getResultvalue().get(1).getAir().getPm()!=null){
					todayPollution = jxWeatherMode.getWeather1().getResultvalue().get(1).getAir().getPm();
				}
				SetViewUitls.setText(WeatherConstant.getTemperatureSymbol(context, jxWeatherMode.getWeather2().get(hour).getTemp()), context.getString(R.string.text_default),
						addressWeatherHolder.tv_temperture);
				// The night icon is used when isInDate reports the current time outside weather3's
				// sunrise and sunset span.
				if(!WeatherConstant.isInDate(new Date(), jxWeatherMode.getWeather3().getSunrise(), jxWeatherMode.getWeather3().getSunset(), "6:30", "19:00")){
					SetViewUitls.setIvResource(IconBitmap.getNightBitmap(jxWeatherMode.getWeather2().get(hour).getTq()), R.mipmap.wna,
							addressWeatherHolder.iv_temperture);
				}else{
					SetViewUitls.setIvResource(IconBitmap.getDayBitmap(jxWeatherMode.getWeather2().get(hour).getTq()), R.mipmap.wna,
							addressWeatherHolder.iv_temperture);
				}
				// todayPollution is either "N/A" or a non-null pm value here, so this line is
				// always set, e.g. "14:30 [ AQI: N/A ]".
				if(todayPollution!=null){
					label+=" [ AQI: "+todayPollution+" ]";
					addressWeatherHolder.tv_weather.setText(label);
				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}
	class AddressWeatherHolder{
		TextView tv_location;//地址
		TextView tv_weather;
		ImageView iv_temperture;
		TextView tv_temperture;
		TextView tv_localsign;
	}
}
