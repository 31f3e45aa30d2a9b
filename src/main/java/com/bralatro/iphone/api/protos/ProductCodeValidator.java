/*
 * Holds two string settings, a required type and an optional excludes, in a message whose field
 * tags start at 56300. The Builder fills them, build runs the required-field check first, and the
 * private constructor copies both into final fields. equals and hashCode compare and combine
 * exactly these two strings, and the hash is cached after it is first computed.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ProductCodeValidator extends Message {

    /**
     * These defaults are constants only: unset fields stay null in built messages, so readers must
     * expect excludes to be null.
     */
    public static final String DEFAULT_EXCLUDES = "";
    public static final String DEFAULT_TYPE = "";

    @ProtoField(tag = 56300, type = STRING, label = REQUIRED)
    public final String type;

    @ProtoField(tag = 56301, type = STRING)
    public final String excludes;

    private ProductCodeValidator(Builder builder) {
        super(builder);
        type = builder.type;
        excludes = builder.excludes;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ProductCodeValidator)) return false;
        ProductCodeValidator o = (ProductCodeValidator) other;
        return equals(type, o.type)
                && equals(excludes, o.excludes);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // For example, with type set and excludes null the hash is type.hashCode() * 37 + 0.
            result = type != null ? type.hashCode() : 0;
            result = result * 37 + (excludes != null ? excludes.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ProductCodeValidator> {

        public String type;
        public String excludes;

        public Builder() {
        }

        /**
         * A null message leaves both fields null, the same as the no-arg constructor.
         */
        public Builder(ProductCodeValidator message) {
            super(message);
            if (message == null) return;
            type = message.type;
            excludes = message.excludes;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder excludes(String excludes) {
            this.excludes = excludes;
            return this;
        }

        @Override
        public ProductCodeValidator build() {
            // Throws if type is null, since it is the only REQUIRED field; excludes may stay
            // unset.
            checkRequiredFields();
            return new ProductCodeValidator(this);
        }
    }
}
