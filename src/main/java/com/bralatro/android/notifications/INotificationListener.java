/*
 * Callback that NotificationManager invokes whenever its per-type notification lines change.
 */
package com.bralatro.android.notifications;

public interface INotificationListener
{
    void notificationsUpdated();
}
