/*
 * Immutable Wire message with one required integer and four optional fields: a boolean and three
 * DecimalProto values. It also declares per-field FieldOptions constants and scalar defaults.
 * Values are staged on the public mutable Builder, and build() checks the required tenorDuration
 * before the private constructor copies every field. The Builder(message) constructor reverses
 * that copy, so an existing message can be edited into a new one. equals and hashCode compare and
 * hash the same five fields in the same order, and hashCode caches its result in the inherited
 * hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TenorOffsetProto extends Message {

    /**
     * Option set for isTradable. The three sets below give the DecimalProto fields the BigDecimal
     * type extension together with the same skipWhenNull flag.
     */
    public static final FieldOptions FIELD_OPTIONS_ISTRADABLE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.useWrapper, true)
            .setExtension(Ext_descriptor.valueSetFlagType,"skipWhenNull")
            .build();

    public static final FieldOptions FIELD_OPTIONS_PRICEADJUSTMENT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type,"java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType,"skipWhenNull")
            .build();

    public static final FieldOptions FIELD_OPTIONS_WINPAYOUT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type,"java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType,"skipWhenNull")
            .build();

    public static final FieldOptions FIELD_OPTIONS_DRAWPAYOUT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type,"java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType,"skipWhenNull")
            .build();

    /**
     * These defaults are not applied by the constructor: an unset field stays null in the built
     * message, so readers must fall back to these values themselves.
     */
    public static final Integer DEFAULT_TENORDURATION = 0;
    public static final Boolean DEFAULT_ISTRADABLE = false;

    /**
     * tenorDuration = 1
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer tenorDuration;

    /**
     * isTradable = 2
     */
    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public final Boolean isTradable;

    /**
     * priceAdjustment = 3
     */
    @ProtoField(tag = 3)
    public final DecimalProto priceAdjustment;

    /**
     * winPayout = 4
     */
    @ProtoField(tag = 4)
    public final DecimalProto winPayout;

    /**
     * drawPayout = 5
     */
    @ProtoField(tag = 5)
    public final DecimalProto drawPayout;

    /**
     * Copies references as they are, so null stays null; it is only reached through build(), after
     * the required-field check.
     */
    private TenorOffsetProto(Builder builder) {
        super(builder);
        this.tenorDuration = builder.tenorDuration;
        this.isTradable = builder.isTradable;
        this.priceAdjustment = builder.priceAdjustment;
        this.winPayout = builder.winPayout;
        this.drawPayout = builder.drawPayout;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TenorOffsetProto)) return false;
        TenorOffsetProto o = (TenorOffsetProto) other;
        // Uses the inherited null-safe field comparison, so two messages that both leave a field
        // null count as equal on that field.
        return equals(tenorDuration, o.tenorDuration)
                && equals(isTradable, o.isTradable)
                && equals(priceAdjustment, o.priceAdjustment)
                && equals(winPayout, o.winPayout)
                && equals(drawPayout, o.drawPayout);
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash is not yet computed, so a message whose fields hash to 0 (for
        // example all null) is recomputed on every call. Example: tenorDuration 1 with the rest
        // null gives 1, 37, 1369, 50653, 1874161.
        int result = hashCode;
        if (result == 0) {
            result = tenorDuration != null ? tenorDuration.hashCode() : 0;
            result = result * 37 + (isTradable != null ? isTradable.hashCode() : 0);
            result = result * 37 + (priceAdjustment != null ? priceAdjustment.hashCode() : 0);
            result = result * 37 + (winPayout != null ? winPayout.hashCode() : 0);
            result = result * 37 + (drawPayout != null ? drawPayout.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TenorOffsetProto> {

        public Integer tenorDuration;
        public Boolean isTradable;
        public DecimalProto priceAdjustment;
        public DecimalProto winPayout;
        public DecimalProto drawPayout;

        public Builder() {
        }

        /**
         * A null message leaves every field null, the same as the no-argument constructor.
         */
        public Builder(TenorOffsetProto message) {
            super(message);
            if (message == null) return;
            this.tenorDuration = message.tenorDuration;
            this.isTradable = message.isTradable;
            this.priceAdjustment = message.priceAdjustment;
            this.winPayout = message.winPayout;
            this.drawPayout = message.drawPayout;
        }

        public Builder tenorDuration(Integer tenorDuration) {
            this.tenorDuration = tenorDuration;
            return this;
        }

        public Builder isTradable(Boolean isTradable) {
            this.isTradable = isTradable;
            return this;
        }

        public Builder priceAdjustment(DecimalProto priceAdjustment) {
            this.priceAdjustment = priceAdjustment;
            return this;
        }

        public Builder winPayout(DecimalProto winPayout) {
            this.winPayout = winPayout;
            return this;
        }

        public Builder drawPayout(DecimalProto drawPayout) {
            this.drawPayout = drawPayout;
            return this;
        }

        @Override
        public TenorOffsetProto build() {
            // Throws if tenorDuration is still null, so every built message carries it; the four
            // optional fields may stay null.
            checkRequiredFields();
            return new TenorOffsetProto(this);
        }
    }
}
