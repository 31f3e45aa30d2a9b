/*
 * Callbacks a ticket footer uses to report its close and right-button taps.
 */
package com.bralatro.android.fragments.ticket;

public interface IFooterListener
{
    void onCloseClicked();

    void rightFooterClicked();
}
