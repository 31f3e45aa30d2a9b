/*
 * Wraps a single required OrderProto as an immutable Wire response message, built through its
 * Builder. build() checks the required field before the private constructor stores it.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.OrderProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Label.REQUIRED;

public final class ModifyOrderResponseProto extends Message {

    /**
     * Option metadata only. Setting extend, members and imports here has no effect on
     * construction, equality or hashing in this class.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
            .setExtension(Ext_descriptor.members, true)
            .setExtension(Ext_descriptor.imports, true)
            .build();
    /**
     * Unlike the scalar fields in the sibling messages, the annotation names no datatype, because
     * the field holds a message type.
     */
    @ProtoField(label = REQUIRED, tag = 1)
    public final OrderProto order;

    private ModifyOrderResponseProto(Builder builder) {
        super(builder);
        order = builder.order;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ModifyOrderResponseProto)) {
            return false;
        }
        ModifyOrderResponseProto o = (ModifyOrderResponseProto) other;
        return equals(order, o.order);
    }

    @Override
    public int hashCode() {
        // The hash is just order's hash, or 0 when order is null, and it is cached once it is
        // non-zero.
        int result = hashCode;
        if (result == 0) {
            result = order != null ? order.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ModifyOrderResponseProto> {

        public OrderProto order;

        public Builder() {
        }

        public Builder(ModifyOrderResponseProto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.order = message.order;
        }

        public Builder order(OrderProto order) {
            this.order = order;
            return this;
        }

        /**
         * Rejects a builder whose order is null, so every built response holds an order.
         */
        @Override
        public ModifyOrderResponseProto build() {
            checkRequiredFields();
            return new ModifyOrderResponseProto(this);
        }
    }
}
