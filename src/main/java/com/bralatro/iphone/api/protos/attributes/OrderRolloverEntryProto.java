/*
 * Holds one rollover entry for an order as an immutable Wire protobuf message: a product code, a
 * required order id, open, bid and ask prices as decimal messages, and an optional price quote id.
 * Values are set on the nested Builder, whose build checks the required field and then hands the
 * builder to the private constructor, which copies each field. equals compares all six fields, and
 * hashCode combines them and caches the result in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class OrderRolloverEntryProto extends Message {

    public static final String DEFAULT_ORDERID = "";
    /**
     * Schema options for the three price fields, each tagging its field with java.math.BigDecimal
     * under the type extension; the Java field itself stays a DecimalProto.
     */
    public static final FieldOptions FIELD_OPTIONS_OPENPRICE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    public static final FieldOptions FIELD_OPTIONS_BIDPRICE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    public static final FieldOptions FIELD_OPTIONS_ASKPRICE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    /**
     * Marks priceQuoteId with the useWrapper extension set to true.
     */
    public static final FieldOptions FIELD_OPTIONS_PRICEQUOTEID = new FieldOptions.Builder().setExtension(Ext_descriptor.useWrapper, true).build();
    /**
     * Value to assume for an absent priceQuoteId; the constructor does not apply it, so an unset
     * field stays null.
     */
    public static final Integer DEFAULT_PRICEQUOTEID = Integer.valueOf(0);

    @ProtoField(tag = 1)
    public final ProductCodeProto productCode;
    /**
     * orderId is the only required field here; the other five may be null in a built message.
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String orderId;
    @ProtoField(tag = 3)
    public final DecimalProto openPrice;
    @ProtoField(tag = 4)
    public final DecimalProto bidPrice;
    @ProtoField(tag = 5)
    public final DecimalProto askPrice;
    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer priceQuoteId;

    /**
     * Copies the builder's references as they stand, so a later change to a builder field does not
     * reach this message.
     */
    private OrderRolloverEntryProto(Builder builder) {
        super(builder);
        this.productCode = builder.productCode;
        this.orderId = builder.orderId;
        this.openPrice = builder.openPrice;
        this.bidPrice = builder.bidPrice;
        this.askPrice = builder.askPrice;
        this.priceQuoteId = builder.priceQuoteId;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof OrderRolloverEntryProto)) {
            return false;
        }
        OrderRolloverEntryProto o = (OrderRolloverEntryProto) other;
        // Two entries are equal only when all six fields match, with two nulls counting as a
        // match.
        return equals(productCode, o.productCode)
                && equals(orderId, o.orderId)
                && equals(openPrice, o.openPrice)
                && equals(bidPrice, o.bidPrice)
                && equals(askPrice, o.askPrice)
                && equals(priceQuoteId, o.priceQuoteId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero marks a hash not yet computed, so a message whose fields hash to 0 is recomputed on
        // each call. Example with only orderId "A" (hash 65) and priceQuoteId 7: 0, then 65, then
        // 2405, 88985, 3292445, and finally 3292445*37 + 7 = 121820472.
        if (result == 0) {
            result = productCode != null ? productCode.hashCode() : 0;
            result = result * 37 + (orderId != null ? orderId.hashCode() : 0);
            result = result * 37 + (openPrice != null ? openPrice.hashCode() : 0);
            result = result * 37 + (bidPrice != null ? bidPrice.hashCode() : 0);
            result = result * 37 + (askPrice != null ? askPrice.hashCode() : 0);
            result = result * 37 + (priceQuoteId != null ? priceQuoteId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<OrderRolloverEntryProto> {

        public ProductCodeProto productCode;
        public String orderId;
        public DecimalProto openPrice;
        public DecimalProto bidPrice;
        public DecimalProto askPrice;
        public Integer priceQuoteId;

        public Builder() {
            super();
        }

        public Builder(OrderRolloverEntryProto message) {
            super(message);
            // A null message leaves every field null, the same as the no-argument constructor.
            if (message == null) return;
            this.productCode = message.productCode;
            this.orderId = message.orderId;
            this.openPrice = message.openPrice;
            this.bidPrice = message.bidPrice;
            this.askPrice = message.askPrice;
            this.priceQuoteId = message.priceQuoteId;
        }

        /**
         * Setters store the value, null included, and return the builder for chaining.
         */
        public Builder productCode(ProductCodeProto productCode) {
            this.productCode = productCode;
            return this;
        }

        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder openPrice(DecimalProto openPrice) {
            this.openPrice = openPrice;
            return this;
        }

        public Builder bidPrice(DecimalProto bidPrice) {
            this.bidPrice = bidPrice;
            return this;
        }

        public Builder askPrice(DecimalProto askPrice) {
            this.askPrice = askPrice;
            return this;
        }

        public Builder priceQuoteId(Integer priceQuoteId) {
            this.priceQuoteId = priceQuoteId;
            return this;
        }

        @Override
        public OrderRolloverEntryProto build() {
            // Rejects a builder whose orderId is still null, so no entry is created without it.
            checkRequiredFields();
            return new OrderRolloverEntryProto(this);
        }
    }
}
