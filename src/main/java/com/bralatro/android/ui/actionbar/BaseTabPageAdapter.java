/*
 * Pager adapter that keeps each page fragment in a map keyed by position, so callers can reach
 * pages after they are created. Fragments made through getItem and those returned by the pager's
 * instantiateItem are both stored in that map. Subclasses supply the page count, the titles and
 * the factory for new fragments.
 */
package com.bralatro.android.ui.actionbar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * The purpose of this class is to implement FragmentPagerAdapter and hold a cache version of the fragments in our ViewPager so we can have access to them.
 */
public abstract class BaseTabPageAdapter extends FragmentPagerAdapter {

    Map<Integer, Fragment> allFragments = new HashMap<>();


    public BaseTabPageAdapter(FragmentManager fm) {

        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        return getFragmentForPosition(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The super call may return a fragment the FragmentManager restored rather than one from
        // getItem, so the map entry is overwritten with the instance actually shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        allFragments.put(position, fragment);
        return fragment;
    }

    /**
     * Returns the cached fragment for the position, or creates and caches it on first request, so
     * repeated calls give the same instance.
     */
    public Fragment getFragmentForPosition(int position) {

        Fragment fragment = allFragments.get(position);
        if (fragment == null) {

            fragment = createFragmentForPosition(position);

            allFragments.put(position, fragment);
        }

        return fragment;
    }

    public abstract Fragment createFragmentForPosition(int position);

    public int getOffscreenPageLimit() {
        return 0;
    }

    @Override
    public abstract int getCount();

    @Override
    public abstract CharSequence getPageTitle(int position) ;

}
