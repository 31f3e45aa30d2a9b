/*
 * Immutable Wire request with twelve fields: product code, requested direction, an optional
 * target-above flag, strike price with an optional additional strike, stake, requested and settle
 * times, bid and ask prices, a price quote id and a client state string. Values are set on the
 * Builder, and build() throws unless all ten required fields are non-null. The private constructor
 * then copies each builder field into a final field. equals compares all twelve fields, and
 * hashCode folds them in declaration order with multiplier 37 and caches the result.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.trading.api3.protos.DirectionProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PlaceBinaryRequestProto extends Message {
    /**
     * Message-level schema options kept as a constant; no method in this class reads them.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "Message")
            .build();
    /**
     * Field-level schema option for isTargetAbove, held only as a constant in this class.
     */
    public static final FieldOptions FIELD_OPTIONS_ISTARGETABOVE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    /**
     * Schema option naming java.math.BigDecimal as the Java type for strikePrice, while the field
     * itself holds a DecimalProto, so any conversion happens outside this class; stake, bidPrice
     * and askPrice are tagged the same way.
     */
    public static final FieldOptions FIELD_OPTIONS_STRIKEPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    /**
     * Combines the BigDecimal type name with a second option for the optional
     * strikePriceAdditional; like the others it is only a constant here.
     */
    public static final FieldOptions FIELD_OPTIONS_STRIKEPRICEADDITIONAL = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_STAKE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    /**
     * Schema option naming java.util.Date for requestedTime while the field holds a DateTimeProto;
     * settleTime below carries the same option.
     */
    public static final FieldOptions FIELD_OPTIONS_REQUESTEDTIME = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .build();
    public static final FieldOptions FIELD_OPTIONS_SETTLETIME = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .build();
    public static final FieldOptions FIELD_OPTIONS_BIDPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_ASKPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    /**
     * Defaults for the scalar fields; the builder never applies them. An optional field left unset
     * stays null, and a required one left unset makes build() throw, so for a required field such
     * as priceQuoteId a built message always holds a caller-supplied value instead.
     */
    public static final String DEFAULT_CLIENTSTATEPARAMETERINFO = "";
    public static final DirectionProto DEFAULT_REQUESTEDDIRECTION = DirectionProto.NONE;
    public static final Boolean DEFAULT_ISTARGETABOVE = false;
    public static final Integer DEFAULT_PRICEQUOTEID = 0;
    public final @ProtoField(
            tag = 1,
            label = Message.Label.REQUIRED
    ) ProductCodeProto productCode; // required
    public final @ProtoField(
            tag = 2,
            label = Message.Label.REQUIRED,
            type = Message.Datatype.ENUM
    ) DirectionProto requestedDirection; // required
    /**
     * Optional, unlike most neighbours: it may be null in a built message, and a null here adds 0
     * at its step of the hash.
     */
    public final @ProtoField(
            tag = 3,
            type = Message.Datatype.BOOL
    ) Boolean isTargetAbove;
    public final @ProtoField(
            tag = 4,
            label = Message.Label.REQUIRED
    ) DecimalProto strikePrice; // required
    /**
     * Optional second strike price; null is allowed and survives build().
     */
    public final @ProtoField(tag = 5) DecimalProto strikePriceAdditional;
    public final @ProtoField(
            tag = 6,
            label = Message.Label.REQUIRED
    ) DecimalProto stake; // required
    public final @ProtoField(
            tag = 7,
            label = Message.Label.REQUIRED
    ) DateTimeProto requestedTime; // required
    public final @ProtoField(
            tag = 8,
            label = Message.Label.REQUIRED
    ) DateTimeProto settleTime; // required
    public final @ProtoField(
            tag = 9,
            label = Message.Label.REQUIRED
    ) DecimalProto bidPrice; // required
    public final @ProtoField(
            tag = 10,
            label = Message.Label.REQUIRED
    ) DecimalProto askPrice; // required
    public final @ProtoField(
            tag = 11,
            label = Message.Label.REQUIRED,
            type = Message.Datatype.INT32
    ) Integer priceQuoteId; // required
    /**
     * Required string; the required check only rejects null, so an empty string passes.
     */
    public final @ProtoField(
            tag = 12,
            label = Message.Label.REQUIRED,
            type = Message.Datatype.STRING
    ) String clientStateParameterInfo; // required

    /**
     * Assigns each builder field by reference; no validation happens here, because build() has
     * already run checkRequiredFields.
     */
    private PlaceBinaryRequestProto(Builder builder) {
        super(builder);
        this.productCode = builder.productCode;
        this.requestedDirection = builder.requestedDirection;
        this.isTargetAbove = builder.isTargetAbove;
        this.strikePrice = builder.strikePrice;
        this.strikePriceAdditional = builder.strikePriceAdditional;
        this.stake = builder.stake;
        this.requestedTime = builder.requestedTime;
        this.settleTime = builder.settleTime;
        this.bidPrice = builder.bidPrice;
        this.askPrice = builder.askPrice;
        this.priceQuoteId = builder.priceQuoteId;
        this.clientStateParameterInfo = builder.clientStateParameterInfo;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof PlaceBinaryRequestProto)) {
            return false;
        }
        PlaceBinaryRequestProto o = (PlaceBinaryRequestProto) other;
        // Uses the inherited null-safe equals helper, so each pair of fields matches when both are
        // null or equal, and the chain stops at the first mismatch.
        return equals(productCode, o.productCode)
                && equals(requestedDirection, o.requestedDirection)
                && equals(isTargetAbove, o.isTargetAbove)
                && equals(strikePrice, o.strikePrice)
                && equals(strikePriceAdditional, o.strikePriceAdditional)
                && equals(stake, o.stake)
                && equals(requestedTime, o.requestedTime)
                && equals(settleTime, o.settleTime)
                && equals(bidPrice, o.bidPrice)
                && equals(askPrice, o.askPrice)
                && equals(priceQuoteId, o.priceQuoteId)
                && equals(clientStateParameterInfo, o.clientStateParameterInfo);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed.
        int result = hashCode;
        if (result == 0) {
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null adding 0 and int overflow wrapping; if productCode hashes to 2 and
            // requestedDirection to 5, the value after the second line is 2 * 37 + 5 = 79.
            // Reordering these lines changes every hash.
            result = productCode != null ? productCode.hashCode() : 0;
            result = result * 37 + (requestedDirection != null ? requestedDirection.hashCode() : 0);
            result = result * 37 + (isTargetAbove != null ? isTargetAbove.hashCode() : 0);
            result = result * 37 + (strikePrice != null ? strikePrice.hashCode() : 0);
            result = result * 37 + (strikePriceAdditional != null ? strikePriceAdditional.hashCode() : 0);
            result = result * 37 + (stake != null ? stake.hashCode() : 0);
            result = result * 37 + (requestedTime != null ? requestedTime.hashCode() : 0);
            result = result * 37 + (settleTime != null ? settleTime.hashCode() : 0);
            result = result * 37 + (bidPrice != null ? bidPrice.hashCode() : 0);
            result = result * 37 + (askPrice != null ? askPrice.hashCode() : 0);
            result = result * 37 + (priceQuoteId != null ? priceQuoteId.hashCode() : 0);
            result = result * 37 + (clientStateParameterInfo != null ? clientStateParameterInfo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable collector for the twelve fields; they are public, so callers may assign them
     * directly or through the chaining setters below.
     */
    public static final class Builder extends Message.Builder<PlaceBinaryRequestProto> {
        public ProductCodeProto productCode;
        public DirectionProto requestedDirection;
        public Boolean isTargetAbove;
        public DecimalProto strikePrice;
        public DecimalProto strikePriceAdditional;
        public DecimalProto stake;
        public DateTimeProto requestedTime;
        public DateTimeProto settleTime;
        public DecimalProto bidPrice;
        public DecimalProto askPrice;
        public Integer priceQuoteId;
        public String clientStateParameterInfo;

        public Builder() {
        }

        /**
         * Copy constructor for deriving a changed message: every field, optional ones included, is
         * carried over, and a null message yields an empty builder.
         */
        public Builder(PlaceBinaryRequestProto message) {
            super(message);
            if (message != null) {
                this.productCode = message.productCode;
                this.requestedDirection = message.requestedDirection;
                this.isTargetAbove = message.isTargetAbove;
                this.strikePrice = message.strikePrice;
                this.strikePriceAdditional = message.strikePriceAdditional;
                this.stake = message.stake;
                this.requestedTime = message.requestedTime;
                this.settleTime = message.settleTime;
                this.bidPrice = message.bidPrice;
                this.askPrice = message.askPrice;
                this.priceQuoteId = message.priceQuoteId;
                this.clientStateParameterInfo = message.clientStateParameterInfo;
            }
        }

        public Builder productCode(ProductCodeProto productCode) {
            this.productCode = productCode;
            return this;
        }

        public Builder requestedDirection(DirectionProto requestedDirection) {
            this.requestedDirection = requestedDirection;
            return this;
        }

        /**
         * Passing null clears the optional flag, and build() accepts that.
         */
        public Builder isTargetAbove(Boolean isTargetAbove) {
            this.isTargetAbove = isTargetAbove;
            return this;
        }

        public Builder strikePrice(DecimalProto strikePrice) {
            this.strikePrice = strikePrice;
            return this;
        }

        public Builder strikePriceAdditional(DecimalProto strikePriceAdditional) {
            this.strikePriceAdditional = strikePriceAdditional;
            return this;
        }

        public Builder stake(DecimalProto stake) {
            this.stake = stake;
            return this;
        }

        public Builder requestedTime(DateTimeProto requestedTime) {
            this.requestedTime = requestedTime;
            return this;
        }

        public Builder settleTime(DateTimeProto settleTime) {
            this.settleTime = settleTime;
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

        /**
         * Null is accepted at this point but makes build() throw, since priceQuoteId is required.
         */
        public Builder priceQuoteId(Integer priceQuoteId) {
            this.priceQuoteId = priceQuoteId;
            return this;
        }

        public Builder clientStateParameterInfo(String clientStateParameterInfo) {
            this.clientStateParameterInfo = clientStateParameterInfo;
            return this;
        }

        public PlaceBinaryRequestProto build() {
            // Throws if any of the ten required fields is null; isTargetAbove and
            // strikePriceAdditional are exempt.
            checkRequiredFields();
            return new PlaceBinaryRequestProto(this);
        }
    }
}
