/*
 * Locks the activity's orientation once in onCreate. Tablets get landscape and other devices get
 * portrait, as judged by a determinator built from the same activity.
 */
package com.bralatro.android.behaviors.activity

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle

import com.bralatro.android.util.PhoneTabletDeterminator
import com.fsbarata.behaviors.framework.AbstractActivityBehavior

class LockOrientationActivityBehavior(private val activity: Activity) : AbstractActivityBehavior() {
    /**
     * The determinator is created when the behavior is constructed, before onCreate reads
     * isTablet.
     */
    private val phoneTabletDeterminator = PhoneTabletDeterminator(activity)

    override fun onCreate(savedInstanceState: Bundle?) {
        activity.requestedOrientation = if (phoneTabletDeterminator.isTablet) {
            SCREEN_ORIENTATION_LANDSCAPE
        } else {
            SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
