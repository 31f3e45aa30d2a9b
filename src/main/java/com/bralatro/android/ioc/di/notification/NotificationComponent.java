/*
 * Declares the notification-scoped graph that injects a PushNotificationReceiver, taking bindings
 * from NotificationModule plus what ApplicationComponent exposes.
 */
package com.bralatro.android.ioc.di.notification;

import com.bralatro.android.broadcastreceivers.PushNotificationReceiver;
import com.bralatro.android.ioc.di.ApplicationComponent;
import com.bralatro.android.ioc.di.scopes.NotificationScope;

import dagger.Component;

@NotificationScope
@Component(dependencies = ApplicationComponent.class, modules = NotificationModule.class)
public interface NotificationComponent {
    void inject(PushNotificationReceiver receiver);
}
