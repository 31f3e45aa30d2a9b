/*
 * Handles price, content and calendar push alerts by firing a notification through the
 * notification manager. It fires only while the app is not running and only when the alert id is
 * not reported as already shown. match stores the incoming type in a field and reports whether it
 * is one of five types. apply later reads that field to pick the title and NotificationType, so
 * match must run before apply, as PushNotificationHandler does for every strategy.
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

/*
 * This class is responsible for displaying a push notification for price, content and
 * calendar alerts: it picks the title and notification type and dispatches the
 * notification to the notification manager when the app is not running.
 */
public class PriceAndEventAlertPushNotificationStrategy implements PushNotificationStrategy {

    private final AppModelWrapper appModelWrapper;
    private final Intent notificationIntent;
    private final INotificationManager notificationManager;

    /**
     * Set by every match call, including calls that do not match, and read by getTitle and
     * getNotificationType during apply. It is null until match is first called.
     */
    private PushAlertType pushAlertType;

    public PriceAndEventAlertPushNotificationStrategy(AppModelWrapper appModelWrapper, Intent notificationIntent, INotificationManager notificationManager) {
        this.appModelWrapper = appModelWrapper;
        this.notificationIntent = notificationIntent;
        this.notificationManager = notificationManager;
    }

    @Override
    public boolean match(PushAlertType pushAlertType) {
        this.pushAlertType = pushAlertType;
        return isValidType(pushAlertType);
    }

    @Override
    public void apply(Context context, Bundle parameters) {
        // While the app is running, nothing is fired.
        if (!appModelWrapper.isAppRunning()) {
            sendNotification(context, parameters);
        }
    }

    private void sendNotification(Context context, Bundle parameters) {
        // The bundle's alertId is passed to checkNotificationShown, and when that returns true
        // nothing is fired.
        if (!appModelWrapper.checkNotificationShown(context, parameters.getString(KEY_ALERT_ID))) {
            notificationManager.firePushNotification(context, notificationIntent, getNotificationType(), parameters, getTitle(), parameters.getString(KEY_MESSAGE));
        }
    }

    private boolean isValidType(PushAlertType pushAlertType) {
        // Five of the seven types match; TRADE and TEST return false.
        return PushAlertType.PRICE == pushAlertType ||
                PushAlertType.CONTENT_BREAKING_NEWS == pushAlertType ||
                PushAlertType.CONTENT_PRICE_MOVER == pushAlertType ||
                PushAlertType.CALENDAR_UPCOMING_EVENT == pushAlertType ||
                PushAlertType.CALENDAR_ANNOUNCEMENT == pushAlertType;
    }

    private String getTitle() {
        switch (pushAlertType) {
            case PRICE:
                return StringLiterals.instance.PRICE_ALERT_MESSAGE_TITLE.toString();
            case CONTENT_BREAKING_NEWS:
                return StringLiterals.instance.INSIGHTS_ALERT_NEWS_TITLE.toString();
            case CONTENT_PRICE_MOVER:
                return StringLiterals.instance.INSIGHTS_ALERT_PRICE_TITLE.toString();
            case CALENDAR_UPCOMING_EVENT:
            case CALENDAR_ANNOUNCEMENT:
                return StringLiterals.instance.ECONOMIC_CALENDAR_ALERT_TITLE.toString();
            // Not reached after a successful match, since all five accepted types have cases
            // above. A null type throws NullPointerException at the switch.
            default:
                return StringLiterals.instance.NOTIFICATIONS_TEST_PUSH_ALERT_TITLE.toString();
        }
    }

    private NotificationType getNotificationType() {
        // Mirrors getTitle: both calendar types map to CALENDAR_EVENT.
        switch (pushAlertType) {
            case PRICE:
                return NotificationType.PRICE_ALERT;
            case CONTENT_BREAKING_NEWS:
                return NotificationType.BREAKING_NEWS;
            case CONTENT_PRICE_MOVER:
                return NotificationType.PRICE_MOVERS;
            case CALENDAR_UPCOMING_EVENT:
            case CALENDAR_ANNOUNCEMENT:
                return NotificationType.CALENDAR_EVENT;
            default:
                return NotificationType.OTHER;
        }
    }
}
