/*
 * Turns the notifications remote configuration flags into show or hide decisions for sections of
 * the notifications settings screen, with a debug mode that forces most answers to true. Each
 * method reads one flag, with three exceptions. The my alerts header shows if any of its six alert
 * rows shows. The email and SMS rows also need the whole section to show and a delivery criterion
 * other than NONE.
 */
package com.bralatro.android.newsettings.notifications;

public class NotificationCCMShelper {

	private final boolean isDebug;
	private final NotificationsCCMS ccms;

    public NotificationCCMShelper(NotificationsCCMS ccms, boolean isDebug) {
        this.isDebug = isDebug;
        this.ccms = ccms;
    }

    public NotificationCCMShelper(NotificationsCCMS ccms) {
        this(ccms, false);
    }

    public boolean isShowWholeNotificationDetailsSection() {
        return isDebug ? true : ccms.isShowNotificationsModule();
    }

    public boolean isShowMyAlertsHeader() {
        if (isDebug) {
            return true;
        }
        // With only the calendar flag on, for example, the header still shows, because that one
        // flag satisfies the OR.
        return isShowExecutionAlerts()
                || isShowPriceAlerts()
                || isShowCalendarModule()
                || isShowPriceMovers()
                || isShowBreakingNews()
                || isShowSuspendAlerts();
    }

    public boolean isShowSuspendAlerts() {
        return isDebug ? true : ccms.isNotificationsMyAlertsAvailable();
    }

    /**
     * Breaking news and price movers read the same insights flag, so they always show or hide
     * together.
     */
    public boolean isShowBreakingNews() {
        return isDebug ? true : ccms.isShowInsightsModule();
    }

    public boolean isShowPriceMovers() {
        return isDebug ? true : ccms.isShowInsightsModule();
    }

    public boolean isShowCalendarModule() {
        return isDebug ? true : ccms.isShowCalendarModule();
    }

    public boolean isShowPriceAlerts() {
        return isDebug ? true : ccms.isShowPriceAlertsModule();
    }

    public boolean isShowExecutionAlerts() {
        return isDebug ? true : ccms.isEnablePendingOrderExecutionAlerts();
    }

    public boolean isShowTradeConfirmationsSection() {
        return isDebug ? true : ccms.isNotificationsTradeConfirmationsAvailable();
    }

    public boolean isShowStatementDeliverySection() {
        return isDebug ? true : ccms.isNotificationsStatementDeliveryAvailable();
    }

    public boolean isShowMarketingPreferencesSection() {
        return isDebug ? true : ccms.isNotificationsMarketingPreferencesAvailable();
    }

    public boolean isShowEmailNotificationSettings() {
        // Debug mode bypasses only the first half of this check. The delivery criterion is still
        // read, so a NONE criterion hides this row even in debug mode.
        return isShowWholeNotificationDetailsSection() &&
                ccms.getNotificationsDelivery_EMAIL() != NotificationsDeliveryCriteria.NONE;
    }

    public boolean isShowSmsNotificationSettings() {
        return isShowWholeNotificationDetailsSection() &&
                ccms.getNotificationsDelivery_SMS() != NotificationsDeliveryCriteria.NONE;
    }

}
