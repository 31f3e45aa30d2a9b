/*
 * Single-method callback that passes a NotificationsSettingsLocalAndServerModel to the listener
 * through updated.
 */
package com.bralatro.android.newsettings.notifications.networking;

import com.bralatro.android.newsettings.notifications.NotificationsSettingsLocalAndServerModel;

public interface NotificationSettingsChangeListener {
    void updated(NotificationsSettingsLocalAndServerModel model);
}
