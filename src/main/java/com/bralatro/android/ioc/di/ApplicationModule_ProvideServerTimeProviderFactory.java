/*
 * Builds an IServerTimeProvider from an AppModelWrapper. get resolves the wrapper through its
 * Provider and hands it to ApplicationModule.provideServerTimeProvider, and a null result is
 * rejected before it can be injected.
 */
package com.bralatro.android.ioc.di;

import com.bralatro.android.model.AppModelWrapper;
import com.bralatro.android.util.IServerTimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideServerTimeProviderFactory implements Factory<IServerTimeProvider> {
  /**
   * Supplies the AppModelWrapper the time provider is built from. It is asked anew on every get.
   */
  private final Provider<AppModelWrapper> appModelProvider;

  public ApplicationModule_ProvideServerTimeProviderFactory(Provider<AppModelWrapper> appModelProvider) {
    this.appModelProvider = appModelProvider;
  }

  @Override
  public IServerTimeProvider get() {
    return provideInstance(appModelProvider);
  }

  public static IServerTimeProvider provideInstance(Provider<AppModelWrapper> appModelProvider) {
    // The wrapper is fetched at this point rather than in the constructor, so building the factory
    // never forces the wrapper to be created.
    return proxyProvideServerTimeProvider(appModelProvider.get());
  }

  public static ApplicationModule_ProvideServerTimeProviderFactory create(
      Provider<AppModelWrapper> appModelProvider) {
    return new ApplicationModule_ProvideServerTimeProviderFactory(appModelProvider);
  }

  public static IServerTimeProvider proxyProvideServerTimeProvider(
      AppModelWrapper appModelWrapper) {
    return Preconditions.checkNotNull(
        ApplicationModule.provideServerTimeProvider(appModelWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
