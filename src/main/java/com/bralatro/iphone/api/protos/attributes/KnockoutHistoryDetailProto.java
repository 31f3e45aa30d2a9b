/*
 * Holds an immutable record of four optional values: three DecimalProto amounts, for strike price,
 * underlying price and trade profit or loss, and a Boolean bear-trade flag. Callers fill the
 * public fields of the nested Builder, either through its chained setters or directly, and then
 * call build. The private constructor copies each field as it stands. Any field may be null,
 * because build runs no required-field check. equals and hashCode compare and hash the four fields
 * in the same order, and the hash is cached on the instance after its first nonzero result.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class KnockoutHistoryDetailProto extends Message {

    /**
     * Each of the three decimal fields gets an options set, stored as Ext_descriptor extensions,
     * that names java.math.BigDecimal as its type and skipWhenNull as its value-set flag type;
     * nothing in this class reads these constants.
     */
    public static final FieldOptions FIELD_OPTIONS_STRIKEPRICE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();

    public static final FieldOptions FIELD_OPTIONS_UNDERLYINGPRICE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();

    public static final FieldOptions FIELD_OPTIONS_TRADEPROFITLOSS = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();

    /**
     * The bear-trade flag instead carries the useWrapper extension set to true, alongside the same
     * flag type.
     */
    public static final FieldOptions FIELD_OPTIONS_ISBEARTRADE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.useWrapper, true)
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();

    /**
     * Neither the constructor nor the builder applies this default, so an unset isBearTrade stays
     * null rather than false; callers that want false for a missing value must read this constant
     * themselves.
     */
    public static final Boolean DEFAULT_ISBEARTRADE = false;

    /**
     * Nullable value.
     */
    @ProtoField(tag = 1)
    public final DecimalProto strikePrice;

    /**
     * Nullable value.
     */
    @ProtoField(tag = 2)
    public final DecimalProto underlyingPrice;

    /**
     * Nullable value.
     */
    @ProtoField(tag = 3)
    public final DecimalProto tradeProfitLoss;

    /**
     * Nullable value.
     */
    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public final Boolean isBearTrade;

    /**
     * Copies references only, so the message shares the DecimalProto instances the builder held at
     * build time; later setter calls on that builder do not alter this message.
     */
    private KnockoutHistoryDetailProto(Builder builder) {
        super(builder);
        this.strikePrice = builder.strikePrice;
        this.underlyingPrice = builder.underlyingPrice;
        this.tradeProfitLoss = builder.tradeProfitLoss;
        this.isBearTrade = builder.isBearTrade;
    }

    /**
     * Uses the null-safe equals helper from Message for each field, so two messages with the same
     * fields null compare equal.
     */
    @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof KnockoutHistoryDetailProto)) return false;
        KnockoutHistoryDetailProto other = (KnockoutHistoryDetailProto) o;
        return equals(strikePrice, other.strikePrice)
            && equals(underlyingPrice, other.underlyingPrice)
            && equals(tradeProfitLoss, other.tradeProfitLoss)
            && equals(isBearTrade, other.isBearTrade);
    }

    /**
     * The cached value lives in the inherited hashCode field, where zero means not yet computed.
     * For example, with only isBearTrade set to true, the three nulls give 0, then 0 * 37 + 1231 =
     * 1231, which is stored. A message whose fields are all null hashes to 0 and so is recomputed
     * on every call.
     */
    @Override public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = strikePrice != null ? strikePrice.hashCode() : 0;
            result = result * 37 + (underlyingPrice != null ? underlyingPrice.hashCode() : 0);
            result = result * 37 + (tradeProfitLoss != null ? tradeProfitLoss.hashCode() : 0);
            result = result * 37 + (isBearTrade != null ? isBearTrade.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<KnockoutHistoryDetailProto> {

        public DecimalProto strikePrice;

        public DecimalProto underlyingPrice;

        public DecimalProto tradeProfitLoss;

        public Boolean isBearTrade;

        public Builder() {
        }

        /**
         * Starts a builder from an existing message so one field can be changed and a new message
         * built; once the base constructor returns, a null message leaves every field null.
         */
        public Builder(KnockoutHistoryDetailProto message) {
            super(message);
            if (message == null) return;
            this.strikePrice = message.strikePrice;
            this.underlyingPrice = message.underlyingPrice;
            this.tradeProfitLoss = message.tradeProfitLoss;
            this.isBearTrade = message.isBearTrade;
        }

        public Builder strikePrice(DecimalProto strikePrice) {
            this.strikePrice = strikePrice;
            return this;
        }

        public Builder underlyingPrice(DecimalProto underlyingPrice) {
            this.underlyingPrice = underlyingPrice;
            return this;
        }

        public Builder tradeProfitLoss(DecimalProto tradeProfitLoss) {
            this.tradeProfitLoss = tradeProfitLoss;
            return this;
        }

        public Builder isBearTrade(Boolean isBearTrade) {
            this.isBearTrade = isBearTrade;
            return this;
        }

        /**
         * There is no checkRequiredFields call here, unlike the descriptor messages, because none
         * of the four fields is required.
         */
        @Override public KnockoutHistoryDetailProto build() {
            return new KnockoutHistoryDetailProto(this);
        }
    }

}
