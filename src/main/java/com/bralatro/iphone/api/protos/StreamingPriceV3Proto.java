/*
 * Defines a price update message for the Wire protobuf runtime, with 27 tagged fields. The fields
 * cover a product code, three price ladders, revaluation, mid and open/high/low/close prices as
 * DecimalProto, display precision, currency, sentiment and configuration sub-messages, tenor
 * offsets, trend data, checkpoints and source attribution. Instances come only from the nested
 * Builder: its setters fill public fields, and build() calls checkRequiredFields before the
 * private constructor copies every builder field into a final field. Builder(message) runs the
 * other way and seeds a builder from an existing message so an altered message can be built. The
 * static option objects hold per-field schema extension settings, and none of this class's own
 * methods read them.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.attributes.ClientSentimentDataProto;
import com.bralatro.iphone.api.protos.attributes.DynamicProductFinancialConfigurationProto;
import com.bralatro.iphone.api.protos.attributes.DynamicProductSpeedbetConfigurationProto;
import com.bralatro.iphone.api.protos.attributes.MessageCheckpointProto;
import com.bralatro.iphone.api.protos.attributes.PriceLadderLevelProto;
import com.bralatro.iphone.api.protos.attributes.PriceSourceAttributionProto;
import com.bralatro.iphone.api.protos.attributes.PriceTrendDataProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.api.protos.attributes.TenorOffsetProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * Declared final, so the instanceof test in equals cannot be undermined by a subclass. All state
 * sits in public final fields that the constructor assigns once.
 */
public final class StreamingPriceV3Proto extends Message {

    /**
     * Empty-string defaults for the four string fields. The constructor never substitutes them, so
     * an unset string field holds null, not this value.
     */
    public static final String DEFAULT_ACCESSLEVEL = "";
    public static final String DEFAULT_CURRENCY = "";
    public static final String DEFAULT_FEEDPRICEQUOTEID = "";
    public static final String DEFAULT_PRICESOURCECONTEXT = "";
    /**
     * Message-level schema extensions built as one MessageOptions value from Ext_descriptor
     * extension keys. Nothing in this class reads it; it sits beside the code as data.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "PartialStreamingMessage")
            .setExtension(Ext_descriptor.skipEqualsHashCode, true)
            .setExtension(Ext_descriptor.skipToString, true)
            .setExtension(Ext_descriptor.imports, true)
            .setExtension(Ext_descriptor.members, true)
            .build();
    /**
     * Per-field option constants are named FIELD_OPTIONS_ plus the upper-cased field name.
     * currency, tenorOffsets, priceTrend and messageCheckpoints have no such constant.
     */
    public static final FieldOptions FIELD_OPTIONS_PRODUCTCODE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.ignoreJsonTranslator, true)
            .build();
    public static final FieldOptions FIELD_OPTIONS_PRICELADDER = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.ignore, true)
            .build();
    /**
     * isStalePrice and isFullUpdate carry identical settings: useWrapper, the skipWhenNull flag
     * type and ignoreJsonTranslator.
     */
    public static final FieldOptions FIELD_OPTIONS_ISSTALEPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.useWrapper, true)
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .setExtension(Ext_descriptor.ignoreJsonTranslator, true)
            .build();
    /**
     * These decimal fields are DecimalProto messages but carry java.math.BigDecimal as their type
     * extension. revalBidPrice, revalOfferPrice and bestMidPrice use skipWhenNull, while high,
     * low, open and close use useFlag.
     */
    public static final FieldOptions FIELD_OPTIONS_REVALBIDPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_REVALOFFERPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_HIGH = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    public static final FieldOptions FIELD_OPTIONS_LOW = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    public static final FieldOptions FIELD_OPTIONS_OPEN = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    public static final FieldOptions FIELD_OPTIONS_CLOSE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    public static final FieldOptions FIELD_OPTIONS_ISFULLUPDATE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.useWrapper, true)
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .setExtension(Ext_descriptor.ignoreJsonTranslator, true)
            .build();
    /**
     * decimalPoints sets only useWrapper and has no valueSetFlagType, unlike the other wrapped
     * booleans.
     */
    public static final FieldOptions FIELD_OPTIONS_DECIMALPOINTS = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.useWrapper, true)
            .build();
    /**
     * pointMultiplier shares the BigDecimal type setting with the other decimal fields, but it is
     * the one among them with no valueSetFlagType.
     */
    public static final FieldOptions FIELD_OPTIONS_POINTMULTIPLIER = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    /**
     * All three ladders (priceLadder, priceCacheLadder and priceFeedLadder) carry the same ignore
     * extension.
     */
    public static final FieldOptions FIELD_OPTIONS_PRICECACHELADDER = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.ignore, true)
            .build();
    public static final FieldOptions FIELD_OPTIONS_PRICEFEEDLADDER = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.ignore, true)
            .build();
    /**
     * The three sub-message fields clientSentimentData, dynamicProductFinancialConfiguration and
     * dynamicProductSpeedbetConfiguration are the only ones using useNullCheck.
     */
    public static final FieldOptions FIELD_OPTIONS_CLIENTSENTIMENTDATA = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
            .build();
    public static final FieldOptions FIELD_OPTIONS_DYNAMICPRODUCTFINANCIALCONFIGURATION = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
            .build();
    public static final FieldOptions FIELD_OPTIONS_BESTMIDPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_DYNAMICPRODUCTSPEEDBETCONFIGURATION = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
            .build();
    /**
     * quoteMidToExtraPrecision matches the two wrapped booleans in flag type and JSON setting, but
     * it does not set useWrapper.
     */
    public static final FieldOptions FIELD_OPTIONS_QUOTEMIDTOEXTRAPRECISION = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .setExtension(Ext_descriptor.ignoreJsonTranslator, true)
            .build();
    /**
     * feedPriceQuoteId is the only string field using useFlag; accessLevel and priceSourceContext
     * use skipWhenNull.
     */
    public static final FieldOptions FIELD_OPTIONS_FEEDPRICEQUOTEID = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    public static final FieldOptions FIELD_OPTIONS_ACCESSLEVEL = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_PRICESOURCECONTEXT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_PRICESOURCEATTRIBUTION = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    /**
     * Repeated-field defaults are Collections.emptyList(), which rejects add and set. Code that
     * starts from the default must build a new list rather than append to this one.
     */
    public static final List<PriceLadderLevelProto> DEFAULT_PRICELADDER = Collections.emptyList();
    /**
     * The constructor does not apply these defaults; an unset Boolean or Integer field stays null.
     * Code reading isStalePrice, isFullUpdate or decimalPoints must fall back to these constants
     * itself.
     */
    public static final Boolean DEFAULT_ISSTALEPRICE = false;
    public static final Boolean DEFAULT_ISFULLUPDATE = false;
    public static final Integer DEFAULT_DECIMALPOINTS = 0;
    public static final List<PriceLadderLevelProto> DEFAULT_PRICECACHELADDER =
            Collections.emptyList();
    public static final List<PriceLadderLevelProto> DEFAULT_PRICEFEEDLADDER =
            Collections.emptyList();
    public static final List<TenorOffsetProto> DEFAULT_TENOROFFSETS = Collections.emptyList();
    public static final List<PriceTrendDataProto> DEFAULT_PRICETREND = Collections.emptyList();
    /**
     * The only default that is true. Reading a null quoteMidToExtraPrecision as false would
     * contradict this constant, whereas for the other booleans false matches.
     */
    public static final Boolean DEFAULT_QUOTEMIDTOEXTRAPRECISION = true;
    public static final List<MessageCheckpointProto> DEFAULT_MESSAGECHECKPOINTS =
            Collections.emptyList();

    /**
     * Private, so the only path to an instance is Builder.build(), which checks required fields
     * first.
     */
    private StreamingPriceV3Proto(StreamingPriceV3Proto.Builder builder) {
        // Java requires the base constructor call first; the base class receives the builder
        // before any field here is set.
        super(builder);
        this.productCode = builder.productCode;
        // The six repeated fields pass through immutableCopyOf. Scalar and sub-message fields are
        // assigned directly, so the message and the builder refer to the same objects.
        this.priceLadder = immutableCopyOf(builder.priceLadder);
        this.isStalePrice = builder.isStalePrice;
        this.revalBidPrice = builder.revalBidPrice;
        this.revalOfferPrice = builder.revalOfferPrice;
        this.high = builder.high;
        this.low = builder.low;
        this.open = builder.open;
        this.close = builder.close;
        this.isFullUpdate = builder.isFullUpdate;
        this.decimalPoints = builder.decimalPoints;
        this.currency = builder.currency;
        this.pointMultiplier = builder.pointMultiplier;
        this.priceCacheLadder = immutableCopyOf(builder.priceCacheLadder);
        this.priceFeedLadder = immutableCopyOf(builder.priceFeedLadder);
        this.clientSentimentData = builder.clientSentimentData;
        this.dynamicProductFinancialConfiguration = builder
                .dynamicProductFinancialConfiguration;
        this.tenorOffsets = immutableCopyOf(builder.tenorOffsets);
        this.bestMidPrice = builder.bestMidPrice;
        this.dynamicProductSpeedbetConfiguration = builder
                .dynamicProductSpeedbetConfiguration;
        this.priceTrend = immutableCopyOf(builder.priceTrend);
        this.quoteMidToExtraPrecision = builder.quoteMidToExtraPrecision;
        this.feedPriceQuoteId = builder.feedPriceQuoteId;
        this.accessLevel = builder.accessLevel;
        this.messageCheckpoints = immutableCopyOf(builder.messageCheckpoints);
        this.priceSourceContext = builder.priceSourceContext;
        this.priceSourceAttribution = builder.priceSourceAttribution;
    }

    /**
     * Tag 1 is the only field labelled REQUIRED. Every other field is optional or repeated and may
     * be null in a built message.
     */
    @ProtoField(
            label = Message.Label.REQUIRED,
            tag = 1
    )
    public final ProductCodeProto productCode;

    /**
     * Repeated ladder level list, tag 2, set through the builder's priceLadder setter.
     */
    @ProtoField(
            label = Message.Label.REPEATED,
            tag = 2
    )
    public final List<PriceLadderLevelProto> priceLadder;

    /**
     * Boolean wrapper types let null stand for absent, distinct from false. The BOOL datatype is
     * given explicitly because the Java type alone does not fix the wire encoding.
     */
    @ProtoField(
            tag = 3,
            type = Message.Datatype.BOOL
    )
    public final Boolean isStalePrice;

    /**
     * Tags 4 through 9 are optional DecimalProto sub-messages. They need no datatype attribute
     * because a message type is inferred from the field's class.
     */
    @ProtoField(
            tag = 4
    )
    public final DecimalProto revalBidPrice;

    @ProtoField(
            tag = 5
    )
    public final DecimalProto revalOfferPrice;

    @ProtoField(
            tag = 6
    )
    public final DecimalProto high;

    @ProtoField(
            tag = 7
    )
    public final DecimalProto low;

    @ProtoField(
            tag = 8
    )
    public final DecimalProto open;

    @ProtoField(
            tag = 9
    )
    public final DecimalProto close;

    @ProtoField(
            tag = 10,
            type = Message.Datatype.BOOL
    )
    public final Boolean isFullUpdate;

    /**
     * INT32 encoding, held as Integer so that absence (null) differs from zero.
     */
    @ProtoField(
            tag = 11,
            type = Message.Datatype.INT32
    )
    public final Integer decimalPoints;

    /**
     * Plain optional string, with DEFAULT_CURRENCY as its declared default.
     */
    @ProtoField(
            tag = 12,
            type = Message.Datatype.STRING
    )
    public final String currency;

    @ProtoField(
            tag = 13
    )
    public final DecimalProto pointMultiplier;

    /**
     * Second ladder, same element type as priceLadder, tag 14.
     */
    @ProtoField(
            label = Message.Label.REPEATED,
            tag = 14
    )
    public final List<PriceLadderLevelProto> priceCacheLadder;

    /**
     * Third ladder, tag 15. The three ladders are kept as separate lists and compared separately
     * in equals.
     */
    @ProtoField(
            label = Message.Label.REPEATED,
            tag = 15
    )
    public final List<PriceLadderLevelProto> priceFeedLadder;

    /**
     * Optional nested message, tag 16; null when not supplied.
     */
    @ProtoField(
            tag = 16
    )
    public final ClientSentimentDataProto clientSentimentData;

    @ProtoField(
            tag = 17
    )
    public final DynamicProductFinancialConfigurationProto dynamicProductFinancialConfiguration;

    /**
     * Repeated tenor offsets, tag 18; it has no FIELD_OPTIONS constant.
     */
    @ProtoField(
            label = Message.Label.REPEATED,
            tag = 18
    )
    public final List<TenorOffsetProto> tenorOffsets;

    @ProtoField(
            tag = 19
    )
    public final DecimalProto bestMidPrice;

    @ProtoField(
            tag = 20
    )
    public final DynamicProductSpeedbetConfigurationProto dynamicProductSpeedbetConfiguration;

    @ProtoField(
            label = Message.Label.REPEATED,
            tag = 21
    )
    public final List<PriceTrendDataProto> priceTrend;

    /**
     * Its declared default is true, unlike the other Boolean fields.
     */
    @ProtoField(
            tag = 22,
            type = Message.Datatype.BOOL
    )
    public final Boolean quoteMidToExtraPrecision;

    @ProtoField(
            tag = 23,
            type = Message.Datatype.STRING
    )
    public final String feedPriceQuoteId;

    @ProtoField(
            tag = 24,
            type = Message.Datatype.STRING
    )
    public final String accessLevel;

    /**
     * Repeated checkpoints, tag 25, using the same REPEATED label handling as the ladders.
     */
    @ProtoField(
            label = Message.Label.REPEATED,
            tag = 25
    )
    public final List<MessageCheckpointProto> messageCheckpoints;

    @ProtoField(
            tag = 26,
            type = Message.Datatype.STRING
    )
    public final String priceSourceContext;

    /**
     * Tag 27 is the highest in use. Each field appears in the constructor, equals, hashCode, the
     * Builder copy constructor and a Builder setter, so adding one means touching all five.
     */
    @ProtoField(
            tag = 27
    )
    public final PriceSourceAttributionProto priceSourceAttribution;

    /**
     * Value equality over all 27 fields in tag order. Two messages built with the same field
     * values compare equal even if they are different instances.
     */
    @Override
    public boolean equals(Object other) {
        // Identity shortcut avoids walking every field when an object is compared with itself.
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(other instanceof StreamingPriceV3Proto)) {
            return false;
        }
        StreamingPriceV3Proto o = (StreamingPriceV3Proto) other;
        // Uses the inherited two-argument equals helper for each pair. The && chain stops at the
        // first field that differs, so a productCode mismatch skips the other 26 comparisons.
        return equals(this.productCode, o.productCode) && equals(this.priceLadder, o.priceLadder)
                && equals(this.isStalePrice, o.isStalePrice) && equals(this.revalBidPrice, o.revalBidPrice)
                && equals(this.revalOfferPrice, o.revalOfferPrice) && equals(this.high, o.high)
                && equals(this.low, o.low) && equals(this.open, o.open) && equals(this.close, o.close)
                && equals(this.isFullUpdate, o.isFullUpdate)
                && equals(this.decimalPoints, o.decimalPoints) && equals(this.currency, o.currency)
                && equals(this.pointMultiplier, o.pointMultiplier)
                && equals(this.priceCacheLadder, o.priceCacheLadder)
                && equals(this.priceFeedLadder, o.priceFeedLadder)
                && equals(this.clientSentimentData, o.clientSentimentData)
                && equals(this.dynamicProductFinancialConfiguration,
                o.dynamicProductFinancialConfiguration)
                && equals(this.tenorOffsets, o.tenorOffsets) && equals(this.bestMidPrice, o.bestMidPrice)
                && equals(this.dynamicProductSpeedbetConfiguration,
                o.dynamicProductSpeedbetConfiguration)
                && equals(this.priceTrend, o.priceTrend)
                && equals(this.quoteMidToExtraPrecision, o.quoteMidToExtraPrecision)
                && equals(this.feedPriceQuoteId, o.feedPriceQuoteId)
                && equals(this.accessLevel, o.accessLevel)
                && equals(this.messageCheckpoints, o.messageCheckpoints)
                && equals(this.priceSourceContext, o.priceSourceContext)
                && equals(this.priceSourceAttribution, o.priceSourceAttribution);
    }

    /**
     * Computed once and cached. It follows the same field order as equals, so equal messages give
     * equal hashes.
     */
    @Override
    public int hashCode() {
        // Reads the cached value from the inherited hashCode field, where 0 means not yet
        // computed. A message whose real hash is 0 is recomputed on every call, with the same
        // result.
        int result = hashCode;
        if (result == 0) {
            // Seeds the hash with productCode; a null productCode starts the hash at 0.
            result = productCode != null ? productCode.hashCode() : 0;
            // A null list adds 1 and a null scalar adds 0. For example, productCode hash 5 with
            // priceLadder null gives 5*37+1 = 186, and a null isStalePrice then gives 186*37+0 =
            // 6882. Multiplication may overflow int, which wraps and only changes the number, not
            // correctness.
            result = result * 37 + (priceLadder != null ? priceLadder.hashCode() : 1);
            result = result * 37 + (isStalePrice != null ? isStalePrice.hashCode() : 0);
            result = result * 37 + (revalBidPrice != null ? revalBidPrice.hashCode() : 0);
            result = result * 37 + (revalOfferPrice != null ? revalOfferPrice.hashCode() : 0);
            result = result * 37 + (high != null ? high.hashCode() : 0);
            result = result * 37 + (low != null ? low.hashCode() : 0);
            result = result * 37 + (open != null ? open.hashCode() : 0);
            result = result * 37 + (close != null ? close.hashCode() : 0);
            result = result * 37 + (isFullUpdate != null ? isFullUpdate.hashCode() : 0);
            result = result * 37 + (decimalPoints != null ? decimalPoints.hashCode() : 0);
            result = result * 37 + (currency != null ? currency.hashCode() : 0);
            result = result * 37 + (pointMultiplier != null ? pointMultiplier.hashCode() : 0);
            result = result * 37 + (priceCacheLadder != null ? priceCacheLadder.hashCode() : 1);
            result = result * 37 + (priceFeedLadder != null ? priceFeedLadder.hashCode() : 1);
            result = result * 37 + (clientSentimentData != null ? clientSentimentData.hashCode() : 0);
            result = result * 37 + (dynamicProductFinancialConfiguration != null
                    ? dynamicProductFinancialConfiguration.hashCode()
                    : 0);
            result = result * 37 + (tenorOffsets != null ? tenorOffsets.hashCode() : 1);
            result = result * 37 + (bestMidPrice != null ? bestMidPrice.hashCode() : 0);
            result = result * 37 + (dynamicProductSpeedbetConfiguration != null
                    ? dynamicProductSpeedbetConfiguration.hashCode()
                    : 0);
            result = result * 37 + (priceTrend != null ? priceTrend.hashCode() : 1);
            result = result * 37 + (quoteMidToExtraPrecision != null ? quoteMidToExtraPrecision
                    .hashCode() : 0);
            result = result * 37 + (feedPriceQuoteId != null ? feedPriceQuoteId.hashCode() : 0);
            result = result * 37 + (accessLevel != null ? accessLevel.hashCode() : 0);
            result = result * 37 + (messageCheckpoints != null ? messageCheckpoints.hashCode() : 1);
            result = result * 37 + (priceSourceContext != null ? priceSourceContext.hashCode() : 0);
            result = result * 37 + (priceSourceAttribution != null ? priceSourceAttribution.hashCode()
                    : 0);
            // Caches the result. The fields are final, so two threads racing here compute and
            // store the same value.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable counterpart of the message. Fields stay null until set, and build() turns the
     * current state into a new message each time it is called.
     */
    public static final class Builder extends Message.Builder<StreamingPriceV3Proto> {

        /**
         * Builder fields are public and can be assigned directly. Direct list assignment skips the
         * checkForNulls call that the list setters make.
         */
        public ProductCodeProto productCode;

        public List<PriceLadderLevelProto> priceLadder;

        public Boolean isStalePrice;

        public DecimalProto revalBidPrice;

        public DecimalProto revalOfferPrice;

        public DecimalProto high;

        public DecimalProto low;

        public DecimalProto open;

        public DecimalProto close;

        public Boolean isFullUpdate;

        public Integer decimalPoints;

        public String currency;

        public DecimalProto pointMultiplier;

        public List<PriceLadderLevelProto> priceCacheLadder;

        public List<PriceLadderLevelProto> priceFeedLadder;

        public ClientSentimentDataProto clientSentimentData;

        public DynamicProductFinancialConfigurationProto dynamicProductFinancialConfiguration;

        public List<TenorOffsetProto> tenorOffsets;

        public DecimalProto bestMidPrice;

        public DynamicProductSpeedbetConfigurationProto dynamicProductSpeedbetConfiguration;

        public List<PriceTrendDataProto> priceTrend;

        public Boolean quoteMidToExtraPrecision;

        public String feedPriceQuoteId;

        public String accessLevel;

        public List<MessageCheckpointProto> messageCheckpoints;

        public String priceSourceContext;

        public PriceSourceAttributionProto priceSourceAttribution;

        /**
         * Empty builder with every field null. Calling build() without setting productCode is
         * subject to checkRequiredFields.
         */
        public Builder() {
        }

        /**
         * Seeds a builder from an existing message, so a copy with a few fields changed can be
         * built.
         */
        public Builder(StreamingPriceV3Proto message) {
            // The base constructor call must come first in Java, so it receives the message before
            // the null check below.
            super(message);
            // A null message leaves an empty builder, the same as the no-argument constructor
            // apart from what the base constructor did.
            if (message == null) {
                return;
            }
            this.productCode = message.productCode;
            // Lists pass through copyOf, while every other field is assigned directly from the
            // message.
            this.priceLadder = copyOf(message.priceLadder);
            this.isStalePrice = message.isStalePrice;
            this.revalBidPrice = message.revalBidPrice;
            this.revalOfferPrice = message.revalOfferPrice;
            this.high = message.high;
            this.low = message.low;
            this.open = message.open;
            this.close = message.close;
            this.isFullUpdate = message.isFullUpdate;
            this.decimalPoints = message.decimalPoints;
            this.currency = message.currency;
            this.pointMultiplier = message.pointMultiplier;
            this.priceCacheLadder = copyOf(message.priceCacheLadder);
            this.priceFeedLadder = copyOf(message.priceFeedLadder);
            this.clientSentimentData = message.clientSentimentData;
            this.dynamicProductFinancialConfiguration = message
                    .dynamicProductFinancialConfiguration;
            this.tenorOffsets = copyOf(message.tenorOffsets);
            this.bestMidPrice = message.bestMidPrice;
            this.dynamicProductSpeedbetConfiguration = message
                    .dynamicProductSpeedbetConfiguration;
            this.priceTrend = copyOf(message.priceTrend);
            this.quoteMidToExtraPrecision = message.quoteMidToExtraPrecision;
            this.feedPriceQuoteId = message.feedPriceQuoteId;
            this.accessLevel = message.accessLevel;
            this.messageCheckpoints = copyOf(message.messageCheckpoints);
            this.priceSourceContext = message.priceSourceContext;
            this.priceSourceAttribution = message.priceSourceAttribution;
        }

        /**
         * Each setter stores its argument and returns this, so calls can be chained before
         * build(). Scalar setters accept null, which clears the field.
         */
        public StreamingPriceV3Proto.Builder productCode(ProductCodeProto productCode) {
            this.productCode = productCode;
            return this;
        }

        public StreamingPriceV3Proto.Builder priceLadder(List<PriceLadderLevelProto> priceLadder) {
            // List setters store the result of checkForNulls rather than the raw argument; this is
            // the one difference from the scalar setters.
            this.priceLadder = checkForNulls(priceLadder);
            return this;
        }

        public StreamingPriceV3Proto.Builder isStalePrice(Boolean isStalePrice) {
            this.isStalePrice = isStalePrice;
            return this;
        }

        public StreamingPriceV3Proto.Builder revalBidPrice(DecimalProto revalBidPrice) {
            this.revalBidPrice = revalBidPrice;
            return this;
        }

        public StreamingPriceV3Proto.Builder revalOfferPrice(DecimalProto revalOfferPrice) {
            this.revalOfferPrice = revalOfferPrice;
            return this;
        }

        public StreamingPriceV3Proto.Builder high(DecimalProto high) {
            this.high = high;
            return this;
        }

        public StreamingPriceV3Proto.Builder low(DecimalProto low) {
            this.low = low;
            return this;
        }

        public StreamingPriceV3Proto.Builder open(DecimalProto open) {
            this.open = open;
            return this;
        }

        public StreamingPriceV3Proto.Builder close(DecimalProto close) {
            this.close = close;
            return this;
        }

        public StreamingPriceV3Proto.Builder isFullUpdate(Boolean isFullUpdate) {
            this.isFullUpdate = isFullUpdate;
            return this;
        }

        public StreamingPriceV3Proto.Builder decimalPoints(Integer decimalPoints) {
            this.decimalPoints = decimalPoints;
            return this;
        }

        public StreamingPriceV3Proto.Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        public StreamingPriceV3Proto.Builder pointMultiplier(DecimalProto pointMultiplier) {
            this.pointMultiplier = pointMultiplier;
            return this;
        }

        public StreamingPriceV3Proto.Builder priceCacheLadder(List<PriceLadderLevelProto> priceCacheLadder) {
            this.priceCacheLadder = checkForNulls(priceCacheLadder);
            return this;
        }

        public StreamingPriceV3Proto.Builder priceFeedLadder(List<PriceLadderLevelProto> priceFeedLadder) {
            this.priceFeedLadder = checkForNulls(priceFeedLadder);
            return this;
        }

        public StreamingPriceV3Proto.Builder clientSentimentData(ClientSentimentDataProto clientSentimentData) {
            this.clientSentimentData = clientSentimentData;
            return this;
        }

        public StreamingPriceV3Proto.Builder dynamicProductFinancialConfiguration(
                DynamicProductFinancialConfigurationProto dynamicProductFinancialConfiguration) {
            this.dynamicProductFinancialConfiguration = dynamicProductFinancialConfiguration;
            return this;
        }

        public StreamingPriceV3Proto.Builder tenorOffsets(List<TenorOffsetProto> tenorOffsets) {
            this.tenorOffsets = checkForNulls(tenorOffsets);
            return this;
        }

        public StreamingPriceV3Proto.Builder bestMidPrice(DecimalProto bestMidPrice) {
            this.bestMidPrice = bestMidPrice;
            return this;
        }

        public StreamingPriceV3Proto.Builder dynamicProductSpeedbetConfiguration(
                DynamicProductSpeedbetConfigurationProto dynamicProductSpeedbetConfiguration) {
            this.dynamicProductSpeedbetConfiguration = dynamicProductSpeedbetConfiguration;
            return this;
        }

        public StreamingPriceV3Proto.Builder priceTrend(List<PriceTrendDataProto> priceTrend) {
            this.priceTrend = checkForNulls(priceTrend);
            return this;
        }

        public StreamingPriceV3Proto.Builder quoteMidToExtraPrecision(Boolean quoteMidToExtraPrecision) {
            this.quoteMidToExtraPrecision = quoteMidToExtraPrecision;
            return this;
        }

        public StreamingPriceV3Proto.Builder feedPriceQuoteId(String feedPriceQuoteId) {
            this.feedPriceQuoteId = feedPriceQuoteId;
            return this;
        }

        public StreamingPriceV3Proto.Builder accessLevel(String accessLevel) {
            this.accessLevel = accessLevel;
            return this;
        }

        public StreamingPriceV3Proto.Builder messageCheckpoints(List<MessageCheckpointProto> messageCheckpoints) {
            this.messageCheckpoints = checkForNulls(messageCheckpoints);
            return this;
        }

        public StreamingPriceV3Proto.Builder priceSourceContext(String priceSourceContext) {
            this.priceSourceContext = priceSourceContext;
            return this;
        }

        public StreamingPriceV3Proto.Builder priceSourceAttribution(PriceSourceAttributionProto priceSourceAttribution) {
            this.priceSourceAttribution = priceSourceAttribution;
            return this;
        }

        /**
         * Produces a new message from the builder's current fields. The builder is left as it was
         * and can be reused for further builds.
         */
        @Override
        public StreamingPriceV3Proto build() {
            // Runs before the constructor, so any required-field failure happens before an
            // instance exists; productCode is the only field labelled REQUIRED.
            checkRequiredFields();
            return new StreamingPriceV3Proto(this);
        }
    }

}
