/*
 * Turns three account-scoped RxJava streams into LiveData flags: bottom bar availability,
 * dashboard availability, and whether any analysis tabs exist. Each stream becomes a Flowable with
 * LATEST backpressure, so a slow consumer sees only the newest value. LiveDataReactiveStreams then
 * subscribes while the LiveData has active observers.
 */
package com.bralatro.main.bottombar

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.LiveDataReactiveStreams

import com.bralatro.account.injection.AccountScope
import com.bralatro.analysis.AnalysisTabProvider
import com.bralatro.config.feature.IFeatureAvailabilityProvider

import io.reactivex.BackpressureStrategy

import javax.inject.Inject

@AccountScope
class BottomBarItemsProvider @Inject constructor(
    featureAvailabilityProvider: IFeatureAvailabilityProvider,
    analysisTabProvider: AnalysisTabProvider
) {

    val isBottomBarAvailable: LiveData<Boolean> =
        LiveDataReactiveStreams.fromPublisher(
            featureAvailabilityProvider.getBottomBarAvailable()
                .toFlowable(BackpressureStrategy.LATEST)
        )

    val isDashboardAvailable: LiveData<Boolean> =
        LiveDataReactiveStreams.fromPublisher(
            featureAvailabilityProvider.isDashboardAvailableObservable()
                .toFlowable(BackpressureStrategy.LATEST)
        )

    /**
     * A non-empty emitted tab collection maps to true, and an empty one maps to false.
     */
    val isAnalysisAvailable: LiveData<Boolean> =
        LiveDataReactiveStreams.fromPublisher(
            analysisTabProvider.analysisTabsObservable
                .map { it.isNotEmpty() }
                .toFlowable(BackpressureStrategy.LATEST)
        )
}
