/*
 * Fires a notification for the TEST alert type with the test-alert title, NotificationType.OTHER,
 * and the bundle's alert value as the message.
 */
package com.bralatro.android.broadcastreceivers.push.strategy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bralatro.android.broadcastreceivers.push.PushAlertType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.notifications.INotificationManager;
import com.bralatro.android.notifications.NotificationType;

/*
 * This class is responsible for displaying a push notification.
 */
public class TestAlertPushNotificationStrategy implements PushNotificationStrategy
{
    private final Intent notificationIntent;
    private final INotificationManager notificationManager;

    public TestAlertPushNotificationStrategy(Intent notificationIntent, INotificationManager notificationManager)
    {
        this.notificationIntent = notificationIntent;
        this.notificationManager = notificationManager;
    }

    @Override
    public boolean match(PushAlertType pushAlertType)
    {
        return PushAlertType.TEST == pushAlertType;
    }

    @Override
    public void apply(Context context, Bundle parameters)
    {
        // Unlike the price and event strategy, this has no app-running check and no already-shown
        // check, so every matching push fires.
        sendNotification(context, parameters);
    }

    private void sendNotification(Context context, Bundle parameters)
    {
        // Null when the bundle has no alert entry, and passed on as is.
        String message = parameters.getString(KEY_MESSAGE);
        notificationManager.firePushNotification(context, notificationIntent, NotificationType.OTHER, parameters, StringLiterals.instance.NOTIFICATIONS_TEST_PUSH_ALERT_TITLE.toString(), message);
    }
}
