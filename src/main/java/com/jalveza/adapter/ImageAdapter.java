package com.jalveza.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalveza.weather.R;

import java.util.ArrayList;

/**
 * The feedback picture grid. Its data list always ends with the add-picture cell, so the picked
 * pictures keep the positions of FeedbackActivity's path lists.
 */
public class ImageAdapter extends BaseAdapter {

	private ArrayList<Bitmap> data;
	private Context context;
	private Bitmap addBitmap;

	public ImageAdapter(ArrayList<Bitmap> data, Context context) {
		this.context = context;
		addBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_addpic);
		setData(data);
	}

	public ArrayList<Bitmap> getData() {
		return data;
	}

	/**
	 * Takes the list as the adapter's data and moves the add-picture cell to its end.
	 */
	public void setData(ArrayList<Bitmap> data) {
		this.data = data;
		data.remove(addBitmap);
		data.add(addBitmap);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			int size = (int) (80 * context.getResources().getDisplayMetrics().density);
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		imageView.setImageBitmap(data.get(position));
		return imageView;
	}
}
