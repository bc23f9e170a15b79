package com.lanrivan.core.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, one page each, with titles[i] as the label of page
 * i (read by TabLayout.setupWithViewPager). The two arrays go by the same index.
 */
public class BaseTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragList;
    private String[] titles;

    public BaseTabAdapter(FragmentManager fm, List<Fragment> fragList, String[] titles) {
        super(fm);
        this.fragList = fragList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragList.get(position);
    }

    @Override
    public int getCount() {
        return fragList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
