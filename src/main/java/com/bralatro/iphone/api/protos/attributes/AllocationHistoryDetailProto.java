/*
 * Immutable Wire protobuf message that describes one allocation: order, trade and trading-account
 * identifiers, five decimal amounts held as DecimalV2Proto, and text for the close reason and the
 * account's name and currency. Callers fill the nested Builder through chained setters, or copy an
 * existing message into it, and then call build(), which passes the builder to the private
 * constructor. The static FieldOptions constants attach extension values to the fields. equals and
 * hashCode both cover all eleven fields, and the hash is cached in the hashCode field inherited
 * from Message.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.model.attributes.DecimalV2Proto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Represents an allocation within an allocation history
 */
public final class AllocationHistoryDetailProto extends Message {

    /**
     * Defaults for the scalar fields; the constructor copies builder values as they are, so an
     * unset field stays null rather than taking one of these values.
     */
    public static final String DEFAULT_ORDERID = "";
    public static final String DEFAULT_TRADEID = "";
    public static final Long DEFAULT_TRADINGACCOUNTID = 0L;
    public static final String DEFAULT_CLOSEREASON = "";
    public static final String DEFAULT_TRADINGACCOUNTNAME = "";
    public static final String DEFAULT_TRADINGACCOUNTCURRENCY = "";

    /**
     * Option sets are built once at class load; every one sets valueSetFlagType, and the five
     * decimal fields also name a translator class and java.math.BigDecimal as their type.
     */
    public static final FieldOptions FIELD_OPTIONS_ORDERID = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_TRADEID = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    /**
     * The only option set here that uses "useFlag" instead of "skipWhenNull"; it belongs to the
     * single INT64 field.
     */
    public static final FieldOptions FIELD_OPTIONS_TRADINGACCOUNTID = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_QUANTITY = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.DecimalV2Translator")
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_PRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.DecimalV2Translator")
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_NOTIONALAMOUNT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.DecimalV2Translator")
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_AMOUNT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.DecimalV2Translator")
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_CLOSEREASON = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_TRADINGACCOUNTNAME = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_REVALUATIONRATE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.DecimalV2Translator")
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_TRADINGACCOUNTCURRENCY = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();

    /**
     * The order id associated with the allocation
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String orderId;

    /**
     * The trade id associated with the allocation
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String tradeId;

    /**
     * The trading account id associated with the allocation
     */
    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long tradingAccountId;

    /**
     * The quantity of the allocation
     */
    @ProtoField(tag = 4)
    public final DecimalV2Proto quantity;

    /**
     * The price of the allocation
     */
    @ProtoField(tag = 5)
    public final DecimalV2Proto price;

    /**
     * The notional amount of the allocation
     */
    @ProtoField(tag = 6)
    public final DecimalV2Proto notionalAmount;

    /**
     * The amount of the allocation
     */
    @ProtoField(tag = 7)
    public final DecimalV2Proto amount;

    /**
     * The close reason of the allocation
     */
    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String closeReason;

    /**
     * The trading account name associated with the allocation
     */
    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public final String tradingAccountName;

    /**
     * The revaluation rate
     */
    @ProtoField(tag = 10)
    public final DecimalV2Proto revaluationRate;

    /**
     * The trading account currency associated with the allocation
     */
    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public final String tradingAccountCurrency;

    /**
     * Reachable only through Builder.build(); each field takes the builder's current reference, so
     * setting a builder field again after build() leaves this message unchanged.
     */
    private AllocationHistoryDetailProto(Builder builder) {
        super(builder);
        orderId = builder.orderId;
        tradeId = builder.tradeId;
        tradingAccountId = builder.tradingAccountId;
        quantity = builder.quantity;
        price = builder.price;
        notionalAmount = builder.notionalAmount;
        amount = builder.amount;
        closeReason = builder.closeReason;
        tradingAccountName = builder.tradingAccountName;
        revaluationRate = builder.revaluationRate;
        tradingAccountCurrency = builder.tradingAccountCurrency;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut that skips the eleven field comparisons when an instance is compared
        // with itself.
        if (other == this) return true;
        // instanceof is false for null, so equals(null) returns false; the class is final, so only
        // exact instances can match.
        if (!(other instanceof AllocationHistoryDetailProto)) return false;
        AllocationHistoryDetailProto o = (AllocationHistoryDetailProto) other;
        // Compares the fields in tag order with the two-argument equals inherited from Message; &&
        // stops at the first mismatch.
        return equals(orderId, o.orderId)
                && equals(tradeId, o.tradeId)
                && equals(tradingAccountId, o.tradingAccountId)
                && equals(quantity, o.quantity)
                && equals(price, o.price)
                && equals(notionalAmount, o.notionalAmount)
                && equals(amount, o.amount)
                && equals(closeReason, o.closeReason)
                && equals(tradingAccountName, o.tradingAccountName)
                && equals(revaluationRate, o.revaluationRate)
                && equals(tradingAccountCurrency, o.tradingAccountCurrency);
    }

    @Override
    public int hashCode() {
        // Reuses the cached hash; zero means not yet computed.
        int result = hashCode;
        // A message whose combined hash is zero, such as one with every field null, fails this
        // test and is hashed again on every call.
        if (result == 0) {
            // Each null field contributes 0, and the running value is multiplied by 37 before each
            // next field is added, with int overflow simply wrapping; for example, a null orderId
            // and a tradeId hash of 5 give 0 * 37 + 5 = 5 after two steps.
            result = orderId != null ? orderId.hashCode() : 0;
            result = result * 37 + (tradeId != null ? tradeId.hashCode() : 0);
            result = result * 37 + (tradingAccountId != null ? tradingAccountId.hashCode() : 0);
            result = result * 37 + (quantity != null ? quantity.hashCode() : 0);
            result = result * 37 + (price != null ? price.hashCode() : 0);
            result = result * 37 + (notionalAmount != null ? notionalAmount.hashCode() : 0);
            result = result * 37 + (amount != null ? amount.hashCode() : 0);
            result = result * 37 + (closeReason != null ? closeReason.hashCode() : 0);
            result = result * 37 + (tradingAccountName != null ? tradingAccountName.hashCode() : 0);
            result = result * 37 + (revaluationRate != null ? revaluationRate.hashCode() : 0);
            result = result * 37 + (tradingAccountCurrency != null ? tradingAccountCurrency.hashCode() : 0);
            // Stores the result so later calls return it directly; this works only because every
            // field is final and cannot change after construction.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable staging object for the message; its fields are public, so callers can assign them
     * directly or use the chained setters.
     */
    public static final class Builder extends Message.Builder<AllocationHistoryDetailProto> {

        /**
         * All builder fields start null, and build() keeps nulls as they are.
         */
        public String orderId;
        public String tradeId;
        public Long tradingAccountId;
        public DecimalV2Proto quantity;
        public DecimalV2Proto price;
        public DecimalV2Proto notionalAmount;
        public DecimalV2Proto amount;
        public String closeReason;
        public String tradingAccountName;
        public DecimalV2Proto revaluationRate;
        public String tradingAccountCurrency;

        public Builder() {
        }

        /**
         * Prefills the builder from an existing message so it can be edited into a new one; the
         * new builder shares the same field references, including the DecimalV2Proto objects.
         */
        public Builder(AllocationHistoryDetailProto message) {
            super(message);
            // super(message) runs before this guard, and a null message leaves every field null,
            // the same state as the no-argument constructor.
            if (message == null) return;
            orderId = message.orderId;
            tradeId = message.tradeId;
            tradingAccountId = message.tradingAccountId;
            quantity = message.quantity;
            price = message.price;
            notionalAmount = message.notionalAmount;
            amount = message.amount;
            closeReason = message.closeReason;
            tradingAccountName = message.tradingAccountName;
            revaluationRate = message.revaluationRate;
            tradingAccountCurrency = message.tradingAccountCurrency;
        }

        /**
         * Each setter stores its argument without any check, accepts null, and returns this so
         * calls can be chained.
         */
        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder tradeId(String tradeId) {
            this.tradeId = tradeId;
            return this;
        }

        public Builder tradingAccountId(Long tradingAccountId) {
            this.tradingAccountId = tradingAccountId;
            return this;
        }

        public Builder quantity(DecimalV2Proto quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder price(DecimalV2Proto price) {
            this.price = price;
            return this;
        }

        public Builder notionalAmount(DecimalV2Proto notionalAmount) {
            this.notionalAmount = notionalAmount;
            return this;
        }

        public Builder amount(DecimalV2Proto amount) {
            this.amount = amount;
            return this;
        }

        public Builder closeReason(String closeReason) {
            this.closeReason = closeReason;
            return this;
        }

        public Builder tradingAccountName(String tradingAccountName) {
            this.tradingAccountName = tradingAccountName;
            return this;
        }

        public Builder revaluationRate(DecimalV2Proto revaluationRate) {
            this.revaluationRate = revaluationRate;
            return this;
        }

        public Builder tradingAccountCurrency(String tradingAccountCurrency) {
            this.tradingAccountCurrency = tradingAccountCurrency;
            return this;
        }

        @Override
        public AllocationHistoryDetailProto build() {
            // No field is required here; any field not set stays null in the built message.
            return new AllocationHistoryDetailProto(this);
        }
    }
}
