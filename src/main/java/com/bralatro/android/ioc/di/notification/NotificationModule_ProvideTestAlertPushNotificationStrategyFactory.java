/*
 * Supplies a TestAlertPushNotificationStrategy to Dagger by asking NotificationModule to build
 * one. The constructor and create keep the module and two providers. Each get call goes through
 * provideInstance, which pulls a notification manager and then a context from those providers and
 * hands them to proxyProvideTestAlertPushNotificationStrategy. The factory keeps no instance, so
 * every get builds a fresh strategy unless the caller wraps it in a caching provider.
 */
package com.bralatro.android.ioc.di.notification;

import android.content.Context;

import com.bralatro.android.broadcastreceivers.push.strategy.TestAlertPushNotificationStrategy;
import com.bralatro.android.notifications.INotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideTestAlertPushNotificationStrategyFactory implements Factory<TestAlertPushNotificationStrategy> {
  private final NotificationModule module;

  private final Provider<INotificationManager> notificationManagerProvider;

  private final Provider<Context> contextProvider;

  public NotificationModule_ProvideTestAlertPushNotificationStrategyFactory(
      NotificationModule module, Provider<INotificationManager> notificationManagerProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.notificationManagerProvider = notificationManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TestAlertPushNotificationStrategy get() {
    return provideInstance(module, notificationManagerProvider, contextProvider);
  }

  public static TestAlertPushNotificationStrategy provideInstance(
      NotificationModule module, Provider<INotificationManager> notificationManagerProvider,
      Provider<Context> contextProvider) {
    // Java evaluates arguments left to right, so the notification manager provider is queried
    // before the context provider.
    return proxyProvideTestAlertPushNotificationStrategy(module, notificationManagerProvider.get(), contextProvider.get());
  }

  public static NotificationModule_ProvideTestAlertPushNotificationStrategyFactory create(
      NotificationModule module, Provider<INotificationManager> notificationManagerProvider,
      Provider<Context> contextProvider) {
    return new NotificationModule_ProvideTestAlertPushNotificationStrategyFactory(module, notificationManagerProvider, contextProvider);
  }

  public static TestAlertPushNotificationStrategy proxyProvideTestAlertPushNotificationStrategy(
      NotificationModule instance, INotificationManager notificationManager,
      Context context) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of letting null reach the class being injected.
    return Preconditions.checkNotNull(instance.provideTestAlertPushNotificationStrategy(notificationManager, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
