package com.jalveza.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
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
import java.util.Locale;
import java.util.Map;

/**
 * The launcher: one Fragment1 page per saved city, the current-location city first, and a side
 * menu that holds Fragment2 and the entries to the settings and feedback screens.
 */
public class MainActivity extends FragmentActivity implements Fragment1.ChangeFragment {

	private static final String TAG = MainActivity.class.getSimpleName();
	private static final int LOCATION_REQUEST = 1;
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
	private List<CityMode> pageCities;
	private String selectedCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The pages and the menu are built anew below, so an earlier instance's fragments are not
		// restored, and the pager saves no state that would ask for them.
		super.onCreate(null);
		setContentView(R.layout.activity_main);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setSaveEnabled(false);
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
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						locate();
					}
				});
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
	 * Finds the city of the last known location in the city database, saves it as the
	 * current-location city and rebuilds the pages. Asks for the permission when it is missing.
	 */
	private void locate() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
					LOCATION_REQUEST);
			return;
		}
		final Location location = ((LocationManager) getSystemService(LOCATION_SERVICE))
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (location == null) {
			Log.v(TAG, "no last known location");
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				final CityMode city = findCity(location);
				if (city != null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							SharedPreferencedUtil.setCurLoc(MainActivity.this, city.getName(), city.getPinyin());
							setIslocation(true);
							loadPages();
						}
					});
				}
			}
		}).start();
	}

	/**
	 * The city whose name ends with the location's locality, without a trailing 市, or null.
	 */
	private CityMode findCity(Location location) {
		try {
			List<Address> addresses = new Geocoder(this, Locale.CHINA)
					.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (addresses == null || addresses.isEmpty() || addresses.get(0).getLocality() == null) {
				Log.v(TAG, "no address for " + location);
				return null;
			}
			String locality = addresses.get(0).getLocality().replaceAll("市$", "");
			SQLiteDatabase db = SQLiteDatabase.openDatabase(LocalDatabase.getInstance().getDbUsePath(this), null,
					SQLiteDatabase.OPEN_READONLY);
			Cursor cursor = db.rawQuery("select name, pinyin from city where trim(name) like ?",
					new String[]{"%." + locality});
			CityMode city = null;
			if (cursor.moveToFirst()) {
				city = new CityMode();
				city.setName(new String(cursor.getBlob(0), "utf-8").trim());
				city.setPinyin(new String(cursor.getBlob(1), "utf-8").trim());
			} else {
				Log.v(TAG, "no city named " + locality);
			}
			cursor.close();
			db.close();
			return city;
		} catch (Exception e) {
			Log.v(TAG, "locating: " + e);
			return null;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == LOCATION_REQUEST && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			locate();
		} else {
			Log.v(TAG, "location permission refused");
		}
	}

	/**
	 * The saved cities, the current-location city first when one is saved; a saved city that is
	 * also the current-location city gets no second page.
	 */
	private List<CityMode> getCities() {
		List<CityMode> cities = new ArrayList<CityMode>();
		String location = SharedPreferencedUtil.getCurLocName(this);
		int first = TextUtils.isEmpty(location) ? 1 : 0;
		for (int i = first; i <= SharedPreferencedUtil.getCityCount(this); i++) {
			CityMode city = SharedPreferencedUtil.getCity(this, i);
			if (i == 0 || !city.getName().equals(location)) {
				cities.add(city);
			}
		}
		return cities;
	}

	/**
	 * Requests every saved city's weather and shows the pages once all have answered. With no
	 * saved city the user is taken to add one.
	 */
	private void loadPages() {
		final List<CityMode> cities = getCities();
		pageCities = cities;
		if (cities.isEmpty()) {
			startActivityForResult(new Intent(this, SearchCityActivity.class),
					WeatherConstant.MainActivityIntentRequestCode);
			return;
		}
		// Added, not set: a rebuild may start while an earlier one still waits for answers.
		pendingRequests += cities.size();
		for (final CityMode city : cities) {
			final String url = WeatherConstant.weatherURldev + city.getPinyin();
			volleyTask.addTask(2500, 0, new JXWeatherRequset<JXWeatherMode>(Request.Method.GET, url,
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							Log.i("volley", "获取天气数据失败 " + url);
							requestDone();
						}
					}, JXWeatherMode.class, new Response.Listener<JXWeatherMode>() {
						@Override
						public void onResponse(JXWeatherMode response) {
							if (response != null) {
								refreshMode(response, city.getName());
							}
							requestDone();
						}
					}, this, city.getPinyin()));
		}
	}

	private void requestDone() {
		pendingRequests--;
		if (pendingRequests == 0) {
			showPages(pageCities);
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
			fragment1.setChangeFragmentListener(this);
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
