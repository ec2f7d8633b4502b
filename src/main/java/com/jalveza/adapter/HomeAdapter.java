/*
 * Builds the 15 rows of a scrolling weather home screen from one JXWeatherMode model. The rows are
 * a header with a horizontal day strip and a temperature line drawing, ten daily forecast rows, a
 * calendar row, a current-conditions detail row and two banner ad rows. getItemViewType maps each
 * fixed position to one of six layouts. getView first inflates that layout or reuses a recycled
 * one and its holder, then fills the holder from the model in a second switch. Each weather fill
 * step catches and logs its own exceptions, so missing or short model data only affects the row
 * being bound.
 */
package com.jalveza.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.jalveza.CustomerView.DrawView;
import com.jalveza.CustomerView.HorizontalListView;
import com.jalveza.JsonBean.FifteenWeather;
import com.jalveza.JsonBean.HourWeather;
import com.jalveza.activity.Fragment1;
import com.jalveza.mode.JXWeatherMode;
import com.jalveza.util.DataString;
import com.jalveza.util.IconBitmap;
import com.jalveza.util.SetViewUitls;
import com.jalveza.util.WeatherConstant;
import com.jalveza.weather.R;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HomeAdapter extends BaseAdapter {
    private String TAG = HomeAdapter.class.getSimpleName();
    private Activity mContext;
    /**
     * Source of every weather row. It is read again on each getView, so a model swapped in through
     * setJxWeatherMode only shows up in rows as they are bound again.
     */
    private JXWeatherMode jxWeatherMode;
    /**
     * Used only to size the header row and its line drawing; see the worked numbers in getView.
     */
    private int screenWidth, screenHeight; //屏宽与屏高
    protected AQuery $;
    /**
     * Must equal the number of distinct values getItemViewType can return (0 through 5). The list
     * keeps a separate pool of recycled views per type, and a type at or above this count breaks
     * that recycling.
     */
    final int VIEW_TYPE = 6;
    final int TYPE_0 = 0;
    final int TYPE_1 = 1;
    final int TYPE_2 = 2;
    final int TYPE_3 = 3;
    final int TYPE_4 = 4;
    final int TYPE_5 = 5;
    /**
     * Holders are fields, not locals. The first switch in getView assigns the holder for the
     * current type and the second switch reads it back in the same call, so the two switches must
     * stay in this order and use the same type.
     */
    ViewHolder0 holder0 = null;
    ViewHolder1 holder1 = null;
    ViewHolder2 holder2 = null;
    ViewHolder3 holder3 = null;
    ViewHolder4 holder4 = null;
    ViewHolder5 holder5 = null;
    private NativeAD nativeAD;
    private NativeADDataRef adItem;

    public void setJxWeatherMode(JXWeatherMode jxWeatherMode) {
        this.jxWeatherMode = jxWeatherMode;
    }

    /**
     * Note the parameter order: screenHeight comes before screenWidth, the reverse of the field
     * declaration, so callers must pass height first.
     */
    public HomeAdapter(Activity context, JXWeatherMode jxWeatherMode, int screenHeight, int screenWidth, AQuery $) {
        this.mContext = context;
        this.jxWeatherMode = jxWeatherMode;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.$ = $;

    }


    // 获取单元样式
    @Override
    public int getItemViewType(int position) {
        // Fixed layout by position: 0 is the header (TYPE_0), 1 is the first banner (TYPE_5), 2 to
        // 11 are daily rows (TYPE_1), 12 is the calendar (TYPE_2), 13 is the detail row (TYPE_3)
        // and 14 is the second banner (TYPE_4). For example, position 7 fails every earlier test
        // and ends as TYPE_1.
        if (position < 1) {
            return TYPE_0;
        } else if(position<2)
        {
            return TYPE_5;
        }
        else if (position >= 12) {
            if (position < 13) {
                return TYPE_2;
            } else if(position<14)
            {
                return TYPE_3;
            }
            else {
                return TYPE_4;
            }
        } else {
            return TYPE_1;
        }
    }

    // 返回样式数
    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE;
    }

    @Override
    public int getCount() {
        // Always 15 rows, whatever the model holds: 1 header, 1 banner, 10 days, calendar, detail
        // and a banner. The fill code must therefore cope with models that have fewer entries.
        return 15;
    }

    @Override
    public Object getItem(int position) {
        // Rows take their data from jxWeatherMode, not from the item, so the position itself is
        // returned as the item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 获取当前样式
        int type = getItemViewType(position);
        // 如果为空开始填充Holder实例
        FrameLayout.LayoutParams params;
        // No recycled view: inflate the layout for this type, look up its child views once and
        // attach the holder as the view's tag for later reuse.
        if (convertView == null) {
            Log.v(TAG, "convertView is null");
            switch (type) {
                case TYPE_0:  //图标
                    holder0 = new ViewHolder0();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_fivedays, parent, false);
                    holder0.horizontalListView = (HorizontalListView) convertView.findViewById(R.id.hlistview);
                    holder0.fiveLayout = (LinearLayout) convertView.findViewById(R.id.five_llayout);
                    holder0.DrawViewLayout = (RelativeLayout) convertView.findViewById(R.id.DrawViewLayout);
                    // The header takes three quarters of the screen height; with screenHeight 1920
                    // that is 1440 px.
                    AbsListView.LayoutParams params0 = new AbsListView.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, screenHeight * 3 / 4);
                    holder0.fiveLayout.setLayoutParams(params0);
                    holder0.drawView = (DrawView) convertView.findViewById(R.id.line);
                    // Pushes the line drawing down by a quarter screen minus 20 px: 1920 / 4 − 20
                    // = 460 px.
                    holder0.DrawViewLayout.setPadding(0, screenHeight / 4 - 20, 0, 0);
                    convertView.setTag(holder0);
                    Log.d(TAG, "NUll TYPE_0");
                    break;
                case TYPE_1: //未来十五天
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.weather_conditions, parent, false);
                    holder1 = new ViewHolder1();
                    holder1.layoutWeeks = (LinearLayout) convertView.findViewById(R.id.weather_condition);
                    // Each daily row nests a second inflated layout inside weather_condition. Its
                    // views are looked up before it is attached, which works because findViewById
                    // searches the inflated view's own tree.
                    View daysAdapter = LayoutInflater.from(mContext).inflate(R.layout.weather_container,
                            holder1.layoutWeeks, false);
                    holder1.weekDay = (TextView) daysAdapter.findViewById(R.id.days_week);
                    holder1.rise = (TextView) daysAdapter.findViewById(R.id.days_rise);
                    holder1.today_weather = (TextView) daysAdapter.findViewById(R.id.days_weather);
                    holder1.decline = (TextView) daysAdapter.findViewById(R.id.days_decline);
                    holder1.date = (TextView) daysAdapter.findViewById(R.id.days_date);
                    holder1.week_img = (ImageView) daysAdapter.findViewById(R.id.days_image);
                    Log.d(TAG, "NUll TYPE_1");
                    holder1.layoutWeeks.addView(daysAdapter);
                    convertView.setTag(holder1);
                    break;

                case TYPE_2://简介
                    Log.d(TAG, "NUll TYPE_2");
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_lunarcalendar, parent, false);
                    holder2 = new ViewHolder2();
                    holder2.gonglitime = (TextView) convertView.findViewById(R.id.lunar_time);
                    holder2.gongli = (TextView) convertView.findViewById(R.id.lunar_gongli);
                    holder2.nonglitime = (TextView) convertView.findViewById(R.id.lunar_nonglitime);
                    holder2.nongli = (TextView) convertView.findViewById(R.id.lunar_nongli);
                    holder2.yi = (TextView) convertView.findViewById(R.id.yineirong);
                    holder2.ji = (TextView) convertView.findViewById(R.id.jineirong);
                    convertView.setTag(holder2);
                    break;
                case TYPE_3://详情
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.wether_detail, parent, false);
                    holder3 = new ViewHolder3();
                    holder3.detail_image = (ImageView) convertView.findViewById(R.id.detail_image);
                    holder3.apparentTemperature = (TextView) convertView.findViewById(R.id.apparent_temperature);
                    holder3.humidity = (TextView) convertView.findViewById(R.id.humidity);
                    holder3.visibility = (TextView) convertView.findViewById(R.id.visibility);
                    holder3.UV_index = (TextView) convertView.findViewById(R.id.UV_index);
                    holder3.precipitation = (TextView) convertView.findViewById(R.id.Precipitation);
                    holder3.Wind_velocity = (TextView) convertView.findViewById(R.id.Wind_velocity);
                    holder3.Barometric_pressure = (TextView) convertView.findViewById(R.id.Barometric_pressure);
                    holder3.Sunsets_and_sunrises = (TextView) convertView.findViewById(R.id.Sunsets_and_sunrises);
                    holder3.moon = (TextView) convertView.findViewById(R.id.moon);
                    Log.d(TAG, "NUll TYPE_3");
                    convertView.setTag(holder3);
                    break;
                case TYPE_4://广告
                    Log.d(TAG, "NUll TYPE_4");
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_gdtnativead_demo, parent, false);
                    holder4 = new ViewHolder4();
                    holder4.bannerContainer = (FrameLayout) convertView.findViewById(R.id.bannerContainer);
                    // The BannerView is created only on first inflation and then travels with the
                    // recycled view inside its holder.
                    holder4.bv = new BannerView(mContext, ADSize.BANNER, "YOUR_APP_ID", "YOUR_BANNER_POS_ID");
                    holder4.bannerContainer.addView(holder4.bv);
                    convertView.setTag(holder4);
                    break;
                case TYPE_5:
                    Log.d(TAG, "NUll TYPE_4");
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_gdtnativead_demo, parent, false);
                    holder5 = new ViewHolder5();
                    holder5.bannerContainer = (FrameLayout) convertView.findViewById(R.id.bannerContainer);
                    holder5.bv = new BannerView(mContext, ADSize.BANNER, "YOUR_APP_ID", "YOUR_BANNER_POS_ID");
                    holder5.bannerContainer.addView(holder5.bv);
                    convertView.setTag(holder5);
                    break;
            }


        } else {
            // The tag is cast to the holder class of the current type. This holds only because the
            // list hands back a convertView of the same type that getItemViewType reported for
            // this position.
            switch (type) {
                case TYPE_0:
                    holder0 = (ViewHolder0) convertView.getTag();
                    break;
                case TYPE_1:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
                case TYPE_2:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;
                case TYPE_3:
                    holder3 = (ViewHolder3) convertView.getTag();
                    break;
                case TYPE_4:
                    holder4 = (ViewHolder4) convertView.getTag();
                    break;
                case TYPE_5:
                    holder5 = (ViewHolder5) convertView.getTag();
                    break;
            }
        }

        switch (type) {
            case TYPE_0:
                try {
                    // The header is built only when the day list is non-empty. A new
                    // FiveDaysAdapter is created on every bind, sized from Fragment1's strip width
                    // and the screen width.
                    if (jxWeatherMode.getWeather1().getResultvalue().size() > 0) {
                        FiveDaysAdapter fiveDaysAdapter = new FiveDaysAdapter(mContext, jxWeatherMode, Fragment1.gethlistview1Width(), screenWidth);
                        holder0.horizontalListView.setAdapter(fiveDaysAdapter);
                        holder0.drawView.setTemperatureData(jxWeatherMode.getWeather1().getResultvalue());
                        Log.v(TAG, "Fragment1.getHlistview1height():" + Fragment1.getHlistview1height());
                        // The drawing height is 5/32 of the screen plus 10 px: with 1920 that is
                        // 300 + 10 = 310 px. It is set before reDrawView so the redraw uses it.
                        holder0.drawView.setWidthAndHeightPx(screenWidth, screenHeight * 5 / 32 + 10);
                        holder0.drawView.reDrawView();
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
                break;
            case TYPE_1//未来十五天：
                    : {
                try {
                    if (jxWeatherMode.getWeather1().getResultvalue() == null) {
                        Log.e(TAG, "weather1 is empty  ");
                    }
                    // Daily rows at positions 2 to 11 read day entries position + 4, that is
                    // indexes 6 through 15. With a shorter list, get throws, the catch logs it,
                    // and a recycled row keeps whatever it showed before.
                    FifteenWeather daysWeather = jxWeatherMode.getWeather1().getResultvalue().get(position + 4);
                    Log.v(TAG, daysWeather.getDate() + daysWeather.getDate());
                    String date = daysWeather.getDate();
                    String decline = WeatherConstant.getTemperatureSymbol(mContext, daysWeather.getLtemp());
                    String rise = WeatherConstant.getTemperatureSymbol(mContext, daysWeather.getHtemp());
                    if (daysWeather != null) {
                        Calendar c = Calendar.getInstance();
                        int currentTime = c.get(Calendar.HOUR_OF_DAY);
                        SetViewUitls.setText(daysWeather.getWeek(), mContext.getString(R.string.text_default), holder1.weekDay);
                        // The night icon is chosen when isInDate is false for the current time,
                        // given today's sunrise and sunset from getWeather3() and the two literal
                        // times. Otherwise the day icon is used, and R.mipmap.wna is passed as the
                        // fallback image.
                        if (!(WeatherConstant.isInDate(new Date(), jxWeatherMode.getWeather3().getSunrise(), jxWeatherMode.getWeather3().getSunset(), "6:30", "19:00"))) {
                            SetViewUitls.setIvResource(IconBitmap.getNightBitmap(daysWeather.getWeather()), R.mipmap.wna, holder1.week_img);
                        } else
                            SetViewUitls.setIvResource(IconBitmap.getDayBitmap(daysWeather.getWeather()), R.mipmap.wna, holder1.week_img);
                        SetViewUitls.setText(daysWeather.getWeather(), mContext.getString(R.string.text_default), holder1.today_weather);
                        SetViewUitls.setText(decline, mContext.getString(R.string.text_default), holder1.decline);
                        SetViewUitls.setText(rise, mContext.getString(R.string.text_default), holder1.rise);
                        // The date is shortened by splitString, so "3月15日" is shown as "3/15".
                        SetViewUitls.setText(splitString(date), mContext.getString(R.string.text_default), holder1.date);
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
            break;
            case TYPE_2: //实际数据：星期几  日期
            {
                try {
                    // This check only logs; execution continues. A null lunar list or null 宜/忌
                    // text then makes a later read throw into the catch below.
                    if (jxWeatherMode.getWeather1().getResultvalue().get(1).getDate_nl() == null || jxWeatherMode.getWeather1().getResultvalue().get(1).getY() == null || jxWeatherMode.getWeather1().getResultvalue().get(1).getJ() == null) {
                        Log.e(TAG, "weather1 is empty or weather2 is empty  ");
                    }
                    // No locale is given, so the Gregorian date is formatted with the device
                    // default, for example "…年03月05日".
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
                    Date curDate = new Date(System.currentTimeMillis());
                    String dateText = formatter.format(curDate);
                    // The lunar-date list of day entry 1 is read by fixed index. Indexes 1 and 2
                    // give the month-and-day line, 3 the year and 6 the bracketed attribute, so
                    // the list needs at least seven elements.
                    String nongliyue = jxWeatherMode.getWeather1().getResultvalue().get(1).getDate_nl().get(1);
                    String nongliri = jxWeatherMode.getWeather1().getResultvalue().get(1).getDate_nl().get(2);
                    String nonglinian = jxWeatherMode.getWeather1().getResultvalue().get(1).getDate_nl().get(3);
                    String nonglishuxing = jxWeatherMode.getWeather1().getResultvalue().get(1).getDate_nl().get(6);
                    SetViewUitls.setText(dateText, mContext.getString(R.string.text_default), holder2.gonglitime);
                    SetViewUitls.setText(DataString.StringData(), mContext.getString(R.string.text_default), holder2.gongli);
                    SetViewUitls.setText(nongliyue + " " + nongliri, mContext.getString(R.string.text_default), holder2.nonglitime);
                    // Combined into "农历 <year>年 [<attribute>]".
                    SetViewUitls.setText("农历 " + nonglinian + "年" + " [" + nonglishuxing + "]", mContext.getString(R.string.text_default), holder2.nongli);
                    SetViewUitls.setText(jxWeatherMode.getWeather1().getResultvalue().get(1).getY(), mContext.getString(R.string.text_default), holder2.yi);
                    SetViewUitls.setText(jxWeatherMode.getWeather1().getResultvalue().get(1).getJ(), mContext.getString(R.string.text_default), holder2.ji);
                } catch (Exception e) {
                    // On any failure, setText is called with null and the default string for all
                    // six fields, so the row never keeps a half-filled mix from the try block.
                    SetViewUitls.setText(null, mContext.getString(R.string.text_default), holder2.gonglitime);
                    SetViewUitls.setText(null, mContext.getString(R.string.text_default), holder2.gongli);
                    SetViewUitls.setText(null, mContext.getString(R.string.text_default), holder2.nonglitime);
                    SetViewUitls.setText(null, mContext.getString(R.string.text_default), holder2.nongli);
                    SetViewUitls.setText(null, mContext.getString(R.string.text_default), holder2.yi);
                    SetViewUitls.setText(null, mContext.getString(R.string.text_default), holder2.ji);
                }
                break;
            }
            case TYPE_3:
                try {
                    // Only logs; a null getWeather3() or an empty hourly list still reaches the
                    // reads below and ends in the catch.
                    if (jxWeatherMode.getWeather3() == null || jxWeatherMode.getWeather2().get(0).getTq() == null) {
                        Log.e(TAG, "weather3 is empty or weather2 is empty  ");
                    }
                    // The hourly list is indexed by the current hour (0–23), so it needs an entry
                    // for every hour up to now.
                    HourWeather hourWeather = jxWeatherMode.getWeather2().get(getCurrentTime());
                    Calendar c = Calendar.getInstance();
                    int currentTime = c.get(Calendar.HOUR_OF_DAY);
                    // Same day/night rule as the daily rows, applied to the current hour's
                    // weather.
                    if (!WeatherConstant.isInDate(new Date(), jxWeatherMode.getWeather3().getSunrise(), jxWeatherMode.getWeather3().getSunset(), "6:30", "19:00")) {
                        SetViewUitls.setIvResource(IconBitmap.getNightBitmap(hourWeather.getTq()), R.mipmap.wna, holder3.detail_image);
                    } else {
                        SetViewUitls.setIvResource(IconBitmap.getDayBitmap(hourWeather.getTq()), R.mipmap.wna, holder3.detail_image);
                    }
                    SetViewUitls.setText(WeatherConstant.getTemperatureSymbol(mContext, jxWeatherMode.getWeather3().getTemperature()), mContext.getString(R.string.text_default), holder3.apparentTemperature);
                    SetViewUitls.setText(jxWeatherMode.getWeather3().getHumidity(), mContext.getString(R.string.text_default), holder3.humidity);
                    // Visibility and pressure are each joined to their unit string from getUnits()
                    // with a single space.
                    SetViewUitls.setText(jxWeatherMode.getWeather3().getVisibility() + " " + jxWeatherMode.getWeather3().getUnits().getDistance(), mContext.getString(R.string.text_default), holder3.visibility);
                    SetViewUitls.setText(jxWeatherMode.getWeather3().getUitraviolet_intensity(), mContext.getString(R.string.text_default), holder3.UV_index);
                    SetViewUitls.setText(jxWeatherMode.getWeather3().getPrecipitation_probability(), mContext.getString(R.string.text_default), holder3.precipitation);
                    SetViewUitls.setText(jxWeatherMode.getWeather3().getWind(), mContext.getString(R.string.text_default), holder3.Wind_velocity);
                    SetViewUitls.setText(jxWeatherMode.getWeather3().getPressure() + " " + jxWeatherMode.getWeather3().getUnits().getPressure(), mContext.getString(R.string.text_default), holder3.Barometric_pressure);
                    SetViewUitls.setText(jxWeatherMode.getWeather3().getSunrise() + " " + jxWeatherMode.getWeather3().getSunset(), mContext.getString(R.string.text_default), holder3.Sunsets_and_sunrises);
                } catch (Exception e) {
                    Log.e(TAG, e.toString());

                }

                break;
            case TYPE_4:

                // The banner fills the container's width and wraps its height; this is set again
                // on every bind.
                params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                holder4.bv.setLayoutParams(params);

                // Every bind sets the refresh value, installs a new listener and calls loadAD. A
                // recycled banner row therefore requests an ad each time it is bound.
                holder4.bv.setRefresh(30);
                holder4.bv.setADListener(new AbstractBannerADListener() {

                    @Override
                    public void onNoAD(int errorCode) {
                        // The listener only logs; a missing ad leaves the container showing the
                        // empty BannerView.
                        Log.i("AD_DEMO", "BannerNoAD，eCode=" + errorCode);
                    }

                    @Override
                    public void onADReceiv() {
                        Log.i("AD_DEMO", "ONBannerReceive");
                    }
                });
                /* 发起广告请求，收到广告数据后会展示数据    */
                holder4.bv.loadAD();
                break;
            case TYPE_5:
                // Same steps as TYPE_4, using holder5. The separate type gives the first banner
                // its own recycle pool.
                params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                holder5.bv.setLayoutParams(params);

                holder5.bv.setRefresh(30);
                holder5.bv.setADListener(new AbstractBannerADListener() {

                    @Override
                    public void onNoAD(int errorCode) {
                        Log.i("AD_DEMO", "BannerNoAD，eCode=" + errorCode);
                    }

                    @Override
                    public void onADReceiv() {
                        Log.i("AD_DEMO", "ONBannerReceive");
                    }
                });
                /* 发起广告请求，收到广告数据后会展示数据    */
                holder5.bv.loadAD();
                break;
        }

        return convertView;
    }

    /**
     * ViewHolder5 and ViewHolder4 have the same fields. They are separate classes so that each
     * banner type's tag cast in getView matches its own class.
     */
    class ViewHolder5 {
        BannerView bv;
        FrameLayout bannerContainer;
    }

    class ViewHolder4 {
        BannerView bv;
        FrameLayout bannerContainer;
    }

    /**
     * Views of the detail row, filled from getWeather3() and the current hour's entry in
     * getWeather2().
     */
    class ViewHolder3 {
        TextView apparentTemperature;
        TextView humidity;
        TextView visibility;
        TextView UV_index;
        TextView precipitation;
        TextView Wind_velocity;
        TextView Barometric_pressure;
        TextView Sunsets_and_sunrises;
        TextView moon;
        ImageView detail_image;
    }

    /**
     * Views of the calendar row: Gregorian date and weekday, lunar date and year, and the 宜/忌
     * texts of day entry 1.
     */
    class ViewHolder2 {
        TextView gonglitime;
        TextView gongli;
        TextView nonglitime;
        TextView nongli;
        TextView yi;
        TextView ji;
    }

    /**
     * layoutWeeks is the row's container; the other views belong to the nested weather_container
     * layout added to it.
     */
    class ViewHolder1 {
        LinearLayout layoutWeeks;
        TextView weekDay;
        TextView rise;
        TextView decline;
        ImageView week_img;
        TextView today_weather;
        TextView date;
    }

    /**
     * Views of the header: the horizontal day strip, the fixed-height wrapper and the temperature
     * line drawing with its padded parent.
     */
    class ViewHolder0 {
        HorizontalListView horizontalListView;
        LinearLayout fiveLayout;
        RelativeLayout DrawViewLayout;
        DrawView drawView;
    }


    /**
     * Returns the hour of day in 24-hour form: "14:05:09" splits to "14", giving 14. It is used as
     * the hourly-list index in the detail row.
     */
    private int getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String getTime = sdf.format(new Date());
        return Integer.valueOf(getTime.split(":")[0]);
    }

    /**
     * Turns a month-day string into slash form: "3月15日" becomes "3/15" by replacing 月 with / and
     * dropping 日. A null argument throws, which the calling row's catch logs.
     */
    private String splitString(String str) {
        String replace = str.replace("月", "/");
        return replace.replace("日", "");
    }


}
