/*
 * Binds the IRetryHandlerFactory interface by fetching a concrete RetryHandlerFactory from its
 * Provider and passing it to ApplicationModule.provideRetryHandlerFactory. Each get asks the
 * provider again, so whether one handler factory is shared is decided by that provider's binding.
 */
package com.bralatro.android.ioc.di;

import com.bralatro.rx.retry.IRetryHandlerFactory;
import com.bralatro.rx.retry.RetryHandlerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRetryHandlerFactoryFactory implements Factory<IRetryHandlerFactory> {
  /**
   * Holds only the route to the concrete dependency, never a resolved value.
   */
  private final Provider<RetryHandlerFactory> retryHandlerFactoryProvider;

  public ApplicationModule_ProvideRetryHandlerFactoryFactory(
      Provider<RetryHandlerFactory> retryHandlerFactoryProvider) {
    this.retryHandlerFactoryProvider = retryHandlerFactoryProvider;
  }

  @Override
  public IRetryHandlerFactory get() {
    return provideInstance(retryHandlerFactoryProvider);
  }

  public static IRetryHandlerFactory provideInstance(
      Provider<RetryHandlerFactory> retryHandlerFactoryProvider) {
    // The provider is resolved before the module method runs, so a failure while building the
    // dependency surfaces here, before the module is reached.
    return proxyProvideRetryHandlerFactory(retryHandlerFactoryProvider.get());
  }

  public static ApplicationModule_ProvideRetryHandlerFactoryFactory create(
      Provider<RetryHandlerFactory> retryHandlerFactoryProvider) {
    return new ApplicationModule_ProvideRetryHandlerFactoryFactory(retryHandlerFactoryProvider);
  }

  public static IRetryHandlerFactory proxyProvideRetryHandlerFactory(
      RetryHandlerFactory retryHandlerFactory) {
    // Rejects a null result with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        ApplicationModule.provideRetryHandlerFactory(retryHandlerFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
