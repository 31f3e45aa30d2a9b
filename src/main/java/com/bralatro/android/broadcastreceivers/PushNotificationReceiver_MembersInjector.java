/*
 * Dagger members injector for PushNotificationReceiver. injectMembers asks the provider for a
 * handler on each call and assigns it to the receiver's package-visible pushNotificationHandler
 * field, and the static method sets that field directly.
 */
package com.bralatro.android.broadcastreceivers;

import com.bralatro.android.broadcastreceivers.push.PushNotificationHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushNotificationReceiver_MembersInjector
  implements MembersInjector<PushNotificationReceiver>
{
  private final Provider<PushNotificationHandler> pushNotificationHandlerProvider;

  public PushNotificationReceiver_MembersInjector(Provider<PushNotificationHandler> pushNotificationHandlerProvider)
  {
    this.pushNotificationHandlerProvider = pushNotificationHandlerProvider;
  }

  public static MembersInjector<PushNotificationReceiver> create(Provider<PushNotificationHandler> pushNotificationHandlerProvider)
  {
    return new PushNotificationReceiver_MembersInjector(pushNotificationHandlerProvider);
  }

  public static void injectPushNotificationHandler(PushNotificationReceiver receiver, PushNotificationHandler pushNotificationHandler)
  {
    receiver.pushNotificationHandler = pushNotificationHandler;
  }

  @Override
  public void injectMembers(PushNotificationReceiver receiver)
  {
    // Calls get again on every injection, so a receiver injected a second time gets whatever
    // instance the scope of the binding yields.
    injectPushNotificationHandler(receiver, pushNotificationHandlerProvider.get());
  }
}
