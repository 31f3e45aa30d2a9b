/*
 * Immutable Wire message whose only field is the required placed order. build() runs
 * checkRequiredFields, so a response cannot be built without an order. equals and the cached
 * hashCode depend only on that order.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.OrderProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PlaceOrderResponseProto extends Message {

    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final OrderProto order;

    private PlaceOrderResponseProto(Builder builder) {
        super(builder);
        this.order = builder.order;
    }

    @Override public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlaceOrderResponseProto)) return false;
        PlaceOrderResponseProto o = (PlaceOrderResponseProto) other;
        return equals(order, o.order);
    }

    @Override public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The 0 branch covers a null order, but messages come only from build(), and build()
            // rejects a missing order.
            result = order != null ? order.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PlaceOrderResponseProto> {

        public OrderProto order;

        public Builder() {
        }

        public Builder(PlaceOrderResponseProto message) {
            super(message);
            // A null source leaves order unset, so build() fails until order(...) is called.
            if (message == null) return;
            this.order = message.order;
        }

        public Builder order(OrderProto order) {
            this.order = order;
            return this;
        }

        @Override public PlaceOrderResponseProto build() {
            checkRequiredFields();
            return new PlaceOrderResponseProto(this);
        }
    }

    /**
     * The options set four extensions, among them members and skipEqualsHashCode, both true.
     * Nothing in this class reads them.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
        .setExtension(Ext_descriptor.imports, true)
        .setExtension(Ext_descriptor.members, true)
        .setExtension(Ext_descriptor.skipEqualsHashCode, true)
        .build();

}
