/*
 * Defines an immutable message with descriptive text about an economic calendar event, one nested
 * nextEvent and a repeated historicEventList, both of type EconomicCalendarEventProto from the
 * neighbouring file. Callers fill the nested Builder, and its build() passes the Builder to the
 * private constructor, which copies each field and takes an immutable copy of the list. No field
 * is required, so build() runs no required-field check and any field may be null on the result.
 * Equality compares all eight fields, and hashCode caches its value in the hashCode field
 * inherited from Message.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class EconomicCalendarEventDetailProto extends Message {
    /**
     * Defaults for each field. Nothing in this class applies them, so a field left unset in the
     * Builder stays null on the built message.
     */
    public static final String DEFAULT_FREQUENCYDESC = "";
    public static final String DEFAULT_SOURCEDESC = "";
    public static final String DEFAULT_MEASUREDESC = "";
    public static final String DEFAULT_IMPACTDESC = "";
    /**
     * The default for the repeated field is a single shared, unmodifiable empty list.
     */
    public static final List<EconomicCalendarEventProto> DEFAULT_HISTORICEVENTLIST = Collections.emptyList();
    public static final String DEFAULT_EXTERNALEVENTCODE = "";
    public static final String DEFAULT_EXTERNALEVENTCODIFIER = "";
    /**
     * Seven fields get the same option: the valueSetFlagType extension set to "skipWhenNull".
     * historicEventList is the only field without one. This class only declares these objects and
     * never reads them.
     */
    public static final FieldOptions FIELD_OPTIONS_FREQUENCYDESC = (new FieldOptions.Builder()).setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_SOURCEDESC = (new FieldOptions.Builder()).setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_MEASUREDESC = (new FieldOptions.Builder()).setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_IMPACTDESC = (new FieldOptions.Builder()).setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_NEXTEVENT = (new FieldOptions.Builder()).setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_EXTERNALEVENTCODE = (new FieldOptions.Builder()).setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_EXTERNALEVENTCODIFIER = (new FieldOptions.Builder()).setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    @ProtoField(
        tag = 1,
        type = Datatype.STRING
    )
    public final String frequencyDesc;
    @ProtoField(
        tag = 2,
        type = Datatype.STRING
    )
    public final String sourceDesc;
    @ProtoField(
        tag = 3,
        type = Datatype.STRING
    )
    public final String measureDesc;
    @ProtoField(
        tag = 4,
        type = Datatype.STRING
    )
    public final String impactDesc;
    /**
     * The nested event is stored by reference. Its own required fields were checked when it was
     * built, and they are not checked again here.
     */
    @ProtoField(
        tag = 5
    )
    public final EconomicCalendarEventProto nextEvent;
    /**
     * Repeated field: each element is written as a separate tag-6 entry, and the order of the list
     * is kept.
     */
    @ProtoField(
        tag = 6,
        label = Label.REPEATED
    )
    public final List<EconomicCalendarEventProto> historicEventList;
    @ProtoField(
        tag = 7,
        type = Datatype.STRING
    )
    public final String externalEventCode;
    @ProtoField(
        tag = 8,
        type = Datatype.STRING
    )
    public final String externalEventCodifier;

    /**
     * Private, so instances come only from Builder.build(). The constructor validates nothing and
     * copies the Builder's current values as they stand.
     */
    private EconomicCalendarEventDetailProto(EconomicCalendarEventDetailProto.Builder builder) {
        super(builder);
        this.frequencyDesc = builder.frequencyDesc;
        this.sourceDesc = builder.sourceDesc;
        this.measureDesc = builder.measureDesc;
        this.impactDesc = builder.impactDesc;
        this.nextEvent = builder.nextEvent;
        // immutableCopyOf detaches the message from the Builder's list, so later changes to that
        // list or to the Builder do not reach this message.
        this.historicEventList = immutableCopyOf(builder.historicEventList);
        this.externalEventCode = builder.externalEventCode;
        this.externalEventCodifier = builder.externalEventCodifier;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof EconomicCalendarEventDetailProto)) {
            return false;
        } else {
            EconomicCalendarEventDetailProto proto = (EconomicCalendarEventDetailProto)o;
            // Compares fields in declaration order and stops at the first mismatch. The
            // two-argument equals from Message treats two nulls as equal, so fields unset on both
            // sides never make messages unequal.
            return !this.equals(this.frequencyDesc, proto.frequencyDesc) ? false : (!this.equals(this.sourceDesc, proto.sourceDesc) ? false : (!this.equals(this.measureDesc, proto.measureDesc) ? false : (!this.equals(this.impactDesc, proto.impactDesc) ? false : (!this.equals(this.nextEvent, proto.nextEvent) ? false : (!this.equals(this.historicEventList, proto.historicEventList) ? false : (!this.equals(this.externalEventCode, proto.externalEventCode) ? false : this.equals(this.externalEventCodifier, proto.externalEventCodifier)))))));
        }
    }

    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet. A combination that really
        // hashes to 0 is recomputed on every call, but the result is the same.
        int result = this.hashCode;
        if (result == 0) {
            int frequencyDescHash = this.frequencyDesc != null ? this.frequencyDesc.hashCode() : 0;
            int sourceDescHash = this.sourceDesc != null ? this.sourceDesc.hashCode() : 0;
            int measureDescHash = this.measureDesc != null ? this.measureDesc.hashCode() : 0;
            int impactDescHash = this.impactDesc != null ? this.impactDesc.hashCode() : 0;
            int nextEventHash = this.nextEvent != null ? this.nextEvent.hashCode() : 0;
            // A null list counts as 1, and an empty List also hashes to 1, so null and empty lists
            // hash alike. A message with every field unset hashes to ((0*37+1)*37+0)*37+0 = 1369.
            int historicEventListHash = this.historicEventList != null ? this.historicEventList.hashCode() : 1;
            int externalEventCodeHash = this.externalEventCode != null ? this.externalEventCode.hashCode() : 0;
            int externalEventCodifierHash = this.externalEventCodifier != null ? this.externalEventCodifier.hashCode() : 0;
            // Horner-style combination with multiplier 37: frequencyDesc ends up weighted by 37^7
            // and externalEventCodifier by 1, and int overflow simply wraps.
            result = ((((((frequencyDescHash * 37 + sourceDescHash) * 37 + measureDescHash) * 37 + impactDescHash) * 37 + nextEventHash) * 37 + historicEventListHash) * 37 + externalEventCodeHash) * 37 + externalEventCodifierHash;
            this.hashCode = result;
        }

        return result;
    }

    /**
     * A mutable, unsynchronized collector of field values. Its setters return this so calls can be
     * chained, and it can be reused after build() because the constructor copies the list.
     */
    public static final class Builder extends Message.Builder<EconomicCalendarEventDetailProto> {
        public String frequencyDesc;
        public String sourceDesc;
        public String measureDesc;
        public String impactDesc;
        public EconomicCalendarEventProto nextEvent;
        public List<EconomicCalendarEventProto> historicEventList;
        public String externalEventCode;
        public String externalEventCodifier;

        public Builder() {
        }

        /**
         * A null message gives an empty Builder, the same as the no-argument constructor.
         * Otherwise every field is preloaded so a caller can change a few and rebuild.
         */
        public Builder(EconomicCalendarEventDetailProto message) {
            super(message);
            if (message != null) {
                this.frequencyDesc = message.frequencyDesc;
                this.sourceDesc = message.sourceDesc;
                this.measureDesc = message.measureDesc;
                this.impactDesc = message.impactDesc;
                this.nextEvent = message.nextEvent;
                // The Builder gets its own list, so editing it never touches the source message's
                // immutable list.
                this.historicEventList = copyOf(message.historicEventList);
                this.externalEventCode = message.externalEventCode;
                this.externalEventCodifier = message.externalEventCodifier;
            }

        }

        public EconomicCalendarEventDetailProto.Builder frequencyDesc(String frequencyDesc) {
            this.frequencyDesc = frequencyDesc;
            return this;
        }

        public EconomicCalendarEventDetailProto.Builder sourceDesc(String sourceDesc) {
            this.sourceDesc = sourceDesc;
            return this;
        }

        public EconomicCalendarEventDetailProto.Builder measureDesc(String measureDesc) {
            this.measureDesc = measureDesc;
            return this;
        }

        public EconomicCalendarEventDetailProto.Builder impactDesc(String impactDesc) {
            this.impactDesc = impactDesc;
            return this;
        }

        public EconomicCalendarEventDetailProto.Builder nextEvent(EconomicCalendarEventProto nextEvent) {
            this.nextEvent = nextEvent;
            return this;
        }

        /**
         * checkForNulls rejects a list that contains null elements, which keeps nulls out of the
         * repeated field.
         */
        public EconomicCalendarEventDetailProto.Builder historicEventList(List<EconomicCalendarEventProto> list) {
            this.historicEventList = checkForNulls(list);
            return this;
        }

        public EconomicCalendarEventDetailProto.Builder externalEventCode(String externalEventCode) {
            this.externalEventCode = externalEventCode;
            return this;
        }

        public EconomicCalendarEventDetailProto.Builder externalEventCodifier(String externalEventCodifier) {
            this.externalEventCodifier = externalEventCodifier;
            return this;
        }

        /**
         * No required-field check is needed here, because every field of this message is optional.
         */
        public EconomicCalendarEventDetailProto build() {
            return new EconomicCalendarEventDetailProto(this);
        }
    }
}
