/*
 * Listener a fragment keeps; its one callback passes an auto-close flag.
 */
package com.bralatro.android.fragments;

public interface FragmentListener {

    void setAutoClose(boolean autoClose);


}
