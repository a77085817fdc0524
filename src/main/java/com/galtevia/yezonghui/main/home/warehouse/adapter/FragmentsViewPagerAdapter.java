/*
 * Feeds a ViewPager a caller-supplied list of fragments, with one tab title per page. The page
 * count comes from the titles array, not from the fragment list. getItem hands out a fragment by
 * position only when the list holds at least that many entries. Page creation and teardown are
 * left to FragmentPagerAdapter.
 */
package com.galtevia.yezonghui.main.home.warehouse.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.galtevia.yezonghui.base.BaseFragment;

import java.util.List;

public class FragmentsViewPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> mFragments;
    private Context mContext;
    private String[] mTabsString;
    private int mTabCount = 3;

    public FragmentsViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, Context context, String[] tabses) {
        super(fm);
        mFragments = fragments;
        // Overwrites the default of 3, so the titles array alone fixes the page count; a null
        // array throws here.
        mTabCount = tabses.length;
        mContext = context;
        mTabsString = tabses;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {

        if (mFragments != null && mFragments.size() >= mTabCount) {
            return mFragments.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return mTabCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabsString[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
