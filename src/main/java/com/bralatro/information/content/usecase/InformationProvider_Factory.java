/*
 * Builds InformationProvider instances for Dagger's object graph. get() pulls a content API and an
 * analytics reporter from the two stored providers and passes them to the constructor. The static
 * helpers let callers build either the factory itself, or a provider from instances they already
 * hold, without going through get().
 */
package com.bralatro.information.content.usecase;

import com.bralatro.analytics.IAnalyticsReporter;
import com.bralatro.content.api.IContentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InformationProvider_Factory implements Factory<InformationProvider> {
  private final Provider<IContentApi> contentApiProvider;

  private final Provider<IAnalyticsReporter> analyticsReporterProvider;

  public InformationProvider_Factory(
      Provider<IContentApi> contentApiProvider,
      Provider<IAnalyticsReporter> analyticsReporterProvider) {
    this.contentApiProvider = contentApiProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public InformationProvider get() {
    return provideInstance(contentApiProvider, analyticsReporterProvider);
  }

  public static InformationProvider provideInstance(Provider<IContentApi> contentApiProvider,
      Provider<IAnalyticsReporter> analyticsReporterProvider) {
    // Both providers are resolved again on every call, so whether the content API or reporter is
    // shared between providers depends on how those providers are scoped, not on this factory.
    return new InformationProvider(contentApiProvider.get(), analyticsReporterProvider.get());
  }

  public static InformationProvider_Factory create(Provider<IContentApi> contentApiProvider,
      Provider<IAnalyticsReporter> analyticsReporterProvider) {
    return new InformationProvider_Factory(contentApiProvider, analyticsReporterProvider);
  }

  public static InformationProvider newInformationProvider(IContentApi contentApi,
      IAnalyticsReporter analyticsReporter) {
    return new InformationProvider(contentApi, analyticsReporter);
  }
}
