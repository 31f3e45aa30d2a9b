/*
 * An immutable Wire message holding one order's figures: an order id, a direction, six
 * DecimalProto values (ccAmount through notAmount) and a product name, all labelled REQUIRED.
 * Callers fill the nested Builder through its chaining setters or seed it from an existing
 * message, then call build. build checks the required fields before the private constructor copies
 * each builder field into a final field. equals and hashCode cover the same nine fields in
 * declaration order, and hashCode caches its result in the hashCode field inherited from Message.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.bralatro.trading.api3.protos.DirectionProto;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class FinancingCarryingCostProto extends Message {

    /**
     * Each FIELD_OPTIONS constant is a FieldOptions whose Ext_descriptor.type extension is set to
     * the BigDecimal class name, and each matches by name one of the six DecimalProto fields
     * below.
     */
    public static final FieldOptions FIELD_OPTIONS_CCAMOUNT = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    public static final FieldOptions FIELD_OPTIONS_CCANNUALRATE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    public static final FieldOptions FIELD_OPTIONS_FINAMOUNT = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    public static final FieldOptions FIELD_OPTIONS_FINANNUALRATE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    public static final FieldOptions FIELD_OPTIONS_MARGIN = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    public static final FieldOptions FIELD_OPTIONS_NOTAMOUNT = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();

    public static final String DEFAULT_ORDERID = "";
    /**
     * A direction default of NONE is declared next to the two empty-string defaults for the string
     * fields.
     */
    public static final DirectionProto DEFAULT_DIRECTION = DirectionProto.NONE;
    public static final String DEFAULT_PRODUCTNAME = "";

    /**
     * Tag numbers fix each field's identity in the protobuf encoding, so renumbering or reusing
     * one breaks decoding for any peer built against the current numbers.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
    public final String orderId;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.ENUM)
    public final DirectionProto direction;

    @ProtoField(label = Message.Label.REQUIRED, tag = 3)
    public final DecimalProto ccAmount;

    @ProtoField(label = Message.Label.REQUIRED, tag = 4)
    public final DecimalProto ccAnnualRate;

    @ProtoField(label = Message.Label.REQUIRED, tag = 5)
    public final DecimalProto finAmount;

    @ProtoField(label = Message.Label.REQUIRED, tag = 6)
    public final DecimalProto finAnnualRate;

    @ProtoField(label = Message.Label.REQUIRED, tag = 7)
    public final DecimalProto margin;

    @ProtoField(label = Message.Label.REQUIRED, tag = 8)
    public final DecimalProto notAmount;

    @ProtoField(label = Message.Label.REQUIRED, tag = 9, type = Message.Datatype.STRING)
    public final String productName;

    /**
     * Only build calls this constructor, so every instance has passed checkRequiredFields first.
     * super(builder) hands the Message base whatever the base builder holds, and each field is
     * then copied by reference from the builder.
     */
    private FinancingCarryingCostProto(final Builder builder) {
        super(builder);
        this.orderId = builder.orderId;
        this.direction = builder.direction;
        this.ccAmount = builder.ccAmount;
        this.ccAnnualRate = builder.ccAnnualRate;
        this.finAmount = builder.finAmount;
        this.finAnnualRate = builder.finAnnualRate;
        this.margin = builder.margin;
        this.notAmount = builder.notAmount;
        this.productName = builder.productName;
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FinancingCarryingCostProto)) {
            return false;
        }
        final FinancingCarryingCostProto otherWireType = (FinancingCarryingCostProto) other;
        // The two-argument equals is the null-tolerant helper from Message, applied per field. Two
        // messages are equal only when all nine fields match, and a null field equals only another
        // null.
        return (equals(this.orderId, otherWireType.orderId)
                && equals(this.direction, otherWireType.direction)
                && equals(this.ccAmount, otherWireType.ccAmount)
                && equals(this.ccAnnualRate, otherWireType.ccAnnualRate)
                && equals(this.finAmount, otherWireType.finAmount)
                && equals(this.finAnnualRate, otherWireType.finAnnualRate)
                && equals(this.margin, otherWireType.margin)
                && equals(this.notAmount, otherWireType.notAmount)
                && equals(this.productName, otherWireType.productName));
    }

    @Override
    public int hashCode() {
        // The hashCode field caches the result, with 0 meaning not yet computed, so a message
        // whose fields really hash to 0 is recomputed on each call. Each step multiplies the
        // running value by 37 and adds the next field's hash, with null counting as 0. For
        // example, if only orderId is set with hash h, the result is h*37^8 in int arithmetic,
        // which may wrap. The fields are final, so a cached value stays valid.
        int result = hashCode;
        if (result == 0) {
            result = orderId != null ? orderId.hashCode() : 0;
            result = result * 37 + (direction != null ? direction.hashCode() : 0);
            result = result * 37 + (ccAmount != null ? ccAmount.hashCode() : 0);
            result = result * 37 + (ccAnnualRate != null ? ccAnnualRate.hashCode() : 0);
            result = result * 37 + (finAmount != null ? finAmount.hashCode() : 0);
            result = result * 37 + (finAnnualRate != null ? finAnnualRate.hashCode() : 0);
            result = result * 37 + (margin != null ? margin.hashCode() : 0);
            result = result * 37 + (notAmount != null ? notAmount.hashCode() : 0);
            result = result * 37 + (productName != null ? productName.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * A mutable builder whose public fields may be assigned directly or through the setters, each
     * of which returns this so calls can be chained. A null passed to a setter is accepted here
     * and is only caught in build.
     */
    public static final class Builder extends Message.Builder<FinancingCarryingCostProto> {

        public String orderId;
        public DirectionProto direction;
        public DecimalProto ccAmount;
        public DecimalProto ccAnnualRate;
        public DecimalProto finAmount;
        public DecimalProto finAnnualRate;
        public DecimalProto margin;
        public DecimalProto notAmount;
        public String productName;

        public Builder() {
            super();
        }

        /**
         * Starts a builder from an existing message so a few fields can be changed before building
         * a new one. A null message leaves every field null, the same as the no-arg constructor.
         */
        public Builder(final FinancingCarryingCostProto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.orderId = message.orderId;
            this.direction = message.direction;
            this.ccAmount = message.ccAmount;
            this.ccAnnualRate = message.ccAnnualRate;
            this.finAmount = message.finAmount;
            this.finAnnualRate = message.finAnnualRate;
            this.margin = message.margin;
            this.notAmount = message.notAmount;
            this.productName = message.productName;
        }

        public Builder orderId(final String oid) {
            this.orderId = oid;
            return this;
        }

        public Builder direction(final DirectionProto dir) {
            this.direction = dir;
            return this;
        }

        public Builder ccAmount(final DecimalProto value) {
            this.ccAmount = value;
            return this;
        }

        public Builder ccAnnualRate(final DecimalProto value) {
            this.ccAnnualRate = value;
            return this;
        }

        public Builder finAmount(final DecimalProto value) {
            this.finAmount = value;
            return this;
        }

        public Builder finAnnualRate(final DecimalProto value) {
            this.finAnnualRate = value;
            return this;
        }

        public Builder margin(final DecimalProto value) {
            this.margin = value;
            return this;
        }

        public Builder notAmount(final DecimalProto value) {
            this.notAmount = value;
            return this;
        }

        public Builder productName(final String value) {
            this.productName = value;
            return this;
        }

        @Override
        public FinancingCarryingCostProto build() {
            // Fails before construction if any REQUIRED field is still null, so all nine values
            // must be set before build is called.
            checkRequiredFields();
            return new FinancingCarryingCostProto(this);
        }
    }
}
