/*
 * Immutable Wire message pairing an optional integer upper limit with a required DecimalProto
 * rate, built through its mutable Builder. build() rejects a missing marginRate before copying
 * both fields into the message. equals and hashCode use those two fields, and the hash is cached
 * after its first nonzero computation.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TieredMarginRateProto extends Message {

    /**
     * upperLimitUnits gets the useFlag value-set flag type and no type override. marginRate below
     * gets only the BigDecimal type and no flag type.
     */
    public static final FieldOptions FIELD_OPTIONS_UPPERLIMITUNITS = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType,"useFlag")
            .build();

    public static final FieldOptions FIELD_OPTIONS_MARGINRATE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type,"java.math.BigDecimal")
            .build();

    /**
     * This default is not applied when upperLimitUnits is unset; the field stays null in the
     * message.
     */
    public static final Integer DEFAULT_UPPERLIMITUNITS = 0;

    /**
     * upperLimitUnits = 1
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer upperLimitUnits;

    /**
     * marginRate = 2
     */
    @ProtoField(tag = 2, label = Message.Label.REQUIRED)
    public final DecimalProto marginRate;

    private TieredMarginRateProto(Builder builder) {
        super(builder);
        this.upperLimitUnits = builder.upperLimitUnits;
        this.marginRate = builder.marginRate;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TieredMarginRateProto)) return false;
        TieredMarginRateProto o = (TieredMarginRateProto) other;
        return equals(upperLimitUnits, o.upperLimitUnits)
                && equals(marginRate, o.marginRate);
    }

    @Override
    public int hashCode() {
        // Example: upperLimitUnits 2 with marginRate null gives 2*37+0 = 74, which is stored for
        // later calls; a result of 0 is never cached.
        int result = hashCode;
        if (result == 0) {
            result = upperLimitUnits != null ? upperLimitUnits.hashCode() : 0;
            result = result * 37 + (marginRate != null ? marginRate.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TieredMarginRateProto> {

        public Integer upperLimitUnits;
        public DecimalProto marginRate;

        public Builder() {
        }

        public Builder(TieredMarginRateProto message) {
            super(message);
            if (message == null) return;
            this.upperLimitUnits = message.upperLimitUnits;
            this.marginRate = message.marginRate;
        }

        public Builder upperLimitUnits(Integer upperLimitUnits) {
            this.upperLimitUnits = upperLimitUnits;
            return this;
        }

        public Builder marginRate(DecimalProto marginRate) {
            this.marginRate = marginRate;
            return this;
        }

        @Override
        public TieredMarginRateProto build() {
            // Here the required field is marginRate, so upperLimitUnits may be left null.
            checkRequiredFields();
            return new TieredMarginRateProto(this);
        }
    }
}
