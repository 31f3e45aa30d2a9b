/*
 * Kinds of push alert; each strategy's match method selects its handling by these values.
 */
package com.bralatro.android.broadcastreceivers.push;

public enum PushAlertType
{
    PRICE,
    TRADE,
    CONTENT_BREAKING_NEWS,
    CONTENT_PRICE_MOVER,
    CALENDAR_UPCOMING_EVENT,
    CALENDAR_ANNOUNCEMENT,
    TEST;
}
