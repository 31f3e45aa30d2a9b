/*
 * Immutable message holding a required int32 tenorDuration and a repeated list of signed integers,
 * priceDeltas. The Builder accepts a list only after checking it for null elements, and it copies
 * the source message's list when seeded from one. build() enforces tenorDuration before the
 * private constructor stores an immutable copy of the list. equals and hashCode compare both
 * fields and cache the hash.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.SINT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class PriceTrendDataProto extends Message
{

    public static final Integer DEFAULT_TENORDURATION = 0;
    public static final List<Integer> DEFAULT_PRICEDELTAS = Collections.emptyList();

    @ProtoField(label = REQUIRED, tag = 1, type = INT32)
    public final Integer tenorDuration;

    /**
     * Encoded as sint32 with zigzag encoding, which keeps small negative deltas short on the wire.
     */
    @ProtoField(label = REPEATED, tag = 2, type = SINT32)
    public final List<Integer> priceDeltas;

    private PriceTrendDataProto(Builder builder) {
        super(builder);
        this.tenorDuration = builder.tenorDuration;
        // The immutable copy detaches the message from the builder's list, so later edits to that
        // list cannot change a built message.
        this.priceDeltas = immutableCopyOf(builder.priceDeltas);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PriceTrendDataProto)) return false;
        PriceTrendDataProto other = (PriceTrendDataProto) o;
        return equals(tenorDuration, other.tenorDuration)
                && equals(priceDeltas, other.priceDeltas);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = tenorDuration != null ? tenorDuration.hashCode() : 0;
            // Example: tenorDuration 5 with an empty list hashes to 5 * 37 + 1 = 186, because an
            // empty List hashes to 1.
            result = result * 37 + (priceDeltas != null ? priceDeltas.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PriceTrendDataProto> {

        public Integer tenorDuration;
        public List<Integer> priceDeltas;

        public Builder() {
        }

        public Builder(PriceTrendDataProto message) {
            super(message);
            if (message == null) return;
            this.tenorDuration = message.tenorDuration;
            // The builder gets its own copy, so edits made through it leave the source message's
            // immutable list untouched.
            this.priceDeltas = copyOf(message.priceDeltas);
        }

        public Builder tenorDuration(Integer tenorDuration) {
            this.tenorDuration = tenorDuration;
            return this;
        }

        public Builder priceDeltas(List<Integer> priceDeltas) {
            this.priceDeltas = checkForNulls(priceDeltas);
            return this;
        }

        @Override
        public PriceTrendDataProto build() {
            checkRequiredFields();
            return new PriceTrendDataProto(this);
        }
    }
}
