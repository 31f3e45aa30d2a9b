/*
 * Builds OrderScreenNavigation objects from an event dispatcher, resolved through the held
 * Provider in get() or supplied directly to newOrderScreenNavigation().
 */
package com.bralatro.products.info.navigation;

import com.bralatro.android.base.events.IEventDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderScreenNavigation_Factory implements Factory<OrderScreenNavigation> {
  private final Provider<IEventDispatcher> eventDispatcherProvider;

  public OrderScreenNavigation_Factory(Provider<IEventDispatcher> eventDispatcherProvider) {
    this.eventDispatcherProvider = eventDispatcherProvider;
  }

  @Override
  public OrderScreenNavigation get() {
    return provideInstance(eventDispatcherProvider);
  }

  public static OrderScreenNavigation provideInstance(
      Provider<IEventDispatcher> eventDispatcherProvider) {
    // The dispatcher is requested at construction time, and each call returns a new navigation
    // object.
    return new OrderScreenNavigation(eventDispatcherProvider.get());
  }

  public static OrderScreenNavigation_Factory create(
      Provider<IEventDispatcher> eventDispatcherProvider) {
    return new OrderScreenNavigation_Factory(eventDispatcherProvider);
  }

  public static OrderScreenNavigation newOrderScreenNavigation(
      IEventDispatcher eventDispatcherProvider) {
    // Although named like a Provider, this parameter is a plain dispatcher instance passed
    // straight to the constructor.
    return new OrderScreenNavigation(eventDispatcherProvider);
  }
}
