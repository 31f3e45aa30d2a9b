/*
 * Immutable Wire protobuf message holding one speed-bet record. A direction, win and draw payouts,
 * an opening time and a tenor must be present, while settlement time, price, amount and result may
 * be absent. Values are gathered in the nested Builder, whose build checks the required fields and
 * hands itself to the private constructor, which copies each field across. Static FieldOptions
 * constants tag fields with extension metadata naming a Java type or a null-handling flag. equals
 * compares all nine fields, and hashCode combines them in the same order and caches the result in
 * the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SpeedBetDetailProto extends Message {

    /**
     * Defaults for the string fields. build does not apply them, so a field left unset stays null
     * in the built message.
     */
    public static final String DEFAULT_DIRECTION = "";
    public static final String DEFAULT_BETRESULT = "";

    /**
     * Per-field extension options: Ext_descriptor.type records java.math.BigDecimal as the Java
     * type for the DecimalProto field winPayout, and the next constants do the same for the other
     * decimal and date-time fields.
     */
    public static final FieldOptions FIELD_OPTIONS_WINPAYOUT = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    public static final FieldOptions FIELD_OPTIONS_DRAWPAYOUT = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    public static final FieldOptions FIELD_OPTIONS_OPENINGTIME = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.util.Date").build();
    /**
     * The optional settlement fields also carry valueSetFlagType skipWhenNull next to their Java
     * type. betResult carries only that flag and has no type option.
     */
    public static final FieldOptions FIELD_OPTIONS_SETTLETIME = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.util.Date").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_SETTLEPRICE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_SETTLEAMOUNT = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_BETRESULT = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    /**
     * Default for tenor. tenor is REQUIRED and build rejects a null tenor, so callers must set it
     * explicitly; this constant is not substituted.
     */
    public static final Integer DEFAULT_TENOR = 0;

    /**
     * Tags 1 to 5 are REQUIRED, so checkRequiredFields in build fails when any of them is still
     * null on the builder.
     */
    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    public final String direction;

    @ProtoField(tag = 2, label = Label.REQUIRED)
    public final DecimalProto winPayout;

    @ProtoField(tag = 3, label = Label.REQUIRED)
    public final DecimalProto drawPayout;

    @ProtoField(tag = 4, label = Label.REQUIRED)
    public final DateTimeProto openingTime;

    @ProtoField(tag = 5, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer tenor;

    /**
     * Tags 6 to 9 are optional and may be null in a built message; nothing in build checks them.
     */
    @ProtoField(tag = 6)
    public final DateTimeProto settleTime;

    @ProtoField(tag = 7)
    public final DecimalProto settlePrice;

    @ProtoField(tag = 8)
    public final DecimalProto settleAmount;

    @ProtoField(tag = 9, type = Datatype.STRING)
    public final String betResult;

    /**
     * Reached only through Builder.build, after the required fields are checked. super(builder)
     * runs first, then each field is taken from the builder as it stands.
     */
    private SpeedBetDetailProto(Builder builder) {
        super(builder);
        this.direction = builder.direction;
        this.winPayout = builder.winPayout;
        this.drawPayout = builder.drawPayout;
        this.openingTime = builder.openingTime;
        this.tenor = builder.tenor;
        this.settleTime = builder.settleTime;
        this.settlePrice = builder.settlePrice;
        this.settleAmount = builder.settleAmount;
        this.betResult = builder.betResult;
    }

    @Override
    public boolean equals(Object other) {
        // The identity shortcut comes first, and the instanceof test also rejects null. The
        // inherited null-safe equals helper then compares field by field, so two separately built
        // messages with the same values are equal.
        if (other == this) return true;
        if (!(other instanceof SpeedBetDetailProto)) return false;
        SpeedBetDetailProto o = (SpeedBetDetailProto) other;
        return equals(direction, o.direction)
                && equals(winPayout, o.winPayout)
                && equals(drawPayout, o.drawPayout)
                && equals(openingTime, o.openingTime)
                && equals(tenor, o.tenor)
                && equals(settleTime, o.settleTime)
                && equals(settlePrice, o.settlePrice)
                && equals(settleAmount, o.settleAmount)
                && equals(betResult, o.betResult);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field holds 0 until the first call, and the computed value is
        // stored there so later calls skip the work. A hash that truly comes out as 0 is
        // recomputed on each call and gives the same value.
        int result = hashCode;
        if (result == 0) {
            // Each null field adds 0, and the running result is multiplied by 37 before each next
            // field, so field order matters. For example, with only direction set to "a" (hash 97)
            // and the rest null, the result is 97 multiplied by 37 eight times.
            result = direction != null ? direction.hashCode() : 0;
            result = result * 37 + (winPayout != null ? winPayout.hashCode() : 0);
            result = result * 37 + (drawPayout != null ? drawPayout.hashCode() : 0);
            result = result * 37 + (openingTime != null ? openingTime.hashCode() : 0);
            result = result * 37 + (tenor != null ? tenor.hashCode() : 0);
            result = result * 37 + (settleTime != null ? settleTime.hashCode() : 0);
            result = result * 37 + (settlePrice != null ? settlePrice.hashCode() : 0);
            result = result * 37 + (settleAmount != null ? settleAmount.hashCode() : 0);
            result = result * 37 + (betResult != null ? betResult.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable, chainable holder for the message fields. Its public fields can be set directly, and
     * each setter returns this.
     */
    public static final class Builder extends Message.Builder<SpeedBetDetailProto> {

        public String direction;
        public DecimalProto winPayout;
        public DecimalProto drawPayout;
        public DateTimeProto openingTime;
        public Integer tenor;
        public DateTimeProto settleTime;
        public DecimalProto settlePrice;
        public DecimalProto settleAmount;
        public String betResult;

        public Builder() {
            super();
        }

        /**
         * Copies an existing message into a builder so it can be edited and rebuilt. A null
         * message leaves every field null, the same as the no-argument constructor.
         */
        public Builder(SpeedBetDetailProto message) {
            super(message);
            if (message == null) return;
            this.direction = message.direction;
            this.winPayout = message.winPayout;
            this.drawPayout = message.drawPayout;
            this.openingTime = message.openingTime;
            this.tenor = message.tenor;
            this.settleTime = message.settleTime;
            this.settlePrice = message.settlePrice;
            this.settleAmount = message.settleAmount;
            this.betResult = message.betResult;
        }

        public Builder direction(String direction) {
            this.direction = direction;
            return this;
        }

        public Builder winPayout(DecimalProto winPayout) {
            this.winPayout = winPayout;
            return this;
        }

        public Builder drawPayout(DecimalProto drawPayout) {
            this.drawPayout = drawPayout;
            return this;
        }

        public Builder openingTime(DateTimeProto openingTime) {
            this.openingTime = openingTime;
            return this;
        }

        public Builder tenor(Integer tenor) {
            this.tenor = tenor;
            return this;
        }

        public Builder settleTime(DateTimeProto settleTime) {
            this.settleTime = settleTime;
            return this;
        }

        public Builder settlePrice(DecimalProto settlePrice) {
            this.settlePrice = settlePrice;
            return this;
        }

        public Builder settleAmount(DecimalProto settleAmount) {
            this.settleAmount = settleAmount;
            return this;
        }

        public Builder betResult(String betResult) {
            this.betResult = betResult;
            return this;
        }

        @Override
        public SpeedBetDetailProto build() {
            // Must run before the constructor. It rejects a builder whose REQUIRED fields,
            // direction through tenor, are null, so a built message always has them set.
            checkRequiredFields();
            return new SpeedBetDetailProto(this);
        }
    }
}
