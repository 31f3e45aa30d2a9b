/*
 * Immutable Wire message holding a required 64-bit trading account id, an optional DecimalV2Proto
 * quantity and execution price, and optional managed-order id and close-reason strings. Callers
 * fill the public Builder, build() verifies tradingAccountId, and the private constructor copies
 * the five references. The copying Builder constructor lets an existing message seed a new one.
 * equals and hashCode cover the five fields, and the hash is cached in the inherited field once it
 * is nonzero.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.model.attributes.DecimalV2Proto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TradeSplitManagedOrderProto extends Message {

    /**
     * Both decimal fields name a DecimalV2Translator class and the BigDecimal type. The string
     * fields below carry only the skipWhenNull flag.
     */
    public static final FieldOptions FIELD_OPTIONS_QUANTITY = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.translator,"com.bralatro.iphone.api.translators.protobuf.custom.attributes.DecimalV2Translator")
            .setExtension(Ext_descriptor.type,"java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType,"skipWhenNull")
            .build();

    public static final FieldOptions FIELD_OPTIONS_EXECUTIONPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.translator,"com.bralatro.iphone.api.translators.protobuf.custom.attributes.DecimalV2Translator")
            .setExtension(Ext_descriptor.type,"java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType,"skipWhenNull")
            .build();

    public static final FieldOptions FIELD_OPTIONS_MANAGEDORDERID = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType,"skipWhenNull")
            .build();

    public static final FieldOptions FIELD_OPTIONS_CLOSEREASON = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType,"skipWhenNull")
            .build();

    /**
     * The string defaults are empty and the id default is 0, yet the constructor leaves unset
     * fields null rather than replacing them with these values.
     */
    public static final Long DEFAULT_TRADINGACCOUNTID = 0L;
    public static final String DEFAULT_MANAGEDORDERID = "";
    public static final String DEFAULT_CLOSEREASON = "";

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

    /**
     * executionPrice = 3
     */
    @ProtoField(tag = 3)
    public final DecimalV2Proto executionPrice;

    /**
     * managedOrderId = 4
     */
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String managedOrderId;

    /**
     * closeReason = 5
     */
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String closeReason;

    private TradeSplitManagedOrderProto(Builder builder) {
        super(builder);
        this.tradingAccountId = builder.tradingAccountId;
        this.quantity = builder.quantity;
        this.executionPrice = builder.executionPrice;
        this.managedOrderId = builder.managedOrderId;
        this.closeReason = builder.closeReason;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TradeSplitManagedOrderProto)) return false;
        TradeSplitManagedOrderProto o = (TradeSplitManagedOrderProto) other;
        // Compares through the inherited null-safe helper, so a null managedOrderId differs from
        // an empty one even though the empty string is its declared default.
        return equals(tradingAccountId, o.tradingAccountId)
                && equals(quantity, o.quantity)
                && equals(executionPrice, o.executionPrice)
                && equals(managedOrderId, o.managedOrderId)
                && equals(closeReason, o.closeReason);
    }

    @Override
    public int hashCode() {
        // Example: tradingAccountId 5 (Long hash 5) with everything else null gives 5, 185, 6845,
        // 253265, 9370805. Larger values wrap silently under int overflow.
        int result = hashCode;
        if (result == 0) {
            result = tradingAccountId != null ? tradingAccountId.hashCode() : 0;
            result = result * 37 + (quantity != null ? quantity.hashCode() : 0);
            result = result * 37 + (executionPrice != null ? executionPrice.hashCode() : 0);
            result = result * 37 + (managedOrderId != null ? managedOrderId.hashCode() : 0);
            result = result * 37 + (closeReason != null ? closeReason.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TradeSplitManagedOrderProto> {

        public Long tradingAccountId;
        public DecimalV2Proto quantity;
        public DecimalV2Proto executionPrice;
        public String managedOrderId;
        public String closeReason;

        public Builder() {
        }

        /**
         * The builder shares the message's field references; a null message yields an empty
         * builder.
         */
        public Builder(TradeSplitManagedOrderProto message) {
            super(message);
            if (message == null) return;
            this.tradingAccountId = message.tradingAccountId;
            this.quantity = message.quantity;
            this.executionPrice = message.executionPrice;
            this.managedOrderId = message.managedOrderId;
            this.closeReason = message.closeReason;
        }

        public Builder tradingAccountId(Long tradingAccountId) {
            this.tradingAccountId = tradingAccountId;
            return this;
        }

        public Builder quantity(DecimalV2Proto quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder executionPrice(DecimalV2Proto executionPrice) {
            this.executionPrice = executionPrice;
            return this;
        }

        public Builder managedOrderId(String managedOrderId) {
            this.managedOrderId = managedOrderId;
            return this;
        }

        public Builder closeReason(String closeReason) {
            this.closeReason = closeReason;
            return this;
        }

        @Override
        public TradeSplitManagedOrderProto build() {
            // Throws when tradingAccountId is null; the other four fields are not checked.
            checkRequiredFields();
            return new TradeSplitManagedOrderProto(this);
        }
    }
}
