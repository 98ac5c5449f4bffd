/*
 * Keeps pages and their tab titles in two private lists that only addFragment writes, side by
 * side. So index i of one list always matches index i of the other.
 */
package com.renletix.aixuebentea.ui.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter filled page by page: each addFragment adds a page and its tab title.
 */
public class CusFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> titleList = new ArrayList<>();

    public CusFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Does not notify the adapter. ViewPager expects notifyDataSetChanged whenever getCount
     * changes, so either add pages before the pager uses this adapter or notify afterwards.
     */
    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
