/*
 * Immutable Wire message holding carrying-cost figures identified by product name, order id and
 * direction. It carries the open trade amount and its currency, a rate, an optional FX revaluation
 * rate, and costs in the account's primary currency together with offset and net values. It also
 * carries three optional strike and cash adjustment decimals. Values are gathered in the nested
 * Builder; build runs the required-field check, and the private constructor copies all thirteen
 * fields into final fields. equals and hashCode walk the same thirteen fields in the same order,
 * and the hash is cached in the base class.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.bralatro.trading.api3.protos.DirectionProto;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CarryCostDetailsProto extends Message {

    /**
     * Each FIELD_OPTIONS constant uses the type extension to record that its matching DecimalProto
     * field maps to java.math.BigDecimal; none of them is read inside this class.
     */
    public static final FieldOptions FIELD_OPTIONS_OPENTRADEAMOUNT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();

    public static final FieldOptions FIELD_OPTIONS_CARRYINGCOSTRATE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();

    /**
     * Only this option also sets valueSetFlagType to skipWhenNull; the other optional decimals,
     * strikePrice, strikeAdjustment and cashAdjustment, carry only the type option.
     */
    public static final FieldOptions FIELD_OPTIONS_FXREVALUATIONRATE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    public static final FieldOptions FIELD_OPTIONS_CARRYINGCOSTINTRADINGACCOUNTPRIMARYCURRENCY = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();

    public static final FieldOptions FIELD_OPTIONS_CARRYINGCOSTOFFSET = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();

    public static final FieldOptions FIELD_OPTIONS_CARRYINGCOSTNET = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();

    public static final FieldOptions FIELD_OPTIONS_STRIKEPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();

    public static final FieldOptions FIELD_OPTIONS_STRIKEADJUSTMENT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();

    public static final FieldOptions FIELD_OPTIONS_CASHADJUSTMENT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();

    /**
     * Nothing here applies these defaults, so an unset field stays null. Since all four of these
     * fields are REQUIRED, build rejects such a builder instead of falling back to the default.
     */
    public static final String DEFAULT_PRODUCTNAME = "";
    public static final String DEFAULT_ORDERID = "";
    public static final DirectionProto DEFAULT_DIRECTION = DirectionProto.NONE;
    public static final String DEFAULT_OPENTRADEAMOUNTCURRENCY = "";

    @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String productName;

    @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String orderId;

    /**
     * Enum-typed and REQUIRED, so the NONE default is not filled in automatically; a builder
     * without a direction fails at build.
     */
    @ProtoField(tag = 3, label = Message.Label.REQUIRED, type = Message.Datatype.ENUM)
    public final DirectionProto direction;

    /**
     * Decimal values are carried as DecimalProto messages; the BigDecimal mapping appears only in
     * the option constants above.
     */
    @ProtoField(tag = 4, label = Message.Label.REQUIRED)
    public final DecimalProto openTradeAmount;

    @ProtoField(tag = 5, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String openTradeAmountCurrency;

    @ProtoField(tag = 6, label = Message.Label.REQUIRED)
    public final DecimalProto carryingCostRate;

    /**
     * Optional; null is a legal value on a built message.
     */
    @ProtoField(tag = 7)
    public final DecimalProto fxRevaluationRate;

    /**
     * Tags 8 to 10 are REQUIRED like the rate at tag 6, so among tags 6 to 10 only tag 7 may be
     * null.
     */
    @ProtoField(tag = 8, label = Message.Label.REQUIRED)
    public final DecimalProto carryingCostInTradingAccountPrimaryCurrency;

    @ProtoField(tag = 9, label = Message.Label.REQUIRED)
    public final DecimalProto carryingCostOffset;

    @ProtoField(tag = 10, label = Message.Label.REQUIRED)
    public final DecimalProto carryingCostNet;

    /**
     * Tags 11 to 13 are all optional, so any of them may be null after build.
     */
    @ProtoField(tag = 11)
    public final DecimalProto strikePrice;

    @ProtoField(tag = 12)
    public final DecimalProto strikeAdjustment;

    @ProtoField(tag = 13)
    public final DecimalProto cashAdjustment;

    /**
     * Copies references only. Because the fields are final, later changes to the builder never
     * reach a message that has already been built.
     */
    private CarryCostDetailsProto(Builder builder) {
        super(builder);
        this.productName = builder.productName;
        this.orderId = builder.orderId;
        this.direction = builder.direction;
        this.openTradeAmount = builder.openTradeAmount;
        this.openTradeAmountCurrency = builder.openTradeAmountCurrency;
        this.carryingCostRate = builder.carryingCostRate;
        this.fxRevaluationRate = builder.fxRevaluationRate;
        this.carryingCostInTradingAccountPrimaryCurrency = builder.carryingCostInTradingAccountPrimaryCurrency;
        this.carryingCostOffset = builder.carryingCostOffset;
        this.carryingCostNet = builder.carryingCostNet;
        this.strikePrice = builder.strikePrice;
        this.strikeAdjustment = builder.strikeAdjustment;
        this.cashAdjustment = builder.cashAdjustment;
    }

    @Override
    public boolean equals(Object other) {
        // Null-safe comparison of all thirteen fields; the && chain stops at the first difference.
        return other == this
                || other instanceof CarryCostDetailsProto
                        && equals(this.productName, ((CarryCostDetailsProto) other).productName)
                        && equals(this.orderId, ((CarryCostDetailsProto) other).orderId)
                        && equals(this.direction, ((CarryCostDetailsProto) other).direction)
                        && equals(this.openTradeAmount, ((CarryCostDetailsProto) other).openTradeAmount)
                        && equals(this.openTradeAmountCurrency, ((CarryCostDetailsProto) other).openTradeAmountCurrency)
                        && equals(this.carryingCostRate, ((CarryCostDetailsProto) other).carryingCostRate)
                        && equals(this.fxRevaluationRate, ((CarryCostDetailsProto) other).fxRevaluationRate)
                        && equals(this.carryingCostInTradingAccountPrimaryCurrency, ((CarryCostDetailsProto) other).carryingCostInTradingAccountPrimaryCurrency)
                        && equals(this.carryingCostOffset, ((CarryCostDetailsProto) other).carryingCostOffset)
                        && equals(this.carryingCostNet, ((CarryCostDetailsProto) other).carryingCostNet)
                        && equals(this.strikePrice, ((CarryCostDetailsProto) other).strikePrice)
                        && equals(this.strikeAdjustment, ((CarryCostDetailsProto) other).strikeAdjustment)
                        && equals(this.cashAdjustment, ((CarryCostDetailsProto) other).cashAdjustment);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // Zero also serves as the not-yet-computed marker, so a message whose hash works out to
        // zero is hashed again on each call.
        if (result == 0) {
            // Runs thirteen rounds of multiplying by 37 and adding the next hash, with null
            // counting as 0 and overflow wrapping silently. Example: if only cashAdjustment is
            // non-null, the result is just its hash, because the leading zeros stay zero when
            // multiplied.
            result = this.productName != null ? this.productName.hashCode() : 0;
            result = result * 37 + (this.orderId != null ? this.orderId.hashCode() : 0);
            result = result * 37 + (this.direction != null ? this.direction.hashCode() : 0);
            result = result * 37 + (this.openTradeAmount != null ? this.openTradeAmount.hashCode() : 0);
            result = result * 37 + (this.openTradeAmountCurrency != null ? this.openTradeAmountCurrency.hashCode() : 0);
            result = result * 37 + (this.carryingCostRate != null ? this.carryingCostRate.hashCode() : 0);
            result = result * 37 + (this.fxRevaluationRate != null ? this.fxRevaluationRate.hashCode() : 0);
            result = result * 37 + (this.carryingCostInTradingAccountPrimaryCurrency != null ? this.carryingCostInTradingAccountPrimaryCurrency.hashCode() : 0);
            result = result * 37 + (this.carryingCostOffset != null ? this.carryingCostOffset.hashCode() : 0);
            result = result * 37 + (this.carryingCostNet != null ? this.carryingCostNet.hashCode() : 0);
            result = result * 37 + (this.strikePrice != null ? this.strikePrice.hashCode() : 0);
            result = result * 37 + (this.strikeAdjustment != null ? this.strikeAdjustment.hashCode() : 0);
            result = result * 37 + (this.cashAdjustment != null ? this.cashAdjustment.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Mutable collector whose fields are public, so callers may assign them directly or through
     * the setters; nothing is checked until build.
     */
    public static final class Builder extends Message.Builder<CarryCostDetailsProto> {

        public String productName;
        public String orderId;
        public DirectionProto direction;
        public DecimalProto openTradeAmount;
        public String openTradeAmountCurrency;
        public DecimalProto carryingCostRate;
        public DecimalProto fxRevaluationRate;
        public DecimalProto carryingCostInTradingAccountPrimaryCurrency;
        public DecimalProto carryingCostOffset;
        public DecimalProto carryingCostNet;
        public DecimalProto strikePrice;
        public DecimalProto strikeAdjustment;
        public DecimalProto cashAdjustment;

        public Builder() {
        }

        /**
         * Fills the builder from an existing message so that a modified copy can be built; a null
         * message leaves every field null.
         */
        public Builder(CarryCostDetailsProto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.productName = message.productName;
            this.orderId = message.orderId;
            this.direction = message.direction;
            this.openTradeAmount = message.openTradeAmount;
            this.openTradeAmountCurrency = message.openTradeAmountCurrency;
            this.carryingCostRate = message.carryingCostRate;
            this.fxRevaluationRate = message.fxRevaluationRate;
            this.carryingCostInTradingAccountPrimaryCurrency = message.carryingCostInTradingAccountPrimaryCurrency;
            this.carryingCostOffset = message.carryingCostOffset;
            this.carryingCostNet = message.carryingCostNet;
            this.strikePrice = message.strikePrice;
            this.strikeAdjustment = message.strikeAdjustment;
            this.cashAdjustment = message.cashAdjustment;
        }

        public Builder productName(String productName) {
            this.productName = productName;
            return this;
        }

        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        /**
         * Accepts null; a missing direction is rejected only in build.
         */
        public Builder direction(DirectionProto direction) {
            this.direction = direction;
            return this;
        }

        public Builder openTradeAmount(DecimalProto openTradeAmount) {
            this.openTradeAmount = openTradeAmount;
            return this;
        }

        public Builder openTradeAmountCurrency(String openTradeAmountCurrency) {
            this.openTradeAmountCurrency = openTradeAmountCurrency;
            return this;
        }

        public Builder carryingCostRate(DecimalProto carryingCostRate) {
            this.carryingCostRate = carryingCostRate;
            return this;
        }

        public Builder fxRevaluationRate(DecimalProto fxRevaluationRate) {
            this.fxRevaluationRate = fxRevaluationRate;
            return this;
        }

        /**
         * Setters neither validate nor convert, so the DecimalProto passed in is stored as given.
         */
        public Builder carryingCostInTradingAccountPrimaryCurrency(DecimalProto carryingCostInTradingAccountPrimaryCurrency) {
            this.carryingCostInTradingAccountPrimaryCurrency = carryingCostInTradingAccountPrimaryCurrency;
            return this;
        }

        public Builder carryingCostOffset(DecimalProto carryingCostOffset) {
            this.carryingCostOffset = carryingCostOffset;
            return this;
        }

        public Builder carryingCostNet(DecimalProto carryingCostNet) {
            this.carryingCostNet = carryingCostNet;
            return this;
        }

        public Builder strikePrice(DecimalProto strikePrice) {
            this.strikePrice = strikePrice;
            return this;
        }

        public Builder strikeAdjustment(DecimalProto strikeAdjustment) {
            this.strikeAdjustment = strikeAdjustment;
            return this;
        }

        public Builder cashAdjustment(DecimalProto cashAdjustment) {
            this.cashAdjustment = cashAdjustment;
            return this;
        }

        @Override
        public CarryCostDetailsProto build() {
            // Throws if any of the nine REQUIRED fields, tags 1 to 6 and 8 to 10, is still null,
            // and does so before the constructor runs.
            checkRequiredFields();
            return new CarryCostDetailsProto(this);
        }

    }

}
