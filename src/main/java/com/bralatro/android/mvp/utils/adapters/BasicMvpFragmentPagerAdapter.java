package com.bralatro.android.mvp.utils.adapters;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments, titled from a parallel list: fragment n has title n, so
 * both lists need the same order and length.
 */
public class BasicMvpFragmentPagerAdapter extends FragmentPagerAdapter {

    @NonNull
    private final List<Fragment> fragments;
    @NonNull
    private final List<String>   titles;

    public BasicMvpFragmentPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull List<Fragment> fragments, @NonNull List<String> titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
