/*
 * A Dagger factory that builds CCMSFeatureAvailabilityProvider from Providers of its two
 * dependencies. get() delegates to the static provideInstance. provideInstance asks each Provider
 * for its value and passes both to the constructor. create() wraps the Providers in a factory.
 * newCCMSFeatureAvailabilityProvider serves callers that already hold resolved instances. The
 * factory keeps only the two Providers.
 */
package com.bralatro.feature;

import com.bralatro.android.buildfeatures.IBuildConfigProvider;
import com.bralatro.android.model.AppConfigurationUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CCMSFeatureAvailabilityProvider_Factory implements Factory<CCMSFeatureAvailabilityProvider> {
  private final Provider<IBuildConfigProvider> configProvider;

  private final Provider<AppConfigurationUtil> configurationUtilProvider;

  public CCMSFeatureAvailabilityProvider_Factory(Provider<IBuildConfigProvider> configProvider,
      Provider<AppConfigurationUtil> configurationUtilProvider) {
    this.configProvider = configProvider;
    this.configurationUtilProvider = configurationUtilProvider;
  }

  @Override
  public CCMSFeatureAvailabilityProvider get() {
    // Nothing is cached here, so each get() builds a fresh provider object and asks both Providers
    // again.
    return provideInstance(configProvider, configurationUtilProvider);
  }

  public static CCMSFeatureAvailabilityProvider provideInstance(Provider<IBuildConfigProvider> configProvider,
      Provider<AppConfigurationUtil> configurationUtilProvider) {
    // The argument order has to match the constructor: build config first, configuration util
    // second.
    return new CCMSFeatureAvailabilityProvider(configProvider.get(), configurationUtilProvider.get());
  }

  public static CCMSFeatureAvailabilityProvider_Factory create(Provider<IBuildConfigProvider> configProvider,
      Provider<AppConfigurationUtil> configurationUtilProvider) {
    return new CCMSFeatureAvailabilityProvider_Factory(configProvider, configurationUtilProvider);
  }

  /**
   * Skips the Providers entirely, for callers that already resolved both dependencies themselves.
   */
  public static CCMSFeatureAvailabilityProvider newCCMSFeatureAvailabilityProvider(
      IBuildConfigProvider configProvider, AppConfigurationUtil configurationUtil) {
    return new CCMSFeatureAvailabilityProvider(configProvider, configurationUtil);
  }
}
