/*
 * Immutable Wire protocol-buffer message carrying an economic calendar filter: a from/to date
 * pair, lists of market impacts and country ISO2 codes to filter out, a list of event ids, an
 * event cap, an external event code and codifier, and two Boolean switches. Callers set values on
 * the nested Builder, either through its chaining setters or its public fields, and then call
 * build(). Its private constructor moves each value into a final field. equals and hashCode both
 * cover all ten tagged fields, and the hash is cached after its first computation. The static
 * option constants record descriptor extension values for the message and for individual fields.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class EconomicCalendarFilterProto extends Message {

    /**
     * Schema defaults: empty lists for the three repeated fields, 0, empty strings and false. The
     * constructor never reads these, so a scalar field left unset on the builder stays null in the
     * message rather than taking its default, and readers have to fall back to these constants
     * themselves.
     */
    public static final List<MarketImpactProto> DEFAULT_FILTEROUTMARKETIMPACT = Collections.emptyList();
    public static final List<String> DEFAULT_FILTEROUTCOUNTRYISO2 = Collections.emptyList();
    public static final List<String> DEFAULT_EVENTIDS = Collections.emptyList();
    public static final Integer DEFAULT_MAXEVENTS = 0;
    public static final String DEFAULT_EXTERNALEVENTCODE = "";
    public static final String DEFAULT_EXTERNALEVENTCODIFIER = "";
    public static final Boolean DEFAULT_IGNOREFILTERONSTREAMING = false;
    public static final Boolean DEFAULT_EVENTSFORDASHBOARDVIEW = false;
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.members, true)
        .setExtension(Ext_descriptor.imports, true)
        .build();
    /**
     * fromDate and toDate carry identical options, naming java.util.Date as the mapped type with
     * the useNullCheck flag style. maxEvents and the two Boolean fields use useFlag, and the two
     * external-code strings use skipWhenNull.
     */
    public static final FieldOptions FIELD_OPTIONS_FROMDATE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.util.Date")
        .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
        .build();
    public static final FieldOptions FIELD_OPTIONS_TODATE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.util.Date")
        .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
        .build();
    /**
     * Only the two filter-out lists set skipSetter, and only the market-impact list also names a
     * mapped type; eventIds has no field option constant.
     */
    public static final FieldOptions FIELD_OPTIONS_FILTEROUTMARKETIMPACT = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "com.bralatro.common.util.economiccalendar.object.MarketImpact")
        .setExtension(Ext_descriptor.skipSetter, true)
        .build();
    public static final FieldOptions FIELD_OPTIONS_FILTEROUTCOUNTRYISO2 = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.skipSetter, true)
        .build();
    public static final FieldOptions FIELD_OPTIONS_MAXEVENTS = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
        .build();
    public static final FieldOptions FIELD_OPTIONS_EXTERNALEVENTCODE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();
    public static final FieldOptions FIELD_OPTIONS_EXTERNALEVENTCODIFIER = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();
    public static final FieldOptions FIELD_OPTIONS_IGNOREFILTERONSTREAMING = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
        .build();
    public static final FieldOptions FIELD_OPTIONS_EVENTSFORDASHBOARDVIEW = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
        .build();
    /**
     * Tags 1 to 10 are each field's identity on the wire; renaming a field keeps encoded data
     * readable, but changing or reusing a tag does not.
     */
    @ProtoField(
        tag = 1
    )
    public final DateTimeProto fromDate;
    @ProtoField(
        tag = 2
    )
    public final DateTimeProto toDate;
    @ProtoField(
        tag = 3,
        label = Message.Label.REPEATED,
        type = Message.Datatype.ENUM
    )
    public final List<MarketImpactProto> filterOutMarketImpact;
    @ProtoField(
        tag = 4,
        label = Message.Label.REPEATED,
        type = Message.Datatype.STRING
    )
    public final List<String> filterOutCountryISO2;
    @ProtoField(
        tag = 5,
        label = Message.Label.REPEATED,
        type = Message.Datatype.STRING
    )
    public final List<String> eventIds;
    /**
     * Boxed, so null (not set) stays distinct from an explicit 0.
     */
    @ProtoField(
        tag = 6,
        type = Message.Datatype.INT32
    )
    public final Integer maxEvents;
    @ProtoField(
        tag = 7,
        type = Message.Datatype.STRING
    )
    public final String externalEventCode;
    @ProtoField(
        tag = 8,
        type = Message.Datatype.STRING
    )
    public final String externalEventCodifier;
    /**
     * Boxed Boolean, so null stays distinct from an explicit false; the same holds for
     * eventsForDashboardView.
     */
    @ProtoField(
        tag = 9,
        type = Message.Datatype.BOOL
    )
    public final Boolean ignoreFilterOnStreaming;
    @ProtoField(
        tag = 10,
        type = Message.Datatype.BOOL
    )
    public final Boolean eventsForDashboardView;

    /**
     * Scalar and nested-message values are assigned straight from the builder, while the three
     * lists pass through immutableCopyOf instead; nothing is validated, so any field may be null.
     */
    private EconomicCalendarFilterProto(Builder builder) {
        super(builder);
        this.fromDate = builder.fromDate;
        this.toDate = builder.toDate;
        this.filterOutMarketImpact = immutableCopyOf(builder.filterOutMarketImpact);
        this.filterOutCountryISO2 = immutableCopyOf(builder.filterOutCountryISO2);
        this.eventIds = immutableCopyOf(builder.eventIds);
        this.maxEvents = builder.maxEvents;
        this.externalEventCode = builder.externalEventCode;
        this.externalEventCodifier = builder.externalEventCodifier;
        this.ignoreFilterOnStreaming = builder.ignoreFilterOnStreaming;
        this.eventsForDashboardView = builder.eventsForDashboardView;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (!(obj instanceof EconomicCalendarFilterProto)) {
                return false;
            } else {
                EconomicCalendarFilterProto other = (EconomicCalendarFilterProto)obj;
                // Compares the fields in tag order with the two-argument equals helper inherited
                // from Message, stopping at the first difference; only these ten fields take part.
                return equals(this.fromDate, other.fromDate) && equals(this.toDate, other.toDate) && equals(this.filterOutMarketImpact, other.filterOutMarketImpact) && equals(this.filterOutCountryISO2, other.filterOutCountryISO2) && equals(this.eventIds, other.eventIds) && equals(this.maxEvents, other.maxEvents) && equals(this.externalEventCode, other.externalEventCode) && equals(this.externalEventCodifier, other.externalEventCodifier) && equals(this.ignoreFilterOnStreaming, other.ignoreFilterOnStreaming) && equals(this.eventsForDashboardView, other.eventsForDashboardView);
            }
        }
    }

    public int hashCode() {
        // The hashCode field inherited from Message caches the result, with 0 meaning not yet
        // computed; a message whose real hash is 0 is simply recomputed on each call, which gives
        // the same value because every field is final.
        int result = this.hashCode;
        if (result == 0) {
            // Each step multiplies the running value by 37 and adds the next field's hash,
            // wrapping on int overflow. Null scalars and messages add 0, null lists add 1, and an
            // empty list also hashes to 1 under the List contract. Example: with every field null
            // or empty, the value stays 0 through toDate, then becomes 1, 38 and 1407 after the
            // three lists.
            result = this.fromDate != null ? this.fromDate.hashCode() : 0;
            result = result * 37 + (this.toDate != null ? this.toDate.hashCode() : 0);
            result = result * 37 + (this.filterOutMarketImpact != null ? this.filterOutMarketImpact.hashCode() : 1);
            result = result * 37 + (this.filterOutCountryISO2 != null ? this.filterOutCountryISO2.hashCode() : 1);
            result = result * 37 + (this.eventIds != null ? this.eventIds.hashCode() : 1);
            result = result * 37 + (this.maxEvents != null ? this.maxEvents.hashCode() : 0);
            result = result * 37 + (this.externalEventCode != null ? this.externalEventCode.hashCode() : 0);
            result = result * 37 + (this.externalEventCodifier != null ? this.externalEventCodifier.hashCode() : 0);
            result = result * 37 + (this.ignoreFilterOnStreaming != null ? this.ignoreFilterOnStreaming.hashCode() : 0);
            result = result * 37 + (this.eventsForDashboardView != null ? this.eventsForDashboardView.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Mutable staging object; its public fields can be assigned directly, which skips the
     * null-element check done by the list setters.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<EconomicCalendarFilterProto> {
        public DateTimeProto fromDate;
        public DateTimeProto toDate;
        public List<MarketImpactProto> filterOutMarketImpact;
        public List<String> filterOutCountryISO2;
        public List<String> eventIds;
        public Integer maxEvents;
        public String externalEventCode;
        public String externalEventCodifier;
        public Boolean ignoreFilterOnStreaming;
        public Boolean eventsForDashboardView;

        public Builder() {
        }

        /**
         * Starts from an existing message for editing: nested messages and scalars are shared,
         * lists are taken through copyOf rather than shared directly, and a null message leaves
         * every field null.
         */
        public Builder(EconomicCalendarFilterProto message) {
            super(message);
            if (message != null) {
                this.fromDate = message.fromDate;
                this.toDate = message.toDate;
                this.filterOutMarketImpact = copyOf(message.filterOutMarketImpact);
                this.filterOutCountryISO2 = copyOf(message.filterOutCountryISO2);
                this.eventIds = copyOf(message.eventIds);
                this.maxEvents = message.maxEvents;
                this.externalEventCode = message.externalEventCode;
                this.externalEventCodifier = message.externalEventCodifier;
                this.ignoreFilterOnStreaming = message.ignoreFilterOnStreaming;
                this.eventsForDashboardView = message.eventsForDashboardView;
            }

        }

        public Builder fromDate(DateTimeProto fromDate) {
            this.fromDate = fromDate;
            return this;
        }

        public Builder toDate(DateTimeProto toDate) {
            this.toDate = toDate;
            return this;
        }

        public Builder filterOutMarketImpact(List<MarketImpactProto> filterOutMarketImpact) {
            // checkForNulls is the only validation in this builder. The three list setters use it
            // to reject lists containing null elements, which a repeated field cannot encode.
            this.filterOutMarketImpact = checkForNulls(filterOutMarketImpact);
            return this;
        }

        public Builder filterOutCountryISO2(List<String> filterOutCountryISO2) {
            this.filterOutCountryISO2 = checkForNulls(filterOutCountryISO2);
            return this;
        }

        public Builder eventIds(List<String> eventIds) {
            this.eventIds = checkForNulls(eventIds);
            return this;
        }

        public Builder maxEvents(Integer maxEvents) {
            this.maxEvents = maxEvents;
            return this;
        }

        public Builder externalEventCode(String externalEventCode) {
            this.externalEventCode = externalEventCode;
            return this;
        }

        public Builder externalEventCodifier(String externalEventCodifier) {
            this.externalEventCodifier = externalEventCodifier;
            return this;
        }

        public Builder ignoreFilterOnStreaming(Boolean ignoreFilterOnStreaming) {
            this.ignoreFilterOnStreaming = ignoreFilterOnStreaming;
            return this;
        }

        public Builder eventsForDashboardView(Boolean eventsForDashboardView) {
            this.eventsForDashboardView = eventsForDashboardView;
            return this;
        }

        /**
         * No required-field check runs because none of the ten fields is REQUIRED, so an empty
         * builder yields a message with every filter unset.
         */
        public EconomicCalendarFilterProto build() {
            return new EconomicCalendarFilterProto(this);
        }
    }
}
