/*
 * Holds one notification's title, text, click intent and type, plus a push flag that
 * NotificationManager.canFireType uses to skip the user's in-platform channel settings;
 * NotificationDataFactory attaches a HistoryEvent for trade executions.
 */
package com.bralatro.android.notifications;

import android.content.Intent;

import com.bralatro.android.model.account.HistoryEvent;

public class NotificationData
{
    /**
     * Defaults to false; only the five-argument constructor sets it, so the four-argument form
     * always builds a non-push notification.
     */
    private boolean   isPush = false;
    private String title;
    private String text;
    private Intent onSystemNotificationClickIntent;
    private NotificationType type;
    /**
     * Stays null unless setHistoryEvent is called after construction, since neither constructor
     * takes one.
     */
    private HistoryEvent historyEvent;


    public NotificationData(
        String title,
        String text,
        Intent onSystemNotificationClickIntent,
        NotificationType type
    )
    {
        this.title = title;
        this.text = text;
        this.onSystemNotificationClickIntent = onSystemNotificationClickIntent;
        this.type = type;
    }

    public NotificationData(
            String title,
            String text,
            Intent onSystemNotificationClickIntent,
            NotificationType type,
            boolean isPush
    )
    {
        this( title, text, onSystemNotificationClickIntent, type );
        this.isPush = isPush;
    }

    public boolean isPush()
    {
        return isPush;
    }

    public Intent getOnSystemNotificationClickIntent()
    {
        return onSystemNotificationClickIntent;
    }

    public String getText()
    {
        return text;
    }

    public String getTitle()
    {
        return title;
    }

    public NotificationType getType()
    {
        return type;
    }

    public void setHistoryEvent( HistoryEvent historyEvent )
    {
        this.historyEvent = historyEvent;
    }

    public HistoryEvent getHistoryEvent()
    {
        return historyEvent;
    }
}
