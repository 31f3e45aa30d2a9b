/*
 * Builds FactsheetNavigation objects from an event dispatcher and the AppModel. get() delegates to
 * provideInstance(), which resolves both held Providers and calls the constructor. create() wraps
 * Providers, and newFactsheetNavigation() accepts already resolved values.
 */
package com.bralatro.products.info.navigation;

import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.model.AppModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FactsheetNavigation_Factory implements Factory<FactsheetNavigation> {
  private final Provider<IEventDispatcher> eventDispatcherProvider;

  private final Provider<AppModel> appModelProvider;

  public FactsheetNavigation_Factory(Provider<IEventDispatcher> eventDispatcherProvider,
      Provider<AppModel> appModelProvider) {
    this.eventDispatcherProvider = eventDispatcherProvider;
    this.appModelProvider = appModelProvider;
  }

  @Override
  public FactsheetNavigation get() {
    return provideInstance(eventDispatcherProvider, appModelProvider);
  }

  public static FactsheetNavigation provideInstance(
      Provider<IEventDispatcher> eventDispatcherProvider, Provider<AppModel> appModelProvider) {
    // The dispatcher is resolved before the app model, by Java's left-to-right argument
    // evaluation, and a new navigation object results each time.
    return new FactsheetNavigation(eventDispatcherProvider.get(), appModelProvider.get());
  }

  public static FactsheetNavigation_Factory create(
      Provider<IEventDispatcher> eventDispatcherProvider, Provider<AppModel> appModelProvider) {
    return new FactsheetNavigation_Factory(eventDispatcherProvider, appModelProvider);
  }

  /**
   * Skips Provider lookup; both arguments go to the constructor as given.
   */
  public static FactsheetNavigation newFactsheetNavigation(IEventDispatcher eventDispatcher,
      AppModel appModel) {
    return new FactsheetNavigation(eventDispatcher, appModel);
  }
}
