/*
 * Reports each resume and pause of the host activity to the shared analytics instance, one call
 * per lifecycle callback.
 */
package com.bralatro.android.behaviors.activity

import com.bralatro.android.util.analytics.Analytics
import com.fsbarata.behaviors.framework.AbstractActivityBehavior

class AnalyticsActivityBehavior : AbstractActivityBehavior() {
    override fun onResume() {
        Analytics.instance().onActivityResumed()
    }

    override fun onPause() {
        Analytics.instance().onActivityPaused()
    }
}
