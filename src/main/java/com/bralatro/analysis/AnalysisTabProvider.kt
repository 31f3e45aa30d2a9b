/*
 * Builds the list of analysis tabs to show from five feature-availability streams and emits a new
 * list whenever any flag changes. The list is offered both as an Rx stream and as LiveData.
 * Disabled tabs are removed from the full enum list, so enabled tabs keep their declaration order.
 */
package com.bralatro.analysis

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.LiveDataReactiveStreams
import com.bralatro.account.injection.AccountScope
import com.bralatro.config.feature.IFeatureAvailabilityProvider
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

@AccountScope
class AnalysisTabProvider @Inject constructor(featureAvailabilityProvider: IFeatureAvailabilityProvider) {

    /**
     * combineLatest emits nothing until all five sources have emitted once. After that, each
     * change rebuilds the whole list, so a tab whose flag turns true again reappears; e.g. news
     * false and the rest true yields every tab except NEWS.
     */
    val analysisTabsObservable: Observable<List<AnalysisTab>> =
            Observables.combineLatest(
                    featureAvailabilityProvider.isTwitterAvailableObservable(),
                    featureAvailabilityProvider.isInsightsAvailableObservable(),
                    featureAvailabilityProvider.isNewsAvailableObservable(),
                    featureAvailabilityProvider.isMarketCalendarAvailableObservable(),
                    featureAvailabilityProvider.isCmcTvAvailableObservable()) { isTwitterAvailable, isInsightsAvailable, isNewsAvailable, isCalendarAvailable, isCmdTvAvailable ->
                AnalysisTab.values().toMutableList().apply {
                    if (!isTwitterAvailable) {
                        remove(AnalysisTab.TWITTER)
                    }
                    if (!isInsightsAvailable) {
                        remove(AnalysisTab.INSIGHTS)
                    }
                    if (!isNewsAvailable) {
                        remove(AnalysisTab.NEWS)
                    }
                    if (!isCalendarAvailable) {
                        remove(AnalysisTab.CALENDAR)
                    }
                    if (!isCmdTvAvailable) {
                        remove(AnalysisTab.CMC_TV)
                    }
                }
                        .toList()
            }

    /**
     * LATEST backpressure keeps only the newest list when the LiveData side lags behind.
     */
    val analysisTabs: LiveData<List<AnalysisTab>> = LiveDataReactiveStreams.fromPublisher(analysisTabsObservable.toFlowable(BackpressureStrategy.LATEST))

}
