/*
 * Supplies a TradeAlertPushNotificationStrategy to Dagger, built by NotificationModule from an
 * AppModelWrapper, a notification manager and a context. Dagger holds the factory made by create
 * or the constructor. get forwards the stored module and providers to provideInstance, which
 * resolves each provider once and passes the values to
 * proxyProvideTradeAlertPushNotificationStrategy. No result is kept here, so repeated get calls
 * each ask the module for a new strategy, and any caching comes from whatever wraps this factory.
 */
package com.bralatro.android.ioc.di.notification;

import android.content.Context;

import com.bralatro.android.broadcastreceivers.push.strategy.TradeAlertPushNotificationStrategy;
import com.bralatro.android.model.AppModelWrapper;
import com.bralatro.android.notifications.INotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideTradeAlertPushNotificationStrategyFactory implements Factory<TradeAlertPushNotificationStrategy> {
  private final NotificationModule module;

  private final Provider<AppModelWrapper> appModelWrapperProvider;

  private final Provider<INotificationManager> notificationManagerProvider;

  private final Provider<Context> contextProvider;

  public NotificationModule_ProvideTradeAlertPushNotificationStrategyFactory(
      NotificationModule module, Provider<AppModelWrapper> appModelWrapperProvider,
      Provider<INotificationManager> notificationManagerProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.appModelWrapperProvider = appModelWrapperProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TradeAlertPushNotificationStrategy get() {
    return provideInstance(module, appModelWrapperProvider, notificationManagerProvider, contextProvider);
  }

  public static TradeAlertPushNotificationStrategy provideInstance(
      NotificationModule module, Provider<AppModelWrapper> appModelWrapperProvider,
      Provider<INotificationManager> notificationManagerProvider,
      Provider<Context> contextProvider) {
    // Providers are resolved left to right: app model wrapper, then notification manager, then
    // context. A provider that throws stops the chain before the module is called.
    return proxyProvideTradeAlertPushNotificationStrategy(module, appModelWrapperProvider.get(), notificationManagerProvider.get(), contextProvider.get());
  }

  public static NotificationModule_ProvideTradeAlertPushNotificationStrategyFactory create(
      NotificationModule module, Provider<AppModelWrapper> appModelWrapperProvider,
      Provider<INotificationManager> notificationManagerProvider,
      Provider<Context> contextProvider) {
    return new NotificationModule_ProvideTradeAlertPushNotificationStrategyFactory(module, appModelWrapperProvider, notificationManagerProvider, contextProvider);
  }

  public static TradeAlertPushNotificationStrategy proxyProvideTradeAlertPushNotificationStrategy(
      NotificationModule instance, AppModelWrapper appModelWrapper,
      INotificationManager notificationManager, Context context) {
    // A null from the module becomes a NullPointerException carrying this message, so a missing
    // strategy fails here rather than later where it is used.
    return Preconditions.checkNotNull(instance.provideTradeAlertPushNotificationStrategy(appModelWrapper, notificationManager, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
