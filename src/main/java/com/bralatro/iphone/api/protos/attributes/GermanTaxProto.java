/*
 * A Wire-based immutable message that holds one currency code string and nine decimal amounts and
 * rates, each stored as a DecimalV2Proto under proto tags 1 to 10, all labelled REQUIRED. Callers
 * set the nested Builder's public fields, either directly or through its chaining setters, and
 * then call build(). build() runs the required-field check and passes the builder to the private
 * constructor, which copies each reference into a final field. equals and hashCode work over the
 * same ten fields, and hashCode caches its result in the hashCode field inherited from Message.
 * The static FieldOptions constants carry descriptor metadata apart from the build, equality and
 * hash logic.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.model.attributes.DecimalV2Proto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GermanTaxProto extends Message {

    /**
     * The constructor copies builder values as they are, so this empty-string default is never put
     * in place of a null taxCurrency; an unset taxCurrency stays null and is caught by the
     * required-field check in build().
     */
    public static final String DEFAULT_TAXCURRENCY = "";
    /**
     * Each of the nine options below is built the same way, once, when the class loads. Through
     * Ext_descriptor extensions it names DecimalV2Translator as the translator,
     * java.math.BigDecimal as the type and skipWhenNull as the value-set flag policy. There is one
     * constant per DecimalV2Proto field, from taxFreeAllowance (tag 2) through totalTaxRate (tag
     * 10).
     */
    public static final FieldOptions FIELD_OPTIONS_TAXFREEALLOWANCE = new FieldOptions.Builder().setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.DecimalV2Translator").setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_AVAILABLETAXFREEALLOWANCE = new FieldOptions.Builder().setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.DecimalV2Translator").setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_ACCRUEDCAPITALGAINS = new FieldOptions.Builder().setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.DecimalV2Translator").setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_LOSSOFFSETACCOUNTBALANCEINTAXCURRENCY = new FieldOptions.Builder().setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.DecimalV2Translator").setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_ACCRUEDTOTALTAXAMOUNT = new FieldOptions.Builder().setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.DecimalV2Translator").setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_CAPITALGAINSTAXRATE = new FieldOptions.Builder().setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.DecimalV2Translator").setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_REUNIFICATIONSURCHARGETAXRATE = new FieldOptions.Builder().setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.DecimalV2Translator").setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_CHURCHTAXRATE = new FieldOptions.Builder().setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.DecimalV2Translator").setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_TOTALTAXRATE = new FieldOptions.Builder().setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.DecimalV2Translator").setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();

    /**
     * In serialized data, the tag numbers identify each value, not the order in which fields are
     * declared, so a field must keep its tag. Because every field is REQUIRED, build() refuses a
     * builder in which any of the ten is still null.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String taxCurrency;

    @ProtoField(tag = 2, label = Message.Label.REQUIRED)
    public final DecimalV2Proto taxFreeAllowance;

    @ProtoField(tag = 3, label = Message.Label.REQUIRED)
    public final DecimalV2Proto availableTaxFreeAllowance;

    @ProtoField(tag = 4, label = Message.Label.REQUIRED)
    public final DecimalV2Proto accruedCapitalGains;

    @ProtoField(tag = 5, label = Message.Label.REQUIRED)
    public final DecimalV2Proto lossOffsetAccountBalanceInTaxCurrency;

    @ProtoField(tag = 6, label = Message.Label.REQUIRED)
    public final DecimalV2Proto accruedTotalTaxAmount;

    @ProtoField(tag = 7, label = Message.Label.REQUIRED)
    public final DecimalV2Proto capitalGainsTaxRate;

    @ProtoField(tag = 8, label = Message.Label.REQUIRED)
    public final DecimalV2Proto reunificationSurchargeTaxRate;

    @ProtoField(tag = 9, label = Message.Label.REQUIRED)
    public final DecimalV2Proto churchTaxRate;

    @ProtoField(tag = 10, label = Message.Label.REQUIRED)
    public final DecimalV2Proto totalTaxRate;

    /**
     * The constructor is private, so instances come only from Builder.build(). super(builder)
     * hands the builder to Message before the fields are assigned. Each field is then copied by
     * reference, so the DecimalV2Proto objects are the same instances the builder held.
     */
    private GermanTaxProto(Builder builder) {
        super(builder);
        this.taxCurrency = builder.taxCurrency;
        this.taxFreeAllowance = builder.taxFreeAllowance;
        this.availableTaxFreeAllowance = builder.availableTaxFreeAllowance;
        this.accruedCapitalGains = builder.accruedCapitalGains;
        this.lossOffsetAccountBalanceInTaxCurrency = builder.lossOffsetAccountBalanceInTaxCurrency;
        this.accruedTotalTaxAmount = builder.accruedTotalTaxAmount;
        this.capitalGainsTaxRate = builder.capitalGainsTaxRate;
        this.reunificationSurchargeTaxRate = builder.reunificationSurchargeTaxRate;
        this.churchTaxRate = builder.churchTaxRate;
        this.totalTaxRate = builder.totalTaxRate;
    }

    /**
     * Returns true for the same instance. Returns false for null or any other type, because
     * instanceof fails on both. Otherwise it compares the ten fields in tag order through
     * Message's two-argument equals helper, and && stops at the first field that differs.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GermanTaxProto)) {
            return false;
        }
        GermanTaxProto other = (GermanTaxProto) obj;
        return equals(this.taxCurrency, other.taxCurrency) && equals(this.taxFreeAllowance, other.taxFreeAllowance) && equals(this.availableTaxFreeAllowance, other.availableTaxFreeAllowance) && equals(this.accruedCapitalGains, other.accruedCapitalGains) && equals(this.lossOffsetAccountBalanceInTaxCurrency, other.lossOffsetAccountBalanceInTaxCurrency) && equals(this.accruedTotalTaxAmount, other.accruedTotalTaxAmount) && equals(this.capitalGainsTaxRate, other.capitalGainsTaxRate) && equals(this.reunificationSurchargeTaxRate, other.reunificationSurchargeTaxRate) && equals(this.churchTaxRate, other.churchTaxRate) && equals(this.totalTaxRate, other.totalTaxRate);
    }

    @Override
    public int hashCode() {
        // this.hashCode is the cache inherited from Message; the value 0 means it has not been
        // computed yet.
        int result = this.hashCode;
        if (result == 0) {
            // Folds the fields in tag order as result = 37 * result + fieldHash, starting from
            // taxCurrency, with a null field counting as 0 and int overflow wrapping silently. If
            // every field is null, each step gives 37 * 0 + 0 = 0, so the result is 0. That
            // matches the not-yet-computed marker, so the hash is recomputed on every call.
            // Caching is otherwise sound because all fields are final.
            result = (37 * ((37 * ((37 * ((37 * ((37 * ((37 * ((37 * ((37 * ((37 * (this.taxCurrency != null ? this.taxCurrency.hashCode() : 0)) + (this.taxFreeAllowance != null ? this.taxFreeAllowance.hashCode() : 0))) + (this.availableTaxFreeAllowance != null ? this.availableTaxFreeAllowance.hashCode() : 0))) + (this.accruedCapitalGains != null ? this.accruedCapitalGains.hashCode() : 0))) + (this.lossOffsetAccountBalanceInTaxCurrency != null ? this.lossOffsetAccountBalanceInTaxCurrency.hashCode() : 0))) + (this.accruedTotalTaxAmount != null ? this.accruedTotalTaxAmount.hashCode() : 0))) + (this.capitalGainsTaxRate != null ? this.capitalGainsTaxRate.hashCode() : 0))) + (this.reunificationSurchargeTaxRate != null ? this.reunificationSurchargeTaxRate.hashCode() : 0))) + (this.churchTaxRate != null ? this.churchTaxRate.hashCode() : 0))) + (this.totalTaxRate != null ? this.totalTaxRate.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    /**
     * The mutable counterpart of the message, with one public field per message field. The setters
     * store values without checks, and validation is left entirely to build().
     */
    public static final class Builder extends Message.Builder<GermanTaxProto> {
        public String taxCurrency;
        public DecimalV2Proto taxFreeAllowance;
        public DecimalV2Proto availableTaxFreeAllowance;
        public DecimalV2Proto accruedCapitalGains;
        public DecimalV2Proto lossOffsetAccountBalanceInTaxCurrency;
        public DecimalV2Proto accruedTotalTaxAmount;
        public DecimalV2Proto capitalGainsTaxRate;
        public DecimalV2Proto reunificationSurchargeTaxRate;
        public DecimalV2Proto churchTaxRate;
        public DecimalV2Proto totalTaxRate;

        public Builder() {
        }

        /**
         * Pre-fills a builder from an existing message so that a modified copy can be built.
         * super(message) always runs first; a null message then leaves every field null, the same
         * as the no-argument constructor.
         */
        public Builder(GermanTaxProto message) {
            super(message);
            if (message != null) {
                this.taxCurrency = message.taxCurrency;
                this.taxFreeAllowance = message.taxFreeAllowance;
                this.availableTaxFreeAllowance = message.availableTaxFreeAllowance;
                this.accruedCapitalGains = message.accruedCapitalGains;
                this.lossOffsetAccountBalanceInTaxCurrency = message.lossOffsetAccountBalanceInTaxCurrency;
                this.accruedTotalTaxAmount = message.accruedTotalTaxAmount;
                this.capitalGainsTaxRate = message.capitalGainsTaxRate;
                this.reunificationSurchargeTaxRate = message.reunificationSurchargeTaxRate;
                this.churchTaxRate = message.churchTaxRate;
                this.totalTaxRate = message.totalTaxRate;
            }
        }

        /**
         * Like each setter in this builder, this stores the argument as given, null included, and
         * returns the same builder so calls can be chained. A null passed here only shows up when
         * build() checks required fields.
         */
        public Builder taxCurrency(String taxCurrency) {
            this.taxCurrency = taxCurrency;
            return this;
        }

        public Builder taxFreeAllowance(DecimalV2Proto taxFreeAllowance) {
            this.taxFreeAllowance = taxFreeAllowance;
            return this;
        }

        public Builder availableTaxFreeAllowance(DecimalV2Proto availableTaxFreeAllowance) {
            this.availableTaxFreeAllowance = availableTaxFreeAllowance;
            return this;
        }

        public Builder accruedCapitalGains(DecimalV2Proto accruedCapitalGains) {
            this.accruedCapitalGains = accruedCapitalGains;
            return this;
        }

        public Builder lossOffsetAccountBalanceInTaxCurrency(DecimalV2Proto lossOffsetAccountBalanceInTaxCurrency) {
            this.lossOffsetAccountBalanceInTaxCurrency = lossOffsetAccountBalanceInTaxCurrency;
            return this;
        }

        public Builder accruedTotalTaxAmount(DecimalV2Proto accruedTotalTaxAmount) {
            this.accruedTotalTaxAmount = accruedTotalTaxAmount;
            return this;
        }

        public Builder capitalGainsTaxRate(DecimalV2Proto capitalGainsTaxRate) {
            this.capitalGainsTaxRate = capitalGainsTaxRate;
            return this;
        }

        public Builder reunificationSurchargeTaxRate(DecimalV2Proto reunificationSurchargeTaxRate) {
            this.reunificationSurchargeTaxRate = reunificationSurchargeTaxRate;
            return this;
        }

        public Builder churchTaxRate(DecimalV2Proto churchTaxRate) {
            this.churchTaxRate = churchTaxRate;
            return this;
        }

        public Builder totalTaxRate(DecimalV2Proto totalTaxRate) {
            this.totalTaxRate = totalTaxRate;
            return this;
        }

        @Override
        public GermanTaxProto build() {
            // checkRequiredFields from the Wire base builder throws when a REQUIRED field is still
            // null. Because it runs before the constructor, every built GermanTaxProto has all ten
            // values set.
            checkRequiredFields();
            return new GermanTaxProto(this);
        }
    }
}
