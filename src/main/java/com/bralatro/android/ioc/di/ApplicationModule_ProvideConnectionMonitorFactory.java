/*
 * Factory exposing a NetworkConnectivityMonitor, obtained from the held provider on each get(), as
 * the INetworkConnectivityMonitor binding. The module method returns its argument unchanged, so
 * the result is whatever object that provider returns, checked for null.
 */
package com.bralatro.android.ioc.di;

import com.bralatro.network.INetworkConnectivityMonitor;
import com.bralatro.network.NetworkConnectivityMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideConnectionMonitorFactory implements Factory<INetworkConnectivityMonitor> {
  /**
   * The only dependency; the factory caches nothing, so reuse across calls depends entirely on
   * this provider.
   */
  private final Provider<NetworkConnectivityMonitor> connectionMonitorProvider;

  public ApplicationModule_ProvideConnectionMonitorFactory(
      Provider<NetworkConnectivityMonitor> connectionMonitorProvider) {
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  @Override
  public INetworkConnectivityMonitor get() {
    return provideInstance(connectionMonitorProvider);
  }

  public static INetworkConnectivityMonitor provideInstance(
      Provider<NetworkConnectivityMonitor> connectionMonitorProvider) {
    return proxyProvideConnectionMonitor(connectionMonitorProvider.get());
  }

  public static ApplicationModule_ProvideConnectionMonitorFactory create(
      Provider<NetworkConnectivityMonitor> connectionMonitorProvider) {
    return new ApplicationModule_ProvideConnectionMonitorFactory(connectionMonitorProvider);
  }

  public static INetworkConnectivityMonitor proxyProvideConnectionMonitor(
      NetworkConnectivityMonitor monitor) {
    // Throws a NullPointerException if the module returns null, which here happens only when the
    // monitor provider gave null.
    return Preconditions.checkNotNull(
        ApplicationModule.provideConnectionMonitor(monitor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
