/*
 * Dagger factory that builds SettingsApi objects from a provided RequestHandler; get delegates to
 * provideInstance, and create wraps a provider for injection.
 */
package com.bralatro.android.settings;

import com.bralatro.network.RequestHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsApi_Factory implements Factory<SettingsApi> {
  private final Provider<RequestHandler> requestHandlerProvider;

  public SettingsApi_Factory(Provider<RequestHandler> requestHandlerProvider) {
    this.requestHandlerProvider = requestHandlerProvider;
  }

  @Override
  public SettingsApi get() {
    // Each call asks the provider for a RequestHandler and constructs a new SettingsApi; nothing
    // is cached here.
    return provideInstance(requestHandlerProvider);
  }

  public static SettingsApi provideInstance(
      Provider<RequestHandler> requestHandlerProvider) {
    return new SettingsApi(requestHandlerProvider.get());
  }

  public static SettingsApi_Factory create(Provider<RequestHandler> requestHandlerProvider) {
    return new SettingsApi_Factory(requestHandlerProvider);
  }

  /**
   * Builds directly from an existing handler, without going through any provider.
   */
  public static SettingsApi newSettingsApi(RequestHandler requestHandler) {
    return new SettingsApi(requestHandler);
  }
}
