package com.jalveza.swipemenulistview;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter {

	/**
     * return true if user can swipe menu for the item at this position, false
     * if he can't. The default value is true.
     */
    public boolean getSwipEnableByPosition(int position) {
        return true;
    }

}
