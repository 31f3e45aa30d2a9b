/*
 * Supplies the INetworkServiceMessenger from ApplicationModule.provideServiceMessenger, which has
 * no inputs. The factory is stateless, and create returns one shared object.
 */
package com.bralatro.android.ioc.di;

import com.bralatro.network.INetworkServiceMessenger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideServiceMessengerFactory implements Factory<INetworkServiceMessenger> {
  /**
   * The single factory object handed out by create. The module method, not this object, decides
   * whether each messenger is new.
   */
  private static final ApplicationModule_ProvideServiceMessengerFactory INSTANCE = new ApplicationModule_ProvideServiceMessengerFactory();

  @Override
  public INetworkServiceMessenger get() {
    return provideInstance();
  }

  public static INetworkServiceMessenger provideInstance() {
    return proxyProvideServiceMessenger();
  }

  public static ApplicationModule_ProvideServiceMessengerFactory create() {
    return INSTANCE;
  }

  public static INetworkServiceMessenger proxyProvideServiceMessenger() {
    return Preconditions.checkNotNull(
        ApplicationModule.provideServiceMessenger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
