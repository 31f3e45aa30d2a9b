/*
 * Holds a rollover summary for one order as an immutable Wire protobuf message in which all six
 * fields are required: order id, product code, amount and price as decimal messages, a direction
 * enum and an integer designator. The nested Builder collects values, and its build refuses to go
 * on while any of them is null before the private constructor copies them. equals and hashCode
 * cover the same six fields, with the hash cached in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.bralatro.trading.api3.protos.DirectionProto;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class OrderRolloverSummaryProto extends Message {

    public static final String DEFAULT_ORDERID = "";
    /**
     * Tags amount and price with java.math.BigDecimal under the type extension; on this message
     * they remain DecimalProto values.
     */
    public static final FieldOptions FIELD_OPTIONS_AMOUNT = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    public static final FieldOptions FIELD_OPTIONS_PRICE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    /**
     * Names the Direction model class for the direction field, which is carried as the
     * DirectionProto enum.
     */
    public static final FieldOptions FIELD_OPTIONS_DIRECTION = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "com.bralatro.trading.api3.model.Direction").build();
    /**
     * NONE is the declared default, but because direction is required, build fails when it is left
     * null instead of falling back to this value.
     */
    public static final DirectionProto DEFAULT_DIRECTION = DirectionProto.NONE;
    /**
     * For designator, the options name a QuantityDesignator model type and a translator class,
     * while the message field itself is a plain INT32.
     */
    public static final FieldOptions FIELD_OPTIONS_DESIGNATOR = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "com.bralatro.framework.messaging.common.model.QuantityDesignator").setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.QuantityDesignatorToIntegerTranslator").build();
    public static final Integer DEFAULT_DESIGNATOR = Integer.valueOf(0);

    /**
     * Every field of this message is required, so a summary built through Builder never holds a
     * null field.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String orderId;
    @ProtoField(tag = 2, label = Message.Label.REQUIRED)
    public final ProductCodeProto productCode;
    @ProtoField(tag = 3, label = Message.Label.REQUIRED)
    public final DecimalProto amount;
    @ProtoField(tag = 4, label = Message.Label.REQUIRED)
    public final DecimalProto price;
    @ProtoField(tag = 5, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED)
    public final DirectionProto direction;
    @ProtoField(tag = 6, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer designator;

    private OrderRolloverSummaryProto(Builder builder) {
        super(builder);
        this.orderId = builder.orderId;
        this.productCode = builder.productCode;
        this.amount = builder.amount;
        this.price = builder.price;
        this.direction = builder.direction;
        this.designator = builder.designator;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof OrderRolloverSummaryProto)) {
            return false;
        }
        OrderRolloverSummaryProto o = (OrderRolloverSummaryProto) other;
        // Checks run in tag order and stop at the first field that differs.
        return equals(orderId, o.orderId)
                && equals(productCode, o.productCode)
                && equals(amount, o.amount)
                && equals(price, o.price)
                && equals(direction, o.direction)
                && equals(designator, o.designator);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Each field's hash is folded in as result*37 + h in tag order, so swapping two values
        // between fields changes the hash; the sum wraps on int overflow, and a zero result is
        // recomputed on each call.
        if (result == 0) {
            result = orderId != null ? orderId.hashCode() : 0;
            result = result * 37 + (productCode != null ? productCode.hashCode() : 0);
            result = result * 37 + (amount != null ? amount.hashCode() : 0);
            result = result * 37 + (price != null ? price.hashCode() : 0);
            result = result * 37 + (direction != null ? direction.hashCode() : 0);
            result = result * 37 + (designator != null ? designator.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<OrderRolloverSummaryProto> {

        public String orderId;
        public ProductCodeProto productCode;
        public DecimalProto amount;
        public DecimalProto price;
        public DirectionProto direction;
        public Integer designator;

        public Builder() {
            super();
        }

        public Builder(OrderRolloverSummaryProto message) {
            super(message);
            // A null message yields an empty builder, which build would then reject because all
            // six fields are required.
            if (message == null) return;
            this.orderId = message.orderId;
            this.productCode = message.productCode;
            this.amount = message.amount;
            this.price = message.price;
            this.direction = message.direction;
            this.designator = message.designator;
        }

        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder productCode(ProductCodeProto productCode) {
            this.productCode = productCode;
            return this;
        }

        public Builder amount(DecimalProto amount) {
            this.amount = amount;
            return this;
        }

        public Builder price(DecimalProto price) {
            this.price = price;
            return this;
        }

        /**
         * direction and designator may be set to null here; the null is only caught when build
         * runs.
         */
        public Builder direction(DirectionProto direction) {
            this.direction = direction;
            return this;
        }

        public Builder designator(Integer designator) {
            this.designator = designator;
            return this;
        }

        @Override
        public OrderRolloverSummaryProto build() {
            // Throws for any of the six fields still null, so the constructor only ever sees a
            // complete builder.
            checkRequiredFields();
            return new OrderRolloverSummaryProto(this);
        }
    }
}
