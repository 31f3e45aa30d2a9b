/*
 * Bundles the details of one product into a single immutable Wire protobuf message. It holds the
 * required ProductDetailProto, optional forwards, financial, factsheet, fundamentals, speedbet,
 * binary, market-hours and basic-factsheet sub-messages, and a repeated list of stats. The nested
 * Builder collects these parts, and build checks that productDetail is present. The private
 * constructor then takes the sub-messages by reference and routes the stats list through
 * immutableCopyOf. equals and hashCode cover all ten fields in declaration order, with the hash
 * cached in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ProductDetailsV7Proto extends Message {

    /**
     * Message options from the proto, set as four boolean extensions including skipToString and
     * skipEqualsHashCode. They are only stored here and do not affect the methods below.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder().setExtension(Ext_descriptor.members, true).setExtension(Ext_descriptor.imports, true).setExtension(Ext_descriptor.skipToString, true).setExtension(Ext_descriptor.skipEqualsHashCode, true).build();
    /**
     * Seven optional sub-message fields share the same valueSetFlagType value, useFlag.
     * productDetail, productForwardsConfiguration and productStats have no field options.
     */
    public static final FieldOptions FIELD_OPTIONS_PRODUCTFINANCIALCONFIGURATION = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_PRODUCTFACTSHEET = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_PRODUCTFUNDAMENTALS = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_SPEEDBETPRODUCTCONFIGURATION = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_BINARYPRODUCTCONFIGURATION = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_MARKETHOURS = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_PRODUCTBASICFACTSHEET = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    /**
     * Empty default for the repeated field. The constructor does not use this constant itself.
     */
    public static final List<ProductStatsProto> DEFAULT_PRODUCTSTATS = Collections.emptyList();

    /**
     * The only required field: build fails while it is null, whereas every other part may be
     * absent.
     */
    @ProtoField(tag = 1, label = REQUIRED)
    public final ProductDetailProto productDetail;

    @ProtoField(tag = 2)
    public final ProductForwardsConfigurationProto productForwardsConfiguration;

    @ProtoField(tag = 3)
    public final ProductFinancialConfigurationV6Proto productFinancialConfiguration;

    @ProtoField(tag = 4)
    public final ProductFactsheetV7Proto productFactsheet;

    /**
     * The order of entries is kept and counts in equals and hashCode, so two messages with the
     * same stats in a different order are unequal.
     */
    @ProtoField(tag = 5, label = REPEATED)
    public final List<ProductStatsProto> productStats;

    @ProtoField(tag = 6)
    public final ProductFundamentalsProto productFundamentals;

    @ProtoField(tag = 7)
    public final ProductSpeedbetConfigurationProto speedbetProductConfiguration;

    @ProtoField(tag = 8)
    public final ProductBinaryConfigurationProto binaryProductConfiguration;

    @ProtoField(tag = 9)
    public final ProductMarketHoursProto marketHours;

    @ProtoField(tag = 10)
    public final ProductBasicFactsheetProto productBasicFactsheet;

    /**
     * Reached only from Builder.build. productStats is the one field not assigned directly; it
     * passes through immutableCopyOf, while the sub-messages are shared by reference with the
     * builder.
     */
    private ProductDetailsV7Proto(Builder builder) {
        super(builder);
        this.productDetail = builder.productDetail;
        this.productForwardsConfiguration = builder.productForwardsConfiguration;
        this.productFinancialConfiguration = builder.productFinancialConfiguration;
        this.productFactsheet = builder.productFactsheet;
        this.productStats = immutableCopyOf(builder.productStats);
        this.productFundamentals = builder.productFundamentals;
        this.speedbetProductConfiguration = builder.speedbetProductConfiguration;
        this.binaryProductConfiguration = builder.binaryProductConfiguration;
        this.marketHours = builder.marketHours;
        this.productBasicFactsheet = builder.productBasicFactsheet;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ProductDetailsV7Proto)) return false;
        ProductDetailsV7Proto o = (ProductDetailsV7Proto) other;
        // Compares the ten fields with the inherited null-safe helper. productStats is compared as
        // a list, element by element in order.
        return equals(productDetail, o.productDetail)
                && equals(productForwardsConfiguration, o.productForwardsConfiguration)
                && equals(productFinancialConfiguration, o.productFinancialConfiguration)
                && equals(productFactsheet, o.productFactsheet)
                && equals(productStats, o.productStats)
                && equals(productFundamentals, o.productFundamentals)
                && equals(speedbetProductConfiguration, o.speedbetProductConfiguration)
                && equals(binaryProductConfiguration, o.binaryProductConfiguration)
                && equals(marketHours, o.marketHours)
                && equals(productBasicFactsheet, o.productBasicFactsheet);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With only productDetail set, hashing to h, the result is h * 37^9 + 37^5. The null
            // list adds 1 at the fifth step, and that sum then passes through five more
            // multiplications by 37, all in wrapping int arithmetic.
            result = productDetail != null ? productDetail.hashCode() : 0;
            result = result * 37 + (productForwardsConfiguration != null ? productForwardsConfiguration.hashCode() : 0);
            result = result * 37 + (productFinancialConfiguration != null ? productFinancialConfiguration.hashCode() : 0);
            result = result * 37 + (productFactsheet != null ? productFactsheet.hashCode() : 0);
            // Unlike the other fields, a null productStats adds 1 instead of 0. An empty list's
            // List.hashCode is also 1, so null and empty stats hash alike.
            result = result * 37 + (productStats != null ? productStats.hashCode() : 1);
            result = result * 37 + (productFundamentals != null ? productFundamentals.hashCode() : 0);
            result = result * 37 + (speedbetProductConfiguration != null ? speedbetProductConfiguration.hashCode() : 0);
            result = result * 37 + (binaryProductConfiguration != null ? binaryProductConfiguration.hashCode() : 0);
            result = result * 37 + (marketHours != null ? marketHours.hashCode() : 0);
            result = result * 37 + (productBasicFactsheet != null ? productBasicFactsheet.hashCode() : 0);
            // Stored for reuse. A total of 0 is never cached and is recomputed on each call.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable builder. Assigning its public fields directly bypasses the null-element check that
     * the productStats setter applies.
     */
    public static final class Builder extends Message.Builder<ProductDetailsV7Proto> {

        public ProductDetailProto productDetail;

        public ProductForwardsConfigurationProto productForwardsConfiguration;

        public ProductFinancialConfigurationV6Proto productFinancialConfiguration;

        public ProductFactsheetV7Proto productFactsheet;

        public List<ProductStatsProto> productStats;

        public ProductFundamentalsProto productFundamentals;

        public ProductSpeedbetConfigurationProto speedbetProductConfiguration;

        public ProductBinaryConfigurationProto binaryProductConfiguration;

        public ProductMarketHoursProto marketHours;

        public ProductBasicFactsheetProto productBasicFactsheet;

        public Builder() {
        }

        /**
         * Rebuilds from an existing message, and a null message leaves all fields unset.
         * productStats is taken through copyOf rather than by direct assignment, unlike the
         * sub-messages, which are shared by reference.
         */
        public Builder(ProductDetailsV7Proto message) {
            super(message);
            if (message == null) return;
            this.productDetail = message.productDetail;
            this.productForwardsConfiguration = message.productForwardsConfiguration;
            this.productFinancialConfiguration = message.productFinancialConfiguration;
            this.productFactsheet = message.productFactsheet;
            this.productStats = copyOf(message.productStats);
            this.productFundamentals = message.productFundamentals;
            this.speedbetProductConfiguration = message.speedbetProductConfiguration;
            this.binaryProductConfiguration = message.binaryProductConfiguration;
            this.marketHours = message.marketHours;
            this.productBasicFactsheet = message.productBasicFactsheet;
        }

        public Builder productDetail(ProductDetailProto productDetail) {
            // Required field: build fails while this is null.
            this.productDetail = productDetail;
            return this;
        }

        public Builder productForwardsConfiguration(ProductForwardsConfigurationProto productForwardsConfiguration) {
            this.productForwardsConfiguration = productForwardsConfiguration;
            return this;
        }

        public Builder productFinancialConfiguration(ProductFinancialConfigurationV6Proto productFinancialConfiguration) {
            this.productFinancialConfiguration = productFinancialConfiguration;
            return this;
        }

        public Builder productFactsheet(ProductFactsheetV7Proto productFactsheet) {
            this.productFactsheet = productFactsheet;
            return this;
        }

        public Builder productStats(List<ProductStatsProto> productStats) {
            // checkForNulls screens the list for null elements before it is stored, so a bad list
            // is refused when it is set rather than at build.
            this.productStats = checkForNulls(productStats);
            return this;
        }

        public Builder productFundamentals(ProductFundamentalsProto productFundamentals) {
            this.productFundamentals = productFundamentals;
            return this;
        }

        public Builder speedbetProductConfiguration(ProductSpeedbetConfigurationProto speedbetProductConfiguration) {
            this.speedbetProductConfiguration = speedbetProductConfiguration;
            return this;
        }

        public Builder binaryProductConfiguration(ProductBinaryConfigurationProto binaryProductConfiguration) {
            this.binaryProductConfiguration = binaryProductConfiguration;
            return this;
        }

        public Builder marketHours(ProductMarketHoursProto marketHours) {
            this.marketHours = marketHours;
            return this;
        }

        public Builder productBasicFactsheet(ProductBasicFactsheetProto productBasicFactsheet) {
            this.productBasicFactsheet = productBasicFactsheet;
            return this;
        }

        @Override
        public ProductDetailsV7Proto build() {
            // Checks only productDetail before construction. All other fields, including an empty
            // or absent productStats, are accepted.
            checkRequiredFields();
            return new ProductDetailsV7Proto(this);
        }
    }
}
