/*
 * Contract for showing notifications and keeping a per-type record of them. The fire methods post
 * a notification and report whether it was shown, the clean methods reset the recorded lines, and
 * registered listeners hear of each change.
 */
package com.bralatro.android.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public interface INotificationManager
{
    boolean firePushNotification(
            final Context context,
            final Intent systemNotificationClickIntent,
            final NotificationType notificationType,
            final Bundle bundle,
            final String title,
            final String body
    );

    boolean fireNotification(
            Context context,
            NotificationData notificationData
    );
    void cleanNotificationListFor(NotificationType value);
    void cleanAllNotifications();
    void registerForNotificationUpdateEvent(INotificationListener notificationListener);
    void unregisterForNotificationUpdateEvent(INotificationListener notificationListener);
    /**
     * Number of lines recorded for the type since it was last cleaned.
     */
    int getNumberOfNotificationsFor(NotificationType type);
}
