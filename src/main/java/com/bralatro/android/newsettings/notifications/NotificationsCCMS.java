/*
 * Read-only view of the remote configuration values that decide which notifications settings
 * sections and delivery channels appear; NotificationCCMShelper turns them into show or hide
 * answers.
 */
package com.bralatro.android.newsettings.notifications;

public interface NotificationsCCMS {

	/**
	 * A NONE value hides the email row in NotificationCCMShelper.
	 */
	NotificationsDeliveryCriteria getNotificationsDelivery_EMAIL();

	NotificationsDeliveryCriteria getNotificationsDelivery_SMS();

    boolean isNotificationsStatementDeliveryAvailable();

    boolean isNotificationsTradeConfirmationsAvailable();

    boolean isNotificationsMarketingPreferencesAvailable();

    boolean isNotificationsMyAlertsAvailable();

    boolean isShowCalendarModule();

    boolean isEnablePendingOrderExecutionAlerts();

    boolean isShowPriceAlertsModule();

    boolean isShowInsightsModule();

    boolean isShowNotificationsModule();

    /*
        Part of notifications new feature.
             */
    NotificationsDeliveryCriteria getNotificationsDelivery_PUSH();
}
