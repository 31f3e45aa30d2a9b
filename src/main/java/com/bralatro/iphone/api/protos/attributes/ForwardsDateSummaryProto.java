/*
 * An immutable Wire message pairing a ProductCodeProto with two DateTimeProto dates and a name
 * string, all labelled REQUIRED. Values go in through the nested Builder, whose build checks that
 * all four are set before the private constructor copies them. equals and hashCode walk the same
 * four fields in order, and hashCode is cached in the hashCode field from Message.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ForwardsDateSummaryProto extends Message {

    /**
     * Both FieldOptions set the Ext_descriptor.type extension to the Date class name, matching by
     * name the two DateTimeProto fields.
     */
    public static final FieldOptions FIELD_OPTIONS_FIRSTTRADINGDATE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.util.Date").build();
    public static final FieldOptions FIELD_OPTIONS_SETTLEMENTDATE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.util.Date").build();

    public static final String DEFAULT_NAME = "";

    /**
     * Tags 1 to 4 fix each field's place on the wire, and changing one breaks compatibility with
     * existing encoded data.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1)
    public final ProductCodeProto productCode;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2)
    public final DateTimeProto firstTradingDate;

    @ProtoField(label = Message.Label.REQUIRED, tag = 3)
    public final DateTimeProto settlementDate;

    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.STRING)
    public final String name;

    /**
     * Reached only through build, so every required field has already been checked as non-null.
     */
    private ForwardsDateSummaryProto(final Builder builder) {
        super(builder);
        this.productCode = builder.productCode;
        this.firstTradingDate = builder.firstTradingDate;
        this.settlementDate = builder.settlementDate;
        this.name = builder.name;
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ForwardsDateSummaryProto)) {
            return false;
        }
        final ForwardsDateSummaryProto otherWireType = (ForwardsDateSummaryProto) other;
        // Per-field equality through the null-tolerant helper from Message, so all four fields
        // must match.
        return (equals(this.productCode, otherWireType.productCode)
                && equals(this.firstTradingDate, otherWireType.firstTradingDate)
                && equals(this.settlementDate, otherWireType.settlementDate)
                && equals(this.name, otherWireType.name));
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The running value starts from productCode's hash, and each later field's hash is
            // added after multiplying by 37, with null counting as 0. For example, if only name is
            // set with hash h, the three earlier steps leave 0 and the result is just h. A result
            // of 0 is never cached, since 0 marks an uncomputed hash.
            result = productCode != null ? productCode.hashCode() : 0;
            result = result * 37 + (firstTradingDate != null ? firstTradingDate.hashCode() : 0);
            result = result * 37 + (settlementDate != null ? settlementDate.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ForwardsDateSummaryProto> {

        public ProductCodeProto productCode;
        public DateTimeProto firstTradingDate;
        public DateTimeProto settlementDate;
        public String name;

        public Builder() {
            super();
        }

        /**
         * Copies the four references from an existing message so it can be edited and rebuilt; a
         * null message leaves every field unset.
         */
        public Builder(final ForwardsDateSummaryProto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.productCode = message.productCode;
            this.firstTradingDate = message.firstTradingDate;
            this.settlementDate = message.settlementDate;
            this.name = message.name;
        }

        public Builder productCode(final ProductCodeProto value) {
            this.productCode = value;
            return this;
        }

        public Builder firstTradingDate(final DateTimeProto value) {
            this.firstTradingDate = value;
            return this;
        }

        public Builder settlementDate(final DateTimeProto value) {
            this.settlementDate = value;
            return this;
        }

        public Builder name(final String value) {
            this.name = value;
            return this;
        }

        @Override
        public ForwardsDateSummaryProto build() {
            // Rejects the builder if any of the four REQUIRED fields is still null, so each must
            // be set before this call.
            checkRequiredFields();
            return new ForwardsDateSummaryProto(this);
        }
    }
}
