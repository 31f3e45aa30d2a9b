/*
 * Immutable Wire message pairing a binary type with its display position. The Builder collects
 * both values, build() rejects a builder that is missing either one, and the private constructor
 * copies them into public final fields. equals and a cached hashCode cover exactly those two
 * fields.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * One binary type the account may trade, with its position in the type list. Both fields are
 * REQUIRED.
 */
public final class BinaryTypeDetailsProto extends Message {

    public static final BinaryTypeProto DEFAULT_BINARYTYPE = BinaryTypeProto.LADDER;
    public static final Integer DEFAULT_DISPLAYORDER = 0;

    /**
     * Encoded as the enum's getValue number, so LADDER goes out as 1.
     */
    @ProtoField(tag = 1, type = ENUM, label = REQUIRED)
    public final BinaryTypeProto binaryType;

    @ProtoField(tag = 2, type = INT32, label = REQUIRED)
    public final Integer displayOrder;

    private BinaryTypeDetailsProto(Builder builder) {
        super(builder);
        this.binaryType = builder.binaryType;
        this.displayOrder = builder.displayOrder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BinaryTypeDetailsProto)) return false;
        BinaryTypeDetailsProto other = (BinaryTypeDetailsProto) o;
        return equals(binaryType, other.binaryType) &&
                equals(displayOrder, other.displayOrder);
    }

    @Override
    public int hashCode() {
        // A stored 0 means the hash has not been computed yet. The result is hash(binaryType) * 37
        // + displayOrder, so two entries of the same type whose displayOrder differs by one have
        // hashes that differ by one.
        int result = hashCode;
        if (result == 0) {
            result = binaryType != null ? binaryType.hashCode() : 0;
            result = result * 37 + (displayOrder != null ? displayOrder.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BinaryTypeDetailsProto> {

        public BinaryTypeProto binaryType;
        public Integer displayOrder;

        public Builder() {
        }

        public Builder(BinaryTypeDetailsProto message) {
            super(message);
            // A null message leaves both fields unset, and build() would then reject the builder.
            if (message == null) return;
            this.binaryType = message.binaryType;
            this.displayOrder = message.displayOrder;
        }

        public Builder binaryType(BinaryTypeProto binaryType) {
            this.binaryType = binaryType;
            return this;
        }

        public Builder displayOrder(Integer displayOrder) {
            this.displayOrder = displayOrder;
            return this;
        }

        @Override
        public BinaryTypeDetailsProto build() {
            // Fails if binaryType or displayOrder is still null.
            checkRequiredFields();
            return new BinaryTypeDetailsProto(this);
        }
    }
}
