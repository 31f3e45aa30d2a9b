/*
 * Holds the alert settings for a single alert channel as an immutable Wire protobuf message: the
 * channel, plus five optional on/off switches for execution, price, calendar, insights price-mover
 * and insights breaking-news alerts. Callers fill the nested Builder through its public fields or
 * chained setters, then call build(). build() checks that the required channel is set and passes
 * the builder to the private constructor. The builder copy constructor goes the other way, turning
 * a message back into an editable builder. equals and hashCode cover the same six fields, and
 * hashCode caches its result in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AlertChannelPreferenceDetailsProto extends Message {

    /**
     * Fallbacks for absent fields; the constructor never applies them, so an unset field in a
     * built message stays null rather than taking these values.
     */
    public static final AlertChannelProto DEFAULT_ALERTCHANNEL = AlertChannelProto.IN_PLATFORM_ALERT_CHANNEL;
    public static final Boolean DEFAULT_EXECUTIONALERTSENABLED = false;
    public static final Boolean DEFAULT_PRICEALERTSENABLED = false;
    public static final Boolean DEFAULT_CALENDARALERTSENABLED = false;
    public static final Boolean DEFAULT_INSIGHTSPRICEMOVERALERTSENABLED = false;
    public static final Boolean DEFAULT_INSIGHTSBREAKINGNEWSALERTSENABLED = false;
    /**
     * Each of the five boolean fields has a matching options object carrying a valueSetFlagType
     * extension of "useFlag".
     */
    public static final FieldOptions FIELD_OPTIONS_EXECUTIONALERTSENABLED = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    public static final FieldOptions FIELD_OPTIONS_PRICEALERTSENABLED = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    public static final FieldOptions FIELD_OPTIONS_CALENDARALERTSENABLED = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    public static final FieldOptions FIELD_OPTIONS_INSIGHTSPRICEMOVERALERTSENABLED = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    public static final FieldOptions FIELD_OPTIONS_INSIGHTSBREAKINGNEWSALERTSENABLED = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    /**
     * Tag 1 is the only required field, so build() rejects a builder whose alertChannel is still
     * null.
     */
    @ProtoField(
            tag = 1, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED
    )
    public final AlertChannelProto alertChannel;
    /**
     * Tags 2 to 6 are optional booleans; null means not set, and equals and hashCode treat it
     * differently from false.
     */
    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public final Boolean executionAlertsEnabled;
    @ProtoField(tag = 3, type = Message.Datatype.BOOL)
    public final Boolean priceAlertsEnabled;
    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public final Boolean calendarAlertsEnabled;
    @ProtoField(tag = 5, type = Message.Datatype.BOOL)
    public final Boolean insightsPriceMoverAlertsEnabled;
    @ProtoField(tag = 6, type = Message.Datatype.BOOL)
    public final Boolean insightsBreakingNewsAlertsEnabled;

    /**
     * Only Builder.build() reaches this constructor, after the required-field check, so
     * alertChannel is non-null here.
     */
    private AlertChannelPreferenceDetailsProto(AlertChannelPreferenceDetailsProto.Builder builder) {
        super(builder);
        alertChannel = builder.alertChannel;
        executionAlertsEnabled = builder.executionAlertsEnabled;
        priceAlertsEnabled = builder.priceAlertsEnabled;
        calendarAlertsEnabled = builder.calendarAlertsEnabled;
        insightsPriceMoverAlertsEnabled = builder.insightsPriceMoverAlertsEnabled;
        insightsBreakingNewsAlertsEnabled = builder.insightsBreakingNewsAlertsEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AlertChannelPreferenceDetailsProto)) return false;
        AlertChannelPreferenceDetailsProto o = (AlertChannelPreferenceDetailsProto) other;
        // Compares field by field in tag order and stops at the first mismatch; a message with a
        // flag left null is not equal to one with that flag set to false.
        return equals(alertChannel, o.alertChannel)
                && equals(executionAlertsEnabled, o.executionAlertsEnabled)
                && equals(priceAlertsEnabled, o.priceAlertsEnabled)
                && equals(calendarAlertsEnabled, o.calendarAlertsEnabled)
                && equals(insightsPriceMoverAlertsEnabled, o.insightsPriceMoverAlertsEnabled)
                && equals(insightsBreakingNewsAlertsEnabled, o.insightsBreakingNewsAlertsEnabled);
    }

    @Override
    public int hashCode() {
        // Zero in the inherited cache means not yet computed, so a hash that really comes out as
        // zero, such as an all-null message, is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = alertChannel != null ? alertChannel.hashCode() : 0;
            // Multiplies by 37 and adds the next field, with null adding 0: if only
            // insightsPriceMoverAlertsEnabled is true, the result is 1231, then 45547 after the
            // last null field. Boolean false adds 1237. Enum hashes are identity hashes, so the
            // total differs between JVM runs.
            result = result * 37 + (executionAlertsEnabled != null ? executionAlertsEnabled.hashCode() : 0);
            result = result * 37 + (priceAlertsEnabled != null ? priceAlertsEnabled.hashCode() : 0);
            result = result * 37 + (calendarAlertsEnabled != null ? calendarAlertsEnabled.hashCode() : 0);
            result = result * 37 + (insightsPriceMoverAlertsEnabled != null ? insightsPriceMoverAlertsEnabled.hashCode() : 0);
            result = result * 37 + (insightsBreakingNewsAlertsEnabled != null ? insightsBreakingNewsAlertsEnabled.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable and not synchronized; setters only assign and return this, so nothing is checked
     * until build().
     */
    public static final class Builder extends Message.Builder<AlertChannelPreferenceDetailsProto> {

        public AlertChannelProto alertChannel;
        public Boolean executionAlertsEnabled;
        public Boolean priceAlertsEnabled;
        public Boolean calendarAlertsEnabled;
        public Boolean insightsPriceMoverAlertsEnabled;
        public Boolean insightsBreakingNewsAlertsEnabled;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing message so a few fields can be changed and rebuilt; a
         * null message leaves every field null after the base call.
         */
        public Builder(AlertChannelPreferenceDetailsProto message) {
            super(message);
            if (message == null) return;
            alertChannel = message.alertChannel;
            executionAlertsEnabled = message.executionAlertsEnabled;
            priceAlertsEnabled = message.priceAlertsEnabled;
            calendarAlertsEnabled = message.calendarAlertsEnabled;
            insightsPriceMoverAlertsEnabled = message.insightsPriceMoverAlertsEnabled;
            insightsBreakingNewsAlertsEnabled = message.insightsBreakingNewsAlertsEnabled;
        }

        public AlertChannelPreferenceDetailsProto.Builder alertChannel(AlertChannelProto alertChannel) {
            this.alertChannel = alertChannel;
            return this;
        }

        public AlertChannelPreferenceDetailsProto.Builder executionAlertsEnabled(Boolean executionAlertsEnabled) {
            this.executionAlertsEnabled = executionAlertsEnabled;
            return this;
        }

        public AlertChannelPreferenceDetailsProto.Builder priceAlertsEnabled(Boolean priceAlertsEnabled) {
            this.priceAlertsEnabled = priceAlertsEnabled;
            return this;
        }

        public AlertChannelPreferenceDetailsProto.Builder calendarAlertsEnabled(Boolean calendarAlertsEnabled) {
            this.calendarAlertsEnabled = calendarAlertsEnabled;
            return this;
        }

        public AlertChannelPreferenceDetailsProto.Builder insightsPriceMoverAlertsEnabled(Boolean insightsPriceMoverAlertsEnabled) {
            this.insightsPriceMoverAlertsEnabled = insightsPriceMoverAlertsEnabled;
            return this;
        }

        public AlertChannelPreferenceDetailsProto.Builder insightsBreakingNewsAlertsEnabled(Boolean insightsBreakingNewsAlertsEnabled) {
            this.insightsBreakingNewsAlertsEnabled = insightsBreakingNewsAlertsEnabled;
            return this;
        }

        @Override
        public AlertChannelPreferenceDetailsProto build() {
            // Must run before construction; without it a message with a null alertChannel could be
            // built even though tag 1 is required.
            checkRequiredFields();
            return new AlertChannelPreferenceDetailsProto(this);
        }
    }
}
