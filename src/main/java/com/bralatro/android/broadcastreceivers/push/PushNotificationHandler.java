package com.bralatro.android.broadcastreceivers.push;

import android.content.Context;
import android.os.Bundle;

import com.bralatro.android.broadcastreceivers.push.strategy.PushNotificationStrategy;

import java.util.List;

/**
 * Fans one push out to the strategies in list order. Every matching strategy runs, and a type that
 * nothing matches is dropped without error.
 */
public class PushNotificationHandler
{
    private final List<PushNotificationStrategy> pushNotificationStrategies;

    public PushNotificationHandler(List<PushNotificationStrategy> pushNotificationStrategies)
    {
        this.pushNotificationStrategies = pushNotificationStrategies;
    }

    /**
     * Each strategy whose condition matches the given type is applied to the notification.
     *
     * @param context              the application context on which the notification may be displayed
     * @param parameters           the values delivered with the push notification
     * @param notificationTypeName the type of the push alert
     */
    public void handleNotification(Context context,  Bundle parameters, PushAlertType notificationTypeName)
    {
        for (PushNotificationStrategy strategy : pushNotificationStrategies)
        {
            // match is always called before apply. PriceAndEventAlertPushNotificationStrategy
            // depends on this, because it keeps the type from match.
            if (strategy.match(notificationTypeName))
            {
                strategy.apply(context, parameters);
            }
        }
    }
}
