package com.jalveza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.jalveza.CustomerView.CustomerShareDialog;
import com.jalveza.adapter.MainPagerAdapter;
import com.jalveza.mode.CityMode;
import com.jalveza.mode.JXWeatherMode;
import com.jalveza.network.JXWeatherRequset;
import com.jalveza.util.LocalDatabase;
import com.jalveza.util.SharedPreferencedUtil;
import com.jalveza.util.ShareFunction;
import com.jalveza.util.VolleyTask;
import com.jalveza.util.WeatherConstant;
import com.jalveza.weather.R;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The launcher: one Fragment1 page per saved city, the current-location city first, and a side
 * menu that holds Fragment2 and the entries to the settings and feedback screens.
 */
public class MainActivity extends FragmentActivity implements Fragment1.ChangeFragment {

	private static final String TAG = MainActivity.class.getSimpleName();
	/**
	 * The latest weather of each city, keyed by city name; AddLocationActivity shows it too.
	 */
	static Map<String, JXWeatherMode> weatherModes = new HashMap<String, JXWeatherMode>();
	private ViewPager viewPager;
	private View menu;
	private MainPagerAdapter pagerAdapter;
	private VolleyTask<JXWeatherMode> volleyTask;
	private UMShareAPI mShareAPI;
	private boolean islocation = false;
	private int pendingRequests;
	private String selectedCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		menu = findViewById(R.id.menu);
		pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), new ArrayList<Fragment1>());
		viewPager.setAdapter(pagerAdapter);
		Fragment2 fragment2 = new Fragment2();
		fragment2.setCallBack(this);
		getSupportFragmentManager().beginTransaction().add(R.id.menu_fragment, fragment2).commit();
		findViewById(R.id.menu_setting).setOnClickListener(new MenuListener(SettingActivity.class));
		findViewById(R.id.menu_feedback).setOnClickListener(new MenuListener(FeedbackActivity.class));
		// A queue of its own: VolleyTask reads every finished request's tag as its url, and the
		// shared queue's image requests carry none.
		volleyTask = new VolleyTask<JXWeatherMode>(Volley.newRequestQueue(getApplicationContext()));
		mShareAPI = UMShareAPI.get(this);
		prepareDatabase();
		loadPages();
	}

	/**
	 * Copies the bundled city database into place, then replaces it when the server's copy differs.
	 */
	private void prepareDatabase() {
		final LocalDatabase database = LocalDatabase.getInstance();
		final String dbPath = database.getDbUncompressPath(this);
		database.uncompress(this, new LocalDatabase.UncompressHandler() {
			@Override
			public void onSucceeded() {
				database.needDownload(MainActivity.this, WeatherConstant.updateDBHeadUrl, dbPath, 2500, 2500,
						database.new CheckUpdateHandler() {
					@Override
					public void onSucceeded(boolean needUpdate) {
						Log.v(TAG, "database needUpdate: " + needUpdate);
						if (needUpdate) {
							database.download(MainActivity.this, WeatherConstant.downloadUrl, dbPath, true, 2500, 2500,
									new LocalDatabase.DownloadHandler() {
								@Override
								public void onSucceeded() {
									Log.v(TAG, "database downloaded");
								}

								@Override
								public void onFailed(int code, String message) {
									Log.v(TAG, "database download failed: " + code + " " + message);
								}

								@Override
								public void onException(Exception e) {
									Log.v(TAG, "database download: " + e);
								}
							});
						}
					}

					@Override
					public void onFailed(int code, String message) {
						Log.v(TAG, "database check failed: " + code + " " + message);
					}

					@Override
					public void onException(Exception e) {
						Log.v(TAG, "database check: " + e);
					}
				});
			}

			@Override
			public void onFailed(String message) {
				Log.v(TAG, "database uncompress failed: " + message);
			}

			@Override
			public void onException(Exception e) {
				Log.v(TAG, "database uncompress: " + e);
			}
		}, false);
	}

	/**
	 * The saved cities, the current-location city first when one is saved.
	 */
	private List<CityMode> getCities() {
		List<CityMode> cities = new ArrayList<CityMode>();
		int first = TextUtils.isEmpty(SharedPreferencedUtil.getCurLocName(this)) ? 1 : 0;
		for (int i = first; i <= SharedPreferencedUtil.getCityCount(this); i++) {
			cities.add(SharedPreferencedUtil.getCity(this, i));
		}
		return cities;
	}

	/**
	 * Requests every saved city's weather and shows the pages once all have answered. With no
	 * saved city the user is taken to add one.
	 */
	private void loadPages() {
		final List<CityMode> cities = getCities();
		if (cities.isEmpty()) {
			startActivityForResult(new Intent(this, SearchCityActivity.class),
					WeatherConstant.MainActivityIntentRequestCode);
			return;
		}
		pendingRequests = cities.size();
		for (final CityMode city : cities) {
			final String url = WeatherConstant.weatherURldev + city.getPinyin();
			volleyTask.addTask(2500, 0, new JXWeatherRequset<JXWeatherMode>(0, url,
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							Log.i("volley", "获取天气数据失败 " + url);
							requestDone(cities);
						}
					}, JXWeatherMode.class, new Response.Listener<JXWeatherMode>() {
						@Override
						public void onResponse(JXWeatherMode response) {
							if (response != null) {
								refreshMode(response, city.getName());
							}
							requestDone(cities);
						}
					}, this, city.getPinyin()));
		}
	}

	private void requestDone(List<CityMode> cities) {
		pendingRequests--;
		if (pendingRequests == 0) {
			showPages(cities);
		}
	}

	private void showPages(List<CityMode> cities) {
		List<Fragment1> pages = pagerAdapter.getFragment1List();
		pages.clear();
		int current = 0;
		for (CityMode city : cities) {
			Fragment1 fragment1 = new Fragment1(this);
			fragment1.setCityName(city.getName());
			fragment1.setCityPinying(city.getPinyin());
			fragment1.setVolleyTask(volleyTask);
			fragment1.setChangeFragmetListener(this);
			JXWeatherMode mode = weatherModes.get(city.getName());
			if (mode != null) {
				fragment1.setJxWeatherdata(mode);
			}
			if (city.getName().equals(selectedCity)) {
				current = pages.size();
			}
			pages.add(fragment1);
		}
		pagerAdapter.notifyDataSetChanged();
		viewPager.setCurrentItem(current);
	}

	public boolean getIslocation() {
		return islocation;
	}

	public void setIslocation(boolean islocation) {
		this.islocation = islocation;
	}

	/**
	 * Takes a result of the screens this one opens: a city name shows that city's page, "add" and
	 * "wendu_danwei" rebuild the pages, "other" changes nothing.
	 */
	public void setResult(String result) {
		if (TextUtils.isEmpty(result) || "other".equals(result)) {
			return;
		}
		if ("add".equals(result) || "wendu_danwei".equals(result)) {
			loadPages();
			return;
		}
		selectedCity = result;
		List<Fragment1> pages = pagerAdapter.getFragment1List();
		for (int i = 0; i < pages.size(); i++) {
			if (result.equals(pages.get(i).getCityName())) {
				viewPager.setCurrentItem(i);
				return;
			}
		}
		loadPages();
	}

	public void refreshMode(JXWeatherMode mode, String cityName) {
		weatherModes.put(cityName, mode);
	}

	/**
	 * Shares the picture SaveImageThread saved last, with text, on the platform named by title.
	 */
	public void share(String title, String text, Activity activity) {
		new ShareFunction(activity).Shareplatform(CustomerShareDialog.getPlatformMap().get(title),
				SaveImageThread.getSavetext_pic(), text, mShareAPI);
	}

	@Override
	public boolean Open() {
		if (menu.getVisibility() == View.VISIBLE) {
			return false;
		}
		menu.setVisibility(View.VISIBLE);
		return true;
	}

	@Override
	public boolean Close() {
		if (menu.getVisibility() != View.VISIBLE) {
			return false;
		}
		menu.setVisibility(View.GONE);
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == WeatherConstant.MainActivityIntentRequestCode && data != null) {
			setResult(data.getStringExtra("result"));
		}
	}

	/** Opens a menu entry's screen and closes the menu. */
	private class MenuListener implements View.OnClickListener {

		private final Class<? extends Activity> screen;

		MenuListener(Class<? extends Activity> screen) {
			this.screen = screen;
		}

		@Override
		public void onClick(View view) {
			Close();
			startActivityForResult(new Intent(MainActivity.this, screen),
					WeatherConstant.MainActivityIntentRequestCode);
		}
	}
}
