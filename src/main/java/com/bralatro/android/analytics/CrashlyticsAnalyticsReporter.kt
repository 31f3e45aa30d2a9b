/*
 * Forwards analytics reporting to Crashlytics: messages go to its log, and non-fatal throwables
 * are recorded as logged exceptions.
 */
package com.bralatro.android.analytics

import com.bralatro.analytics.IAnalyticsReporter
import com.crashlytics.android.Crashlytics
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CrashlyticsAnalyticsReporter @Inject constructor(): IAnalyticsReporter {
    override fun logMessage(message: String) {
        Crashlytics.log(message)
    }

    override fun reportNonFatal(error: Throwable) {
        Crashlytics.logException(error)
    }
}
