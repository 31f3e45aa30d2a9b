/*
 * Supplies an Android Context on demand through a single getter method.
 */
package com.bralatro.android.interfaces;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
