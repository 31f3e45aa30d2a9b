/*
 * Immutable Wire message for a cluster breach order: an optional order type, a required direction,
 * a required price with lower and higher range bounds, and an optional cluster order type.
 * Instances come only from the nested Builder, whose build() runs checkRequiredFields before the
 * private constructor copies each builder field. equals and hashCode walk the same six fields in
 * tag order, so the two stay consistent, and the hash is cached in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.bralatro.trading.api3.protos.DirectionProto;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ClusterBreachProto extends Message {

    /**
     * Static metadata for the orderType field, attaching a Java type name and a translator class
     * name through Ext_descriptor extensions; nothing in this class reads these options.
     */
    public static final FieldOptions FIELD_OPTIONS_ORDERTYPE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "com.bralatro.common.util.cluster.ClusterOrderType")
            .setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.ClusterOrderTypeToOrderTypeTranslator")
            .build();
    /**
     * Tags price with the java.math.BigDecimal type extension, as the next two options do for
     * lowerRange and higherRange, while the fields themselves hold DecimalProto values.
     */
    public static final FieldOptions FIELD_OPTIONS_PRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_LOWERRANGE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_HIGHERRANGE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    /**
     * Declared defaults only; the constructor does not apply them, so an unset orderType or
     * clusterOrderType stays null on the built message.
     */
    public static final OrderTypeProto DEFAULT_ORDERTYPE = OrderTypeProto.LIMIT;
    public static final DirectionProto DEFAULT_DIRECTION = DirectionProto.NONE;
    public static final ClusterBreachOrderTypeProto DEFAULT_CLUSTERORDERTYPE = ClusterBreachOrderTypeProto.CLUSTER_ORDER_TYPE_MARKET;

    @ProtoField(tag = 1, type = ENUM)
    public final OrderTypeProto orderType;

    /**
     * Tags 2 to 5 are REQUIRED and must be non-null when build() runs, or checkRequiredFields
     * rejects the builder.
     */
    @ProtoField(tag = 2, label = REQUIRED, type = ENUM)
    public final DirectionProto direction;

    @ProtoField(tag = 3, label = REQUIRED)
    public final DecimalProto price;

    @ProtoField(tag = 4, label = REQUIRED)
    public final DecimalProto lowerRange;

    @ProtoField(tag = 5, label = REQUIRED)
    public final DecimalProto higherRange;

    @ProtoField(tag = 6, type = ENUM)
    public final ClusterBreachOrderTypeProto clusterOrderType;

    /**
     * Assigns the builder's references as they are, so the DecimalProto values are shared between
     * builder and message.
     */
    private ClusterBreachProto(Builder builder) {
        super(builder);
        this.orderType = builder.orderType;
        this.direction = builder.direction;
        this.price = builder.price;
        this.lowerRange = builder.lowerRange;
        this.higherRange = builder.higherRange;
        this.clusterOrderType = builder.clusterOrderType;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ClusterBreachProto)) {
            return false;
        }
        ClusterBreachProto o = (ClusterBreachProto) other;
        // Message's static equals helper is null-safe, so two null fields compare equal.
        return equals(orderType, o.orderType)
                && equals(direction, o.direction)
                && equals(price, o.price)
                && equals(lowerRange, o.lowerRange)
                && equals(higherRange, o.higherRange)
                && equals(clusterOrderType, o.clusterOrderType);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means not yet computed, so a message whose fields all hash to 0
        // recomputes on every call. Each later field multiplies by 37: with only direction set to
        // hash h, four more steps give h*37^4 = h*1874161, wrapping on int overflow.
        int result = hashCode;
        if (result == 0) {
            result = orderType != null ? orderType.hashCode() : 0;
            result = result * 37 + (direction != null ? direction.hashCode() : 0);
            result = result * 37 + (price != null ? price.hashCode() : 0);
            result = result * 37 + (lowerRange != null ? lowerRange.hashCode() : 0);
            result = result * 37 + (higherRange != null ? higherRange.hashCode() : 0);
            result = result * 37 + (clusterOrderType != null ? clusterOrderType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * The builder's fields are public, so callers can assign them directly instead of using the
     * chained setters.
     */
    public static final class Builder extends Message.Builder<ClusterBreachProto> {

        public OrderTypeProto orderType;
        public DirectionProto direction;
        public DecimalProto price;
        public DecimalProto lowerRange;
        public DecimalProto higherRange;
        public ClusterBreachOrderTypeProto clusterOrderType;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing message for copy-and-modify; a null message leaves
         * every field null.
         */
        public Builder(ClusterBreachProto message) {
            super(message);
            if (message == null) return;
            this.orderType = message.orderType;
            this.direction = message.direction;
            this.price = message.price;
            this.lowerRange = message.lowerRange;
            this.higherRange = message.higherRange;
            this.clusterOrderType = message.clusterOrderType;
        }

        public Builder orderType(OrderTypeProto orderType) {
            this.orderType = orderType;
            return this;
        }

        public Builder direction(DirectionProto direction) {
            this.direction = direction;
            return this;
        }

        public Builder price(DecimalProto price) {
            this.price = price;
            return this;
        }

        public Builder lowerRange(DecimalProto lowerRange) {
            this.lowerRange = lowerRange;
            return this;
        }

        public Builder higherRange(DecimalProto higherRange) {
            this.higherRange = higherRange;
            return this;
        }

        public Builder clusterOrderType(ClusterBreachOrderTypeProto clusterOrderType) {
            this.clusterOrderType = clusterOrderType;
            return this;
        }

        @Override
        public ClusterBreachProto build() {
            // Fails before construction if direction, price, lowerRange or higherRange is null;
            // orderType and clusterOrderType may be left unset.
            checkRequiredFields();
            return new ClusterBreachProto(this);
        }
    }
}
