/*
 * Factory that builds MultiAccountModelMapper instances from an AppModel provider and an
 * AppConfigurationUtil provider. get pulls both values and constructs a fresh mapper on every
 * call, with no caching of its own; reuse comes only from wrapping it, as the component does with
 * DoubleCheck. newMultiAccountModelMapper skips the providers and builds from instances already at
 * hand.
 */
package com.bralatro.android.fragments.multiaccount.data;

import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiAccountModelMapper_Factory implements Factory<MultiAccountModelMapper> {
  private final Provider<AppModel> appModelProvider;

  private final Provider<AppConfigurationUtil> appConfigurationUtilProvider;

  public MultiAccountModelMapper_Factory(
      Provider<AppModel> appModelProvider,
      Provider<AppConfigurationUtil> appConfigurationUtilProvider) {
    this.appModelProvider = appModelProvider;
    this.appConfigurationUtilProvider = appConfigurationUtilProvider;
  }

  @Override
  public MultiAccountModelMapper get() {
    // Each call builds a new mapper, so two calls return two distinct snapshots.
    return provideInstance(appModelProvider, appConfigurationUtilProvider);
  }

  public static MultiAccountModelMapper provideInstance(
      Provider<AppModel> appModelProvider,
      Provider<AppConfigurationUtil> appConfigurationUtilProvider) {
    return new MultiAccountModelMapper(appModelProvider.get(), appConfigurationUtilProvider.get());
  }

  public static MultiAccountModelMapper_Factory create(
      Provider<AppModel> appModelProvider,
      Provider<AppConfigurationUtil> appConfigurationUtilProvider) {
    return new MultiAccountModelMapper_Factory(appModelProvider, appConfigurationUtilProvider);
  }

  public static MultiAccountModelMapper newMultiAccountModelMapper(
      AppModel appModel, AppConfigurationUtil appConfigurationUtil) {
    return new MultiAccountModelMapper(appModel, appConfigurationUtil);
  }
}
