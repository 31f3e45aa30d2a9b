/*
 * Notification categories, each with a fixed id for its pre-API-24 group summary and a key for the
 * per-type sound setting.
 */
package com.bralatro.android.notifications;

public enum NotificationType
{
    /**
     * Summary ids 1001-1006 lie outside the 0-999 range that NotificationManager uses for
     * individual notifications.
     */
    PRICE_ALERT(1001, "PRICE_ALERT"),
    CALENDAR_EVENT(1002, "CALENDAR_EVENT"),
    TRADE_EXEC_ALERT(1003, "TRADE_EXEC_ALERT"),
    BREAKING_NEWS(1004, "BREAKING_NEWS"),
    PRICE_MOVERS(1005, "PRICE_MOVERS"),
    OTHER(1006, "OTHER"),
    ;

    private final String sharedPrefId;
    private final int summaryId;

    NotificationType( final int summaryId, final String sharedPrefId )
    {
        this.sharedPrefId = sharedPrefId;
        this.summaryId = summaryId;
    }

    public String getSharedPrefId()
    {
        return sharedPrefId;
    }

    public int getSummaryId()
    {
        return summaryId;
    }
}
