/*
 * Immutable Wire message for a price subscription request: one required product code and three
 * repeated lists, holding subscription flags, int32 tenor durations and binary strike bands.
 * Builder fields are set directly or through chaining setters, and build() rejects a missing
 * product code. The private constructor then stores each list through immutableCopyOf. equals
 * compares all four fields, and hashCode caches a 37-based combination of them.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class RequestedPriceSubscriptionProto extends Message {
    /**
     * Shared immutable empty lists for the three repeated fields; the constructor does not
     * substitute them on its own.
     */
    public static final List<PriceSubscriptionFlagProto> DEFAULT_FLAGS = Collections.emptyList();
    public static final List<Integer> DEFAULT_TENORDURATIONS = Collections.emptyList();
    public static final List<BinaryStrikeBandProto> DEFAULT_BINARYSTRIKEBANDS =
            Collections.emptyList();

    @ProtoField(label = REQUIRED, tag = 1)
    public final ProductCodeProto productCode;

    @ProtoField(label = REPEATED, tag = 2, type = Message.Datatype.ENUM)
    public final List<PriceSubscriptionFlagProto> flags;

    /**
     * Durations are boxed Integers encoded as int32; no unit or range check happens in this class.
     */
    @ProtoField(label = REPEATED, tag = 3, type = Message.Datatype.INT32)
    public final List<Integer> tenorDurations;

    @ProtoField(label = REPEATED, tag = 4)
    public final List<BinaryStrikeBandProto> binaryStrikeBands;

    /**
     * productCode is the only required field, so any of the lists may be left unset and still pass
     * build().
     */
    private RequestedPriceSubscriptionProto(final Builder builder) {
        super(builder);

        this.productCode = builder.productCode;
        this.flags = immutableCopyOf(builder.flags);
        this.tenorDurations = immutableCopyOf(builder.tenorDurations);
        this.binaryStrikeBands = immutableCopyOf(builder.binaryStrikeBands);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RequestedPriceSubscriptionProto)) {
            return false;
        }
        final RequestedPriceSubscriptionProto other = (RequestedPriceSubscriptionProto) o;
        return equals(this.productCode, other.productCode)
                && equals(this.flags, other.flags)
                && equals(this.tenorDurations, other.tenorDurations)
                && equals(this.binaryStrikeBands, other.binaryStrikeBands);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = productCode != null ? productCode.hashCode() : 0;
            // An absent list adds 1, the same as an empty list. Example: product hash p, no flags,
            // tenors [30] and no bands give ((p*37 + 1)*37 + 61)*37 + 1, where 61 = 31*1 + 30 is
            // the List hash of [30].
            result = result * 37 + (flags != null ? flags.hashCode() : 1);
            result = result * 37 + (tenorDurations != null ? tenorDurations.hashCode() : 1);
            result = result * 37 + (binaryStrikeBands != null ? binaryStrikeBands.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder
            extends com.squareup.wire.Message.Builder<
                    com.bralatro.iphone.api.protos.attributes.RequestedPriceSubscriptionProto> {
        public ProductCodeProto productCode;
        public List<PriceSubscriptionFlagProto> flags;
        public List<Integer> tenorDurations;
        public List<BinaryStrikeBandProto> binaryStrikeBands;

        public Builder() {}

        public Builder(
                final com.bralatro.iphone.api.protos.attributes.RequestedPriceSubscriptionProto
                        message) {
            super(message);
            if (message == null) {
                return;
            }
            this.productCode = message.productCode;
            // Each list passes through copyOf rather than being assigned from the message.
            this.flags = copyOf(message.flags);
            this.tenorDurations = copyOf(message.tenorDurations);
            this.binaryStrikeBands = copyOf(message.binaryStrikeBands);
        }

        public final com.bralatro.iphone.api.protos.attributes.RequestedPriceSubscriptionProto
                        .Builder
                productCode(final ProductCodeProto productCode) {
            this.productCode = productCode;
            return this;
        }

        public final com.bralatro.iphone.api.protos.attributes.RequestedPriceSubscriptionProto
                        .Builder
                flags(final List<PriceSubscriptionFlagProto> flags) {
            // Each list setter passes its argument through checkForNulls before storing it, while
            // build() checks only productCode.
            this.flags = checkForNulls(flags);
            return this;
        }

        public final com.bralatro.iphone.api.protos.attributes.RequestedPriceSubscriptionProto
                        .Builder
                tenorDurations(final List<Integer> tenorDurations) {
            this.tenorDurations = checkForNulls(tenorDurations);
            return this;
        }

        public final com.bralatro.iphone.api.protos.attributes.RequestedPriceSubscriptionProto
                        .Builder
                binaryStrikeBands(final List<BinaryStrikeBandProto> binaryStrikeBands) {
            this.binaryStrikeBands = checkForNulls(binaryStrikeBands);
            return this;
        }

        @Override
        public final RequestedPriceSubscriptionProto build() {
            // Fails only for a missing productCode; empty or unset lists are accepted.
            this.checkRequiredFields();
            return new RequestedPriceSubscriptionProto(this);
        }
    }
}
