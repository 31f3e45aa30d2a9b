/*
 * Builds StopTriggerIndicatorVisibilityHelper instances for Dagger from an AppModel provider and
 * an AppConfigurationUtil provider. get passes the stored providers to provideInstance, which
 * resolves both once and calls the helper's constructor, so each get yields a new helper. create
 * builds the factory from providers, and newStopTriggerIndicatorVisibilityHelper builds the helper
 * from values already resolved.
 */
package com.bralatro.account.positions.view;

import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StopTriggerIndicatorVisibilityHelper_Factory implements Factory<StopTriggerIndicatorVisibilityHelper> {
  private final Provider<AppModel> appModelProvider;

  private final Provider<AppConfigurationUtil> appConfigurationUtilProvider;

  public StopTriggerIndicatorVisibilityHelper_Factory(Provider<AppModel> appModelProvider,
      Provider<AppConfigurationUtil> appConfigurationUtilProvider) {
    this.appModelProvider = appModelProvider;
    this.appConfigurationUtilProvider = appConfigurationUtilProvider;
  }

  @Override
  public StopTriggerIndicatorVisibilityHelper get() {
    return provideInstance(appModelProvider, appConfigurationUtilProvider);
  }

  /**
   * The AppModel is resolved before the AppConfigurationUtil, matching the constructor's argument
   * order. Nothing is cached here, so whether helpers share these objects depends on the two
   * providers.
   */
  public static StopTriggerIndicatorVisibilityHelper provideInstance(Provider<AppModel> appModelProvider,
      Provider<AppConfigurationUtil> appConfigurationUtilProvider) {
    return new StopTriggerIndicatorVisibilityHelper(appModelProvider.get(), appConfigurationUtilProvider.get());
  }

  public static StopTriggerIndicatorVisibilityHelper_Factory create(
      Provider<AppModel> appModelProvider, Provider<AppConfigurationUtil> appConfigurationUtilProvider) {
    return new StopTriggerIndicatorVisibilityHelper_Factory(appModelProvider, appConfigurationUtilProvider);
  }

  public static StopTriggerIndicatorVisibilityHelper newStopTriggerIndicatorVisibilityHelper(
      AppModel appModel, AppConfigurationUtil appConfigurationUtil) {
    return new StopTriggerIndicatorVisibilityHelper(appModel, appConfigurationUtil);
  }
}
