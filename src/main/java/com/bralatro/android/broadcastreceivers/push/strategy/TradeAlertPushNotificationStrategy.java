/*
 * Handles TRADE push alerts by first recording the receipt time through the app model wrapper and
 * then firing an execution-alert notification with the bundle's alert text. Unlike the price and
 * event strategy, it keeps no per-call state, so match and apply do not depend on each other.
 */
package com.bralatro.android.broadcastreceivers.push.strategy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bralatro.android.broadcastreceivers.push.PushAlertType;
import com.bralatro.android.model.AppModelWrapper;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.notifications.INotificationManager;
import com.bralatro.android.notifications.NotificationType;

import java.util.Date;

/*
 * This class is responsible for displaying a push notification, moreover
 * it records the time the trade alert push was received.
 */
public class TradeAlertPushNotificationStrategy implements PushNotificationStrategy
{
    private final AppModelWrapper appModelWrapper;
    private final Intent notificationIntent;
    private final INotificationManager notificationManager;

    public TradeAlertPushNotificationStrategy(AppModelWrapper appModelWrapper, Intent notificationIntent, INotificationManager notificationManager)
    {
        this.appModelWrapper = appModelWrapper;
        this.notificationIntent = notificationIntent;
        this.notificationManager = notificationManager;
    }

    @Override
    public boolean match(PushAlertType pushAlertType)
    {
        return PushAlertType.TRADE == pushAlertType;
    }

    @Override
    public void apply(Context context, Bundle parameters)
    {
        // Fires whether or not the app is running.
        sendNotification(context, parameters);
    }

    private void sendNotification(Context context, Bundle parameters)
    {
        String message = parameters.getString(KEY_MESSAGE);
        // The time is taken when the push is handled and is stored before the notification fires.
        // new Date(System.currentTimeMillis()).getTime() yields the same epoch milliseconds as
        // System.currentTimeMillis().
        appModelWrapper.recordTradeAlertPushReceivedTime(context, new Date(System.currentTimeMillis()).getTime());

        notificationManager.firePushNotification(context, notificationIntent, NotificationType.TRADE_EXEC_ALERT, parameters, StringLiterals.instance.EXECUTION_ALERT_TITLE.toString(), message);
    }
}
