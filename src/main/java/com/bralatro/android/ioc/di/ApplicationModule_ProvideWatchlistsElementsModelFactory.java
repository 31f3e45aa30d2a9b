/*
 * Supplies a WatchlistsElementsModel built from an AppModel. The AppModel is resolved through its
 * Provider on each get and handed to ApplicationModule.provideWatchlistsElementsModel, and a null
 * result is turned into an immediate failure.
 */
package com.bralatro.android.ioc.di;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.WatchlistsElementsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideWatchlistsElementsModelFactory implements Factory<WatchlistsElementsModel> {
  /**
   * Supplies the AppModel dependency lazily. The factory never stores the resolved model.
   */
  private final Provider<AppModel> appModelProvider;

  public ApplicationModule_ProvideWatchlistsElementsModelFactory(Provider<AppModel> appModelProvider) {
    this.appModelProvider = appModelProvider;
  }

  @Override
  public WatchlistsElementsModel get() {
    return provideInstance(appModelProvider);
  }

  public static WatchlistsElementsModel provideInstance(Provider<AppModel> appModelProvider) {
    // Resolving the AppModel before the module call means a failure while building it surfaces
    // here.
    return proxyProvideWatchlistsElementsModel(appModelProvider.get());
  }

  public static ApplicationModule_ProvideWatchlistsElementsModelFactory create(
      Provider<AppModel> appModelProvider) {
    return new ApplicationModule_ProvideWatchlistsElementsModelFactory(appModelProvider);
  }

  public static WatchlistsElementsModel proxyProvideWatchlistsElementsModel(AppModel appModel) {
    // Enforces that the module method never yields null.
    return Preconditions.checkNotNull(
        ApplicationModule.provideWatchlistsElementsModel(appModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
