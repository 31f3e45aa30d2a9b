/*
 * Produces AnalysisTabProvider instances that depend on a feature-availability provider. get()
 * delegates to the static provideInstance, which resolves the dependency and calls the
 * constructor. create() builds a factory around a provider, and newAnalysisTabProvider constructs
 * directly from a resolved IFeatureAvailabilityProvider.
 */
package com.bralatro.analysis;

import com.bralatro.config.feature.IFeatureAvailabilityProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalysisTabProvider_Factory implements Factory<AnalysisTabProvider> {
  private final Provider<IFeatureAvailabilityProvider> featureAvailabilityProvider;

  public AnalysisTabProvider_Factory(
      Provider<IFeatureAvailabilityProvider> featureAvailabilityProvider) {
    this.featureAvailabilityProvider = featureAvailabilityProvider;
  }

  @Override
  public AnalysisTabProvider get() {
    return provideInstance(featureAvailabilityProvider);
  }

  public static AnalysisTabProvider provideInstance(
      Provider<IFeatureAvailabilityProvider> featureAvailabilityProvider) {
    // Feature availability is resolved at the moment of construction, so each new
    // AnalysisTabProvider captures the instance returned by that call.
    return new AnalysisTabProvider(featureAvailabilityProvider.get());
  }

  public static AnalysisTabProvider_Factory create(
      Provider<IFeatureAvailabilityProvider> featureAvailabilityProvider) {
    return new AnalysisTabProvider_Factory(featureAvailabilityProvider);
  }

  public static AnalysisTabProvider newAnalysisTabProvider(
      IFeatureAvailabilityProvider featureAvailabilityProvider) {
    return new AnalysisTabProvider(featureAvailabilityProvider);
  }
}
