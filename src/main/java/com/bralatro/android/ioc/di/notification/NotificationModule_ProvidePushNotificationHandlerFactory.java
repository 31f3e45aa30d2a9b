/*
 * Wraps NotificationModule.providePushNotificationHandler as a Factory that turns three strategy
 * providers into one handler. get() delegates to provideInstance, which pulls the trade,
 * price-and-event and test strategies in that order, passes them to the module and null-checks the
 * handler it returns. The component hands in DoubleCheck-wrapped strategy providers and wraps this
 * factory in DoubleCheck too, so the strategies and the handler are each built once per component.
 */
package com.bralatro.android.ioc.di.notification;

import com.bralatro.android.broadcastreceivers.push.PushNotificationHandler;
import com.bralatro.android.broadcastreceivers.push.strategy.PriceAndEventAlertPushNotificationStrategy;
import com.bralatro.android.broadcastreceivers.push.strategy.TestAlertPushNotificationStrategy;
import com.bralatro.android.broadcastreceivers.push.strategy.TradeAlertPushNotificationStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvidePushNotificationHandlerFactory implements Factory<PushNotificationHandler> {
  private final NotificationModule module;

  /**
   * The component passes a caching provider here; a plain one would build a new trade strategy for
   * every handler created.
   */
  private final Provider<TradeAlertPushNotificationStrategy> tradeAlertPushNotificationStrategyProvider;

  private final Provider<PriceAndEventAlertPushNotificationStrategy> priceAndEventAlertPushNotificationStrategyProvider;

  private final Provider<TestAlertPushNotificationStrategy> testAlertPushNotificationStrategyProvider;

  public NotificationModule_ProvidePushNotificationHandlerFactory(NotificationModule module, Provider<TradeAlertPushNotificationStrategy> tradeAlertPushNotificationStrategyProvider, Provider<PriceAndEventAlertPushNotificationStrategy> priceAndEventAlertPushNotificationStrategyProvider, Provider<TestAlertPushNotificationStrategy> testAlertPushNotificationStrategyProvider) {
    this.module = module;
    this.tradeAlertPushNotificationStrategyProvider = tradeAlertPushNotificationStrategyProvider;
    this.priceAndEventAlertPushNotificationStrategyProvider = priceAndEventAlertPushNotificationStrategyProvider;
    this.testAlertPushNotificationStrategyProvider = testAlertPushNotificationStrategyProvider;
  }

  @Override
  public PushNotificationHandler get() {
    return provideInstance(module, tradeAlertPushNotificationStrategyProvider, priceAndEventAlertPushNotificationStrategyProvider, testAlertPushNotificationStrategyProvider);
  }

  public static PushNotificationHandler provideInstance(NotificationModule module, Provider<TradeAlertPushNotificationStrategy> tradeAlertPushNotificationStrategyProvider, Provider<PriceAndEventAlertPushNotificationStrategy> priceAndEventAlertPushNotificationStrategyProvider, Provider<TestAlertPushNotificationStrategy> testAlertPushNotificationStrategyProvider) {
    // All three strategies are resolved before the module method runs, so a failure while building
    // any of them, such as a null parent dependency, surfaces here before any handler exists.
    return proxyProvidePushNotificationHandler(module, tradeAlertPushNotificationStrategyProvider.get(), priceAndEventAlertPushNotificationStrategyProvider.get(), testAlertPushNotificationStrategyProvider.get());
  }

  public static NotificationModule_ProvidePushNotificationHandlerFactory create(NotificationModule module, Provider<TradeAlertPushNotificationStrategy> tradeAlertPushNotificationStrategyProvider, Provider<PriceAndEventAlertPushNotificationStrategy> priceAndEventAlertPushNotificationStrategyProvider, Provider<TestAlertPushNotificationStrategy> testAlertPushNotificationStrategyProvider) {
    // Builds the factory without caching; the caller adds caching through DoubleCheck.
    return new NotificationModule_ProvidePushNotificationHandlerFactory(module, tradeAlertPushNotificationStrategyProvider, priceAndEventAlertPushNotificationStrategyProvider, testAlertPushNotificationStrategyProvider);
  }

  public static PushNotificationHandler proxyProvidePushNotificationHandler(NotificationModule instance, TradeAlertPushNotificationStrategy tradeAlertStrategy, PriceAndEventAlertPushNotificationStrategy priceAndEventAlertStrategy, TestAlertPushNotificationStrategy testAlertStrategy) {
    // Calls the module directly with ready strategies, letting callers bypass providers, and
    // throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providePushNotificationHandler(tradeAlertStrategy, priceAndEventAlertStrategy, testAlertStrategy), "Cannot return null from a non-@Nullable @Provides method");
  }
}
