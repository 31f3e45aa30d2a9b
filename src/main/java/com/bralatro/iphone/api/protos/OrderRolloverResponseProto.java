/*
 * Immutable Wire message that pairs two rollover summaries, one labelled from and one labelled to.
 * A Builder collects them through chained setters or by starting from an existing message. build()
 * passes the builder to the private constructor with no required-field check, so either summary
 * may be null. equals and the cached hashCode cover both fields.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.OrderRolloverSummaryProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class OrderRolloverResponseProto extends Message {

    @ProtoField(tag = 1)
    public final OrderRolloverSummaryProto fromOrderSummary;

    @ProtoField(tag = 2)
    public final OrderRolloverSummaryProto toOrderSummary;

    private OrderRolloverResponseProto(Builder builder) {
        super(builder);
        // Both summaries are kept by reference from the builder, and null is accepted for either
        // one.
        this.fromOrderSummary = builder.fromOrderSummary;
        this.toOrderSummary = builder.toOrderSummary;
    }

    @Override public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof OrderRolloverResponseProto)) return false;
        OrderRolloverResponseProto o = (OrderRolloverResponseProto) other;
        return equals(fromOrderSummary, o.fromOrderSummary)
                && equals(toOrderSummary, o.toOrderSummary);
    }

    @Override public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With both summaries null the result is 0 * 37 + 0 = 0, which the cache reads as not
            // computed, so that case is recomputed on every call.
            result = fromOrderSummary != null ? fromOrderSummary.hashCode() : 0;
            result = result * 37 + (toOrderSummary != null ? toOrderSummary.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<OrderRolloverResponseProto> {

        public OrderRolloverSummaryProto fromOrderSummary;
        public OrderRolloverSummaryProto toOrderSummary;

        public Builder() {
        }

        public Builder(OrderRolloverResponseProto message) {
            super(message);
            // After super(message), a null message leaves both fields unset instead of failing.
            if (message == null) return;
            this.fromOrderSummary = message.fromOrderSummary;
            this.toOrderSummary = message.toOrderSummary;
        }

        public Builder fromOrderSummary(OrderRolloverSummaryProto fromOrderSummary) {
            this.fromOrderSummary = fromOrderSummary;
            return this;
        }

        public Builder toOrderSummary(OrderRolloverSummaryProto toOrderSummary) {
            this.toOrderSummary = toOrderSummary;
            return this;
        }

        @Override public OrderRolloverResponseProto build() {
            return new OrderRolloverResponseProto(this);
        }
    }

    /**
     * These options record the extend value GuarenteeableResponseMessage, and nothing in this
     * class reads them.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
        .build();

}
