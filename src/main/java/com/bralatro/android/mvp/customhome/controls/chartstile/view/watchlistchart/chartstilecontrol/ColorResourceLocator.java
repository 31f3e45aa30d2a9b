/*
 * Turns a color resource id into a packed ARGB color value.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol;

import android.support.annotation.ColorRes;

public interface ColorResourceLocator {
    int getColor(@ColorRes int id);
}
