/*
 * Paging contract: toggle swiping, swap pages, or jump to a page index.
 */
package com.bralatro.android.interfaces.binaries;

public interface BinariesPageControl {
    void swipeEnabled(boolean enabled);

    void swapPages();

    void goToPage(int pp);
}
