/*
 * Hosts a two-page ViewPager with the strike ladder on page 0 and the chart on page 1, and starts
 * with swiping turned off. Page changes swap the action bar up icon, show or hide the chart, and
 * flip the visible hints so that only the shown child keeps its price subscriptions. The inner
 * adapter records each child's fragment tag in instantiateItem so that both children can be found
 * again later. The ladder's strike-list callback turns chart subscriptions on when strikes exist.
 * Resuming always returns to the ladder page, and pausing hides the chart.
 */
package com.bralatro.android.fragments.binaries;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.R;
import com.bralatro.android.animations.DepthPageTransformer;
import com.bralatro.android.controls.SwipeableViewPager;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.interfaces.binaries.BinariesPageControl;

import java.util.Locale;

public class BinariesLadderPageViewFragment extends BaseFragment implements BinariesPageControl {
    /**
     * Page indexes that match the adapter positions: getItem builds the chart at 1 and the ladder
     * for any other position.
     */
    public static int LADDER_PAGE = 0, CHART_PAGE = 1;

    private SwipeableViewPager mViewPager;
    private BinariesSectionsPagerAdapter mSectionsPagerAdapter;
    private InsetDrawable strikeListBackIcon;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.binaries_pageview_ladder_fragment, container, false);
        mViewPager = (SwipeableViewPager)rootView.findViewById(R.id.binaries_ticket_pager);

        mSectionsPagerAdapter = new BinariesSectionsPagerAdapter(
                getChildFragmentManager());

        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.setPageTransformer(true, new DepthPageTransformer());

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Pages change only through goToPage, swapPages or onBackPressed until swipeEnabled(true)
        // is called.
        mViewPager.setSwipeable(false);
        Drawable rawIcon = getResources().getDrawable(R.drawable.strike_list);
        // 12 dp converted to pixels for the icon inset; at a density of 2.0 this is 24 px on each
        // side.
        int pixelInset = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        strikeListBackIcon = new InsetDrawable(rawIcon, pixelInset);

        return rootView;
    }

    /**
     * The chart only holds subscriptions while the ladder has strikes to show.
     */
    private void onStrikeListChanged(boolean hasStrikes){
        if (hasStrikes)
            mSectionsPagerAdapter.getChartFragment().updateSubscriptions();
        else
            mSectionsPagerAdapter.getChartFragment().clearSubscriptions();
    }

    @Override
    public void goToPage(int page) {
        mViewPager.setCurrentItem(page);
    }

    /**
     * Any page other than the ladder page counts as the chart and goes back to the ladder.
     */
    @Override
    public void swapPages() {
        int item = mViewPager.getCurrentItem();
        if (item == LADDER_PAGE)
            goToPage(CHART_PAGE);
        else
            goToPage(LADDER_PAGE);
    }

    @Override
    public void swipeEnabled(boolean enabled) {
        mViewPager.setSwipeable(enabled);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts on the ladder page.
        goToPage(LADDER_PAGE);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideChart();
    }

    /**
     * Back from the chart returns to the ladder page; back from the ladder calls finish().
     */
    public void onBackPressed() {
        if (mViewPager.getCurrentItem() == CHART_PAGE)
            goToPage(LADDER_PAGE);
        else
            finish();
    }

    /**
     * Does nothing when the fragment is detached from its activity. The chart page gets the strike
     * list back icon, and the ladder page restores the default indicator.
     */
    private void onPageChanged(int position) {
        AppCompatActivity activity = (AppCompatActivity)getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();

            boolean isChartPage = position == CHART_PAGE;
            if (isChartPage) {
                actionBar.setHomeAsUpIndicator(strikeListBackIcon);
                unhideChart();
            } else {
                actionBar.setHomeAsUpIndicator(null);
                hideChart();
            }
            // The chart child is told it is visible on the chart page and the ladder child gets
            // the opposite, so their subscriptions are switched in step.
            setCustomSetUserVisibleHint(isChartPage);
        }
    }

    /**
     * Guarded because the chart fragment is only found once its tag has been recorded.
     */
    private void hideChart() {
        if (mSectionsPagerAdapter.getChartFragment() != null) {
            mSectionsPagerAdapter.getChartFragment().setIsActiveTab(false);
            mSectionsPagerAdapter.getChartFragment().hideChart();
        }
    }

    private void unhideChart() {
        if (mSectionsPagerAdapter.getChartFragment() != null) {
            mSectionsPagerAdapter.getChartFragment().setIsActiveTab(true);
            mSectionsPagerAdapter.getChartFragment().unhideChart();
        }
    }


    /**
     * Looks both children up by the tags stored in instantiateItem; a child that cannot be found
     * is skipped.
     */
    private void setCustomSetUserVisibleHint(final boolean chartPage){
        Fragment chartFrag = getChildFragmentManager().findFragmentByTag(mSectionsPagerAdapter.getChartFragTag());
        if (chartFrag != null && chartFrag instanceof BinariesChartFragment) {
            ((BinariesChartFragment)chartFrag).customSetUserVisibleHint(chartPage);
        }

        Fragment strikeFrag = getChildFragmentManager().findFragmentByTag(mSectionsPagerAdapter.getStrikeFragTag());
        if (strikeFrag != null && strikeFrag instanceof BinariesLadderFragment) {
            ((BinariesLadderFragment)strikeFrag).customSetUserVisibleHint(!chartPage);
        }
    }

    /**
     * FragmentPagerAdapter stores its fragments in the given manager under tags it chooses itself.
     * Recording those tags is what lets getLadderFragment and getChartFragment find them.
     */
    public class BinariesSectionsPagerAdapter extends FragmentPagerAdapter {
        private String strikeFragTag;
        private String chartFragTag;


        private final FragmentManager fragmentManager;
        public BinariesSectionsPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        public BinariesLadderFragment getLadderFragment() {
            return (BinariesLadderFragment)fragmentManager.findFragmentByTag(strikeFragTag);
        }

        public BinariesChartFragment getChartFragment() {
            return (BinariesChartFragment)fragmentManager.findFragmentByTag(chartFragTag);
        }

        public String getStrikeFragTag(){
            return strikeFragTag;
        }

        public String getChartFragTag(){
            return chartFragTag;
        }

        /**
         * Called only when the manager does not already hold the page's fragment. The chart starts
         * as an inactive tab, and the ladder gets the strike-list callback.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;

            switch(position) {
                case 1:
                    fragment = new BinariesChartFragment();
                    ((BinariesChartFragment)fragment).setIsActiveTab(false);
                    break;
                default:
                    fragment = new BinariesLadderFragment();
                    ((BinariesLadderFragment)fragment).setOnStrikeListChangedListner(new BinariesLadderFragment.IStrikeListChangedListener() {
                        @Override
                        public void onStirkeListChanged(boolean hasStrikes) {
                            onStrikeListChanged(hasStrikes);
                        }
                    });
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are upper-cased using the device's default locale.
            Locale l = Locale.getDefault();
            switch (position) {
                case 0:
                    return "!ladder".toUpperCase(l);
                case 1:
                    return "!chart".toUpperCase(l);
            }
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns either an existing fragment or one built through getItem. A fragment
            // restored by the manager never passes through getItem, so the ladder's callback is
            // attached again here to make sure it always has one.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                Fragment frag = (Fragment)obj;
                switch (position) {
                    case 0:
                        strikeFragTag = frag.getTag();
                        if (frag instanceof BinariesLadderFragment) {
                            ((BinariesLadderFragment)frag).setOnStrikeListChangedListner(new BinariesLadderFragment.IStrikeListChangedListener() {
                                @Override
                                public void onStirkeListChanged(boolean hasStrikes) {
                                    onStrikeListChanged(hasStrikes);
                                }
                            });
                        }
                        break;
                    case 1:
                        chartFragTag = frag.getTag();
                        break;
                }
            }
            return obj;
        }
    }
}
