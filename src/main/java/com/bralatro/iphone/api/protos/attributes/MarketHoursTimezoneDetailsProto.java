/*
 * Immutable Wire message holding a timezone offset in minutes, an optional DateTimeProto for a DST
 * change, and the offset in minutes after that change. A Builder collects the three values, build
 * checks that both Integer offsets are set, and the private constructor copies them into final
 * fields. equals and hashCode use all three, with the hash cached in the base class.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MarketHoursTimezoneDetailsProto extends Message {

    /**
     * Zero defaults for the two Integer offsets; the constructor does not apply them, so an unset
     * offset stays null and build fails.
     */
    public static final Integer DEFAULT_TIMEZONEOFFSETMINS = 0;
    public static final Integer DEFAULT_OFFSETMINSAFTERDSTCHANGE = 0;
    /**
     * dstChangeDate, the one optional field, is marked as mapping to java.util.Date and carries
     * the skipWhenNull flag.
     */
    public static final FieldOptions FIELD_OPTIONS_DSTCHANGEDATE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Message.Datatype.INT32)
    public final Integer timezoneOffsetMins;
    @ProtoField(tag = 2)
    public final DateTimeProto dstChangeDate;
    @ProtoField(tag = 3, label = Message.Label.REQUIRED, type = Message.Datatype.INT32)
    public final Integer offsetMinsAfterDstChange;

    private MarketHoursTimezoneDetailsProto(Builder builder) {
        super(builder);
        this.timezoneOffsetMins = builder.timezoneOffsetMins;
        this.dstChangeDate = builder.dstChangeDate;
        this.offsetMinsAfterDstChange = builder.offsetMinsAfterDstChange;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MarketHoursTimezoneDetailsProto)) {
            return false;
        }
        MarketHoursTimezoneDetailsProto other = (MarketHoursTimezoneDetailsProto) obj;
        boolean equals = true
                && equals(this.timezoneOffsetMins, other.timezoneOffsetMins)
                && equals(this.dstChangeDate, other.dstChangeDate)
                && equals(this.offsetMinsAfterDstChange, other.offsetMinsAfterDstChange);
        return equals;
    }

    /**
     * Worked example: offsets 60 and 0 with no dstChangeDate give 60, then 60 * 37 + 0 = 2220,
     * then 2220 * 37 + 0 = 82140, which is cached. Offsets 0 and 0 with no date hash to 0, the
     * not-yet-computed marker, so that message recomputes on every call.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = timezoneOffsetMins != null ? timezoneOffsetMins.hashCode() : 0;
            result = result * 37 + (dstChangeDate != null ? dstChangeDate.hashCode() : 0);
            result = result * 37 + (offsetMinsAfterDstChange != null ? offsetMinsAfterDstChange.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MarketHoursTimezoneDetailsProto> {
        public Integer timezoneOffsetMins;
        public DateTimeProto dstChangeDate;
        public Integer offsetMinsAfterDstChange;

        public Builder() {
        }

        /**
         * With null the builder stays empty after the base constructor; otherwise the three values
         * are copied as references.
         */
        public Builder(MarketHoursTimezoneDetailsProto mhProto) {
            super(mhProto);
            if (mhProto == null) {
                return;
            }
            this.timezoneOffsetMins = mhProto.timezoneOffsetMins;
            this.dstChangeDate = mhProto.dstChangeDate;
            this.offsetMinsAfterDstChange = mhProto.offsetMinsAfterDstChange;
        }

        public Builder timezoneOffsetMins(Integer val) {
            this.timezoneOffsetMins = val;
            return this;
        }

        public Builder dstChangeDate(DateTimeProto val) {
            this.dstChangeDate = val;
            return this;
        }

        public Builder offsetMinsAfterDstChange(Integer val) {
            this.offsetMinsAfterDstChange = val;
            return this;
        }

        /**
         * Throws when timezoneOffsetMins or offsetMinsAfterDstChange is null; a null dstChangeDate
         * is allowed through.
         */
        @Override
        public MarketHoursTimezoneDetailsProto build() {
            checkRequiredFields();
            return new MarketHoursTimezoneDetailsProto(this);
        }
    }
}
