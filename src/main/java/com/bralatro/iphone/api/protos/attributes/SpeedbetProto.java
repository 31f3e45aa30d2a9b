/*
 * Holds one speed bet as an immutable Wire protobuf message: its id, product code and names,
 * state, direction, tenor, stake and the open-bet price and payout amounts, open time, and the
 * optional settlement time, price and result. Callers fill the nested Builder's public fields,
 * either directly or through its chained setters, and then call build(). build() runs the
 * required-field check before the private constructor copies every builder field into the matching
 * final field. The static FIELD_OPTIONS_ constants carry per-field extension values, and equals
 * and hashCode cover all sixteen fields.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SpeedbetProto extends Message {

    public static final String DEFAULT_BETID = "";
    /**
     * Each FIELD_OPTIONS_ constant sets Ext_descriptor.type to the Java class its field is tied
     * to. DecimalProto amounts get java.math.BigDecimal and DateTimeProto times get
     * java.util.Date.
     */
    public static final FieldOptions FIELD_OPTIONS_STAKE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_OPENBETSTRIKEPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_OPENBETPRICEADJUSTMENT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_OPENBETWINPAYOUT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_OPENBETDRAWPAYOUT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_OPENBETTIME = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .build();
    /**
     * valueSetFlagType "skipWhenNull" appears only on settleTime, settlePrice and betResult. These
     * are exactly the three fields below (tags 12 to 14) that lack the REQUIRED label.
     */
    public static final FieldOptions FIELD_OPTIONS_SETTLETIME = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_SETTLEPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_BETRESULT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final BetStateProto DEFAULT_BETSTATE = BetStateProto.STATE_OPEN;
    public static final BetDirectionProto DEFAULT_BETDIRECTION = BetDirectionProto.UP;
    public static final Integer DEFAULT_TENORDURATION = 0;
    public static final BetResultProto DEFAULT_BETRESULT = BetResultProto.RESULT_NONE;
    public static final String DEFAULT_PRODUCTNAME = "";
    public static final String DEFAULT_ABBREVIATEDNAME = "";
    /**
     * Tag numbers identify fields on the wire, so renumbering a tag makes this class unable to
     * read data encoded with the old number. The field name can change without that effect.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String betId;
    @ProtoField(tag = 2, label = Message.Label.REQUIRED)
    public final ProductCodeProto productCode;
    @ProtoField(tag = 3, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED)
    public final BetStateProto betState;
    @ProtoField(tag = 4, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED)
    public final BetDirectionProto betDirection;
    /**
     * tenorDuration is a boxed Integer so it can stay null on the builder until build() checks it.
     * DEFAULT_TENORDURATION of 0 is not substituted automatically.
     */
    @ProtoField(tag = 5, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer tenorDuration;
    /**
     * DecimalProto values store a 96-bit magnitude as high, mid and low ints plus a scale and a
     * sign flag. DecimalUtils.encodeBigDecimal and decodeBigDecimal convert between that form and
     * BigDecimal.
     */
    @ProtoField(tag = 6, label = Message.Label.REQUIRED)
    public final DecimalProto stake;
    @ProtoField(tag = 7, label = Message.Label.REQUIRED)
    public final DecimalProto openBetStrikePrice;
    @ProtoField(tag = 8, label = Message.Label.REQUIRED)
    public final DecimalProto openBetPriceAdjustment;
    @ProtoField(tag = 9, label = Message.Label.REQUIRED)
    public final DecimalProto openBetWinPayout;
    @ProtoField(tag = 10, label = Message.Label.REQUIRED)
    public final DecimalProto openBetDrawPayout;
    @ProtoField(tag = 11, label = Message.Label.REQUIRED)
    public final DateTimeProto openBetTime;
    /**
     * settleTime, settlePrice and betResult may be null in a built message, since the
     * required-field check only covers REQUIRED fields.
     */
    @ProtoField(tag = 12)
    public final DateTimeProto settleTime;
    @ProtoField(tag = 13)
    public final DecimalProto settlePrice;
    @ProtoField(tag = 14, type = Message.Datatype.ENUM)
    public final BetResultProto betResult;
    @ProtoField(tag = 15, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String productName;
    @ProtoField(tag = 16, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String abbreviatedName;
    /**
     * The constructor copies each builder value as-is, including nulls in optional fields. The
     * message holds the same object references the builder held, so later reassigning a builder
     * field does not change an already built message.
     */
    private SpeedbetProto(Builder builder) {
        super(builder);
        this.betId = builder.betId;
        this.productCode = builder.productCode;
        this.betState = builder.betState;
        this.betDirection = builder.betDirection;
        this.tenorDuration = builder.tenorDuration;
        this.stake = builder.stake;
        this.openBetStrikePrice = builder.openBetStrikePrice;
        this.openBetPriceAdjustment = builder.openBetPriceAdjustment;
        this.openBetWinPayout = builder.openBetWinPayout;
        this.openBetDrawPayout = builder.openBetDrawPayout;
        this.openBetTime = builder.openBetTime;
        this.settleTime = builder.settleTime;
        this.settlePrice = builder.settlePrice;
        this.betResult = builder.betResult;
        this.productName = builder.productName;
        this.abbreviatedName = builder.abbreviatedName;
    }

    /**
     * Two messages are equal only if all sixteen fields match pairwise through Message's
     * two-argument equals helper. Identity short-circuits to true, and any object that is not a
     * SpeedbetProto gives false.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SpeedbetProto)) return false;
        SpeedbetProto o = (SpeedbetProto) other;
        return equals(betId, o.betId)
                && equals(productCode, o.productCode)
                && equals(betState, o.betState)
                && equals(betDirection, o.betDirection)
                && equals(tenorDuration, o.tenorDuration)
                && equals(stake, o.stake)
                && equals(openBetStrikePrice, o.openBetStrikePrice)
                && equals(openBetPriceAdjustment, o.openBetPriceAdjustment)
                && equals(openBetWinPayout, o.openBetWinPayout)
                && equals(openBetDrawPayout, o.openBetDrawPayout)
                && equals(openBetTime, o.openBetTime)
                && equals(settleTime, o.settleTime)
                && equals(settlePrice, o.settlePrice)
                && equals(betResult, o.betResult)
                && equals(productName, o.productName)
                && equals(abbreviatedName, o.abbreviatedName);
    }

    /**
     * The hash is computed once and stored in the inherited hashCode field, where 0 means "not yet
     * computed". If the combined value happens to be 0, it is recomputed on every call.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Each step multiplies the running total by 37 and adds the next field's hash, in
            // declaration order, with null counting as 0. For example, betId hash 2 and
            // productCode hash 3 give 2*37+3 = 77, and every later null field then only multiplies
            // by 37.
            result = betId != null ? betId.hashCode() : 0;
            result = result * 37 + (productCode != null ? productCode.hashCode() : 0);
            result = result * 37 + (betState != null ? betState.hashCode() : 0);
            result = result * 37 + (betDirection != null ? betDirection.hashCode() : 0);
            result = result * 37 + (tenorDuration != null ? tenorDuration.hashCode() : 0);
            result = result * 37 + (stake != null ? stake.hashCode() : 0);
            result = result * 37 + (openBetStrikePrice != null ? openBetStrikePrice.hashCode() : 0);
            result = result * 37 + (openBetPriceAdjustment != null ? openBetPriceAdjustment.hashCode() : 0);
            result = result * 37 + (openBetWinPayout != null ? openBetWinPayout.hashCode() : 0);
            result = result * 37 + (openBetDrawPayout != null ? openBetDrawPayout.hashCode() : 0);
            result = result * 37 + (openBetTime != null ? openBetTime.hashCode() : 0);
            result = result * 37 + (settleTime != null ? settleTime.hashCode() : 0);
            result = result * 37 + (settlePrice != null ? settlePrice.hashCode() : 0);
            result = result * 37 + (betResult != null ? betResult.hashCode() : 0);
            result = result * 37 + (productName != null ? productName.hashCode() : 0);
            result = result * 37 + (abbreviatedName != null ? abbreviatedName.hashCode() : 0);
            // Caching is sound because every field is final and the message never changes after
            // construction.
            hashCode = result;
        }
        return result;
    }

    /**
     * The builder's public fields can be assigned directly or through the chained setters below.
     * Nothing is validated until build() is called.
     */
    public static final class Builder extends Message.Builder<SpeedbetProto> {

        public String betId;
        public ProductCodeProto productCode;
        public BetStateProto betState;
        public BetDirectionProto betDirection;
        public Integer tenorDuration;
        public DecimalProto stake;
        public DecimalProto openBetStrikePrice;
        public DecimalProto openBetPriceAdjustment;
        public DecimalProto openBetWinPayout;
        public DecimalProto openBetDrawPayout;
        public DateTimeProto openBetTime;
        public DateTimeProto settleTime;
        public DecimalProto settlePrice;
        public BetResultProto betResult;
        public String productName;
        public String abbreviatedName;

        public Builder() {
        }

        /**
         * The copy constructor seeds a builder from an existing message so a changed copy can be
         * built. The Message base builder receives the message first.
         */
        public Builder(SpeedbetProto message) {
            super(message);
            // A null message leaves every field null, the same as the no-argument constructor.
            if (message == null) return;
            this.betId = message.betId;
            this.productCode = message.productCode;
            this.betState = message.betState;
            this.betDirection = message.betDirection;
            this.tenorDuration = message.tenorDuration;
            this.stake = message.stake;
            this.openBetStrikePrice = message.openBetStrikePrice;
            this.openBetPriceAdjustment = message.openBetPriceAdjustment;
            this.openBetWinPayout = message.openBetWinPayout;
            this.openBetDrawPayout = message.openBetDrawPayout;
            this.openBetTime = message.openBetTime;
            this.settleTime = message.settleTime;
            this.settlePrice = message.settlePrice;
            this.betResult = message.betResult;
            this.productName = message.productName;
            this.abbreviatedName = message.abbreviatedName;
        }

        /**
         * Each setter stores its argument unchanged, null included, and returns this so calls can
         * be chained. None of them validate or copy the value.
         */
        public SpeedbetProto.Builder betId(String betId) {
            this.betId = betId;
            return this;
        }

        public SpeedbetProto.Builder productCode(ProductCodeProto productCode) {
            this.productCode = productCode;
            return this;
        }

        public SpeedbetProto.Builder betState(BetStateProto betState) {
            this.betState = betState;
            return this;
        }

        public SpeedbetProto.Builder betDirection(BetDirectionProto betDirection) {
            this.betDirection = betDirection;
            return this;
        }

        public SpeedbetProto.Builder tenorDuration(Integer tenorDuration) {
            this.tenorDuration = tenorDuration;
            return this;
        }

        public SpeedbetProto.Builder stake(DecimalProto stake) {
            this.stake = stake;
            return this;
        }

        public SpeedbetProto.Builder openBetStrikePrice(DecimalProto openBetStrikePrice) {
            this.openBetStrikePrice = openBetStrikePrice;
            return this;
        }

        public SpeedbetProto.Builder openBetPriceAdjustment(DecimalProto openBetPriceAdjustment) {
            this.openBetPriceAdjustment = openBetPriceAdjustment;
            return this;
        }

        public SpeedbetProto.Builder openBetWinPayout(DecimalProto openBetWinPayout) {
            this.openBetWinPayout = openBetWinPayout;
            return this;
        }

        public SpeedbetProto.Builder openBetDrawPayout(DecimalProto openBetDrawPayout) {
            this.openBetDrawPayout = openBetDrawPayout;
            return this;
        }

        public SpeedbetProto.Builder openBetTime(DateTimeProto openBetTime) {
            this.openBetTime = openBetTime;
            return this;
        }

        public SpeedbetProto.Builder settleTime(DateTimeProto settleTime) {
            this.settleTime = settleTime;
            return this;
        }

        public SpeedbetProto.Builder settlePrice(DecimalProto settlePrice) {
            this.settlePrice = settlePrice;
            return this;
        }

        public SpeedbetProto.Builder betResult(BetResultProto betResult) {
            this.betResult = betResult;
            return this;
        }

        public SpeedbetProto.Builder productName(String productName) {
            this.productName = productName;
            return this;
        }

        public SpeedbetProto.Builder abbreviatedName(String abbreviatedName) {
            this.abbreviatedName = abbreviatedName;
            return this;
        }

        /**
         * checkRequiredFields runs first so an incomplete builder never reaches the constructor.
         * All thirteen REQUIRED fields, every tag except 12 to 14, must be non-null for build() to
         * succeed.
         */
        public SpeedbetProto build() {
            checkRequiredFields();
            return new SpeedbetProto(this);
        }
    }
}
