/*
 * Holds one immutable premium record: two required product codes, five optional string IDs, a
 * currency code and five DecimalProto amounts, each bound to a Wire tag from 1 to 13. Callers fill
 * a Builder through its chained setters and then call build. build runs Wire's required-field
 * check before the private constructor copies every builder field into the message's final fields.
 * equals and hashCode both cover all thirteen fields, so two messages match only when every field
 * matches. The hash is computed on first use and cached in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GsloPremiumDetailProto extends Message {

    /**
     * Defaults for the string fields are empty strings, but the constructor never applies them, so
     * a string field never set on the builder stays null in the message.
     */
    public static final String DEFAULT_PRODUCTINSTRUMENTCODE = "";
    public static final String DEFAULT_PRODUCTWRAPPERCODE = "";
    public static final String DEFAULT_GSLOORDERID = "";
    public static final String DEFAULT_OPENTRADEORDERID = "";
    public static final String DEFAULT_OPENINGTRADEID = "";
    public static final String DEFAULT_CLOSINGTRADEID = "";
    public static final String DEFAULT_PREMIUMCURRENCY = "";
    /**
     * Attaches field-option metadata to the premium amount: java.math.BigDecimal as the Java type,
     * and a valueSetFlagType of skipWhenNull. The same pair is repeated below for the other four
     * DecimalProto fields, and nothing in this class reads these options.
     */
    public static final FieldOptions FIELD_OPTIONS_PREMIUMINPREMIUMCURRENCY = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();
    public static final FieldOptions FIELD_OPTIONS_QUANTITY = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();
    public static final FieldOptions FIELD_OPTIONS_PREMIUMREFUNDPERCENT = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();
    public static final FieldOptions FIELD_OPTIONS_FXREVALUATIONRATE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();
    public static final FieldOptions FIELD_OPTIONS_PREMIUMPERUNIT = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();
    public static final String DEFAULT_CLOSETRADEORDERID = "";

    /**
     * Instrument code
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String productInstrumentCode;

    /**
     * Wrapper code
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String productWrapperCode;

    /**
     * GSLO order ID
     */
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String gsloOrderId;

    /**
     * Order ID of the order that opened the trade
     */
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String openTradeOrderId;

    /**
     * Opening trade ID
     */
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String openingTradeId;

    /**
     * Closing trade ID
     */
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String closingTradeId;

    /**
     * Currency used to denominate the premium
     */
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String premiumCurrency;

    /**
     * Premium charged (in the premium currency)
     */
    @ProtoField(tag = 8)
    public final DecimalProto premiumInPremiumCurrency;

    /**
     * The number of units that the user has paid a premium for
     */
    @ProtoField(tag = 9)
    public final DecimalProto quantity;

    /**
     * The percentage of the premium that was paid that will be refunded
     */
    @ProtoField(tag = 10)
    public final DecimalProto premiumRefundPercent;

    /**
     * Exchange rate between the premium currency and the account
     */
    @ProtoField(tag = 11)
    public final DecimalProto fxRevaluationRate;

    /**
     * The premium charged per unit (in the premium currency)
     */
    @ProtoField(tag = 12)
    public final DecimalProto premiumPerUnit;

    /**
     * Order ID of the order that closed the trade
     */
    @ProtoField(tag = 13, type = Message.Datatype.STRING)
    public final String closeTradeOrderId;

    /**
     * Only build calls this constructor, and only after the required-field check, so
     * productInstrumentCode and productWrapperCode are non-null here. Every other field is taken
     * exactly as the builder holds it, null included.
     */
    private GsloPremiumDetailProto(Builder builder) {
        super(builder);
        this.productInstrumentCode = builder.productInstrumentCode;
        this.productWrapperCode = builder.productWrapperCode;
        this.gsloOrderId = builder.gsloOrderId;
        this.openTradeOrderId = builder.openTradeOrderId;
        this.openingTradeId = builder.openingTradeId;
        this.closingTradeId = builder.closingTradeId;
        this.premiumCurrency = builder.premiumCurrency;
        // The DecimalProto fields copy the builder's references, so the message and the builder
        // point at the same DecimalProto objects.
        this.premiumInPremiumCurrency = builder.premiumInPremiumCurrency;
        this.quantity = builder.quantity;
        this.premiumRefundPercent = builder.premiumRefundPercent;
        this.fxRevaluationRate = builder.fxRevaluationRate;
        this.premiumPerUnit = builder.premiumPerUnit;
        this.closeTradeOrderId = builder.closeTradeOrderId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        // instanceof also rejects null, and because the class is final no subclass can make the
        // comparison asymmetric.
        if (!(obj instanceof GsloPremiumDetailProto)) return false;
        GsloPremiumDetailProto other = (GsloPremiumDetailProto) obj;
        // Each pair goes through the base class's two-argument equals, which treats two nulls as
        // equal. The && chain stops at the first mismatch, so the order of fields affects only
        // speed, not the result.
        return equals(productInstrumentCode, other.productInstrumentCode)
            && equals(productWrapperCode, other.productWrapperCode)
            && equals(gsloOrderId, other.gsloOrderId)
            && equals(openTradeOrderId, other.openTradeOrderId)
            && equals(openingTradeId, other.openingTradeId)
            && equals(closingTradeId, other.closingTradeId)
            && equals(premiumCurrency, other.premiumCurrency)
            && equals(premiumInPremiumCurrency, other.premiumInPremiumCurrency)
            && equals(quantity, other.quantity)
            && equals(premiumRefundPercent, other.premiumRefundPercent)
            && equals(fxRevaluationRate, other.fxRevaluationRate)
            && equals(premiumPerUnit, other.premiumPerUnit)
            && equals(closeTradeOrderId, other.closeTradeOrderId);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means not yet computed, so a message whose fields really hash to 0
        // is recomputed on every call, always with the same result.
        int result = hashCode;
        if (result == 0) {
            // Each field is folded in as result * 37 + field hash, with null counting as 0 and int
            // overflow wrapping. For example, with only productInstrumentCode set to a string
            // hashing to 2, the twelve later steps each multiply by 37, giving 2 * 37^12 wrapped
            // to 32 bits.
            result = productInstrumentCode != null ? productInstrumentCode.hashCode() : 0;
            result = result * 37 + (productWrapperCode != null ? productWrapperCode.hashCode() : 0);
            result = result * 37 + (gsloOrderId != null ? gsloOrderId.hashCode() : 0);
            result = result * 37 + (openTradeOrderId != null ? openTradeOrderId.hashCode() : 0);
            result = result * 37 + (openingTradeId != null ? openingTradeId.hashCode() : 0);
            result = result * 37 + (closingTradeId != null ? closingTradeId.hashCode() : 0);
            result = result * 37 + (premiumCurrency != null ? premiumCurrency.hashCode() : 0);
            result = result * 37 + (premiumInPremiumCurrency != null ? premiumInPremiumCurrency.hashCode() : 0);
            result = result * 37 + (quantity != null ? quantity.hashCode() : 0);
            result = result * 37 + (premiumRefundPercent != null ? premiumRefundPercent.hashCode() : 0);
            result = result * 37 + (fxRevaluationRate != null ? fxRevaluationRate.hashCode() : 0);
            result = result * 37 + (premiumPerUnit != null ? premiumPerUnit.hashCode() : 0);
            result = result * 37 + (closeTradeOrderId != null ? closeTradeOrderId.hashCode() : 0);
            // Caches the result for later calls; the fields are final, so none can be reassigned
            // after the hash is taken.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable collector for the message's values. Its public fields can be set directly or through
     * the chained setters. build can be called more than once, and each call produces a new
     * message from the values held at that moment.
     */
    public static final class Builder extends Message.Builder<GsloPremiumDetailProto> {

        public String productInstrumentCode;
        public String productWrapperCode;
        public String gsloOrderId;
        public String openTradeOrderId;
        public String openingTradeId;
        public String closingTradeId;
        public String premiumCurrency;
        public DecimalProto premiumInPremiumCurrency;
        public DecimalProto quantity;
        public DecimalProto premiumRefundPercent;
        public DecimalProto fxRevaluationRate;
        public DecimalProto premiumPerUnit;
        public String closeTradeOrderId;

        /**
         * Starts with every field null, so build fails until both product codes are set.
         */
        public Builder() {
        }

        /**
         * Copies every field of an existing message, so a caller can change a few values and build
         * a new message from the rest.
         */
        public Builder(GsloPremiumDetailProto message) {
            super(message);
            // With a null message the fields stay null, leaving the builder as empty as one made
            // by the no-argument constructor.
            if (message == null) return;
            this.productInstrumentCode = message.productInstrumentCode;
            this.productWrapperCode = message.productWrapperCode;
            this.gsloOrderId = message.gsloOrderId;
            this.openTradeOrderId = message.openTradeOrderId;
            this.openingTradeId = message.openingTradeId;
            this.closingTradeId = message.closingTradeId;
            this.premiumCurrency = message.premiumCurrency;
            this.premiumInPremiumCurrency = message.premiumInPremiumCurrency;
            this.quantity = message.quantity;
            this.premiumRefundPercent = message.premiumRefundPercent;
            this.fxRevaluationRate = message.fxRevaluationRate;
            this.premiumPerUnit = message.premiumPerUnit;
            this.closeTradeOrderId = message.closeTradeOrderId;
        }

        /**
         * Each setter stores its argument without checks, null included, and returns this for
         * chaining. A null required code only surfaces when build runs.
         */
        public Builder productInstrumentCode(String productInstrumentCode) {
            this.productInstrumentCode = productInstrumentCode;
            return this;
        }

        public Builder productWrapperCode(String productWrapperCode) {
            this.productWrapperCode = productWrapperCode;
            return this;
        }

        public Builder gsloOrderId(String gsloOrderId) {
            this.gsloOrderId = gsloOrderId;
            return this;
        }

        public Builder openTradeOrderId(String openTradeOrderId) {
            this.openTradeOrderId = openTradeOrderId;
            return this;
        }

        public Builder openingTradeId(String openingTradeId) {
            this.openingTradeId = openingTradeId;
            return this;
        }

        public Builder closingTradeId(String closingTradeId) {
            this.closingTradeId = closingTradeId;
            return this;
        }

        public Builder premiumCurrency(String premiumCurrency) {
            this.premiumCurrency = premiumCurrency;
            return this;
        }

        public Builder premiumInPremiumCurrency(DecimalProto premiumInPremiumCurrency) {
            this.premiumInPremiumCurrency = premiumInPremiumCurrency;
            return this;
        }

        public Builder quantity(DecimalProto quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder premiumRefundPercent(DecimalProto premiumRefundPercent) {
            this.premiumRefundPercent = premiumRefundPercent;
            return this;
        }

        public Builder fxRevaluationRate(DecimalProto fxRevaluationRate) {
            this.fxRevaluationRate = fxRevaluationRate;
            return this;
        }

        public Builder premiumPerUnit(DecimalProto premiumPerUnit) {
            this.premiumPerUnit = premiumPerUnit;
            return this;
        }

        public Builder closeTradeOrderId(String closeTradeOrderId) {
            this.closeTradeOrderId = closeTradeOrderId;
            return this;
        }

        @Override
        public GsloPremiumDetailProto build() {
            // Wire's check throws an IllegalStateException if productInstrumentCode or
            // productWrapperCode is still null, so no message with a missing required code is
            // created.
            checkRequiredFields();
            return new GsloPremiumDetailProto(this);
        }
    }
}
