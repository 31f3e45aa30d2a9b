/*
 * Wraps NotificationModule.provideNotificationManager as a Factory. The component does not cache
 * this binding, so every get() calls the module afresh, and a null result fails with a
 * NullPointerException.
 */
package com.bralatro.android.ioc.di.notification;

import com.bralatro.android.notifications.INotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationModule_ProvideNotificationManagerFactory implements Factory<INotificationManager> {
  private final NotificationModule module;

  public NotificationModule_ProvideNotificationManagerFactory(NotificationModule module) {
    this.module = module;
  }

  @Override
  public INotificationManager get() {
    return provideInstance(module);
  }

  public static INotificationManager provideInstance(NotificationModule module) {
    return proxyProvideNotificationManager(module);
  }

  public static NotificationModule_ProvideNotificationManagerFactory create(NotificationModule module) {
    return new NotificationModule_ProvideNotificationManagerFactory(module);
  }

  /**
   * Static entry point that calls the module method directly and applies the same null check as
   * get().
   */
  public static INotificationManager proxyProvideNotificationManager(NotificationModule instance) {
    return Preconditions.checkNotNull(instance.provideNotificationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
