// Stand-in for the Appboy (Braze) SDK, which no registry serves: configures nothing.
package com.appboy;

import android.content.Context;

import com.appboy.configuration.AppboyConfig;

public class Appboy {

    private Appboy() {
    }

    /**
     * Returns false: nothing was configured.
     */
    public static boolean configure(Context context, AppboyConfig config) {
        return false;
    }
}
