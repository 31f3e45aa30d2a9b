/*
 * Declares the contract for a holder that keeps FragmentListener instances, letting callers
 * register listeners and read back the registered list.
 */
package com.bralatro.android.fragments.news;

import com.bralatro.android.fragments.FragmentListener;

import java.util.List;

public interface ListenerCallback {
    void addListener( FragmentListener listener );

    List<FragmentListener> getListeners();
}
