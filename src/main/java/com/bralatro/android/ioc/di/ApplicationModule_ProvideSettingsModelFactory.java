/*
 * Supplies a SettingsModel derived from an AppModel. get resolves the AppModel through its
 * Provider and passes it to ApplicationModule.provideSettingsModel, and a null result is rejected.
 */
package com.bralatro.android.ioc.di;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSettingsModelFactory implements Factory<SettingsModel> {
  private final Provider<AppModel> appModelProvider;

  public ApplicationModule_ProvideSettingsModelFactory(Provider<AppModel> appModelProvider) {
    this.appModelProvider = appModelProvider;
  }

  @Override
  public SettingsModel get() {
    return provideInstance(appModelProvider);
  }

  public static SettingsModel provideInstance(Provider<AppModel> appModelProvider) {
    // The AppModel is obtained at call time, so constructing this factory does not require an
    // AppModel to exist yet.
    return proxyProvideSettingsModel(appModelProvider.get());
  }

  public static ApplicationModule_ProvideSettingsModelFactory create(
      Provider<AppModel> appModelProvider) {
    return new ApplicationModule_ProvideSettingsModelFactory(appModelProvider);
  }

  public static SettingsModel proxyProvideSettingsModel(AppModel appModel) {
    // A null SettingsModel becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        ApplicationModule.provideSettingsModel(appModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
