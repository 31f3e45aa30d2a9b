/*
 * Builds BottomBarItemsProvider objects for Dagger from two held Provider objects, one for feature
 * availability and one for the analysis tab. get() passes through provideInstance, which resolves
 * both providers and calls the constructor, so each get() yields a new instance and nothing is
 * cached here. create() wraps providers in a new factory, while newBottomBarItemsProvider() takes
 * values that are already resolved.
 */
package com.bralatro.main.bottombar;

import com.bralatro.analysis.AnalysisTabProvider;
import com.bralatro.config.feature.IFeatureAvailabilityProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BottomBarItemsProvider_Factory implements Factory<BottomBarItemsProvider> {
  private final Provider<IFeatureAvailabilityProvider> featureAvailabilityProvider;

  private final Provider<AnalysisTabProvider> analysisTabProvider;

  public BottomBarItemsProvider_Factory(
      Provider<IFeatureAvailabilityProvider> featureAvailabilityProvider,
      Provider<AnalysisTabProvider> analysisTabProvider) {
    this.featureAvailabilityProvider = featureAvailabilityProvider;
    this.analysisTabProvider = analysisTabProvider;
  }

  @Override
  public BottomBarItemsProvider get() {
    // Goes through the static provideInstance, so the graph and direct static callers build the
    // object the same way.
    return provideInstance(featureAvailabilityProvider, analysisTabProvider);
  }

  public static BottomBarItemsProvider provideInstance(
      Provider<IFeatureAvailabilityProvider> featureAvailabilityProvider,
      Provider<AnalysisTabProvider> analysisTabProvider) {
    // Both providers are resolved at call time, feature availability first, so each instance gets
    // whatever those providers return at that moment.
    return new BottomBarItemsProvider(
        featureAvailabilityProvider.get(), analysisTabProvider.get());
  }

  public static BottomBarItemsProvider_Factory create(
      Provider<IFeatureAvailabilityProvider> featureAvailabilityProvider,
      Provider<AnalysisTabProvider> analysisTabProvider) {
    return new BottomBarItemsProvider_Factory(featureAvailabilityProvider, analysisTabProvider);
  }

  public static BottomBarItemsProvider newBottomBarItemsProvider(
      IFeatureAvailabilityProvider featureAvailabilityProvider,
      AnalysisTabProvider analysisTabProvider) {
    return new BottomBarItemsProvider(featureAvailabilityProvider, analysisTabProvider);
  }
}
