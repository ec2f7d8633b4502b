/*
 * Supplies a ViewPager with pages from a caller-owned list of Fragment1 instances. The list is
 * held by reference and returned as-is by getFragment1List, so changes the caller makes to it show
 * after notifyDataSetChanged.
 */
package com.jalveza.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.jalveza.activity.Fragment1;

import java.util.List;

/** 主界面pager适配器
 *  <p>ViewPager的子页面集合
 */
public class MainPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment1> fragment1List;

    public MainPagerAdapter(FragmentManager fm, List<Fragment1> fragment1List) {
        super(fm);
        this.fragment1List = fragment1List;
    }

    public List<Fragment1> getFragment1List() {
        return fragment1List;
    }

    @Override
    public int getCount() {
        return fragment1List.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragment1List.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as changed on each
        // notifyDataSetChanged, so it destroys and rebuilds its pages from the list.
        return PagerAdapter.POSITION_NONE;
    }
}
