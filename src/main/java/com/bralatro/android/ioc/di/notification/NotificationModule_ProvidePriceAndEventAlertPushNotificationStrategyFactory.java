/*
 * Wraps NotificationModule's price-and-event strategy method as a Factory. Each get() resolves the
 * app model wrapper, notification manager and application context from their providers, in that
 * order, passes them to the module and rejects a null result. The component wraps this factory in
 * DoubleCheck, so in practice get() here runs once per component.
 */
package com.bralatro.android.ioc.di.notification;

import android.content.Context;

import com.bralatro.android.broadcastreceivers.push.strategy.PriceAndEventAlertPushNotificationStrategy;
import com.bralatro.android.model.AppModelWrapper;
import com.bralatro.android.notifications.INotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvidePriceAndEventAlertPushNotificationStrategyFactory implements Factory<PriceAndEventAlertPushNotificationStrategy> {
  /**
   * The module instance whose provider method is invoked; it also builds the strategy's launch
   * intent.
   */
  private final NotificationModule module;

  private final Provider<AppModelWrapper> appModelWrapperProvider;

  private final Provider<INotificationManager> notificationManagerProvider;

  private final Provider<Context> contextProvider;

  public NotificationModule_ProvidePriceAndEventAlertPushNotificationStrategyFactory(NotificationModule module, Provider<AppModelWrapper> appModelWrapperProvider, Provider<INotificationManager> notificationManagerProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.appModelWrapperProvider = appModelWrapperProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PriceAndEventAlertPushNotificationStrategy get() {
    return provideInstance(module, appModelWrapperProvider, notificationManagerProvider, contextProvider);
  }

  public static PriceAndEventAlertPushNotificationStrategy provideInstance(NotificationModule module, Provider<AppModelWrapper> appModelWrapperProvider, Provider<INotificationManager> notificationManagerProvider, Provider<Context> contextProvider) {
    // Each provider is asked on every call. For the context and app model wrapper that means a
    // call into the parent component; for the manager it means a call to the module.
    return proxyProvidePriceAndEventAlertPushNotificationStrategy(module, appModelWrapperProvider.get(), notificationManagerProvider.get(), contextProvider.get());
  }

  /**
   * Lets the component build the factory from the module and three dependency providers without
   * naming the constructor.
   */
  public static NotificationModule_ProvidePriceAndEventAlertPushNotificationStrategyFactory create(NotificationModule module, Provider<AppModelWrapper> appModelWrapperProvider, Provider<INotificationManager> notificationManagerProvider, Provider<Context> contextProvider) {
    return new NotificationModule_ProvidePriceAndEventAlertPushNotificationStrategyFactory(module, appModelWrapperProvider, notificationManagerProvider, contextProvider);
  }

  public static PriceAndEventAlertPushNotificationStrategy proxyProvidePriceAndEventAlertPushNotificationStrategy(NotificationModule instance, AppModelWrapper appModelWrapper, INotificationManager notificationManager, Context applicationContext) {
    // A null strategy from the module fails here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.providePriceAndEventAlertPushNotificationStrategy(appModelWrapper, notificationManager, applicationContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
