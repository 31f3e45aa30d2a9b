/*
 * Single callback asking the receiver to show the page at the given index.
 */
package com.bralatro.android.listeners.speedbet;

public interface IPageView {
    void goToPage(int page);
}
