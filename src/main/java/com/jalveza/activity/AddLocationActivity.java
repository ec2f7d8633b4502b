/*
 * Lists the current-location city followed by the saved city names, and hands a result back to its
 * caller through finishWith. Tapping a row returns that city's name. Back returns result, which
 * starts as "other" and becomes "add" once SearchCityActivity answers with code 10001. At that
 * point the list is reloaded from SharedPreferencedUtil.
 */
package com.jalveza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalveza.adapter.AddressAdpter;
import com.jalveza.util.SharedPreferencedUtil;
import com.jalveza.util.WeatherConstant;
import com.jalveza.weather.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The saved cities with their weather. Picking one returns it to the main screen; the add button
 * opens SearchCityActivity.
 */
public class AddLocationActivity extends Activity {

	private ArrayList<String> addressList = new ArrayList<String>();
	private AddressAdpter addressAdpter;
	private boolean unlocation;
	private String result = "other";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addlocation);
		// Passed back unchanged as Local_result, whichever city is returned.
		unlocation = getIntent().getBooleanExtra("unlocation", false);
		loadAddresses();
		ListView listView = (ListView) findViewById(R.id.lv_location);
		// The adapter holds this same addressList instance, so loadAddresses refills it in place
		// and notifyDataSetChanged is enough to redraw.
		addressAdpter = new AddressAdpter(this, addressList, MainActivity.weatherModes);
		listView.setAdapter(addressAdpter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				finishWith(addressList.get(position));
			}
		});
		findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(AddLocationActivity.this, SearchCityActivity.class), 10000);
			}
		});
	}

	private void loadAddresses() {
		// Cleared first so that a reload after adding a city does not repeat rows; row 0 is the
		// located city only when one is saved.
		addressList.clear();
		String location = SharedPreferencedUtil.getCurLocName(this);
		if (!TextUtils.isEmpty(location)) {
			addressList.add(location);
		}
		String[] names = SharedPreferencedUtil.getCityNames(this);
		if (names != null) {
			addressList.addAll(Arrays.asList(names));
		}
	}

	private void finishWith(String city) {
		Intent intent = new Intent();
		intent.putExtra("result", city);
		intent.putExtra("Local_result", unlocation);
		// Every exit uses MainActivity's result code, so the caller gets the same code for a
		// picked city and for back.
		setResult(WeatherConstant.MainActivityIntentResultCode, intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		finishWith(result);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code decides here; the request code 10000 is not checked.
		if (resultCode == 10001) {
			result = "add";
			loadAddresses();
			addressAdpter.notifyDataSetChanged();
		}
	}
}
