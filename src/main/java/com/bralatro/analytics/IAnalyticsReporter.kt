/*
 * Reports log messages and non-fatal errors, and provides a no-op NULL instance for callers that
 * need no reporting.
 */
package com.bralatro.analytics

interface IAnalyticsReporter {
    fun logMessage(message: String)

    fun reportNonFatal(error: Throwable)

    companion object {

        val NULL: IAnalyticsReporter = object : IAnalyticsReporter {
            override fun logMessage(message: String) {}
            override fun reportNonFatal(error: Throwable) {}
        }
    }
}
