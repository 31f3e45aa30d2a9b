/*
 * Dagger module that binds CCMSFeatureAvailabilityProvider as the IFeatureAvailabilityProvider,
 * one per account scope.
 */
package com.bralatro.feature

import com.bralatro.account.injection.AccountScope
import com.bralatro.config.feature.IFeatureAvailabilityProvider

import dagger.Binds
import dagger.Module

@Module
abstract class FeatureAccountModule {
    @Binds
    @AccountScope
    abstract fun bindFeatureAvailabilityProvider(
        featureAvailabilityProvider: CCMSFeatureAvailabilityProvider
    ): IFeatureAvailabilityProvider
}
