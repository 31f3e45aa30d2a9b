/*
 * Binds the push notification pipeline: three alert strategies, each built with its own launch
 * intent and the notification manager, are gathered into one PushNotificationHandler. The trade
 * and price-and-event strategies also take the app model wrapper supplied by the parent component,
 * while the test strategy does not. Scoped methods yield one instance per component, but the
 * notification manager binding is unscoped.
 */
package com.bralatro.android.ioc.di.notification;

import android.content.Context;
import android.content.Intent;

import com.bralatro.android.activities.InitialLoadingFragmentActivity;
import com.bralatro.android.broadcastreceivers.push.PushNotificationHandler;
import com.bralatro.android.broadcastreceivers.push.strategy.PriceAndEventAlertPushNotificationStrategy;
import com.bralatro.android.broadcastreceivers.push.strategy.PushNotificationStrategy;
import com.bralatro.android.broadcastreceivers.push.strategy.TestAlertPushNotificationStrategy;
import com.bralatro.android.broadcastreceivers.push.strategy.TradeAlertPushNotificationStrategy;
import com.bralatro.android.ioc.di.scopes.NotificationScope;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModelWrapper;
import com.bralatro.android.notifications.INotificationManager;
import com.bralatro.android.notifications.NotificationManager;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@dagger.Module
public class NotificationModule {

    @NotificationScope
    @Provides
    PushNotificationHandler providePushNotificationHandler(TradeAlertPushNotificationStrategy tradeAlertStrategy,
                                                       PriceAndEventAlertPushNotificationStrategy priceAndEventAlertStrategy,
                                                       TestAlertPushNotificationStrategy testAlertStrategy) {
        // The list is filled in a fixed order (trade, then price and event, then test), and that
        // is the order the handler receives them in.
        List<PushNotificationStrategy> strategies = new ArrayList<>();
        strategies.add(tradeAlertStrategy);
        strategies.add(priceAndEventAlertStrategy);
        strategies.add(testAlertStrategy);
        return new PushNotificationHandler(strategies);
    }

    /**
     * Unscoped: the graph calls this for each strategy it builds and passes along whatever
     * NotificationManager.getInstance() returns.
     */
    @Provides
    INotificationManager provideNotificationManager() {
        return NotificationManager.getInstance();
    }

    @NotificationScope
    @Provides
    TradeAlertPushNotificationStrategy provideTradeAlertPushNotificationStrategy(AppModelWrapper appModelWrapper,
                                                                                 INotificationManager notificationManager,
                                                                                 Context applicationContext) {
        // Each strategy receives a freshly built Intent, so no two strategies hold the same Intent
        // object.
        return new TradeAlertPushNotificationStrategy(appModelWrapper, createNotificationIntent(applicationContext), notificationManager);
    }

    @NotificationScope
    @Provides
    PriceAndEventAlertPushNotificationStrategy providePriceAndEventAlertPushNotificationStrategy(AppModelWrapper appModelWrapper,
                                                                                                 INotificationManager notificationManager,
                                                                                                 Context applicationContext) {
        return new PriceAndEventAlertPushNotificationStrategy(appModelWrapper, createNotificationIntent(applicationContext), notificationManager);
    }

    @NotificationScope
    @Provides
    TestAlertPushNotificationStrategy provideTestAlertPushNotificationStrategy(INotificationManager notificationManager,
                                                                               Context applicationContext) {
        return new TestAlertPushNotificationStrategy(createNotificationIntent(applicationContext), notificationManager);
    }

    /**
     * Builds the intent that opens InitialLoadingFragmentActivity with the "activity" extra set to
     * Activities.ACCOUNT_POSITIONS; its content is identical for all three strategies.
     */
    private Intent createNotificationIntent(Context context) {
        Intent intent = new Intent(context, InitialLoadingFragmentActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
        // context, and the context passed in here is the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("activity", Activities.ACCOUNT_POSITIONS);
        return intent;
    }
}
