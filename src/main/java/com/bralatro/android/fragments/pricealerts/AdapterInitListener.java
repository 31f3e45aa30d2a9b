/*
 * Declares one callback, onGroupViewReady, for implementers to receive.
 */
package com.bralatro.android.fragments.pricealerts;

public interface AdapterInitListener {
    void onGroupViewReady();
}
