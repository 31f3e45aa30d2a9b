/*
 * Declares reactive streams of Boolean flags, one saying whether the bottom bar is available and
 * the others whether each feature is available, so callers can react to changes over time.
 */
package com.bralatro.config.feature

import io.reactivex.Observable

interface IFeatureAvailabilityProvider {

    fun getBottomBarAvailable(): Observable<Boolean>

    fun isMarketCalendarAvailableObservable(): Observable<Boolean>
    fun isTwitterAvailableObservable(): Observable<Boolean>
    fun isCmcTvAvailableObservable(): Observable<Boolean>
    fun isNewsAvailableObservable(): Observable<Boolean>
    fun isDashboardAvailableObservable(): Observable<Boolean>
    fun isInsightsAvailableObservable(): Observable<Boolean>
}
