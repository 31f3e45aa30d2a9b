/*
 * Immutable Wire response pairing an optional order with a required success flag. The Builder
 * gathers both, and build() throws only when success is unset. equals and hashCode cover both
 * fields, and the hash is cached after first use.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.OrderProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PlaceBinaryResponseProto extends Message {
    /**
     * Message-level schema options, stored as a constant and not read by this class.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
            .setExtension(Ext_descriptor.skipEqualsHashCode, true)
            .build();
    /**
     * Field-level schema option for order, kept only as a constant here.
     */
    public static final FieldOptions FIELD_OPTIONS_ORDER = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final Boolean DEFAULT_SUCCESS = false;
    /**
     * Optional; build() accepts a null order.
     */
    public final @ProtoField(tag = 1) OrderProto order;
    public final @ProtoField(
            tag = 2,
            label = Message.Label.REQUIRED,
            type = Message.Datatype.BOOL
    ) Boolean success; // required

    private PlaceBinaryResponseProto(Builder builder) {
        super(builder);
        this.order = builder.order;
        this.success = builder.success;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof PlaceBinaryResponseProto)) {
            return false;
        }
        PlaceBinaryResponseProto o = (PlaceBinaryResponseProto) other;
        return equals(order, o.order) && equals(success, o.success);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With order null and success false the hash is 0 * 37 + 1237 = 1237, and with success
            // true it is 1231; the result goes into the inherited hashCode field.
            result = (order != null ? order.hashCode() : 0);
            result = result * 37 + (success != null ? success.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PlaceBinaryResponseProto> {
        public OrderProto order;
        public Boolean success;

        public Builder() {
        }

        public Builder(PlaceBinaryResponseProto message) {
            super(message);
            if (message != null) {
                this.order = message.order;
                this.success = message.success;
            }
        }

        public Builder order(OrderProto order) {
            this.order = order;
            return this;
        }

        /**
         * Null is accepted here, but build() then throws because success is required.
         */
        public Builder success(Boolean success) {
            this.success = success;
            return this;
        }

        public PlaceBinaryResponseProto build() {
            // Rejects only a null success; order may remain null.
            checkRequiredFields();
            return new PlaceBinaryResponseProto(this);
        }
    }
}
