/*
 * Factory that produces ActivityLoggedInBehaviour by calling the module's instance method with an
 * AppModel fetched from a provider on each get(). It keeps no result, so every get() yields a new
 * behaviour. The static methods let callers run the same steps with or without a factory object,
 * and they end in a null check on the module's result.
 */
package com.bralatro.android.ioc.di;

import com.bralatro.android.activities.ActivityLoggedInBehaviour;
import com.bralatro.android.model.AppModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ActivityLoggedInBehaviourFactory implements Factory<ActivityLoggedInBehaviour> {
  /**
   * Needed because the provider method is an instance method of the module.
   */
  private final ApplicationModule module;

  /**
   * Queried on every get(), not at construction, so the AppModel is resolved lazily.
   */
  private final Provider<AppModel> appModelProvider;

  public ApplicationModule_ActivityLoggedInBehaviourFactory(ApplicationModule module,
      Provider<AppModel> appModelProvider) {
    this.module = module;
    this.appModelProvider = appModelProvider;
  }

  @Override
  public ActivityLoggedInBehaviour get() {
    return provideInstance(module, appModelProvider);
  }

  public static ActivityLoggedInBehaviour provideInstance(ApplicationModule module,
      Provider<AppModel> appModelProvider) {
    return proxyActivityLoggedInBehaviour(module, appModelProvider.get());
  }

  public static ApplicationModule_ActivityLoggedInBehaviourFactory create(
      ApplicationModule module, Provider<AppModel> appModelProvider) {
    return new ApplicationModule_ActivityLoggedInBehaviourFactory(module, appModelProvider);
  }

  public static ActivityLoggedInBehaviour proxyActivityLoggedInBehaviour(ApplicationModule instance,
      AppModel appModel) {
    // Throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.activityLoggedInBehaviour(appModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
