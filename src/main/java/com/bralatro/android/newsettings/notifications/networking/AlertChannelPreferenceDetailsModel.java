/*
 * Holds five on/off flags for a single alert channel, one per notification type, and converts them
 * to and from AlertChannelPreferenceDetailsProto. One constructor starts a channel with every flag
 * false; the other copies the flags out of a received proto. Settings screens read and change a
 * flag through the getters and setters, and getAlertChannelPreferenceDetailsProto rebuilds a proto
 * from the current values for sending.
 */
package com.bralatro.android.newsettings.notifications.networking;

import com.bralatro.android.notifications.NotificationType;
import com.bralatro.android.util.ProtoUtils;
import com.bralatro.iphone.api.protos.attributes.AlertChannelPreferenceDetailsProto;
import com.bralatro.iphone.api.protos.attributes.AlertChannelProto;

public class AlertChannelPreferenceDetailsModel {

    /**
     * The channel these flags belong to; it is set only by the constructors and copied unchanged
     * into the outgoing proto.
     */
    private AlertChannelProto alertChannel;
    /**
     * One flag per notification type handled by isChannelEnabledFor, each mirrored by a proto
     * field of the same name.
     */
    private boolean calendarAlertsEnabled;
    private boolean executionAlertsEnabled;
    private boolean insightsBreakingNewsAlertsEnabled;
    private boolean insightsPriceMoverAlertsEnabled;
    private boolean priceAlertsEnabled;

    /**
     * Default for a channel with no received preferences: all five types disabled.
     */
    public AlertChannelPreferenceDetailsModel(AlertChannelProto alertChannel) {
        super();
        this.alertChannel = alertChannel;
        this.calendarAlertsEnabled = false;
        this.executionAlertsEnabled = false;
        this.insightsBreakingNewsAlertsEnabled = false;
        this.insightsPriceMoverAlertsEnabled = false;
        this.priceAlertsEnabled = false;
    }

    public AlertChannelPreferenceDetailsModel(AlertChannelPreferenceDetailsProto alertChannelPreferenceDetailsProto) {
        super();
        this.alertChannel = alertChannelPreferenceDetailsProto.alertChannel;
        // Each proto flag goes through ProtoUtils.booleanValue to become a primitive boolean.
        this.calendarAlertsEnabled = ProtoUtils.booleanValue(alertChannelPreferenceDetailsProto.calendarAlertsEnabled);
        this.executionAlertsEnabled = ProtoUtils.booleanValue(alertChannelPreferenceDetailsProto.executionAlertsEnabled);
        this.insightsBreakingNewsAlertsEnabled = ProtoUtils.booleanValue(alertChannelPreferenceDetailsProto.insightsBreakingNewsAlertsEnabled);
        this.insightsPriceMoverAlertsEnabled = ProtoUtils.booleanValue(alertChannelPreferenceDetailsProto.insightsPriceMoverAlertsEnabled);
        this.priceAlertsEnabled = ProtoUtils.booleanValue(alertChannelPreferenceDetailsProto.priceAlertsEnabled);
    }

    public boolean isCalendarAlertsEnabled() {
        return calendarAlertsEnabled;
    }

    public void setCalendarAlertsEnabled(boolean calendarAlertsEnabled) {
        this.calendarAlertsEnabled = calendarAlertsEnabled;
    }

    /**
     * Builds a new proto from the fields at call time, so setter changes made before the call are
     * included; the channel and all five flags are copied.
     */
    public AlertChannelPreferenceDetailsProto getAlertChannelPreferenceDetailsProto() {
        AlertChannelPreferenceDetailsProto.Builder proto = new AlertChannelPreferenceDetailsProto.Builder();
        proto.alertChannel = alertChannel;
        proto.calendarAlertsEnabled = calendarAlertsEnabled;
        proto.insightsBreakingNewsAlertsEnabled = insightsBreakingNewsAlertsEnabled;
        proto.insightsPriceMoverAlertsEnabled = insightsPriceMoverAlertsEnabled;
        proto.priceAlertsEnabled = priceAlertsEnabled;
        proto.executionAlertsEnabled = executionAlertsEnabled;

        return proto.build();
    }

    public boolean isExecutionAlertsEnabled() {
        return executionAlertsEnabled;
    }

    public void setExecutionAlertsEnabled(boolean executionAlertsEnabled) {
        this.executionAlertsEnabled = executionAlertsEnabled;
    }

    public boolean isInsightsBreakingNewsAlertsEnabled() {
        return insightsBreakingNewsAlertsEnabled;
    }

    public void setInsightsBreakingNewsAlertsEnabled(boolean insightsBreakingNewsAlertsEnabled) {
        this.insightsBreakingNewsAlertsEnabled = insightsBreakingNewsAlertsEnabled;
    }

    public boolean isInsightsPriceMoverAlertsEnabled() {
        return insightsPriceMoverAlertsEnabled;
    }

    public void setInsightsPriceMoverAlertsEnabled(boolean insightsPriceMoverAlertsEnabled) {
        this.insightsPriceMoverAlertsEnabled = insightsPriceMoverAlertsEnabled;
    }

    public boolean isPriceAlertsEnabled() {
        return priceAlertsEnabled;
    }

    public void setPriceAlertsEnabled(boolean priceAlertsEnabled) {
        this.priceAlertsEnabled = priceAlertsEnabled;
    }

    public AlertChannelProto getAlertChannel() {
        return alertChannel;
    }

    /**
     * Maps a notification type to its flag; for example, BREAKING_NEWS reads
     * insightsBreakingNewsAlertsEnabled. A type without a case here always reports false, whatever
     * the flags hold.
     */
    public boolean isChannelEnabledFor(NotificationType type) {
        switch (type) {
            case PRICE_ALERT:
                return isPriceAlertsEnabled();
            case CALENDAR_EVENT:
                return isCalendarAlertsEnabled();
            case TRADE_EXEC_ALERT:
                return isExecutionAlertsEnabled();
            case PRICE_MOVERS:
                return isInsightsPriceMoverAlertsEnabled();
            case BREAKING_NEWS:
                return isInsightsBreakingNewsAlertsEnabled();
            default:
                return false;
        }
    }
}
