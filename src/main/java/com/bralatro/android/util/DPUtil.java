package com.bralatro.android.util;

import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels with the display metrics of the device, so it
 * needs no context.
 */
public class DPUtil {

    /**
     * Rounds to the nearest pixel. For example, 50 dp at density 2.625 gives 131 px.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
