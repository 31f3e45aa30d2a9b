/*
 * Immutable Wire message holding fifteen values: two DateTimeProto period bounds, plan,
 * subscription, description, currency and tax-name strings, and DecimalProto amounts and rates, of
 * which only promotionalAmount is optional. Callers fill a Builder through its chaining setters or
 * seed it from an existing message, then call build. build checks that every required field is set
 * before the private constructor copies the builder's fields into final ones. equals compares all
 * fifteen fields, and hashCode folds them together and caches the result in the base class's
 * hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MarketDataChargeProto extends Message {

    /**
     * Empty-string defaults, one per string field; nothing in this class applies them, so a string
     * left unset in the Builder stays null and makes build fail, since every string field is
     * required.
     */
    public static final String DEFAULT_PLANID = "";
    public static final String DEFAULT_PLANNAME = "";
    public static final String DEFAULT_SUBSCRIPTIONTYPE = "";
    public static final String DEFAULT_DESCRIPTION = "";
    public static final String DEFAULT_NETAMOUNTCURRENCY = "";
    public static final String DEFAULT_TAXNAME = "";
    /**
     * Field options kept as data: each FIELD_OPTIONS constant sets the Ext_descriptor.type
     * extension to the Java type its field maps to, here java.util.Date for the DateTimeProto
     * startPeriod; no code in this class reads them.
     */
    public static final FieldOptions FIELD_OPTIONS_STARTPERIOD = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .build();
    public static final FieldOptions FIELD_OPTIONS_ENDPERIOD = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .build();
    /**
     * java.math.BigDecimal is the mapped type named for each DecimalProto amount or rate field,
     * from netAmount down to promotionalAmount.
     */
    public static final FieldOptions FIELD_OPTIONS_NETAMOUNT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_NETAMOUNTINUSERCURRENCY = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_TAXRATE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_TAXAMOUNT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_GROSSAMOUNT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_REVALRATE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    /**
     * promotionalAmount is the one field without a REQUIRED label, and its options alone add the
     * valueSetFlagType extension with skipWhenNull.
     */
    public static final FieldOptions FIELD_OPTIONS_PROMOTIONALAMOUNT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    /**
     * Tag numbers identify fields in the encoded form, so renumbering one breaks reading data
     * written with the old number; tags 1 to 14 are REQUIRED, so a built message never holds null
     * in them. String fields name type STRING, while message-typed fields leave the annotation's
     * default type.
     */
    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final DateTimeProto startPeriod;
    @ProtoField(tag = 2, label = Message.Label.REQUIRED)
    public final DateTimeProto endPeriod;
    @ProtoField(tag = 3, label = Message.Label.REQUIRED, type = Message.Datatype.STRING)
    public final String planId;
    @ProtoField(tag = 4, label = Message.Label.REQUIRED, type = Message.Datatype.STRING)
    public final String planName;
    @ProtoField(tag = 5, label = Message.Label.REQUIRED, type = Message.Datatype.STRING)
    public final String subscriptionType;
    @ProtoField(tag = 6, label = Message.Label.REQUIRED, type = Message.Datatype.STRING)
    public final String description;
    @ProtoField(tag = 7, label = Message.Label.REQUIRED)
    public final DecimalProto netAmount;
    @ProtoField(tag = 8, label = Message.Label.REQUIRED, type = Message.Datatype.STRING)
    public final String netAmountCurrency;
    @ProtoField(tag = 9, label = Message.Label.REQUIRED)
    public final DecimalProto netAmountInUserCurrency;
    @ProtoField(tag = 10, label = Message.Label.REQUIRED, type = Message.Datatype.STRING)
    public final String taxName;
    @ProtoField(tag = 11, label = Message.Label.REQUIRED)
    public final DecimalProto taxRate;
    @ProtoField(tag = 12, label = Message.Label.REQUIRED)
    public final DecimalProto taxAmount;
    @ProtoField(tag = 13, label = Message.Label.REQUIRED)
    public final DecimalProto grossAmount;
    @ProtoField(tag = 14, label = Message.Label.REQUIRED)
    public final DecimalProto revalRate;
    /**
     * Optional, so it may be null in a built message; equals then matches it only against another
     * null, and hashCode counts it as 0.
     */
    @ProtoField(tag = 15)
    public final DecimalProto promotionalAmount;

    /**
     * Reached only through Builder.build, after checkRequiredFields has passed; it copies
     * references one by one, so the message shares its DateTimeProto and DecimalProto objects with
     * the builder it came from.
     */
    private MarketDataChargeProto(Builder builder) {
        super(builder);
        this.startPeriod = builder.startPeriod;
        this.endPeriod = builder.endPeriod;
        this.planId = builder.planId;
        this.planName = builder.planName;
        this.subscriptionType = builder.subscriptionType;
        this.description = builder.description;
        this.netAmount = builder.netAmount;
        this.netAmountCurrency = builder.netAmountCurrency;
        this.netAmountInUserCurrency = builder.netAmountInUserCurrency;
        this.taxName = builder.taxName;
        this.taxRate = builder.taxRate;
        this.taxAmount = builder.taxAmount;
        this.grossAmount = builder.grossAmount;
        this.revalRate = builder.revalRate;
        this.promotionalAmount = builder.promotionalAmount;
    }

    /**
     * Two messages are equal when each of the fifteen fields matches under the base class's
     * null-safe equals helper; the leading true only starts the && chain, which stops at the first
     * mismatch.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Also rejects null, since instanceof is false for null; the class is final, so no
        // subclass instance can pass this test.
        if (!(obj instanceof MarketDataChargeProto)) {
            return false;
        }
        MarketDataChargeProto other = (MarketDataChargeProto) obj;
        boolean equals = true
                && equals(this.startPeriod, other.startPeriod)
                && equals(this.endPeriod, other.endPeriod)
                && equals(this.planId, other.planId)
                && equals(this.planName, other.planName)
                && equals(this.subscriptionType, other.subscriptionType)
                && equals(this.description, other.description)
                && equals(this.netAmount, other.netAmount)
                && equals(this.netAmountCurrency, other.netAmountCurrency)
                && equals(this.netAmountInUserCurrency, other.netAmountInUserCurrency)
                && equals(this.taxName, other.taxName)
                && equals(this.taxRate, other.taxRate)
                && equals(this.taxAmount, other.taxAmount)
                && equals(this.grossAmount, other.grossAmount)
                && equals(this.revalRate, other.revalRate)
                && equals(this.promotionalAmount, other.promotionalAmount);
        return equals;
    }

    /**
     * The hash is computed once and stored in the base class's hashCode field, where 0 means not
     * yet computed; a message whose fields fold to exactly 0 therefore recomputes on every call,
     * getting the same value each time because the fields are final.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Fields fold in declaration order as result * 37 + field hash, with null counting as
            // 0; for example, startPeriod and endPeriod hashing to 5 and 2 give 5 and then 5 * 37
            // + 2 = 187 after the first two steps. Overflow wraps silently, as int arithmetic
            // does, so reordering these lines changes every hash.
            result = startPeriod != null ? startPeriod.hashCode() : 0;
            result = result * 37 + (endPeriod != null ? endPeriod.hashCode() : 0);
            result = result * 37 + (planId != null ? planId.hashCode() : 0);
            result = result * 37 + (planName != null ? planName.hashCode() : 0);
            result = result * 37 + (subscriptionType != null ? subscriptionType.hashCode() : 0);
            result = result * 37 + (description != null ? description.hashCode() : 0);
            result = result * 37 + (netAmount != null ? netAmount.hashCode() : 0);
            result = result * 37 + (netAmountCurrency != null ? netAmountCurrency.hashCode() : 0);
            result = result * 37 + (netAmountInUserCurrency != null ? netAmountInUserCurrency.hashCode() : 0);
            result = result * 37 + (taxName != null ? taxName.hashCode() : 0);
            result = result * 37 + (taxRate != null ? taxRate.hashCode() : 0);
            result = result * 37 + (taxAmount != null ? taxAmount.hashCode() : 0);
            result = result * 37 + (grossAmount != null ? grossAmount.hashCode() : 0);
            result = result * 37 + (revalRate != null ? revalRate.hashCode() : 0);
            result = result * 37 + (promotionalAmount != null ? promotionalAmount.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable collector of field values with no synchronization; its public fields and the
     * chaining setters write the same slots, and any of them may stay null until build is called.
     */
    public static final class Builder extends Message.Builder<MarketDataChargeProto> {
        public DateTimeProto startPeriod;
        public DateTimeProto endPeriod;
        public String planId;
        public String planName;
        public String subscriptionType;
        public String description;
        public DecimalProto netAmount;
        public String netAmountCurrency;
        public DecimalProto netAmountInUserCurrency;
        public String taxName;
        public DecimalProto taxRate;
        public DecimalProto taxAmount;
        public DecimalProto grossAmount;
        public DecimalProto revalRate;
        public DecimalProto promotionalAmount;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing message so a changed copy can be built; with null it
         * returns right after the base constructor and leaves every field null, as the no-argument
         * constructor does. Copied values are references, shared with the source message.
         */
        public Builder(MarketDataChargeProto mdcProto) {
            super(mdcProto);
            if (mdcProto == null) {
                return;
            }
            this.startPeriod = mdcProto.startPeriod;
            this.endPeriod = mdcProto.endPeriod;
            this.planId = mdcProto.planId;
            this.planName = mdcProto.planName;
            this.subscriptionType = mdcProto.subscriptionType;
            this.description = mdcProto.description;
            this.netAmount = mdcProto.netAmount;
            this.netAmountCurrency = mdcProto.netAmountCurrency;
            this.netAmountInUserCurrency = mdcProto.netAmountInUserCurrency;
            this.taxName = mdcProto.taxName;
            this.taxRate = mdcProto.taxRate;
            this.taxAmount = mdcProto.taxAmount;
            this.grossAmount = mdcProto.grossAmount;
            this.revalRate = mdcProto.revalRate;
            this.promotionalAmount = mdcProto.promotionalAmount;
        }

        /**
         * Each setter stores the value as given, null included, and returns this for chaining;
         * nothing is checked until build.
         */
        public Builder startPeriod(DateTimeProto date) {
            this.startPeriod = date;
            return this;
        }

        public Builder endPeriod(DateTimeProto date) {
            this.endPeriod = date;
            return this;
        }

        public Builder planId(String planId) {
            this.planId = planId;
            return this;
        }

        public Builder planName(String planName) {
            this.planName = planName;
            return this;
        }

        public Builder subscriptionType(String subsType) {
            this.subscriptionType = subsType;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder netAmount(DecimalProto bd) {
            this.netAmount = bd;
            return this;
        }

        public Builder netAmountCurrency(String currency) {
            this.netAmountCurrency = currency;
            return this;
        }

        public Builder netAmountInUserCurrency(DecimalProto uCurrencyNetAmount) {
            this.netAmountInUserCurrency = uCurrencyNetAmount;
            return this;
        }

        public Builder taxName(String taxName) {
            this.taxName = taxName;
            return this;
        }

        public Builder taxRate(DecimalProto taxRate) {
            this.taxRate = taxRate;
            return this;
        }

        public Builder taxAmount(DecimalProto taxAmount) {
            this.taxAmount = taxAmount;
            return this;
        }

        public Builder grossAmount(DecimalProto bd) {
            this.grossAmount = bd;
            return this;
        }

        public Builder revalRate(DecimalProto bd) {
            this.revalRate = bd;
            return this;
        }

        public Builder promotionalAmount(DecimalProto bd) {
            this.promotionalAmount = bd;
            return this;
        }

        /**
         * checkRequiredFields has to run before the constructor: it throws when any of tags 1 to
         * 14 is still null, so an incomplete builder never yields a message, while a null
         * promotionalAmount passes.
         */
        @Override
        public MarketDataChargeProto build() {
            checkRequiredFields();
            return new MarketDataChargeProto(this);
        }
    }
}
