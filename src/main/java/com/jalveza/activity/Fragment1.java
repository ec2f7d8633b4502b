/*
 * Shows one city's weather in the header of a pull-to-refresh list: today's and tomorrow's
 * temperatures and icons, an air-quality badge with a tinted background, an hourly strip scrolled
 * to the current hour, a promotion image, a day or night background and, where the platform
 * allows, a weather animation. onCreateView reads the screen size, registers a minute-tick
 * receiver, then runs initView, bindView and setData, in that order, with the model that
 * setJxWeatherdata stored earlier. A pull-to-refresh goes through refreshWeather, which queues a
 * Volley request on the shared VolleyTask. On response it removes the old animation view, stores
 * the new model and calls setData again. Clicks open the settings panel, the location screen or a
 * share dialog; sharing saves a picture on a background thread and finishes in mHandler.
 * onDestroyView unregisters the receiver, recycles the bitmaps and stops the animation.
 */
package com.jalveza.activity;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Telephony;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.androidquery.AQuery;
import com.jalveza.Animations.AnimContainer;
import com.jalveza.CustomerView.CustomProgressDialog;
import com.jalveza.CustomerView.CustomerShareDialog;
import com.jalveza.CustomerView.SingleListView;
import com.jalveza.JsonBean.FifteenWeather;
import com.jalveza.JsonBean.HourWeather;
import com.jalveza.adapter.HomeAdapter;
import com.jalveza.interfaces.AnimationInterface;
import com.jalveza.interfaces.AnimotionFactor;
import com.jalveza.mode.JXWeatherMode;
import com.jalveza.network.JXWeatherRequset;
import com.jalveza.util.DataString;
import com.jalveza.util.IconBitmap;
import com.jalveza.util.NetWorkutil;
import com.jalveza.util.Platform;
import com.jalveza.util.SetViewUitls;
import com.jalveza.util.VolleyTask;
import com.jalveza.util.WeatherConstant;
import com.jalveza.weather.R;
import com.tendcloud.tenddata.TCAgent;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Lint is silenced because the class has a constructor that takes an argument, while the system
 * recreates fragments only through the public no-arg constructor.
 */
@SuppressLint("ValidFragment")
public class Fragment1 extends Fragment implements
        SingleListView.IXListViewListener {
	private static final String TAG = "Fragment1";
	/**
	 * Width of the hourly scroll strip, recorded once by the global-layout listener in initView.
	 * It is static, so every instance shares it and the last layout wins; it reads 0 until the
	 * first layout pass.
	 */
	private static int hlistview1Width ;
	private static int hlistview1height ;
	private float density;
	private DisplayMetrics metric = new DisplayMetrics();
	private static final String LogTag = Fragment1.class.getSimpleName();
	private View homeview;
	private int screenwidth;
	private int height;
	private static final String result = "other";
	/**
	 * Weather model set through setJxWeatherdata before the view exists and replaced by each
	 * refresh response. The display, share and SMS paths treat getWeather1().getResultvalue()
	 * entry 1 as today and entry 2 as tomorrow, and index getWeather2() by hour of day.
	 */
	private JXWeatherMode jxWeatherdata;
	private String cityPinying;
	private String temptitle;
	private ArrayList<FifteenWeather> daysWeathers = new ArrayList<FifteenWeather>();
	private TextView refresh_time;
	private TextView address;
	private TextView today_high;
	private TextView today_Pollution;
	private TextView today_down;
	private TextView today_weather;
	private TextView description;
	private Button today_Pollution_icon;
	private TextView tomorrow_time;
	private TextView tomorrow_rise;
	private TextView tomorrow_down;
	private TextView digitalClock;
	private TextView invis_refresh_time;
	private TextView Suspension_address;
	private TextView tomorrowdescription;
	private View header;
	private RelativeLayout.LayoutParams flparams;
	private TextView invis_week;
	private ImageButton share_btn;
	private ImageButton setting_btn;
	private ImageButton Suspension_share_btn;
	private ImageButton Suspension_setting_btn;
	// 放置背景的
	private FrameLayout Flayout;
	/**
	 * Created in onCreateView and handed to HomeAdapter.
	 */
	protected AQuery $;
	private TextView title_week;
	private TextView title_digitalClock;
	private RelativeLayout title_;
	private LinearLayout invis;
	private FrameLayout home_fflayout;
	private ImageView ad_renwu;
	private RelativeLayout invis_title;
	private AbsListView.LayoutParams params;
	private CustomerShareDialog shareDialog;
	private LinearLayout mGallery;
	private HorizontalScrollView hlistview1;
	private ImageView todayIcon;
	private ImageView tomorrow_icon;
	private SingleListView mlistview;
	private HomeAdapter homeAdapter;
	/**
	 * Drawable resource id of the day or night background that setData picks. The share path also
	 * decodes it for the share picture and sets it on the header. It stays 0 until setData runs
	 * with a non-null model.
	 */
	int WeatherBackground;
	/**
	 * Animation view added to Flayout. While it is non-null, setData adds no second one. A refresh
	 * response and onDestroyView remove it and set it back to null.
	 */
	private View factoryview;
	private IntentFilter intentFilter;
	private TimeBroadcastReceiver timeBroadcastReceiver;
	private CustomProgressDialog shareProgressDialog;
	private ImageView umbrella;
	/**
	 * Handler for the share-finished and refresh-label messages. It is built while the instance is
	 * constructed, so it uses the looper of the thread doing that construction. handleMessage
	 * works only on this fragment's fields.
	 */
	private mHandler mhandler = new mHandler(getActivity());
	/**
	 * Built at most once per model by AnimotionFactor. A refresh response sets it back to null so
	 * that the next setData call builds one for the new weather.
	 */
	private AnimationInterface animationObj = null;
	/**
	 * Taken from animationObj. setData cancels it on entry and starts it at the end if it is not
	 * already running.
	 */
	private AnimatorSet animatorSet = null;
	private ChangeFragment change;
	private VolleyTask<JXWeatherMode> volleyTask;
	/**
	 * Background processed from WeatherBackground. mBitmap is its top eleventh and becomes the
	 * background of the collapsed title bar. Each bitmap is recycled before it is replaced, and
	 * again in onDestroyView.
	 */
	private Bitmap titleBitmap = null;
	private Bitmap mBitmap = null;
	private Drawable drawable = null;
	private Bitmap backgroundBitmap = null;
	/**
	 * Background decoded at reduced size and passed to SaveImageThread when a share item other
	 * than SMS is chosen.
	 */
	Bitmap saveImage;
	private SaveImageThread imageThread = null;
	private String CityName;
	/**
	 * 24-hour clock text such as 14:05. initView, the minute receiver and the refresh message all
	 * use it.
	 */
	private SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm",
			Locale.getDefault());
	private Activity activity;
	/**
	 * Reused by initView and the refresh message so they don't allocate a new Date each time.
	 */
	private Date curDate = new Date();

	/**
	 * activity is set through this constructor and again in onCreateView, so a fragment the system
	 * recreates with the no-arg constructor has it too. The clicks, refresh and results cast it to
	 * MainActivity.
	 */
	public Fragment1(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Used when the system recreates the fragment; activity is filled in by onCreateView.
	 */
	public Fragment1() {

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Order matters here: the metrics come first because initView sizes the header, umbrella
		// and ad image from height. initView must run before bindView, which uses the buttons
		// initView finds. setData runs last, and any exception it throws is swallowed, so a
		// missing or partial model still yields a view.
		Log.v("animotion", "Fragment.this" + this.toString());
		activity = getActivity();
		// Physical pixel size of the display, for example 1080 by 1920 with density 3.0. Later
		// layout maths divides these values.
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenwidth = metric.widthPixels;
		height = metric.heightPixels;
		density = metric.density;
		$ = new AQuery(getActivity());
		TCAgent.setReportUncaughtExceptions(true);
		Log.v(TAG, "分辨率：density:" + density);
		Log.v(TAG, "分辨率：height:" + height);
		// Inflated with a null root, so the root's own layout params are dropped; the list header
		// gets its params set explicitly in initView.
		homeview = LayoutInflater.from(getActivity().getApplicationContext())
				.inflate(R.layout.fragment_home, null);

		/** 注册时间敏感广播接收器 */
		intentFilter = new IntentFilter();
		// ACTION_TIME_TICK arrives once a minute and only reaches receivers registered in code.
		// The receiver is unregistered in onDestroyView.
		intentFilter.addAction(Intent.ACTION_TIME_TICK);
		timeBroadcastReceiver = new TimeBroadcastReceiver();
		// Registered on the host activity, which must be the same activity that unregisters it in
		// onDestroyView.
		getActivity().registerReceiver(timeBroadcastReceiver, intentFilter);
		initView(homeview, inflater, savedInstanceState);
		bindView();
		boolean isSetBg = true;
		try {
			setData(jxWeatherdata, isSetBg);
		} catch (Exception e) {

		}
		return homeview;
	}

	/**
	 * Each button gets its own mOnclickListener, which switches on the view id. The floating
	 * buttons and the header buttons share the ids setting and share, and both address labels use
	 * normal_address, so each pair behaves the same.
	 */
	private void bindView() {
		setting_btn.setOnClickListener(new mOnclickListener());
		Suspension_setting_btn.setOnClickListener(new mOnclickListener());
		Suspension_share_btn.setOnClickListener(new mOnclickListener());
		share_btn.setOnClickListener(new mOnclickListener());
		Suspension_address.setOnClickListener(new mOnclickListener());

	}

	/** 设置数据 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setData(JXWeatherMode jxWeatherdata, boolean isSetBg) {

		// The hour of day taken from this calendar indexes the hourly list and picks the promotion
		// level; at 14:20 it reads getWeather2().get(14).
		Calendar c = Calendar.getInstance();
		// The previous animator set is cancelled and its listeners dropped before a new one may be
		// built. This only happens where Platform reports animation support.
		if (animatorSet != null) {
			if (Platform.isSupportAnimation()) {
				animatorSet.cancel();
				animatorSet.end();
				animatorSet.removeAllListeners();
				animatorSet = null;
			}
		}
		// HANDLER_onRefresh makes the handler rewrite the week and "更新" time labels.
		mhandler.sendEmptyMessage(WeatherConstant.HANDLER_onRefresh);
		// Only the text after the last dot is shown, so "Province.City" becomes "City". A name
		// without a dot shows whole, because lastIndexOf returns -1 and the substring starts at 0.
		if (!TextUtils.isEmpty(CityName)) {
			Suspension_address.setText(CityName.substring(CityName
					.lastIndexOf(".") + 1));
			address.setText(CityName.substring(CityName.lastIndexOf(".")+1));
		}
		if (jxWeatherdata != null) {

			// Today's summary decides the umbrella: any text containing 雨 shows it, and anything
			// else hides it.
			String weather_today = jxWeatherdata.getWeather1()
					.getResultvalue().get(1).getWeather();
			if (weather_today.contains("雨")) {
				umbrella.setVisibility(View.VISIBLE);
			} else {
				umbrella.setVisibility(View.GONE);
			}
			// When the PM value is missing or not a number, the default 50 stays, so the first
			// promotion image is used.
			int pm2 = 50;
			try {
				pm2 = Integer.parseInt(jxWeatherdata
						.getWeather1().getResultvalue().get(1).getAir()
						.getPm());

			} catch (Exception e) {
				Log.i("pm2", "pm2数据异常");
			}
			int hour = c.get(Calendar.HOUR_OF_DAY);
			String renwuUrlStr;
			// The promotion entry comes from getWeatherLevel(hour). Below 150 its first image is
			// used, otherwise its second. Either path is appended to WeatherConstant.host to form
			// the full address.
			if (pm2 < 150) {
				renwuUrlStr = new StringBuilder().append(WeatherConstant.host)
						.append(jxWeatherdata
								.getPromotion()
								.get(jxWeatherdata.getWeatherLevel(hour)).getImages()
								.get(0)).toString();
			} else {
				renwuUrlStr = new StringBuilder()
						.append(WeatherConstant.host)
						.append(jxWeatherdata
								.getPromotion()
								.get(jxWeatherdata.getWeatherLevel(hour)).getImages()
										.get(1)).toString();
			}
			// Resetting the background to shape_btn makes getBackground return a GradientDrawable
			// that can be tinted. Entry 1 of the air colour list is hex text; the '#' is stripped
			// and getColorRGB gives r, g and b. Any failure, such as missing air data or bad
			// colour text, uses the fixed fallback rgb(121, 184, 0).
			today_Pollution_icon.setBackgroundResource(R.drawable.shape_btn);
			try {
				String strCol = jxWeatherdata.getWeather1()
						.getResultvalue().get(1).getAir().getCol().get(1);
				String newStr = strCol.trim().replace("#", "");
				int[] ColorRGB = WeatherConstant.getColorRGB(newStr);

				GradientDrawable myGrad = (GradientDrawable) today_Pollution_icon
						.getBackground();
				myGrad.setColor(Color.rgb(ColorRGB[0], ColorRGB[1],
						ColorRGB[2]));

			} catch (Exception e) {

				GradientDrawable myGrad = (GradientDrawable) today_Pollution_icon
						.getBackground();
				myGrad.setColor(Color.rgb(121, 184, 0));
			}
			// The ad image is half the screen wide and height / 21 * 9 tall, in integer maths.
			// With a height of 1920 that is 1920 / 21 = 91, times 9 = 819 pixels, the same height
			// initView gives the umbrella.
			SetViewUitls.setAd_renwu(this.getContext(), ad_renwu, renwuUrlStr,
					screenwidth / 2, height / 21 * 9);
			// The listener captures this call's model and hour. On click it opens VideoActivity
			// with that promotion entry's url.
			home_fflayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent it = new Intent(getActivity(), VideoActivity.class);
					it.putExtra("url", jxWeatherdata
							.getPromotion()
							.get(jxWeatherdata.getWeatherLevel(hour)).getUrl());
					startActivity(it);
				}
			});

			// Entry 1 of resultvalue is today and entry 2 is tomorrow. A list shorter than three
			// entries throws here, and onCreateView swallows that throw.
			final FifteenWeather TodayWeather = jxWeatherdata
					.getWeather1().getResultvalue().get(1);

			final FifteenWeather TomorrowWeather = jxWeatherdata
					.getWeather1().getResultvalue().get(2);
			// The large current temperature comes from the hourly entry for this hour, not from
			// the daily high and low.
			today_weather.setText(WeatherConstant.getTemperature(getContext(),
					jxWeatherdata.getWeather2().get(hour).getTemp()));
			// isInDate gets the current time, the sunrise and sunset from getWeather3(), and the
			// fixed times 6:30 and 19:00. A false result takes the night icon. The same test picks
			// the background and tomorrow's icon below.
			if (!WeatherConstant.isInDate(new Date(), jxWeatherdata
					.getWeather3().getSunrise(), jxWeatherdata.getWeather3()
					.getSunset(), "6:30", "19:00")) {
				// 现在的时间是属于晚上，就显示晚上的天气
				SetViewUitls.setIvResource(
						IconBitmap.getNightBitmap(jxWeatherdata.getWeather2()
								.get(hour).getTq()), R.mipmap.wna, todayIcon);
			} else {
				// 白天应该显示白天的天气
				SetViewUitls.setIvResource(IconBitmap.getDayBitmap(jxWeatherdata.getWeather2()
						.get(hour).getTq()), R.mipmap.wna, todayIcon);
			}
			// Shows "N/A" when there is no air object or when reading it throws. Otherwise it
			// shows the PM value, a space, and entry 0 of the colour list.
			try {
				if (TodayWeather.getAir() == null) {

					today_Pollution.setText("N/A");
				} else {
					today_Pollution.setText(TodayWeather.getAir().getPm() + " "
							+ TodayWeather.getAir().getCol().get(0));
				}
			} catch (Exception e) {

				today_Pollution.setText("N/A");
			}

			SetViewUitls.setText(
					WeatherConstant.getTemperatureSymbol(getContext(),
							TodayWeather.getHtemp()),
					getString(R.string.text_default), today_high);
			SetViewUitls.setText(jxWeatherdata.getWeather2().get(hour).getTq(),
					getString(R.string.text_default), description);
			SetViewUitls.setText(
					WeatherConstant.getTemperatureSymbol(getContext(),
							TodayWeather.getLtemp()),
					getString(R.string.text_default), today_down);

			AnimotionFactor factor = new AnimotionFactor();
			if (!WeatherConstant.isInDate(new Date(), jxWeatherdata
					.getWeather3().getSunrise(), jxWeatherdata.getWeather3()
					.getSunset(), "6:30", "19:00")) {
				// 晚上
				WeatherBackground = IconBitmap.getNightBackground(jxWeatherdata.getWeather2()
						.get(hour).getTq());
				// The old background is recycled before processBitmap makes a new one for Flayout,
				// so only one full-size background stays alive.
				if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
					backgroundBitmap.recycle();
				}
				backgroundBitmap = AnimContainer.processBitmap(getActivity()
						.getApplicationContext(), WeatherBackground, Flayout);
				// At night an animation is built only when the current hour's weather contains 雨
				// or 雪. The day branch below asks the factory for any weather.
				if (jxWeatherdata.getWeather2().get(hour).getTq()
						.contains("雨")
						|| jxWeatherdata.getWeather2().get(hour).getTq()
								.contains("雪")) {
					if (Platform.isSupportAnimation()) {
						// Built only when null, so repeated setData calls on the same model reuse
						// one animation. A refresh response clears it to force a rebuild.
						if (animationObj == null) {
							animationObj = factor.makeAnimation(jxWeatherdata
									.getWeather2().get(hour).getTq(),
									getActivity()
											.getApplicationContext(), screenwidth,
									height);

						}
						// The factoryview check keeps a second animation view from being stacked
						// on top of the first.
						if (factoryview == null && animationObj != null) {
							factoryview = animationObj.makeAnimation();
							animatorSet = animationObj.getAnimatorset();
							FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
									FrameLayout.LayoutParams.WRAP_CONTENT,
									FrameLayout.LayoutParams.WRAP_CONTENT);
							factoryview.setLayoutParams(layoutParams);
							Flayout.addView(factoryview);
						}
					}
				}
				if (titleBitmap != null && !titleBitmap.isRecycled()) {
					titleBitmap.recycle();
				}

				titleBitmap = SetViewUitls.processbitmap(getActivity()
						.getApplicationContext(), WeatherBackground,
						R.mipmap.bg_na);
				if (mBitmap != null && !mBitmap.isRecycled()) {
					mBitmap.recycle();
				}
				// The title-bar bitmap keeps the full width and the top 1/11 of the height; a
				// 1920-pixel-high background gives 1920 / 11 = 174 rows.
				mBitmap = Bitmap.createBitmap(titleBitmap, 0, 0,
						titleBitmap.getWidth(), titleBitmap.getHeight() / 11);
				drawable = new BitmapDrawable(mBitmap);
				// setBackground needs API 16. Older devices get a plain colour instead of the
				// bitmap.
				if (Build.VERSION_CODES.JELLY_BEAN <= android.os.Build.VERSION.SDK_INT) {
					invis.setBackground(drawable);
				} else {
					invis.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.text_black));
				}
			} else {
				// 白天的背景
				WeatherBackground = IconBitmap.getDayBackground(jxWeatherdata.getWeather2()
						.get(hour).getTq());
				if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
					backgroundBitmap.recycle();
				}
				backgroundBitmap = AnimContainer.processBitmap(getActivity()
						.getApplicationContext(), WeatherBackground, Flayout);

				if (Platform.isSupportAnimation()) {
					if (animationObj == null) {
						animationObj = factor.makeAnimation(jxWeatherdata
								.getWeather2().get(hour).getTq(),
								getActivity()
										.getApplicationContext(),
								screenwidth, height);
					}
					if (factoryview == null && animationObj != null) {
						factoryview = animationObj.makeAnimation();
						animatorSet = animationObj.getAnimatorset();
						FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.WRAP_CONTENT,
								FrameLayout.LayoutParams.WRAP_CONTENT);
						factoryview.setLayoutParams(layoutParams);
						Flayout.addView(factoryview);
					}
				}
				if (titleBitmap != null && !titleBitmap.isRecycled()) {
					titleBitmap.recycle();
				}
				titleBitmap = SetViewUitls.processbitmap(getActivity()
						.getApplicationContext(), WeatherBackground,
						R.mipmap.bg_na);
				if (mBitmap != null && !mBitmap.isRecycled()) {
					mBitmap.recycle();
				}
				mBitmap = Bitmap.createBitmap(titleBitmap, 0, 0,
						titleBitmap.getWidth(), titleBitmap.getHeight() / 11);
				drawable = new BitmapDrawable(mBitmap);
				if (Build.VERSION_CODES.JELLY_BEAN <= android.os.Build.VERSION.SDK_INT) {
					invis.setBackground(drawable);
				} else {
					invis.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.text_black));
				}
			}

			// Tomorrow's label is its weekday followed by [明天].
			SetViewUitls.setText(TomorrowWeather.getWeek() + "[明天]",
					getString(R.string.text_default), tomorrow_time);
			if (!WeatherConstant.isInDate(new Date(), jxWeatherdata
					.getWeather3().getSunrise(), jxWeatherdata.getWeather3()
					.getSunset(), "6:30", "19:00")) {
				SetViewUitls.setIvResource(IconBitmap.getNightBitmap(TomorrowWeather.getWeaday()),
						R.mipmap.wna, tomorrow_icon);
			} else {
				SetViewUitls.setIvResource(IconBitmap.getDayBitmap(TomorrowWeather.getWeaday()),
						R.mipmap.wna, tomorrow_icon);
			}

			SetViewUitls.setText(TomorrowWeather.getWeaday(),
					getString(R.string.text_default), tomorrowdescription);
			SetViewUitls.setText(
					WeatherConstant.getTemperatureSymbol(getContext(),
							TomorrowWeather.getHtemp()),
					getString(R.string.text_default), tomorrow_rise);
			SetViewUitls.setText(
					WeatherConstant.getTemperatureSymbol(getContext(),
							TomorrowWeather.getLtemp()),
					getString(R.string.text_default), tomorrow_down);
			// offset counts the hours before now. abs is a thirteenth of the width, and perwidth
			// splits the rest into six. With a width of 1080, abs is about 83.08 and perwidth
			// about 166.15.
			int offset = 0;
			final float abs = screenwidth / 13.0f;
			final float perwidth = (screenwidth - abs) / 6.0f;
			// The strip is cleared first, so that a refresh does not append a second set of hours.
			mGallery.removeAllViews();
			for (int i = 0; i < jxWeatherdata.getWeather2().size(); i++) {
				try {
					if (jxWeatherdata.getWeather2()
							== null) {
						Log.v(TAG, "jxWeatherdata.getWeather2 is empty");
					}
					HourWeather weather = jxWeatherdata.getWeather2()
							.get(i);
					String timestr = weather.getHour();
					// The hour is the text before ':', so "09:00" gives 9. Text without ':' makes
					// substring throw; the catch below logs it and skips that entry.
					int temptime = Integer.parseInt(timestr.substring(0, timestr.indexOf(':')));
					View dayadapter = LayoutInflater
							.from(getActivity().getApplicationContext())
							.inflate(R.layout.scrollview_adapter, mGallery,
									false);
					TextView daytime = (TextView) dayadapter
							.findViewById(R.id.weather_time);
					TextView daytemperature = (TextView) dayadapter
							.findViewById(R.id.weather_temperature);
					ImageView img = (ImageView) dayadapter
							.findViewById(R.id.weather_iamge);
					SetViewUitls.setText(weather.getHour(),
							getString(R.string.text_default), daytime);
					SetViewUitls.setText(
							WeatherConstant.getTemperatureSymbol(getContext(),
									weather.getTemp()),
							getString(R.string.text_default), daytemperature);
					// Each hourly icon is picked by day or night using that entry's own hour
					// string instead of the current time.
					if (!WeatherConstant.isInDate(weather.getHour(),
							jxWeatherdata.getWeather3().getSunrise(),
							jxWeatherdata.getWeather3().getSunset(), "6:30",
							"19:00")) {
						SetViewUitls.setIvResource(IconBitmap.getNightBitmap(weather.getTq()),
								R.mipmap.wna, img);
					} else {
						SetViewUitls.setIvResource(IconBitmap.getDayBitmap(weather.getTq()),
								R.mipmap.wna, img);
					}

					// The current hour is relabelled 现在. Earlier hours are counted and, above
					// Honeycomb, drawn at half opacity.
					if (temptime == hour ) {
						daytime.setText("现在");
					}
					if (temptime < hour) {
						offset++;
						if (android.os.Build.VERSION_CODES.HONEYCOMB < android.os.Build.VERSION.SDK_INT) {
							daytime.setAlpha(0.5f);
							daytemperature.setAlpha(0.5f);
						}
					}
					mGallery.addView(dayadapter);
				} catch (Exception e) {
					Log.e(TAG, e.toString());
				}
			}

			// At most 18 past hours count towards the scroll position.
			if (offset > 18) {
				offset = 18;
			}
			// 把横向列表滚动到当前小时的位置
			final  int offsetabs = offset;
			// The scroll is posted so it runs after the new children have been laid out. x =
			// offset × perwidth + abs / 2, so offset 14 at a width of 1080 gives about 14 × 166.15
			// + 41.54 ≈ 2367.
			hlistview1.post(new Runnable() {
				@Override
				public void run() {
					hlistview1.smoothScrollTo((int) (offsetabs * perwidth + abs / 2.0f), 0);
				}
			});

			Log.v("animation", "animaiton start");
			// The animator starts only when an animation was built and it is not already running.
			if (animationObj == null) {
				Log.v("animotion", "animotion animationObj is  null");
			} else {
				if (!animatorSet.isStarted()) {
					if (Platform.isSupportAnimation()) {
						animatorSet.start();
						Log.v("animotion", "animotion animationObj动画");
					}
				}
			}
		}
	}

	public JXWeatherMode getJxWeatherdata() {
		return jxWeatherdata;
	}

	/**
	 * Finds views in two trees. The fragment layout holds the list, the floating title bar invis
	 * and its buttons. The inflated header holds the weather panel and becomes the list's first,
	 * non-selectable item.
	 */
	private void initView(final View view, LayoutInflater inflater,
			Bundle savedInstanceState) {
		mlistview = (SingleListView) view.findViewById(R.id.listview);
		// 在上边滑动的时候隐藏出现的标题栏
		invis = (LinearLayout) view.findViewById(R.id.invis);
		invis_title = (RelativeLayout) view.findViewById(R.id.invis_title_bar);
		invis_week = (TextView) invis_title.findViewById(R.id.title_weeks);
		digitalClock = (TextView) invis_title.findViewById(R.id.digitalClock);
		invis_refresh_time = (TextView) invis_title
				.findViewById(R.id.title_refresh_time);
		// 浮动在上方的，不滚动的左右的按钮代表设置和分享
		Suspension_setting_btn = (ImageButton) view.findViewById(R.id.setting);
		Suspension_share_btn = (ImageButton) view.findViewById(R.id.share);
		Suspension_address = (TextView) view.findViewById(R.id.normal_address);
		mlistview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Once the header has scrolled off (first visible item at least 1), the floating
				// bar shows and the header's title hides; at the top it is the other way round.
				// The visibility checks avoid needless setVisibility calls on every scroll event.
				if (firstVisibleItem >= 1) {
					if (invis.getVisibility() != View.VISIBLE) {
						invis.setVisibility(View.VISIBLE);
					}
					if (title_.getVisibility() != View.GONE) {
						title_.setVisibility(View.GONE);
					}
				} else {
					if (invis.getVisibility() != View.GONE) {
						invis.setVisibility(View.GONE);
					}
					if (title_.getVisibility() != View.VISIBLE) {
						title_.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		Flayout = (FrameLayout) view.findViewById(R.id.ll_layout);
		// Inflated with a null root; its list layout params are set further down to a full screen
		// height.
		header = LayoutInflater
				.from(getActivity().getApplicationContext())
				.inflate(R.layout.layout_header, null);

		title_ = (RelativeLayout) header.findViewById(R.id.home_title);
		home_fflayout = (FrameLayout) header.findViewById(R.id.renwu);
		umbrella = (ImageView) header.findViewById(R.id.umbrella);
		// The umbrella uses the same height / 21 * 9 height as the ad image, so the two line up.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, height / 21 * 9);
		umbrella.setLayoutParams(layoutParams);
		ad_renwu = (ImageView) header.findViewById(R.id.ad_renwu);
		hlistview1 = (HorizontalScrollView) header
				.findViewById(R.id.hlistview1);
		// This listener runs once: on the first layout pass it removes itself and stores the strip
		// size in the static fields.
		hlistview1.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						hlistview1.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
						hlistview1Width = hlistview1.getWidth();
						hlistview1height= hlistview1.getHeight();
					}
				});

		// This address label sits in the header title, and Suspension_address in the floating bar;
		// setData writes the same city text to both.
		address = (TextView) title_.findViewById(R.id.normal_address);
		title_week = (TextView) title_.findViewById(R.id.title_weeks);
		title_digitalClock = (TextView) title_
				.findViewById(R.id.digitalClock);
		refresh_time = (TextView) title_
				.findViewById(R.id.title_refresh_time);
		// Both clocks start at the current minute; TimeBroadcastReceiver updates them every minute
		// after that.
		curDate.setTime(System.currentTimeMillis());
		String str = formatTime.format(curDate);
		digitalClock.setText(str);
		title_digitalClock.setText(str);
		tomorrowdescription = (TextView) header
				.findViewById(R.id.tomorrow_description);
		address.setOnClickListener(new mOnclickListener());
		// 显示今天的温度
		today_weather = (TextView) header.findViewById(R.id.today_weather);
		description = (TextView) header.findViewById(R.id.description);
		// 显示今天的天气
		todayIcon = (ImageView) header.findViewById(R.id.today_icon);
		today_Pollution = (TextView) header.findViewById(R.id.today_Pollution);
		today_Pollution_icon = (Button) header
				.findViewById(R.id.today_Pollution_image);
		today_high = (TextView) header.findViewById(R.id.today_high);
		today_down = (TextView) header.findViewById(R.id.today_down);
		tomorrow_time = (TextView) header.findViewById(R.id.tomorrow_time);
		tomorrow_rise = (TextView) header.findViewById(R.id.tomorrow_rise);
		tomorrow_down = (TextView) header.findViewById(R.id.tomorrow_decline);
		tomorrow_icon = (ImageView) header.findViewById(R.id.tomorrow_image);
		setting_btn = (ImageButton) header.findViewById(R.id.setting);
		share_btn = (ImageButton) header.findViewById(R.id.share);
		// The header is exactly one screen high, so the list's own rows start below the fold.
		params = new AbsListView.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, height);
		header.setLayoutParams(params);
		// The header is added before setAdapter, which older ListView versions require before they
		// accept header views.
		mlistview.addHeaderView(header, null, false);
		mGallery = (LinearLayout) header.findViewById(R.id.id_gallery);
		// 设置刷新，加载更多监听事件
		mlistview.setXListViewListener(this);
		mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				Log.v("mlistview", "position:" + position);
			}
		});
		/** 添加适配器 */
		homeAdapter = new HomeAdapter(getActivity(), jxWeatherdata, height,
				screenwidth, $);
		mlistview.setAdapter(homeAdapter);

	}

	/**
	 * Returns 0 until the strip has been laid out once.
	 */
	public static int gethlistview1Width(){
		return hlistview1Width;
	}

	public static int getHlistview1height() {
		return hlistview1height;
	}

	/**
	 * Pull-to-refresh callback from SingleListView.
	 */
	@Override
	public void onRefresh() {
		refreshWeather();
	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Holder of the settings panel; the setting button does nothing while this is null.
	 */
	public void setChangeFragmentListener(ChangeFragment change) {
		this.change = change;

	}

	/**
	 * Open and Close return booleans that the setting click uses to choose whether to open or
	 * close.
	 */
	public interface ChangeFragment {
		boolean Close();

		boolean Open();

	}

	/**
	 * TCAgent receives the pause and resume of the host activity, to pair its session tracking.
	 */
	@Override
	public void onPause() {
		super.onPause();
		TCAgent.onPause(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		TCAgent.onResume(getActivity());
	}

	/**
	 * 判断传进来的JxWeatherMode是否为空，不为空才是正常的
	 * 
	 * @param jxWeatherdata
	 * @return 当前Fragment1；当jxWeatherdata为空的时候，抛出异常
	 */
	public Fragment1 setJxWeatherdata(JXWeatherMode jxWeatherdata) {
		if (jxWeatherdata == null) {
			throw new NullPointerException("jxWeatherdata isEmpty ");
		} else {
			this.jxWeatherdata = jxWeatherdata;
		}
		return this;
	}

	/**
	 * 判断传进来cityPinying是否Empty，不为空才保存
	 * 
	 * @param cityPinying
	 * @return 当前Fragment1
	 */
	public Fragment1 setCityPinying(String cityPinying) {
		if (!TextUtils.isEmpty(cityPinying)) {
			this.cityPinying = cityPinying;
		} else {
			new NullPointerException("cityPinying isEmpty ");
		}
		return this;
	}

	public String getCityPinying() {
		return cityPinying;
	}

	/**
	 * An empty name leaves the previous CityName in place. setData writes the address labels only
	 * when a name is set.
	 */
	public void setCityName(String name) {
		if (!TextUtils.isEmpty(name)) {
			this.CityName = name;
		} else {
			new NullPointerException("cityPinying isEmpty ");
		}
	}

	public String getCityName() {
		return CityName;
	}

	/** 设置点击事件 */
	private class mOnclickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.setting:
				// Open is called first. If it returns false, Close is called; if it returns true,
				// Open is called a second time.
				if (change != null) {
					if (!change.Open()) {
						change.Close();
					} else {
						change.Open();
					}
				}
				break;
			// Opens the location screen for a result and passes MainActivity's getIslocation flag
			// as "unlocation". The reply comes back through onActivityResult.
			case R.id.normal_address:
				Intent intent = new Intent(getActivity(),
						AddLocationActivity.class);
				Log.v("getIslocation","Fragment1定位是否成功"+((MainActivity) activity).getIslocation());
				intent.putExtra("unlocation", ((MainActivity) activity).getIslocation());
				startActivityForResult(intent, WeatherConstant.MainActivityIntentRequestCode);
				break;
			case R.id.share:
				// The share dialog is sized from the screen. Its item clicks go to mylistener,
				// which saves a picture or sends an SMS.
				shareDialog = CustomerShareDialog.createDialog(getActivity(),
						height, screenwidth);
				shareDialog.setOnclickListener(new mylistener());
				shareDialog.setCanceledOnTouchOutside(true);
				shareDialog.show();
				break;
			default:
				break;
			}
		}
	}

	/** 每分钟更新标题栏上的时钟 */
	class TimeBroadcastReceiver extends BroadcastReceiver {

		private Date date = new Date();

		@Override
		public void onReceive(Context context, Intent intent) {
			// The action is checked, so this receiver only handles the minute tick.
			if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
				date.setTime(System.currentTimeMillis());
				String str = formatTime.format(date);
				digitalClock.setText(str);
				title_digitalClock.setText(str);
			}
		}
	}

	/** 处理分享图片保存完成和刷新时间的Handler */
	private class mHandler extends Handler {

		private final WeakReference<Activity> mActivity;

		private mHandler(Activity activity) {
			this.mActivity = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg != null) {
				switch (msg.what) {
				// HANDLER_SHARE arrives when the share picture has been saved. The progress dialog is
				// closed before the text is built.
				case WeatherConstant.HANDLER_SHARE:
					{
						// The text reads "City, <Date_nl entry 1><Date_nl entry 2>, high~low,
						// wind" and uses today's entry. The header background set for the picture
						// is cleared, and MainActivity.share gets the chosen item's title and this
						// text.
						shareProgressDialog.dismiss();
						StringBuffer buffer = new StringBuffer();
						String nongliyue = jxWeatherdata.getWeather1()
								.getResultvalue().get(1).getDate_nl().get(1);
						String nongliri = jxWeatherdata.getWeather1()
								.getResultvalue().get(1).getDate_nl().get(2);
						String wind = jxWeatherdata.getWeather1()
								.getResultvalue().get(1).getWind();
						String weathertemph;
						String weathertempl;
						if(!WeatherConstant.isInDate(new Date(), jxWeatherdata.getWeather3().getSunrise(),
								jxWeatherdata.getWeather3().getSunset(), "6:30",
								"19:00")) {
							weathertemph  = jxWeatherdata.getWeather1()
								.getResultvalue().get(1).getHtemp();
							weathertempl = jxWeatherdata.getWeather1()
									.getResultvalue().get(1).getLtemp();
						}else {
							weathertemph  = jxWeatherdata.getWeather1()
									.getResultvalue().get(1).getHtemp();
							weathertempl = jxWeatherdata.getWeather1()
									.getResultvalue().get(1).getLtemp();
						}
						buffer.append(CityName+", "+nongliyue + nongliri+", "+weathertemph+"~"+weathertempl+", "
								+ wind);
						header.setBackgroundDrawable(null);
						((MainActivity) activity).share(temptitle,buffer.toString(), getActivity());
					}
					break;
				// Rewrites both week labels from DataString.StringData() and both refresh labels
				// as "[HH:mm更新]", for example [14:05更新]. A null label is only logged; the
				// following setText throws, and the catch keeps the handler running.
				case WeatherConstant.HANDLER_onRefresh:

					curDate.setTime(System.currentTimeMillis());
					String str = formatTime.format(curDate);

					try {
						if (title_week == null || invis_week == null
								|| refresh_time == null
								|| invis_refresh_time == null) {
							Log.v("Fragment1", "title_week is null" + title_week);
							Log.v("Fragment1", "title_week is null" + invis_week);
							Log.v("Fragment1", "title_week is null" + refresh_time);
							Log.v("Fragment1", "title_week is null" + invis_refresh_time);
						}
						title_week
								.setText(DataString.StringData());
						invis_week
								.setText(DataString.StringData());
						refresh_time.setText("[" + str
								+ "更新]");
						invis_refresh_time.setText("[" + str
								+ "更新]");
						Log.v(TAG," "+DataString.StringData()+"  "+str);
					}catch (Exception e){
						Log.v(TAG," "+e.toString());
					}
					break;
				}
			}

		}
	}

	/** 分享对话框的点击事件：第4项发短信，其余先保存截图再分享 */
	private class mylistener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {

			// Position 4 sends the text by SMS. Every other position saves a picture first and
			// shares when HANDLER_SHARE arrives.
			if (position != 4) {
				// The title is the "text" value of the clicked item in the dialog's data list;
				// later it is passed to MainActivity.share.
				temptitle = CustomerShareDialog.getData_list().get(position)
						.get("text").toString();
				BitmapFactory.Options options = new BitmapFactory.Options();
				// inSampleSize asks the decoder for a smaller bitmap of the background, and the
				// previous saveImage is recycled first.
				options.inSampleSize = 5;
				if (saveImage != null && !saveImage.isRecycled()) {
					saveImage.recycle();
				}
				saveImage = BitmapFactory.decodeResource(getResources(),
						WeatherBackground, options);
				shareProgressDialog = new CustomProgressDialog(getContext(),
						null);
				shareProgressDialog.show();
				// The header gets the weather background only while the picture is saved. The
				// HANDLER_SHARE message clears it again.
				header.setBackgroundResource(WeatherBackground);
				// The save thread receives the header, the screen size and mhandler. When it posts
				// HANDLER_SHARE, the handler closes the progress dialog and shares.
				imageThread = new SaveImageThread(getActivity()
						.getApplicationContext(), saveImage, header,
						screenwidth, height, mhandler);
				imageThread.start();
				Log.v(TAG, "view:" + view + "   position" + position);
			} else {
				// The SMS path builds the same text as the share message and hands it to sendSms
				// without saving a picture.
				StringBuffer buffer = new StringBuffer();
				String nongliyue = jxWeatherdata
						.getWeather1().getResultvalue().get(1).getDate_nl()
						.get(1);
				String nongliri = jxWeatherdata.getWeather1()
						.getResultvalue().get(1).getDate_nl().get(2);
				String wind = jxWeatherdata.getWeather1()
						.getResultvalue().get(1).getWind();
				String weathertemph;
				String weathertempl;
				if(!WeatherConstant.isInDate(new Date(), jxWeatherdata.getWeather3().getSunrise(),
						jxWeatherdata.getWeather3().getSunset(), "6:30",
						"19:00")) {
					weathertemph  = jxWeatherdata.getWeather1()
							.getResultvalue().get(1).getHtemp();
					weathertempl = jxWeatherdata.getWeather1()
							.getResultvalue().get(1).getLtemp();
				}else {
					weathertemph = jxWeatherdata.getWeather1()
							.getResultvalue().get(1).getHtemp();
					weathertempl = jxWeatherdata.getWeather1()
							.getResultvalue().get(1).getLtemp();
				}
				buffer.append(CityName+", "+nongliyue + nongliri+", "+weathertemph+"~"+weathertempl+", "
						+ wind);

				sendSms(getActivity(), buffer.toString());
			}
			// The dialog is cancelled on both paths.
			shareDialog.cancel();
		}
	}

	/**
	 * The receiver is unregistered, the three bitmaps are recycled and set to null, the animation
	 * view is removed while Flayout is still set, and the animator is cancelled. After this,
	 * setData must not run until the view is created again.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(timeBroadcastReceiver!=null) {
			getActivity().unregisterReceiver(timeBroadcastReceiver);
		}
		if (titleBitmap != null && !titleBitmap.isRecycled()) {
			titleBitmap.recycle();
			Log.v("onDestroyView", "titleBitmap");
			titleBitmap = null;
		}
		if (mBitmap != null && !mBitmap.isRecycled()) {
			mBitmap.recycle();
			Log.v("onDestroyView", "mBitmap");
			mBitmap = null;
		}

		if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
			backgroundBitmap.recycle();
			Log.v("onDestroyView", "backgroundBitmap");
			backgroundBitmap = null;
		}
		if (factoryview != null) {
			Log.v("onDestroyView", "factoryview");
			factoryview.clearAnimation();
			Flayout.removeView(factoryview);
			factoryview = null;
			Flayout = null;

		}
		if (animatorSet != null) {
			animatorSet.cancel();
			animatorSet.end();
			animatorSet.removeAllListeners();

			animatorSet = null;
			animationObj = null;
			factoryview = null;
			Flayout = null;
			ad_renwu = null;
			System.gc();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v("animation", "onDestroy");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// 通过反射清空子FragmentManager
		try {
			// The support Fragment's private field mChildFragmentManager is set to null by
			// reflection. If the field is absent or cannot be written, the wrapped
			// RuntimeException ends onDetach with a crash.
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * On KitKat and later it sends ACTION_SENDTO to "sms:", aimed at the default SMS app when one
	 * is set. Earlier versions use ACTION_VIEW with the mms-sms type. The body travels as
	 * "sms_body". It returns false only when no activity can take the intent. The activity starts
	 * it, so any result goes to the activity, not to this fragment.
	 */
	public boolean sendSms(Context context, String message) {
		boolean result = true;
		Uri uri = Uri.parse("sms:");
		Intent intent = new Intent();
		intent.setData(uri);
		intent.putExtra("sms_body", message);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			intent.setAction(Intent.ACTION_SENDTO);
			String defaultSmsPackageName = Telephony.Sms
					.getDefaultSmsPackage(context);
			if (defaultSmsPackageName != null) {
				intent.setPackage(defaultSmsPackageName);
			}
		} else {
			intent.setAction(Intent.ACTION_VIEW);
			intent.setType("vnd.android-dir/mms-sms");
		}
		try {
			getActivity().startActivityForResult(intent, 3211);
		} catch (ActivityNotFoundException e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Without a task, refreshWeather stops the spinner and fetches nothing.
	 */
	public void setVolleyTask(VolleyTask<JXWeatherMode> volleyTask) {
		this.volleyTask = volleyTask;
	}

	/**
	 * Every path that starts with a list ends the spinner. No network shows a toast and stops. A
	 * missing city key or task stops. A request for the same url that is still pending stops and
	 * returns. Otherwise a request is queued, and both its callbacks stop the spinner and remove
	 * the url so it can be queued again.
	 */
	private void refreshWeather() {
		if (mlistview != null) {
			if (!NetWorkutil.isNetworkConnected(getActivity())) {
				Toast.makeText(getActivity(),
						getString(R.string.net_exception), Toast.LENGTH_SHORT)
						.show();
				mlistview.stopRefresh();
			} else {
				if (!TextUtils.isEmpty(cityPinying) && volleyTask != null) {
					// The request url is weatherURldev followed by the city key from
					// setCityPinying.
					final String url = WeatherConstant.weatherURldev + cityPinying;
					if (volleyTask.containsTask(url)) {
						mlistview.stopRefresh();
						return;
					} else {
						volleyTask.addTask(
								2500,
								0,
								new JXWeatherRequset<JXWeatherMode>(
										Request.Method.GET,
										url,
										new Response.ErrorListener() {

											@Override
											public void onErrorResponse(
													VolleyError volleyError) {
												Log.i("volley",
														"获取收藏地址天气数据失败");
												Log.i("volley",
														url);
												Toast.makeText(getContext(),
														"刷新失败",
														Toast.LENGTH_SHORT)
														.show();
												mlistview.stopRefresh();
												volleyTask.removeTask(url);
											}
										},
										JXWeatherMode.class,
										new Response.Listener<JXWeatherMode>() {

											@Override
											public void onResponse(
													JXWeatherMode response) {
												// The old animation view is removed and animationObj
												// and factoryview are set to null before setData, so
												// the new weather gets a fresh animation.
												// MainActivity is told about the new model under
												// CityName, and the adapter then gets the same
												// model.
												if (factoryview != null
														&& Flayout != null) {
													factoryview.clearAnimation();
													Flayout.removeView(factoryview);
												}
												
												((MainActivity) activity).refreshMode(response, CityName);
												animationObj = null;
												factoryview = null;
												jxWeatherdata = response;
												setData(response, true);
												mlistview.stopRefresh();
												volleyTask.removeTask(url);
												homeAdapter
														.setJxWeatherMode(jxWeatherdata);
												homeAdapter
														.notifyDataSetChanged();

											}
										}, getContext(), cityPinying));
					}
				} else {
					mlistview.stopRefresh();
				}

			}
		}
	}

	/**
	 * Only the location screen's request code with the matching result code is handled. Its
	 * "result" string and its "Local_result" flag, which defaults to true, are passed to
	 * MainActivity.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == WeatherConstant.MainActivityIntentRequestCode
				&& resultCode == WeatherConstant.MainActivityIntentResultCode) {
			((MainActivity) activity).setResult(data.getStringExtra("result"));
			((MainActivity) activity).setIslocation(data.getBooleanExtra("Local_result", true));
		}
	}

}
