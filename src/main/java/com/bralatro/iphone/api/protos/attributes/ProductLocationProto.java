/*
 * Immutable Wire message holding a required latitude and longitude as boxed doubles. The nested
 * Builder collects both values, and build() checks they are set before the private constructor
 * copies them.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.DOUBLE;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ProductLocationProto extends Message {

    /**
     * Both defaults are 0.0 but the builder never applies them, so build() fails when either
     * coordinate is unset.
     */
    public static final Double DEFAULT_LATITUDE = 0.0D;
    public static final Double DEFAULT_LONGITUDE = 0.0D;

    @ProtoField(tag = 1, label = REQUIRED, type = DOUBLE)
    public final Double latitude;
    @ProtoField(tag = 2, label = REQUIRED, type = DOUBLE)
    public final Double longitude;

    private ProductLocationProto(Builder builder) {
        super(builder);
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ProductLocationProto)) return false;
        ProductLocationProto o = (ProductLocationProto) other;
        // Values are compared with Double.equals through the null-safe helper. Under that
        // comparison 0.0 and -0.0 are unequal, while NaN equals NaN.
        return equals(latitude, o.latitude)
                && equals(longitude, o.longitude);
    }

    @Override
    public int hashCode() {
        // For latitude 0.0 and longitude 0.0, Double.hashCode gives 0, so result is 0*37+0 = 0.
        // That value looks uncached, so it is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = latitude != null ? latitude.hashCode() : 0;
            result = result * 37 + (longitude != null ? longitude.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ProductLocationProto> {

        public Double latitude;
        public Double longitude;

        public Builder() {
        }

        public Builder(ProductLocationProto message) {
            super(message);
            if (message == null) return;
            this.latitude = message.latitude;
            this.longitude = message.longitude;
        }

        public Builder latitude(Double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(Double longitude) {
            this.longitude = longitude;
            return this;
        }

        @Override
        public ProductLocationProto build() {
            checkRequiredFields();
            return new ProductLocationProto(this);
        }
    }
}
