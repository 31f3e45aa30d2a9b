/*
 * Implements NotificationComponent by wiring NotificationModule's factories over two adapters that
 * read the app model wrapper and application context from the parent ApplicationComponent.
 * initialize builds the leaf providers first because each strategy factory captures them. It then
 * wraps the three strategies and the handler in DoubleCheck, so each is made once per component.
 * Injecting a PushNotificationReceiver pulls that one handler, and the strategies are created on
 * the first call only.
 */
package com.bralatro.android.ioc.di.notification;

import android.content.Context;

import com.bralatro.android.broadcastreceivers.PushNotificationReceiver;
import com.bralatro.android.broadcastreceivers.PushNotificationReceiver_MembersInjector;
import com.bralatro.android.broadcastreceivers.push.PushNotificationHandler;
import com.bralatro.android.broadcastreceivers.push.strategy.PriceAndEventAlertPushNotificationStrategy;
import com.bralatro.android.broadcastreceivers.push.strategy.TestAlertPushNotificationStrategy;
import com.bralatro.android.broadcastreceivers.push.strategy.TradeAlertPushNotificationStrategy;
import com.bralatro.android.ioc.di.ApplicationComponent;
import com.bralatro.android.model.AppModelWrapper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNotificationComponent implements NotificationComponent {
  private Provider<TradeAlertPushNotificationStrategy> provideTradeAlertPushNotificationStrategyProvider;

  private Provider<PriceAndEventAlertPushNotificationStrategy> providePriceAndEventAlertPushNotificationStrategyProvider;

  private Provider<TestAlertPushNotificationStrategy> provideTestAlertPushNotificationStrategyProvider;

  private Provider<PushNotificationHandler> providePushNotificationHandlerProvider;

  /**
   * Adapter over the parent component; because the strategies are cached, it is read once for each
   * strategy that needs it.
   */
  private AppModelWrapperProvider provideAppModelWrapperProvider;

  /**
   * Left uncached, so each strategy that is created asks the module again, and the module returns
   * NotificationManager.getInstance().
   */
  private NotificationModule_ProvideNotificationManagerFactory provideNotificationManagerProvider;

  private ApplicationContextProvider provideApplicationContextProvider;

  private DaggerNotificationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must be assigned before a later factory captures it, or that
   * factory would hold null and its first get() would fail.
   */
  private void initialize(final Builder builder) {
    this.provideAppModelWrapperProvider = new AppModelWrapperProvider(builder.applicationComponent);
    this.provideNotificationManagerProvider = NotificationModule_ProvideNotificationManagerFactory.create(builder.notificationModule);
    this.provideApplicationContextProvider = new ApplicationContextProvider(builder.applicationComponent);
    this.provideTradeAlertPushNotificationStrategyProvider = DoubleCheck.provider(NotificationModule_ProvideTradeAlertPushNotificationStrategyFactory.create(builder.notificationModule, provideAppModelWrapperProvider, provideNotificationManagerProvider, provideApplicationContextProvider));
    this.providePriceAndEventAlertPushNotificationStrategyProvider = DoubleCheck.provider(NotificationModule_ProvidePriceAndEventAlertPushNotificationStrategyFactory.create(builder.notificationModule, provideAppModelWrapperProvider, provideNotificationManagerProvider, provideApplicationContextProvider));
    // The test strategy takes no app model wrapper, so only the notification manager and context
    // providers are passed.
    this.provideTestAlertPushNotificationStrategyProvider = DoubleCheck.provider(NotificationModule_ProvideTestAlertPushNotificationStrategyFactory.create(builder.notificationModule, provideNotificationManagerProvider, provideApplicationContextProvider));
    // The handler factory gets the DoubleCheck-wrapped strategy providers, so building the handler
    // builds each strategy once, in trade, price-and-event, test order.
    this.providePushNotificationHandlerProvider = DoubleCheck.provider(NotificationModule_ProvidePushNotificationHandlerFactory.create(builder.notificationModule, provideTradeAlertPushNotificationStrategyProvider, providePriceAndEventAlertPushNotificationStrategyProvider, provideTestAlertPushNotificationStrategyProvider));
  }

  @Override
  public void inject(PushNotificationReceiver receiver) {
    injectPushNotificationReceiver(receiver);
  }

  private PushNotificationReceiver injectPushNotificationReceiver(PushNotificationReceiver instance) {
    // Every receiver injected by this component gets the same cached handler; the first call here
    // is what creates the strategies and the handler.
    PushNotificationReceiver_MembersInjector.injectPushNotificationHandler(instance, providePushNotificationHandlerProvider.get());
    return instance;
  }

  public static final class Builder {
    private NotificationModule notificationModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Unlike the parent component, the module may be omitted because it has a no-argument
     * constructor, so a default one is made here.
     */
    public NotificationComponent build() {
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      // Without the parent there is no source for the app model wrapper or context, so this fails
      // with an IllegalStateException.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotificationComponent(this);
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  private static class AppModelWrapperProvider implements Provider<AppModelWrapper> {
    private final ApplicationComponent applicationComponent;

    AppModelWrapperProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppModelWrapper get() {
      // Asks the parent component on every call and turns a null answer into a
      // NullPointerException carrying this message.
      return Preconditions.checkNotNull(applicationComponent.provideAppModelWrapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationContextProvider implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    ApplicationContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      // Same contract as the app model adapter: each get() reaches the parent, and null is
      // rejected.
      return Preconditions.checkNotNull(applicationComponent.provideApplicationContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
