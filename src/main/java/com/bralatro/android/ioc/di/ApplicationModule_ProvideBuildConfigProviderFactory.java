/*
 * Stateless factory for the build configuration provider. get() passes through provideInstance to
 * the proxy, which calls the module's static provider for BuildConfigProvider.instance and throws
 * a NullPointerException with the fixed message if it is null.
 */
package com.bralatro.android.ioc.di;

import com.bralatro.android.buildfeatures.IBuildConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideBuildConfigProviderFactory implements Factory<IBuildConfigProvider> {
  /**
   * Single shared instance, returned by create(), since the factory has no per-component state.
   */
  private static final ApplicationModule_ProvideBuildConfigProviderFactory INSTANCE = new ApplicationModule_ProvideBuildConfigProviderFactory();

  @Override
  public IBuildConfigProvider get() {
    return provideInstance();
  }

  public static IBuildConfigProvider provideInstance() {
    return proxyProvideBuildConfigProvider();
  }

  public static ApplicationModule_ProvideBuildConfigProviderFactory create() {
    return INSTANCE;
  }

  public static IBuildConfigProvider proxyProvideBuildConfigProvider() {
    return Preconditions.checkNotNull(
        ApplicationModule.provideBuildConfigProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
