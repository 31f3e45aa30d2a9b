/*
 * Holds one immutable protobuf message, built on the Square Wire library, that carries a product's
 * trading and pricing configuration: currencies, quantity and decimal-place settings, which order
 * types are allowed, minimum order distances, guaranteed stop-loss limits, tiered margin rates and
 * commission details. Callers fill a mutable Builder, through its chained setters or its public
 * fields, and then call build. build checks the fields labelled REQUIRED and hands the builder to
 * the private constructor, which copies every value into a final field. A Builder can also be
 * seeded from an existing message to make an edited copy. equals compares all 41 fields, and
 * hashCode folds the same 41 fields into a value cached in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ProductFinancialConfigurationV6Proto extends Message {

    /**
     * Declared defaults for the scalar and repeated fields: both String fields have one, every
     * Boolean field defaults to false, every INT32 field defaults to 0, and the repeated field
     * defaults to an empty list. The DecimalProto and CommissionDetailsProto fields have no
     * default constant. The constructor copies builder values without consulting these constants,
     * so reading a field that was never set on the builder gives null, not this value.
     */
    public static final String DEFAULT_PRICECURRENCY = "";
    public static final String DEFAULT_PAIRCURRENCY = "";
    /**
     * There are sixteen Boolean fields and sixteen false defaults, one for each. The REQUIRED
     * flags must still be set explicitly, because the default is never substituted at build time.
     */
    public static final Boolean DEFAULT_ISSHORTINGAVAILABLE = false;
    public static final Boolean DEFAULT_ISPOSITIONINCREASINGDISALLOWED = false;
    public static final Boolean DEFAULT_ISMANUALPRODUCT = false;
    public static final Boolean DEFAULT_ISMARKETORDERALLOWED = false;
    public static final Boolean DEFAULT_ISLIMITORDERALLOWED = false;
    public static final Boolean DEFAULT_ISSTOPENTRYALLOWED = false;
    public static final Boolean DEFAULT_ISTAKEPROFITORDERALLOWED = false;
    public static final Boolean DEFAULT_ISREGULARSTOPLOSSORDERALLOWED = false;
    public static final Boolean DEFAULT_ISTRAILINGSTOPLOSSORDERALLOWED = false;
    public static final Boolean DEFAULT_ISGUARANTEEDSTOPLOSSORDERALLOWED = false;
    public static final Boolean DEFAULT_APPLYLIMITENTRYMINDISTANCE = false;
    public static final Boolean DEFAULT_APPLYTAKEPROFITMINDISTANCE = false;
    public static final Boolean DEFAULT_APPLYSTOPENTRYMINDISTANCE = false;
    public static final Boolean DEFAULT_APPLYSTOPLOSSMINDISTANCE = false;
    public static final Boolean DEFAULT_APPLYGSLOMARGINBUFFER = false;
    /**
     * Collections.emptyList returns a shared immutable list from the JDK, and any attempt to add
     * to it throws UnsupportedOperationException. Do not hand it to code that expects to modify
     * the list.
     */
    public static final List<TieredMarginRateProto> DEFAULT_TIEREDMARGINRATES = Collections.emptyList();
    /**
     * The four INT32 fields, priceNumberOfDecimals, amountNumberOfDecimals, pointsNumberOfDecimals
     * and leverageNumberOfDecimals, each default to 0. The Boolean default for bear trading sits
     * between them only because the constants follow tag order.
     */
    public static final Integer DEFAULT_PRICENUMBEROFDECIMALS = 0;
    public static final Boolean DEFAULT_ISBEARTRADINGAVAILABLE = false;
    public static final Integer DEFAULT_AMOUNTNUMBEROFDECIMALS = 0;
    public static final Integer DEFAULT_POINTSNUMBEROFDECIMALS = 0;
    public static final Integer DEFAULT_LEVERAGENUMBEROFDECIMALS = 0;

    /**
     * Per-field descriptor options built from Ext_descriptor extensions, and each constant's
     * suffix names the field it describes. This is the only constant that also sets a
     * defaultValue, pairing the type java.math.BigDecimal with the string BigDecimal.ZERO for
     * quantityNumberOfDP. All 17 DecimalProto fields in the message have a constant carrying the
     * java.math.BigDecimal type option.
     */
    public static final FieldOptions FIELD_OPTIONS_QUANTITYNUMBEROFDP = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.defaultValue, "BigDecimal.ZERO").build();
    /**
     * The type-only constants, for amountSmallestFraction, fractionalPartRatio, minQuantity,
     * maxQuantity, limitEntryMinDistance and TakeProfitMinDistance, set no valueSetFlagType. Five
     * of these six fields are REQUIRED. minQuantity and maxQuantity are optional.
     */
    public static final FieldOptions FIELD_OPTIONS_AMOUNTSMALLESTFRACTION = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    public static final FieldOptions FIELD_OPTIONS_FRACTIONALPARTRATIO = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    /**
     * pairCurrency is the only field given valueSetFlagType skipWhenNull, and it has no type
     * option because it is a plain String.
     */
    public static final FieldOptions FIELD_OPTIONS_PAIRCURRENCY = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_MINQUANTITY = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    public static final FieldOptions FIELD_OPTIONS_MAXQUANTITY = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    /**
     * isManualProduct and isBearTradingAvailable are the only Boolean fields with options, and
     * both use valueSetFlagType useFlag. Every useFlag constant belongs to an optional field,
     * never to one labelled REQUIRED.
     */
    public static final FieldOptions FIELD_OPTIONS_ISMANUALPRODUCT = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_LIMITENTRYMINDISTANCE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    public static final FieldOptions FIELD_OPTIONS_TAKEPROFITMINDISTANCE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    /**
     * From here down to maxStrikePriceDistance, every DecimalProto constant combines the
     * BigDecimal type with useFlag. These cover the optional GSLO fields, the quantity fields and
     * the decimal, multiplier and rounding fields.
     */
    public static final FieldOptions FIELD_OPTIONS_GSLOPREMIUMREFUND = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_GSLOMAXLONGPOSITIONSIZE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_GSLOMAXSHORTPOSITIONSIZE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_GSLOCLUSTERLIMIT = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_DEFAULTQUANTITY = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_LEGACYMAXQUANTITY = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_UNITNUMBEROFDECIMALS = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_POINTMULTIPLIER = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    /**
     * The single non-decimal constant in this run. It gives the Boolean isBearTradingAvailable the
     * same useFlag setting as isManualProduct.
     */
    public static final FieldOptions FIELD_OPTIONS_ISBEARTRADINGAVAILABLE = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_POINTROUNDINGFACTOR = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_MAXSTRIKEPRICEDISTANCE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();

    /** Currency in which the price is represented */
    @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String priceCurrency;

    /**
     * Number of decimal places or <code>0</code> if only integers.
     * YEN : 0
     */
    @ProtoField(tag = 2, label = Message.Label.REQUIRED)
    public final DecimalProto quantityNumberOfDP;

    /**
     * The most granular denomination number if only integers.
     */
    @ProtoField(tag = 3, label = Message.Label.REQUIRED)
    public final DecimalProto amountSmallestFraction;

    /**
     * Defines the fractional relationship between a point on a Quote and 1 unit of the instrument (only required for instruments that are quoted in basis points)
     */
    @ProtoField(tag = 4, label = Message.Label.REQUIRED)
    public final DecimalProto fractionalPartRatio;

    /** Currency in which pnl is realized */
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String pairCurrency;

    /**
     * Minimum order quantity
     */
    @ProtoField(tag = 6)
    public final DecimalProto minQuantity;

    /**
     * Maximum position / order quantity
     */
    @ProtoField(tag = 7)
    public final DecimalProto maxQuantity;

    /**
     * Is Shorting Available
     */
    @ProtoField(tag = 8, type = Message.Datatype.BOOL, label = Message.Label.REQUIRED)
    public final Boolean isShortingAvailable;

    /**
     * If Position Increasing Disallowed
     */
    @ProtoField(tag = 9, type = Message.Datatype.BOOL, label = Message.Label.REQUIRED)
    public final Boolean isPositionIncreasingDisallowed;

    /**
     * Should this be calculated from the parent product
     */
    @ProtoField(tag = 10, type = Message.Datatype.BOOL)
    public final Boolean isManualProduct;

    /**
     * If Market Order Allowed
     */
    @ProtoField(tag = 11, type = Message.Datatype.BOOL, label = Message.Label.REQUIRED)
    public final Boolean isMarketOrderAllowed;

    /**
     * If Limit Order Allowed
     */
    @ProtoField(tag = 12, type = Message.Datatype.BOOL, label = Message.Label.REQUIRED)
    public final Boolean isLimitOrderAllowed;

    /**
     * If Stop Entry Allowed
     */
    @ProtoField(tag = 13, type = Message.Datatype.BOOL, label = Message.Label.REQUIRED)
    public final Boolean isStopEntryAllowed;

    /**
     * If Take Profit Order Allowed
     */
    @ProtoField(tag = 14, type = Message.Datatype.BOOL, label = Message.Label.REQUIRED)
    public final Boolean isTakeProfitOrderAllowed;

    /**
     * If Regular Stop Loss Order Allowed
     */
    @ProtoField(tag = 15, type = Message.Datatype.BOOL, label = Message.Label.REQUIRED)
    public final Boolean isRegularStopLossOrderAllowed;

    /**
     * If Trailing Stop Loss Order Allowed
     */
    @ProtoField(tag = 16, type = Message.Datatype.BOOL, label = Message.Label.REQUIRED)
    public final Boolean isTrailingStopLossOrderAllowed;

    /**
     * If Guaranteed Stop Loss Order Allowed
     */
    @ProtoField(tag = 17, type = Message.Datatype.BOOL, label = Message.Label.REQUIRED)
    public final Boolean isGuaranteedStopLossOrderAllowed;

    /**
     * Should limit entry order min distance be applied to this product
     */
    @ProtoField(tag = 18, type = Message.Datatype.BOOL, label = Message.Label.REQUIRED)
    public final Boolean applyLimitEntryMinDistance;

    /**
     * Should take profit min distance be applied to this product
     */
    @ProtoField(tag = 19, type = Message.Datatype.BOOL, label = Message.Label.REQUIRED)
    public final Boolean applyTakeProfitMinDistance;

    /**
     * Should stop entry order min distance be applied to this product
     */
    @ProtoField(tag = 20, type = Message.Datatype.BOOL, label = Message.Label.REQUIRED)
    public final Boolean applyStopEntryMinDistance;

    /**
     * Should stop loss order min distance be applied to this product
     */
    @ProtoField(tag = 21, type = Message.Datatype.BOOL, label = Message.Label.REQUIRED)
    public final Boolean applyStopLossMinDistance;

    /**
     * Limit entry order min distance
     */
    @ProtoField(tag = 22, label = Message.Label.REQUIRED)
    public final DecimalProto limitEntryMinDistance;

    /**
     * Take profit min distance
     */
    @ProtoField(tag = 23, label = Message.Label.REQUIRED)
    public final DecimalProto TakeProfitMinDistance;

    /**
     * Distance and time consumed premium refunded for GSLO order when triggered
     */
    @ProtoField(tag = 24)
    public final DecimalProto gsloPremiumRefund;

    /**
     * GSLO Max Long Position Size
     */
    @ProtoField(tag = 25)
    public final DecimalProto gsloMaxLongPositionSize;

    /**
     * GSLO Max Short Position Size
     */
    @ProtoField(tag = 26)
    public final DecimalProto gsloMaxShortPositionSize;

    /**
     * Defines a limit on the number of GSLO Open Orders that can cluster around a point
     */
    @ProtoField(tag = 27)
    public final DecimalProto gsloClusterLimit;

    /**
     * Should GSLO margin buffer be applied to this product
     */
    @ProtoField(tag = 28, type = Message.Datatype.BOOL)
    public final Boolean applyGSLOMarginBuffer;

    /**
     * Tiered margin rates
     */
    @ProtoField(tag = 29, label = Message.Label.REPEATED)
    public final List<TieredMarginRateProto> tieredMarginRates;

    /**
     * Product Level Commission Details
     */
    @ProtoField(tag = 30)
    public final CommissionDetailsProto commissionDetails;

    /**
     * Default order quantity
     */
    @ProtoField(tag = 31)
    public final DecimalProto defaultQuantity;

    /**
     * Maximum position / order quantity
     */
    @ProtoField(tag = 32)
    public final DecimalProto legacyMaxQuantity;

    /**
     * Unit Number of Decimals
     */
    @ProtoField(tag = 33)
    public final DecimalProto unitNumberOfDecimals;

    /** Point Multiplier
     *  Unit Price Multiplier
     */
    @ProtoField(tag = 34)
    public final DecimalProto pointMultiplier;

    /**
     * Price Number Of Decimals
     */
    @ProtoField(tag = 35, type = Message.Datatype.INT32)
    public final Integer priceNumberOfDecimals;

    /**
     * Is bear trading available
     */
    @ProtoField(tag = 36, type = Message.Datatype.BOOL)
    public final Boolean isBearTradingAvailable;

    /**
     * If configured, this will be used to round the Amount and PL. Multiple the point multiplier with the quantityNumberOfDp to get this value
     */
    @ProtoField(tag = 37)
    public final DecimalProto pointRoundingFactor;

    /**
     * Instruments with strike price display should also report the maximum distance allowed between the instrument's strike price and spot price.
     */
    @ProtoField(tag = 38)
    public final DecimalProto maxStrikePriceDistance;

    /**
     * Number of decimal places to round amount
     */
    @ProtoField(tag = 39, type = Message.Datatype.INT32)
    public final Integer amountNumberOfDecimals;

    /**
     * Number of decimal places to round points
     */
    @ProtoField(tag = 40, type = Message.Datatype.INT32)
    public final Integer pointsNumberOfDecimals;

    /**
     * Number of decimal places of leverage value
     */
    @ProtoField(tag = 41, type = Message.Datatype.INT32)
    public final Integer leverageNumberOfDecimals;

    /**
     * Private, so within this file build is the only way to create a message, and build runs
     * checkRequiredFields first. Fields are copied one to one from the builder, with no defaults
     * applied and no checks beyond those build already made.
     */
    private ProductFinancialConfigurationV6Proto(Builder builder) {
        // The super call must come first in Java. The base Message constructor receives the
        // builder before any declared field here is assigned.
        super(builder);
        this.priceCurrency = builder.priceCurrency;
        this.quantityNumberOfDP = builder.quantityNumberOfDP;
        this.amountSmallestFraction = builder.amountSmallestFraction;
        this.fractionalPartRatio = builder.fractionalPartRatio;
        this.pairCurrency = builder.pairCurrency;
        this.minQuantity = builder.minQuantity;
        this.maxQuantity = builder.maxQuantity;
        this.isShortingAvailable = builder.isShortingAvailable;
        this.isPositionIncreasingDisallowed = builder.isPositionIncreasingDisallowed;
        this.isManualProduct = builder.isManualProduct;
        this.isMarketOrderAllowed = builder.isMarketOrderAllowed;
        this.isLimitOrderAllowed = builder.isLimitOrderAllowed;
        this.isStopEntryAllowed = builder.isStopEntryAllowed;
        this.isTakeProfitOrderAllowed = builder.isTakeProfitOrderAllowed;
        this.isRegularStopLossOrderAllowed = builder.isRegularStopLossOrderAllowed;
        this.isTrailingStopLossOrderAllowed = builder.isTrailingStopLossOrderAllowed;
        this.isGuaranteedStopLossOrderAllowed = builder.isGuaranteedStopLossOrderAllowed;
        this.applyLimitEntryMinDistance = builder.applyLimitEntryMinDistance;
        this.applyTakeProfitMinDistance = builder.applyTakeProfitMinDistance;
        this.applyStopEntryMinDistance = builder.applyStopEntryMinDistance;
        this.applyStopLossMinDistance = builder.applyStopLossMinDistance;
        this.limitEntryMinDistance = builder.limitEntryMinDistance;
        this.TakeProfitMinDistance = builder.TakeProfitMinDistance;
        this.gsloPremiumRefund = builder.gsloPremiumRefund;
        this.gsloMaxLongPositionSize = builder.gsloMaxLongPositionSize;
        this.gsloMaxShortPositionSize = builder.gsloMaxShortPositionSize;
        this.gsloClusterLimit = builder.gsloClusterLimit;
        this.applyGSLOMarginBuffer = builder.applyGSLOMarginBuffer;
        // The only field not assigned by reference. The builder's list passes through the
        // inherited immutableCopyOf helper, while every other field, including the nested
        // commissionDetails message, is assigned directly.
        this.tieredMarginRates = immutableCopyOf(builder.tieredMarginRates);
        this.commissionDetails = builder.commissionDetails;
        this.defaultQuantity = builder.defaultQuantity;
        this.legacyMaxQuantity = builder.legacyMaxQuantity;
        this.unitNumberOfDecimals = builder.unitNumberOfDecimals;
        this.pointMultiplier = builder.pointMultiplier;
        this.priceNumberOfDecimals = builder.priceNumberOfDecimals;
        this.isBearTradingAvailable = builder.isBearTradingAvailable;
        this.pointRoundingFactor = builder.pointRoundingFactor;
        this.maxStrikePriceDistance = builder.maxStrikePriceDistance;
        this.amountNumberOfDecimals = builder.amountNumberOfDecimals;
        this.pointsNumberOfDecimals = builder.pointsNumberOfDecimals;
        this.leverageNumberOfDecimals = builder.leverageNumberOfDecimals;
    }

    /**
     * Two messages are equal when each of the 41 fields compares equal through the inherited
     * two-argument equals helper, in tag order. The && chain stops at the first mismatch, so a
     * differing priceCurrency is detected without looking at any later field.
     */
    @Override
    public boolean equals(Object other) {
        // Identity shortcut: a message always equals itself, and this skips the 41 comparisons.
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a cast. Because the
        // class is final, no subclass can make the comparison asymmetric.
        if (!(other instanceof ProductFinancialConfigurationV6Proto)) {
            return false;
        }
        ProductFinancialConfigurationV6Proto o = (ProductFinancialConfigurationV6Proto) other;
        // Keep this chain in step with hashCode. If a field is added to one and not the other,
        // equal messages could hash differently and break HashMap and HashSet lookups.
        return equals(priceCurrency, o.priceCurrency)
                && equals(quantityNumberOfDP, o.quantityNumberOfDP)
                && equals(amountSmallestFraction, o.amountSmallestFraction)
                && equals(fractionalPartRatio, o.fractionalPartRatio)
                && equals(pairCurrency, o.pairCurrency)
                && equals(minQuantity, o.minQuantity)
                && equals(maxQuantity, o.maxQuantity)
                && equals(isShortingAvailable, o.isShortingAvailable)
                && equals(isPositionIncreasingDisallowed, o.isPositionIncreasingDisallowed)
                && equals(isManualProduct, o.isManualProduct)
                && equals(isMarketOrderAllowed, o.isMarketOrderAllowed)
                && equals(isLimitOrderAllowed, o.isLimitOrderAllowed)
                && equals(isStopEntryAllowed, o.isStopEntryAllowed)
                && equals(isTakeProfitOrderAllowed, o.isTakeProfitOrderAllowed)
                && equals(isRegularStopLossOrderAllowed, o.isRegularStopLossOrderAllowed)
                && equals(isTrailingStopLossOrderAllowed, o.isTrailingStopLossOrderAllowed)
                && equals(isGuaranteedStopLossOrderAllowed, o.isGuaranteedStopLossOrderAllowed)
                && equals(applyLimitEntryMinDistance, o.applyLimitEntryMinDistance)
                && equals(applyTakeProfitMinDistance, o.applyTakeProfitMinDistance)
                && equals(applyStopEntryMinDistance, o.applyStopEntryMinDistance)
                && equals(applyStopLossMinDistance, o.applyStopLossMinDistance)
                && equals(limitEntryMinDistance, o.limitEntryMinDistance)
                && equals(TakeProfitMinDistance, o.TakeProfitMinDistance)
                && equals(gsloPremiumRefund, o.gsloPremiumRefund)
                && equals(gsloMaxLongPositionSize, o.gsloMaxLongPositionSize)
                && equals(gsloMaxShortPositionSize, o.gsloMaxShortPositionSize)
                && equals(gsloClusterLimit, o.gsloClusterLimit)
                && equals(applyGSLOMarginBuffer, o.applyGSLOMarginBuffer)
                && equals(tieredMarginRates, o.tieredMarginRates)
                && equals(commissionDetails, o.commissionDetails)
                && equals(defaultQuantity, o.defaultQuantity)
                && equals(legacyMaxQuantity, o.legacyMaxQuantity)
                && equals(unitNumberOfDecimals, o.unitNumberOfDecimals)
                && equals(pointMultiplier, o.pointMultiplier)
                && equals(priceNumberOfDecimals, o.priceNumberOfDecimals)
                && equals(isBearTradingAvailable, o.isBearTradingAvailable)
                && equals(pointRoundingFactor, o.pointRoundingFactor)
                && equals(maxStrikePriceDistance, o.maxStrikePriceDistance)
                && equals(amountNumberOfDecimals, o.amountNumberOfDecimals)
                && equals(pointsNumberOfDecimals, o.pointsNumberOfDecimals)
                && equals(leverageNumberOfDecimals, o.leverageNumberOfDecimals);
    }

    /**
     * The hash is computed once and cached in the inherited hashCode field, which is valid because
     * every declared field is final. A computed hash of exactly 0 looks the same as "not yet
     * computed", so such a message recomputes on every call, but the answer is the same each time.
     */
    @Override
    public int hashCode() {
        // The cache is read into a local, and only that local is returned. A thread racing another
        // one therefore never sees a half-finished value, and at worst both threads compute the
        // same number.
        int result = hashCode;
        if (result == 0) {
            // The seed is the first field's hash, and each later field is folded in as result * 37
            // + fieldHash, in tag order, with a null field adding 0. For example, with a
            // priceCurrency hash of 2 and a quantityNumberOfDP hash of 3, the result after the
            // second step is 2 * 37 + 3 = 77. int multiplication wraps silently on overflow, which
            // does no harm for hashing.
            result = priceCurrency != null ? priceCurrency.hashCode() : 0;
            result = result * 37 + (quantityNumberOfDP != null ? quantityNumberOfDP.hashCode() : 0);
            result = result * 37 + (amountSmallestFraction != null ? amountSmallestFraction.hashCode() : 0);
            result = result * 37 + (fractionalPartRatio != null ? fractionalPartRatio.hashCode() : 0);
            result = result * 37 + (pairCurrency != null ? pairCurrency.hashCode() : 0);
            result = result * 37 + (minQuantity != null ? minQuantity.hashCode() : 0);
            result = result * 37 + (maxQuantity != null ? maxQuantity.hashCode() : 0);
            // Boolean fields contribute Boolean.hashCode, which is 1231 for true and 1237 for
            // false. Flipping isShortingAvailable from false to true changes this step's addend by
            // -6, and the later multiplications spread that difference.
            result = result * 37 + (isShortingAvailable != null ? isShortingAvailable.hashCode() : 0);
            result = result * 37 + (isPositionIncreasingDisallowed != null ? isPositionIncreasingDisallowed.hashCode() : 0);
            result = result * 37 + (isManualProduct != null ? isManualProduct.hashCode() : 0);
            result = result * 37 + (isMarketOrderAllowed != null ? isMarketOrderAllowed.hashCode() : 0);
            result = result * 37 + (isLimitOrderAllowed != null ? isLimitOrderAllowed.hashCode() : 0);
            result = result * 37 + (isStopEntryAllowed != null ? isStopEntryAllowed.hashCode() : 0);
            result = result * 37 + (isTakeProfitOrderAllowed != null ? isTakeProfitOrderAllowed.hashCode() : 0);
            result = result * 37 + (isRegularStopLossOrderAllowed != null ? isRegularStopLossOrderAllowed.hashCode() : 0);
            result = result * 37 + (isTrailingStopLossOrderAllowed != null ? isTrailingStopLossOrderAllowed.hashCode() : 0);
            result = result * 37 + (isGuaranteedStopLossOrderAllowed != null ? isGuaranteedStopLossOrderAllowed.hashCode() : 0);
            result = result * 37 + (applyLimitEntryMinDistance != null ? applyLimitEntryMinDistance.hashCode() : 0);
            result = result * 37 + (applyTakeProfitMinDistance != null ? applyTakeProfitMinDistance.hashCode() : 0);
            result = result * 37 + (applyStopEntryMinDistance != null ? applyStopEntryMinDistance.hashCode() : 0);
            result = result * 37 + (applyStopLossMinDistance != null ? applyStopLossMinDistance.hashCode() : 0);
            result = result * 37 + (limitEntryMinDistance != null ? limitEntryMinDistance.hashCode() : 0);
            result = result * 37 + (TakeProfitMinDistance != null ? TakeProfitMinDistance.hashCode() : 0);
            result = result * 37 + (gsloPremiumRefund != null ? gsloPremiumRefund.hashCode() : 0);
            result = result * 37 + (gsloMaxLongPositionSize != null ? gsloMaxLongPositionSize.hashCode() : 0);
            result = result * 37 + (gsloMaxShortPositionSize != null ? gsloMaxShortPositionSize.hashCode() : 0);
            result = result * 37 + (gsloClusterLimit != null ? gsloClusterLimit.hashCode() : 0);
            result = result * 37 + (applyGSLOMarginBuffer != null ? applyGSLOMarginBuffer.hashCode() : 0);
            // Here a null list contributes 1 rather than the 0 used for every other null field. By
            // the List contract an empty list's hashCode is also 1, so null and empty give the
            // same result at this step.
            result = result * 37 + (tieredMarginRates != null ? tieredMarginRates.hashCode() : 1);
            result = result * 37 + (commissionDetails != null ? commissionDetails.hashCode() : 0);
            result = result * 37 + (defaultQuantity != null ? defaultQuantity.hashCode() : 0);
            result = result * 37 + (legacyMaxQuantity != null ? legacyMaxQuantity.hashCode() : 0);
            result = result * 37 + (unitNumberOfDecimals != null ? unitNumberOfDecimals.hashCode() : 0);
            result = result * 37 + (pointMultiplier != null ? pointMultiplier.hashCode() : 0);
            result = result * 37 + (priceNumberOfDecimals != null ? priceNumberOfDecimals.hashCode() : 0);
            result = result * 37 + (isBearTradingAvailable != null ? isBearTradingAvailable.hashCode() : 0);
            result = result * 37 + (pointRoundingFactor != null ? pointRoundingFactor.hashCode() : 0);
            result = result * 37 + (maxStrikePriceDistance != null ? maxStrikePriceDistance.hashCode() : 0);
            result = result * 37 + (amountNumberOfDecimals != null ? amountNumberOfDecimals.hashCode() : 0);
            result = result * 37 + (pointsNumberOfDecimals != null ? pointsNumberOfDecimals.hashCode() : 0);
            result = result * 37 + (leverageNumberOfDecimals != null ? leverageNumberOfDecimals.hashCode() : 0);
            // The result is stored so the next call skips the 41-step fold. A result of 0 is the
            // exception and is computed again each time.
            hashCode = result;
        }
        return result;
    }

    /**
     * The mutable counterpart of the message. Its fields are public and can be assigned directly
     * or through the chained setters, each of which stores its argument and returns this. No value
     * is checked until build, except for the list setter's null-element check.
     */
    public static final class Builder extends Message.Builder<ProductFinancialConfigurationV6Proto> {

        /**
         * There is one field per message field, with the same name and type, and all start as
         * null. The 19 fields whose tags are labelled REQUIRED must be non-null before build.
         */
        public String priceCurrency;
        public DecimalProto quantityNumberOfDP;
        public DecimalProto amountSmallestFraction;
        public DecimalProto fractionalPartRatio;
        public String pairCurrency;
        public DecimalProto minQuantity;
        public DecimalProto maxQuantity;
        public Boolean isShortingAvailable;
        public Boolean isPositionIncreasingDisallowed;
        public Boolean isManualProduct;
        public Boolean isMarketOrderAllowed;
        public Boolean isLimitOrderAllowed;
        public Boolean isStopEntryAllowed;
        public Boolean isTakeProfitOrderAllowed;
        public Boolean isRegularStopLossOrderAllowed;
        public Boolean isTrailingStopLossOrderAllowed;
        public Boolean isGuaranteedStopLossOrderAllowed;
        public Boolean applyLimitEntryMinDistance;
        public Boolean applyTakeProfitMinDistance;
        public Boolean applyStopEntryMinDistance;
        public Boolean applyStopLossMinDistance;
        public DecimalProto limitEntryMinDistance;
        public DecimalProto TakeProfitMinDistance;
        public DecimalProto gsloPremiumRefund;
        public DecimalProto gsloMaxLongPositionSize;
        public DecimalProto gsloMaxShortPositionSize;
        public DecimalProto gsloClusterLimit;
        public Boolean applyGSLOMarginBuffer;
        /**
         * Holds whatever list was supplied by the setter, by direct assignment or by the copying
         * constructor, and null is allowed here. The message constructor passes it through
         * immutableCopyOf when building.
         */
        public List<TieredMarginRateProto> tieredMarginRates;
        public CommissionDetailsProto commissionDetails;
        public DecimalProto defaultQuantity;
        public DecimalProto legacyMaxQuantity;
        public DecimalProto unitNumberOfDecimals;
        public DecimalProto pointMultiplier;
        public Integer priceNumberOfDecimals;
        public Boolean isBearTradingAvailable;
        public DecimalProto pointRoundingFactor;
        public DecimalProto maxStrikePriceDistance;
        public Integer amountNumberOfDecimals;
        public Integer pointsNumberOfDecimals;
        public Integer leverageNumberOfDecimals;

        /**
         * Every field starts null, so all 19 REQUIRED fields must be set before build can succeed.
         */
        public Builder() {
        }

        /**
         * Seeds a builder from an existing message for copy-and-modify use. All 41 fields are
         * carried over, so building an unmodified copy gives a message whose fields compare equal,
         * one by one, with the original's.
         */
        public Builder(ProductFinancialConfigurationV6Proto message) {
            // super(message) must come first and receives the message even when it is null. The
            // null check only follows it.
            super(message);
            // With a null message the declared fields stay null, just as with the no-argument
            // constructor, instead of throwing.
            if (message == null) {
                return;
            }
            this.priceCurrency = message.priceCurrency;
            this.quantityNumberOfDP = message.quantityNumberOfDP;
            this.amountSmallestFraction = message.amountSmallestFraction;
            this.fractionalPartRatio = message.fractionalPartRatio;
            this.pairCurrency = message.pairCurrency;
            this.minQuantity = message.minQuantity;
            this.maxQuantity = message.maxQuantity;
            this.isShortingAvailable = message.isShortingAvailable;
            this.isPositionIncreasingDisallowed = message.isPositionIncreasingDisallowed;
            this.isManualProduct = message.isManualProduct;
            this.isMarketOrderAllowed = message.isMarketOrderAllowed;
            this.isLimitOrderAllowed = message.isLimitOrderAllowed;
            this.isStopEntryAllowed = message.isStopEntryAllowed;
            this.isTakeProfitOrderAllowed = message.isTakeProfitOrderAllowed;
            this.isRegularStopLossOrderAllowed = message.isRegularStopLossOrderAllowed;
            this.isTrailingStopLossOrderAllowed = message.isTrailingStopLossOrderAllowed;
            this.isGuaranteedStopLossOrderAllowed = message.isGuaranteedStopLossOrderAllowed;
            this.applyLimitEntryMinDistance = message.applyLimitEntryMinDistance;
            this.applyTakeProfitMinDistance = message.applyTakeProfitMinDistance;
            this.applyStopEntryMinDistance = message.applyStopEntryMinDistance;
            this.applyStopLossMinDistance = message.applyStopLossMinDistance;
            this.limitEntryMinDistance = message.limitEntryMinDistance;
            this.TakeProfitMinDistance = message.TakeProfitMinDistance;
            this.gsloPremiumRefund = message.gsloPremiumRefund;
            this.gsloMaxLongPositionSize = message.gsloMaxLongPositionSize;
            this.gsloMaxShortPositionSize = message.gsloMaxShortPositionSize;
            this.gsloClusterLimit = message.gsloClusterLimit;
            this.applyGSLOMarginBuffer = message.applyGSLOMarginBuffer;
            // The list goes through the inherited copyOf helper, while every scalar and
            // nested-message field is assigned by reference.
            this.tieredMarginRates = copyOf(message.tieredMarginRates);
            this.commissionDetails = message.commissionDetails;
            this.defaultQuantity = message.defaultQuantity;
            this.legacyMaxQuantity = message.legacyMaxQuantity;
            this.unitNumberOfDecimals = message.unitNumberOfDecimals;
            this.pointMultiplier = message.pointMultiplier;
            this.priceNumberOfDecimals = message.priceNumberOfDecimals;
            this.isBearTradingAvailable = message.isBearTradingAvailable;
            this.pointRoundingFactor = message.pointRoundingFactor;
            this.maxStrikePriceDistance = message.maxStrikePriceDistance;
            this.amountNumberOfDecimals = message.amountNumberOfDecimals;
            this.pointsNumberOfDecimals = message.pointsNumberOfDecimals;
            this.leverageNumberOfDecimals = message.leverageNumberOfDecimals;
        }

        /** Currency in which the price is represented
         * @param priceCurrency Required.
         */
        public Builder priceCurrency(String priceCurrency) {
            // Setters store the value as given, null included. A null passed to the setter of a
            // REQUIRED field is caught only when build runs.
            this.priceCurrency = priceCurrency;
            return this;
        }

        /** Number of decimal places or <code>0</code> if only integers.
         * <br>YEN : 0
         * @param quantityNumberOfDP Required.
         */
        public Builder quantityNumberOfDP(DecimalProto quantityNumberOfDP) {
            this.quantityNumberOfDP = quantityNumberOfDP;
            return this;
        }

        /** The most granular denomination number if only integers.
         * @param amountSmallestFraction Required.
         */
        public Builder amountSmallestFraction(DecimalProto amountSmallestFraction) {
            this.amountSmallestFraction = amountSmallestFraction;
            return this;
        }

        /** Defines the fractional relationship between a point on a Quote and 1 unit of the instrument (only required for instruments that are quoted in basis points)
         * @param fractionalPartRatio Required.
         */
        public Builder fractionalPartRatio(DecimalProto fractionalPartRatio) {
            this.fractionalPartRatio = fractionalPartRatio;
            return this;
        }

        /** Currency in which pnl is realized
         * @param pairCurrency
         */
        public Builder pairCurrency(String pairCurrency) {
            this.pairCurrency = pairCurrency;
            return this;
        }

        /** Minimum order quantity
         * @param minQuantity
         */
        public Builder minQuantity(DecimalProto minQuantity) {
            this.minQuantity = minQuantity;
            return this;
        }

        /** Maximum position / order quantity
         * @param maxQuantity
         */
        public Builder maxQuantity(DecimalProto maxQuantity) {
            this.maxQuantity = maxQuantity;
            return this;
        }

        /** Is Shorting Available
         * @param isShortingAvailable Required.
         */
        public Builder isShortingAvailable(Boolean isShortingAvailable) {
            // A Boolean wrapper here has three states. null is distinct from false, and on this
            // REQUIRED flag null makes build fail instead of meaning false.
            this.isShortingAvailable = isShortingAvailable;
            return this;
        }

        /** If Position Increasing Disallowed
         * @param isPositionIncreasingDisallowed Required.
         */
        public Builder isPositionIncreasingDisallowed(Boolean isPositionIncreasingDisallowed) {
            this.isPositionIncreasingDisallowed = isPositionIncreasingDisallowed;
            return this;
        }

        /** Should this be calculated from the parent product
         * @param isManualProduct
         */
        public Builder isManualProduct(Boolean isManualProduct) {
            // Optional flag: leaving it null is accepted by build, and the message then reads
            // null, not DEFAULT_ISMANUALPRODUCT.
            this.isManualProduct = isManualProduct;
            return this;
        }

        /** If Market Order Allowed
         * @param isMarketOrderAllowed Required.
         */
        public Builder isMarketOrderAllowed(Boolean isMarketOrderAllowed) {
            this.isMarketOrderAllowed = isMarketOrderAllowed;
            return this;
        }

        /** If Limit Order Allowed
         * @param isLimitOrderAllowed Required.
         */
        public Builder isLimitOrderAllowed(Boolean isLimitOrderAllowed) {
            this.isLimitOrderAllowed = isLimitOrderAllowed;
            return this;
        }

        /** If Stop Entry Allowed
         * @param isStopEntryAllowed Required.
         */
        public Builder isStopEntryAllowed(Boolean isStopEntryAllowed) {
            this.isStopEntryAllowed = isStopEntryAllowed;
            return this;
        }

        /** If Take Profit Order Allowed
         * @param isTakeProfitOrderAllowed Required.
         */
        public Builder isTakeProfitOrderAllowed(Boolean isTakeProfitOrderAllowed) {
            this.isTakeProfitOrderAllowed = isTakeProfitOrderAllowed;
            return this;
        }

        /** If Regular Stop Loss Order Allowed
         * @param isRegularStopLossOrderAllowed Required.
         */
        public Builder isRegularStopLossOrderAllowed(Boolean isRegularStopLossOrderAllowed) {
            this.isRegularStopLossOrderAllowed = isRegularStopLossOrderAllowed;
            return this;
        }

        /** If Trailing Stop Loss Order Allowed
         * @param isTrailingStopLossOrderAllowed Required.
         */
        public Builder isTrailingStopLossOrderAllowed(Boolean isTrailingStopLossOrderAllowed) {
            this.isTrailingStopLossOrderAllowed = isTrailingStopLossOrderAllowed;
            return this;
        }

        /** If Guaranteed Stop Loss Order Allowed
         * @param isGuaranteedStopLossOrderAllowed Required.
         */
        public Builder isGuaranteedStopLossOrderAllowed(Boolean isGuaranteedStopLossOrderAllowed) {
            this.isGuaranteedStopLossOrderAllowed = isGuaranteedStopLossOrderAllowed;
            return this;
        }

        /** Should limit entry order min distance be applied to this product
         * @param applyLimitEntryMinDistance Required.
         */
        public Builder applyLimitEntryMinDistance(Boolean applyLimitEntryMinDistance) {
            this.applyLimitEntryMinDistance = applyLimitEntryMinDistance;
            return this;
        }

        /** Should take profit min distance be applied to this product
         * @param applyTakeProfitMinDistance Required.
         */
        public Builder applyTakeProfitMinDistance(Boolean applyTakeProfitMinDistance) {
            this.applyTakeProfitMinDistance = applyTakeProfitMinDistance;
            return this;
        }

        /** Should stop entry order min distance be applied to this product
         * @param applyStopEntryMinDistance Required.
         */
        public Builder applyStopEntryMinDistance(Boolean applyStopEntryMinDistance) {
            this.applyStopEntryMinDistance = applyStopEntryMinDistance;
            return this;
        }

        /** Should stop loss order min distance be applied to this product
         * @param applyStopLossMinDistance Required.
         */
        public Builder applyStopLossMinDistance(Boolean applyStopLossMinDistance) {
            this.applyStopLossMinDistance = applyStopLossMinDistance;
            return this;
        }

        /** Limit entry order min distance
         * @param limitEntryMinDistance Required.
         */
        public Builder limitEntryMinDistance(DecimalProto limitEntryMinDistance) {
            // Both minimum-distance values, this one and TakeProfitMinDistance, are REQUIRED even
            // when the matching apply flag is false. build does not relate the two fields to each
            // other.
            this.limitEntryMinDistance = limitEntryMinDistance;
            return this;
        }

        /** Take profit min distance
         * @param TakeProfitMinDistance Required.
         */
        public Builder TakeProfitMinDistance(DecimalProto TakeProfitMinDistance) {
            // The capitalised name matches the field TakeProfitMinDistance, which equals, hashCode
            // and both copying constructors also use. Renaming only one of these would break the
            // copy.
            this.TakeProfitMinDistance = TakeProfitMinDistance;
            return this;
        }

        /** Distance and time consumed premium refunded for GSLO order when triggered
         * @param gsloPremiumRefund
         */
        public Builder gsloPremiumRefund(DecimalProto gsloPremiumRefund) {
            this.gsloPremiumRefund = gsloPremiumRefund;
            return this;
        }

        /** GSLO Max Long Position Size
         * @param gsloMaxLongPositionSize
         */
        public Builder gsloMaxLongPositionSize(DecimalProto gsloMaxLongPositionSize) {
            this.gsloMaxLongPositionSize = gsloMaxLongPositionSize;
            return this;
        }

        /** GSLO Max Short Position Size
         * @param gsloMaxShortPositionSize
         */
        public Builder gsloMaxShortPositionSize(DecimalProto gsloMaxShortPositionSize) {
            this.gsloMaxShortPositionSize = gsloMaxShortPositionSize;
            return this;
        }

        /** Defines a limit on the number of GSLO Open Orders that can cluster around a point
         * @param gsloClusterLimit
         */
        public Builder gsloClusterLimit(DecimalProto gsloClusterLimit) {
            this.gsloClusterLimit = gsloClusterLimit;
            return this;
        }

        /** Should GSLO margin buffer be applied to this product
         * @param applyGSLOMarginBuffer
         */
        public Builder applyGSLOMarginBuffer(Boolean applyGSLOMarginBuffer) {
            this.applyGSLOMarginBuffer = applyGSLOMarginBuffer;
            return this;
        }

        /** Tiered margin rates
         * @param tieredMarginRates
         */
        public Builder tieredMarginRates(List<TieredMarginRateProto> tieredMarginRates) {
            // The only setter that inspects its argument. It passes the list through the inherited
            // checkForNulls helper, which checks the elements for nulls, and stores the reference
            // that helper returns.
            this.tieredMarginRates = checkForNulls(tieredMarginRates);
            return this;
        }

        /** Product Level Commission Details
         * @param commissionDetails
         */
        public Builder commissionDetails(CommissionDetailsProto commissionDetails) {
            // A nested message stored by reference, with no check. If it is null, it adds 0 to the
            // hash.
            this.commissionDetails = commissionDetails;
            return this;
        }

        /** Default order quantity
         * @param defaultQuantity
         */
        public Builder defaultQuantity(DecimalProto defaultQuantity) {
            this.defaultQuantity = defaultQuantity;
            return this;
        }

        /** Maximum position / order quantity
         * @param legacyMaxQuantity
         */
        public Builder legacyMaxQuantity(DecimalProto legacyMaxQuantity) {
            // Has the same description as maxQuantity but is a separate optional field, tag 32,
            // that is compared and hashed on its own. Setting one does not set the other.
            this.legacyMaxQuantity = legacyMaxQuantity;
            return this;
        }

        /** Unit Number of Decimals
         * @param unitNumberOfDecimals
         */
        public Builder unitNumberOfDecimals(DecimalProto unitNumberOfDecimals) {
            // Stored as a DecimalProto, whereas priceNumberOfDecimals and the other decimal-count
            // fields below are plain Integers. Values of the two kinds are not interchangeable.
            this.unitNumberOfDecimals = unitNumberOfDecimals;
            return this;
        }

        /** Point Multiplier
         *  Unit Price Multiplier
         * @param pointMultiplier
         */
        public Builder pointMultiplier(DecimalProto pointMultiplier) {
            this.pointMultiplier = pointMultiplier;
            return this;
        }

        /** Price Number Of Decimals
         * @param priceNumberOfDecimals
         */
        public Builder priceNumberOfDecimals(Integer priceNumberOfDecimals) {
            // null means unset here, not 0. The 0 in DEFAULT_PRICENUMBEROFDECIMALS is never
            // applied automatically.
            this.priceNumberOfDecimals = priceNumberOfDecimals;
            return this;
        }

        /** Is bear trading available
         * @param isBearTradingAvailable
         */
        public Builder isBearTradingAvailable(Boolean isBearTradingAvailable) {
            this.isBearTradingAvailable = isBearTradingAvailable;
            return this;
        }

        /** If configured, this will be used to round the Amount and PL. Multiple the point multiplier with the quantityNumberOfDp to get this value
         * @param pointRoundingFactor
         */
        public Builder pointRoundingFactor(DecimalProto pointRoundingFactor) {
            // The multiplication described in the comment above is not performed here or anywhere
            // in this class. The caller must pass the already computed factor.
            this.pointRoundingFactor = pointRoundingFactor;
            return this;
        }

        /** Instruments with strike price display should also report the maximum distance allowed between the instrument's strike price and spot price.
         * @param maxStrikePriceDistance
         */
        public Builder maxStrikePriceDistance(DecimalProto maxStrikePriceDistance) {
            this.maxStrikePriceDistance = maxStrikePriceDistance;
            return this;
        }

        /** Number of decimal places to round amount
         * @param amountNumberOfDecimals
         */
        public Builder amountNumberOfDecimals(Integer amountNumberOfDecimals) {
            this.amountNumberOfDecimals = amountNumberOfDecimals;
            return this;
        }

        /** Number of decimal places to round points
         * @param pointsNumberOfDecimals
         */
        public Builder pointsNumberOfDecimals(Integer pointsNumberOfDecimals) {
            this.pointsNumberOfDecimals = pointsNumberOfDecimals;
            return this;
        }

        /** Number of decimal places of leverage value
         * @param leverageNumberOfDecimals
         */
        public Builder leverageNumberOfDecimals(Integer leverageNumberOfDecimals) {
            // The last setter, tag 41. A new field would follow the same pattern, and it would
            // also need lines in both constructors, equals and hashCode.
            this.leverageNumberOfDecimals = leverageNumberOfDecimals;
            return this;
        }

        /**
         * Turns the builder's current state into a message. Validation comes first, and only then
         * is the immutable instance created.
         */
        @Override
        public ProductFinancialConfigurationV6Proto build() {
            // Checks the fields labelled REQUIRED in their @ProtoField annotations before the
            // private constructor runs. Changing a label therefore changes what build demands, and
            // a message created through build has all of those fields non-null.
            checkRequiredFields();
            // Each call returns a new message from the builder's current values. The builder stays
            // usable, and later setter calls do not change messages that were already built,
            // because the message's fields are final.
            return new ProductFinancialConfigurationV6Proto(this);
        }
    }

}
