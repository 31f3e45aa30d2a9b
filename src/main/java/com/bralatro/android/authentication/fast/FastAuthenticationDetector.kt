/*
 * Records when the app goes to the background. When it returns to the foreground with fingerprint
 * or swipe enabled, it raises shouldDisplay if the time away passed the grace period, and any
 * pause clears the flag.
 */
package com.bralatro.android.authentication.fast

import com.bralatro.android.AppStateMonitor
import com.bralatro.android.model.AppModel

object FastAuthenticationDetector {
    var shouldDisplay = false
        private set

    private var lastBackgrounded = 0L

    init {
        AppStateMonitor.registerBackgroundListener({ lastBackgrounded = System.currentTimeMillis() })
        AppStateMonitor.registerForegroundListener(fun() {
            if (!AppModel.instance.isFingerprintEnabled && !AppModel.instance.isSwipeEnabled) return
            val backgroundedSoMillis = System.currentTimeMillis() - lastBackgrounded
            val gracePeriodSeconds = AppModel.instance.authenticationGracePeriodSeconds
            // The grace period is in seconds and the elapsed time in milliseconds, so a 30-second
            // grace becomes 30000, and 45000 ms away sets the flag.
            if (backgroundedSoMillis > gracePeriodSeconds*1000) {
                shouldDisplay = true
            }
        })
        AppStateMonitor.registerPauseListener {
            shouldDisplay = false
        }
    }
}
