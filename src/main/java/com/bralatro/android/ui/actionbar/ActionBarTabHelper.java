/*
 * Links a paging view to action bar tabs so each selects the other. The constructor installs the
 * adapter, switches the bar to tab mode and adds one tab per adapter page in order, so a tab's
 * position equals its page index. Selecting a tab moves the pager, lets the page's fragment know
 * through ActionTabEventListener and sets whether swiping is allowed. Swiping a page selects the
 * matching tab, which runs the same tab path again.
 */
package com.bralatro.android.ui.actionbar;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

import com.bralatro.android.ui.AFragment;

public class ActionBarTabHelper implements ActionBar.TabListener {
    /**
     * Static, so the last selected tab outlives this helper and is selected again when a later
     * helper adds its tabs.
     */
    private static int activeTabPosition = 0;

    private CustomViewPager viewPager;
    private BaseTabPageAdapter tabPageAdapter;

    public ActionBarTabHelper(CustomViewPager viewPager, final ActionBar actionBar, BaseTabPageAdapter tabPagerAdapter) {
        this.viewPager = viewPager;
        this.viewPager.setAdapter(tabPagerAdapter);
        this.viewPager.setOffscreenPageLimit(tabPagerAdapter.getOffscreenPageLimit());
        this.tabPageAdapter = tabPagerAdapter;

        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        this.viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step with swipes; the resulting tab selection calls
                // onTabSelected, which moves the pager to the page it is already showing.
                actionBar.setSelectedNavigationItem(position);
            }
        });

        for (int tabPosition = 0; tabPosition < tabPagerAdapter.getCount(); ++tabPosition) {
            // If the stored position is not below the page count, no tab is added as selected
            // here.
            boolean isActive = tabPosition == activeTabPosition;
            actionBar.addTab(
                    actionBar.newTab()
                            .setText(tabPagerAdapter.getPageTitle(tabPosition))
                            .setTabListener(this),
                    isActive);
        }
    }

    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        viewPager.setCurrentItem(tab.getPosition());
        activeTabPosition = tab.getPosition();
        // The adapter may return null for a page it has not created yet, in which case no callback
        // is made and swipe mode is left unchanged.
        AFragment fragmentForPosition = (AFragment) tabPageAdapter.getFragmentForPosition(tab.getPosition());
        if (fragmentForPosition != null) {
            if (fragmentForPosition instanceof ActionTabEventListener) {
                ((ActionTabEventListener) fragmentForPosition).tabSelected(tab.getPosition());
            }
            // Each fragment decides whether horizontal swiping stays on while it is shown.
            viewPager.enableSwipeNavigation(fragmentForPosition.supportsSwipeNavigation());
        }

    }

    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        AFragment fragmentForPosition = (AFragment) tabPageAdapter.getFragmentForPosition(tab.getPosition());
        if (fragmentForPosition != null) {
            if (fragmentForPosition instanceof ActionTabEventListener) {
                ((ActionTabEventListener) fragmentForPosition).tabUnSelected(tab.getPosition());
            }
        }
    }

    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    public int getActiveTabPosition() {
        // Read from the pager, not from the static field, so it reflects this pager's current
        // page.
        return viewPager.getCurrentItem();
    }
}
