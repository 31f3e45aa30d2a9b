/*
 * Immutable Wire message with a required 64-bit trading account id and an optional DecimalV2Proto
 * quantity, assembled through the mutable Builder. build() enforces the account id before the
 * private constructor copies both references. equals and hashCode compare and hash the same two
 * fields, and the hash is cached after its first nonzero computation.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.model.attributes.DecimalV2Proto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TradeSplitOrderQuantityProto extends Message {

    /**
     * quantity carries the DecimalV2Translator and BigDecimal type extensions plus the
     * skipWhenNull flag, as in the managed-order message.
     */
    public static final FieldOptions FIELD_OPTIONS_QUANTITY = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.translator,"com.bralatro.iphone.api.translators.protobuf.custom.attributes.DecimalV2Translator")
            .setExtension(Ext_descriptor.type,"java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType,"skipWhenNull")
            .build();

    public static final Long DEFAULT_TRADINGACCOUNTID = 0L;

    /**
     * tradingAccountId = 1
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64, label = Message.Label.REQUIRED)
    public final Long tradingAccountId;

    /**
     * quantity = 2
     */
    @ProtoField(tag = 2)
    public final DecimalV2Proto quantity;

    private TradeSplitOrderQuantityProto(Builder builder) {
        super(builder);
        this.tradingAccountId = builder.tradingAccountId;
        this.quantity = builder.quantity;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TradeSplitOrderQuantityProto)) return false;
        TradeSplitOrderQuantityProto o = (TradeSplitOrderQuantityProto) other;
        return equals(tradingAccountId, o.tradingAccountId)
                && equals(quantity, o.quantity);
    }

    @Override
    public int hashCode() {
        // Example: tradingAccountId 7 with quantity null gives 7*37 = 259. A Long id hashes as its
        // low and high 32 bits XORed together.
        int result = hashCode;
        if (result == 0) {
            result = tradingAccountId != null ? tradingAccountId.hashCode() : 0;
            result = result * 37 + (quantity != null ? quantity.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TradeSplitOrderQuantityProto> {

        public Long tradingAccountId;
        public DecimalV2Proto quantity;

        public Builder() {
        }

        /**
         * A null message leaves both fields null, so build() would then fail on the missing id.
         */
        public Builder(TradeSplitOrderQuantityProto message) {
            super(message);
            if (message == null) return;
            this.tradingAccountId = message.tradingAccountId;
            this.quantity = message.quantity;
        }

        public Builder tradingAccountId(Long tradingAccountId) {
            this.tradingAccountId = tradingAccountId;
            return this;
        }

        public Builder quantity(DecimalV2Proto quantity) {
            this.quantity = quantity;
            return this;
        }

        @Override
        public TradeSplitOrderQuantityProto build() {
            // Rejects a null tradingAccountId; quantity may stay null.
            checkRequiredFields();
            return new TradeSplitOrderQuantityProto(this);
        }
    }
}
