package com.bralatro.android.newsettings.notifications;

/**
 * Values travel as Serializable intent extras and as view tags that
 * NotificationsMainSettingsActivity reads in onClick.
 */
public enum NotificationSettingsFeature {
	EMAIL,
	SMS,
	REGISTERED_PUSH_DEVICES,
    EXECUTION_ALERTS,
    PRICE_ALERTS,
    CALENDAR_ALERTS,
    PRICE_MOVERS,
    BREAKING_NEWS,
    SUSPEND_ALERTS,

    STATEMENT_DELIVERY_SEND_TO_ADDITIONAL_RECIPIENTS,

	/**
	 * To indicate this feature corresponds to the new settings screen.
	 */
	SEND_TO_ADDITIONAL_RECIPIENTS_STATEMENT_DELIVERY_SECTION,
    /**
     * To indicate this feature corresponds to the "New push notifications settings section" screen.
     */
    NOTIFICATIONS,
    /**
     * Corresponds to the "Send to registered email" section of Statement Delivery screen
     */
    SEND_TO_REGISTERED_EMAIL;

}
