/*
 * Keeps a TabLayout's selection and the page view's first visible page in step in both directions,
 * with tab i standing for page i. Selecting a tab moves the pages, and a page change selects the
 * matching tab. Two flags stop each update from echoing back through the other listener.
 */
package com.bralatro.android.mvp.common.HorizontalPageSwipeView;

import android.support.design.widget.TabLayout;

import com.bralatro.android.mvp.utils.Action1;

import java.util.Set;

class HorizontalPageSwipeViewTabLayoutConnector {
    // set when a page swipe selects a tab, so the tab selection doesn't change the page again
    private boolean ignoreNextTabChange = false;
    // set when a tab selection changes the page, so the page change doesn't select the tab again
    private boolean tabTriggeredPageChange = false;

    private final HorizontalPageSwipeView _pageSwipeView;
    private final TabLayout _tabLayout;

    HorizontalPageSwipeViewTabLayoutConnector(HorizontalPageSwipeView pageSwipeView, TabLayout tabLayout) {
        this._pageSwipeView = pageSwipeView;
        this._tabLayout = tabLayout;

        // setOnTabSelectedListener replaces any listener the tab layout already had.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(ignoreNextTabChange) {
                    ignoreNextTabChange = false;
                    return;
                }

                // The tab's index is found by identity among the layout's tabs.
                for(int e=0; e<_tabLayout.getTabCount(); e++) {
                    if(_tabLayout.getTabAt(e) == tab) {
                        // Set before the page moves, so the page-change callback it triggers is
                        // swallowed and does not select the tab again.
                        tabTriggeredPageChange = true;
                        _pageSwipeView.setCurrentPage(e);
                        return;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        pageSwipeView.addOnPageChangeListener(new Action1<Set<Integer>>() {
            @Override
            public void call(Set<Integer> pages) {
                if(tabTriggeredPageChange) {
                    tabTriggeredPageChange = false;
                    return;
                }
                // The lowest page in the visible set is the one matched to a tab; an empty set
                // yields Integer.MAX_VALUE and fails the range check.
                int firstPage = findFirstPage(pages);
                if(firstPage >= 0 && firstPage < _tabLayout.getTabCount()) {
                    TabLayout.Tab tab = _tabLayout.getTabAt(firstPage);
                    if(tab != null) {
                        // Raised around select so the onTabSelected it triggers returns without
                        // moving the pages again, then lowered afterwards.
                        ignoreNextTabChange = true;
                        tab.select();
                        ignoreNextTabChange = false;
                    }
                }
            }
        });
    }

    /**
     * Returns the smallest page number, or Integer.MAX_VALUE when the set is empty.
     */
    private int findFirstPage(Set<Integer> pages) {
        int first = Integer.MAX_VALUE;
        for(int p : pages) {
            if(p < first) {
                first = p;
            }
        }
        return first;
    }
}
