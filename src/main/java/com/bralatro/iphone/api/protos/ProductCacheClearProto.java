/*
 * Defines a message with no fields of its own, built through its nested Builder, so an instance
 * carries meaning only through its type. Nothing in this class reads the descriptor extension
 * values in MESSAGE_OPTIONS.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;

public final class ProductCacheClearProto extends Message {

    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
			.setExtension(Ext_descriptor.extend, "Message")
			.setExtension(Ext_descriptor.skipEqualsHashCode, true)
			.setExtension(Ext_descriptor.skipToString, true)
			.build();


    private ProductCacheClearProto(Builder builder) {
        super(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ProductCacheClearProto)) return false;
        // There are no fields to compare, so the type check alone decides, and any two instances
        // are equal.
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash matches equals, because every instance equals every other.
        return 0;
    }

    public static final class Builder extends Message.Builder<ProductCacheClearProto> {

        public Builder() {
        }

        public Builder(ProductCacheClearProto message) {
            super(message);
        }

        @Override
        public ProductCacheClearProto build() {
            return new ProductCacheClearProto(this);
        }
    }
}
