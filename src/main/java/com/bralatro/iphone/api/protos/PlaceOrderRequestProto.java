/*
 * Defines a Wire protobuf message that carries a request to place an order: product code,
 * designator, quantity and direction, the quoted bid and ask prices, optional stop-loss, limit,
 * take-profit, boundary and strike prices, expiry and triggering options, and trade-split
 * quantities. Callers fill the nested Builder with chained setters, or seed it from an existing
 * message, and then call build. build checks the required fields before the private constructor
 * copies every builder field into a final field. equals and hashCode cover all twenty-eight
 * fields, and the hash is cached after its first computation. The static option constants attach
 * metadata strings through Ext_descriptor extensions, and nothing in this class reads them.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.attributes.ExpiryTypeProto;
import com.bralatro.iphone.api.protos.attributes.OrderTradingScopeProto;
import com.bralatro.iphone.api.protos.attributes.OrderTypeProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.api.protos.attributes.TradeSplitOrderQuantityProto;
import com.bralatro.trading.api3.protos.DirectionProto;
import com.bralatro.trading.api3.protos.TriggeringSideProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class PlaceOrderRequestProto extends Message {

    /**
     * Per-field defaults in the usual Wire style. The constructor never reads these constants, so
     * an optional field left unset stays null on the built message, and code reading it must fall
     * back to the matching DEFAULT_ value itself.
     */
    public static final String      DEFAULT_ALLOCATIONINSTRUMENTSCHEMA = "";
    public static final String      DEFAULT_CLIENTSTATEPARAMETERINFO   = "";
    public static final Integer     DEFAULT_REQUESTEDDESIGNATOR        = Integer.valueOf(0);
    public static final DirectionProto DEFAULT_REQUESTEDDIRECTION         = DirectionProto.NONE;
    public static final Integer        DEFAULT_PRICEQUOTEID               = Integer.valueOf(0);
    /**
     * An expiry left unset falls back to AUTO_ROLL, not to a null or none value, and only if the
     * reader applies this constant.
     */
    public static final ExpiryTypeProto  DEFAULT_EXPIRYTYPE                 = ExpiryTypeProto.AUTO_ROLL;
    public static final TriggeringSideProto DEFAULT_STOPENTRYTRIGGERINGSIDE = TriggeringSideProto.NONE;
    public static final TriggeringSideProto DEFAULT_STOPLOSSTRIGGERINGSIDE  = TriggeringSideProto.NONE;
    public static final OrderTypeProto             DEFAULT_ORDERTYPE        = OrderTypeProto.LIMIT;
    /**
     * Mirrored as a string by the defaultValue extension in FIELD_OPTIONS_TRADINGSCOPE, so
     * changing one without the other makes the two disagree.
     */
    public static final OrderTradingScopeProto     DEFAULT_TRADINGSCOPE     = OrderTradingScopeProto.CUSTOMER;
    /**
     * One shared empty list, returned as the default for the repeated field. Collections.emptyList
     * is unmodifiable, so callers cannot add to it.
     */
    public static final List<TradeSplitOrderQuantityProto> DEFAULT_TRADESPLITQUANTITIES = Collections.emptyList();
    /**
     * Mirrored as the string "false" in the defaultValue extension of
     * FIELD_OPTIONS_SALESTRADERHEDGED.
     */
    public static final Boolean     DEFAULT_SALESTRADERHEDGED          = Boolean.FALSE;

    /**
     * Message-level options. The only entry set here is the extend extension with the string
     * "Message".
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "Message")
            .build();

    /**
     * Options for requestedQuantity. The field is required, and its options set only the type
     * extension, with no valueSetFlagType, as also holds for bidPrice, askPrice and orderType.
     */
    public static final FieldOptions FIELD_OPTIONS_REQUESTEDQUANTITY = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();

    /**
     * Each FIELD_OPTIONS_ constant names its field in upper case. It holds up to three
     * Ext_descriptor extensions: type, valueSetFlagType and defaultValue. Only the extensions that
     * are actually set are present on the built options.
     */
    public static final FieldOptions FIELD_OPTIONS_STOPLOSSPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    public static final FieldOptions FIELD_OPTIONS_STOPLOSSTRAILINGDISTANCE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    public static final FieldOptions FIELD_OPTIONS_TAKEPROFITPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    public static final FieldOptions FIELD_OPTIONS_LIMITPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    /**
     * The two date-time fields use "java.util.Date" as their type string, where the decimal fields
     * use "java.math.BigDecimal".
     */
    public static final FieldOptions FIELD_OPTIONS_REQUESTEDVALIDTILL = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    public static final FieldOptions FIELD_OPTIONS_REQUESTEDTIME = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    public static final FieldOptions FIELD_OPTIONS_BIDPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();

    public static final FieldOptions FIELD_OPTIONS_ASKPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();

    public static final FieldOptions FIELD_OPTIONS_BOUNDARYPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    /**
     * priceQuoteId, clientStateParameterInfo and salesTraderHedged are the three fields whose
     * valueSetFlagType is "useFlag" instead of "skipWhenNull".
     */
    public static final FieldOptions FIELD_OPTIONS_PRICEQUOTEID = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    public static final FieldOptions FIELD_OPTIONS_CLIENTSTATEPARAMETERINFO = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    public static final FieldOptions FIELD_OPTIONS_BIDPRICELEVEL2 = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    public static final FieldOptions FIELD_OPTIONS_ASKPRICELEVEL2 = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    /**
     * Of the options here, only the expiry and order-type ones name an enum class in the type
     * extension; the other enum fields set no type.
     */
    public static final FieldOptions FIELD_OPTIONS_EXPIRYTYPE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "com.bralatro.iphone.api.model.enums.ForwardsExpiryType")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    public static final FieldOptions FIELD_OPTIONS_ORDERTYPE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "com.bralatro.common.trading.object.OrderType")
            .build();

    public static final FieldOptions FIELD_OPTIONS_GUARANTEEDSTOPLOSSPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    public static final FieldOptions FIELD_OPTIONS_STRIKEPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    /**
     * A defaultValue extension appears only on tradingScope and salesTraderHedged.
     */
    public static final FieldOptions FIELD_OPTIONS_TRADINGSCOPE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.defaultValue, "OrderTradingScope.CUSTOMER")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    /**
     * The repeated and string fields set only valueSetFlagType, with no type extension.
     */
    public static final FieldOptions FIELD_OPTIONS_TRADESPLITQUANTITIES = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    public static final FieldOptions FIELD_OPTIONS_ALLOCATIONINSTRUMENTSCHEMA = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    public static final FieldOptions FIELD_OPTIONS_SALESTRADEROVERRIDEPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    public static final FieldOptions FIELD_OPTIONS_SALESTRADERHEDGED = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.defaultValue, "false")
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    /**
     * Fields marked REQUIRED are the ones checkRequiredFields inspects in build. Eight fields
     * carry that label: tags 1, 2, 3, 4, 11, 12, 13 and 22.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final ProductCodeProto productCode;

    /**
     * Declared as INT32 on the wire but held as a boxed Integer, so null means unset, while
     * DEFAULT_REQUESTEDDESIGNATOR holds 0.
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.INT32)
    public final Integer requestedDesignator;

    @ProtoField(label = Label.REQUIRED, tag = 3)
    public final DecimalProto requestedQuantity;

    /**
     * Enum fields carry Datatype.ENUM so the wire type is taken from the annotation rather than
     * from the Java type.
     */
    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.ENUM)
    public final DirectionProto requestedDirection;

    /**
     * Optional message-typed price fields remain null on the built message when the builder never
     * set them.
     */
    @ProtoField(tag = 6)
    public final DecimalProto stopLossPrice;

    @ProtoField(tag = 7)
    public final DecimalProto stopLossTrailingDistance;

    @ProtoField(tag = 8)
    public final DecimalProto takeProfitPrice;

    @ProtoField(tag = 9)
    public final DecimalProto limitPrice;

    @ProtoField(tag = 10)
    public final DateTimeProto requestedValidTill;

    /**
     * Required, unlike requestedValidTill above, so build refuses a builder that has no request
     * time.
     */
    @ProtoField(label = Label.REQUIRED, tag = 11)
    public final DateTimeProto requestedTime;

    @ProtoField(label = Label.REQUIRED, tag = 12)
    public final DecimalProto bidPrice;

    @ProtoField(label = Label.REQUIRED, tag = 13)
    public final DecimalProto askPrice;

    @ProtoField(tag = 14)
    public final DecimalProto boundaryPrice;

    /**
     * Optional Integer. A null value and an explicit 0 are different states here, even though
     * DEFAULT_PRICEQUOTEID is 0.
     */
    @ProtoField(tag = 15, type = Datatype.INT32)
    public final Integer priceQuoteId;

    /**
     * Optional string. Null means unset; DEFAULT_CLIENTSTATEPARAMETERINFO is the empty string.
     */
    @ProtoField(tag = 16, type = Datatype.STRING)
    public final String clientStateParameterInfo;

    @ProtoField(tag = 17)
    public final DecimalProto bidPriceLevel2;

    @ProtoField(tag = 18)
    public final DecimalProto askPriceLevel2;

    @ProtoField(tag = 19, type = Datatype.ENUM)
    public final ExpiryTypeProto expiryType;

    @ProtoField(tag = 20, type = Datatype.ENUM)
    public final TriggeringSideProto stopEntryTriggeringSide;

    @ProtoField(tag = 21, type = Datatype.ENUM)
    public final TriggeringSideProto stopLossTriggeringSide;

    /**
     * Required enum, so a builder without an order type fails in build even though
     * DEFAULT_ORDERTYPE exists.
     */
    @ProtoField(label = Label.REQUIRED, tag = 22, type = Datatype.ENUM)
    public final OrderTypeProto orderType;

    @ProtoField(tag = 23)
    public final DecimalProto guaranteedStopLossPrice;

    @ProtoField(tag = 24)
    public final DecimalProto strikePrice;

    @ProtoField(tag = 25, type = Datatype.ENUM)
    public final OrderTradingScopeProto tradingScope;

    /**
     * The only repeated field, and the only one whose value is passed through list helpers in the
     * constructor, the copy constructor and its setter.
     */
    @ProtoField(label = Label.REPEATED, tag = 26)
    public final List<TradeSplitOrderQuantityProto> tradeSplitQuantities;

    @ProtoField(tag = 27, type = Datatype.STRING)
    public final String allocationInstrumentSchema;

    @ProtoField(tag = 28)
    public final DecimalProto salesTraderOverridePrice;

    /**
     * Optional Boolean, so null, TRUE and FALSE are three distinct states on the message.
     */
    @ProtoField(tag = 29, type = Datatype.BOOL)
    public final Boolean salesTraderHedged;

    /**
     * Private, so build is the only way to create an instance, and checkRequiredFields always runs
     * first. super(builder) is called before the field copies, letting the base Message take
     * whatever it keeps from the builder.
     */
    private PlaceOrderRequestProto(Builder builder) {
        super(builder);
        this.productCode                = builder.productCode;
        this.requestedDesignator        = builder.requestedDesignator;
        this.requestedQuantity          = builder.requestedQuantity;
        this.requestedDirection         = builder.requestedDirection;
        this.stopLossPrice              = builder.stopLossPrice;
        this.stopLossTrailingDistance   = builder.stopLossTrailingDistance;
        this.takeProfitPrice            = builder.takeProfitPrice;
        this.limitPrice                 = builder.limitPrice;
        this.requestedValidTill         = builder.requestedValidTill;
        this.requestedTime              = builder.requestedTime;
        this.bidPrice                   = builder.bidPrice;
        this.askPrice                   = builder.askPrice;
        this.boundaryPrice              = builder.boundaryPrice;
        this.priceQuoteId               = builder.priceQuoteId;
        this.clientStateParameterInfo   = builder.clientStateParameterInfo;
        this.bidPriceLevel2             = builder.bidPriceLevel2;
        this.askPriceLevel2             = builder.askPriceLevel2;
        this.expiryType                 = builder.expiryType;
        this.stopEntryTriggeringSide    = builder.stopEntryTriggeringSide;
        this.stopLossTriggeringSide     = builder.stopLossTriggeringSide;
        this.orderType                  = builder.orderType;
        this.guaranteedStopLossPrice    = builder.guaranteedStopLossPrice;
        this.strikePrice                = builder.strikePrice;
        this.tradingScope               = builder.tradingScope;
        // The only field not assigned directly. It goes through the inherited immutableCopyOf, so
        // the message does not hold the builder's own list reference.
        this.tradeSplitQuantities       = immutableCopyOf(builder.tradeSplitQuantities);
        this.allocationInstrumentSchema = builder.allocationInstrumentSchema;
        this.salesTraderOverridePrice   = builder.salesTraderOverridePrice;
        this.salesTraderHedged          = builder.salesTraderHedged;
    }

    /**
     * Two messages are equal when every one of the twenty-eight fields matches under the inherited
     * null-aware equals helper.
     */
    @Override
    public boolean equals(Object obj) {
        // A fast path for comparing a message with itself, which skips all the per-field
        // comparisons.
        if (obj == this) {
            return true;
        }
        // The class is final, so instanceof accepts only this exact type, which keeps equals
        // symmetric. A null argument fails the test and returns false.
        if (!(obj instanceof PlaceOrderRequestProto)) {
            return false;
        }
        PlaceOrderRequestProto o = (PlaceOrderRequestProto) obj;
        // The comparison order matches the declaration order. The && chain stops at the first
        // field that differs.
        return equals(productCode, o.productCode)
            && equals(requestedDesignator, o.requestedDesignator)
            && equals(requestedQuantity, o.requestedQuantity)
            && equals(requestedDirection, o.requestedDirection)
            && equals(stopLossPrice, o.stopLossPrice)
            && equals(stopLossTrailingDistance, o.stopLossTrailingDistance)
            && equals(takeProfitPrice, o.takeProfitPrice)
            && equals(limitPrice, o.limitPrice)
            && equals(requestedValidTill, o.requestedValidTill)
            && equals(requestedTime, o.requestedTime)
            && equals(bidPrice, o.bidPrice)
            && equals(askPrice, o.askPrice)
            && equals(boundaryPrice, o.boundaryPrice)
            && equals(priceQuoteId, o.priceQuoteId)
            && equals(clientStateParameterInfo, o.clientStateParameterInfo)
            && equals(bidPriceLevel2, o.bidPriceLevel2)
            && equals(askPriceLevel2, o.askPriceLevel2)
            && equals(expiryType, o.expiryType)
            && equals(stopEntryTriggeringSide, o.stopEntryTriggeringSide)
            && equals(stopLossTriggeringSide, o.stopLossTriggeringSide)
            && equals(orderType, o.orderType)
            && equals(guaranteedStopLossPrice, o.guaranteedStopLossPrice)
            && equals(strikePrice, o.strikePrice)
            && equals(tradingScope, o.tradingScope)
            && equals(tradeSplitQuantities, o.tradeSplitQuantities)
            && equals(allocationInstrumentSchema, o.allocationInstrumentSchema)
            && equals(salesTraderOverridePrice, o.salesTraderOverridePrice)
            && equals(salesTraderHedged, o.salesTraderHedged);
    }

    /**
     * The hash is computed lazily and cached in the inherited hashCode field, which the final
     * fields allow because they never change after construction.
     */
    @Override
    public int hashCode() {
        // A cached value of 0 is treated as "not yet computed". A message whose hash really is 0
        // is therefore recomputed on every call, which still gives the same result.
        int result = hashCode;
        if (result == 0) {
            // A polynomial hash with multiplier 37, starting from productCode. For example, if
            // productCode is null (0) and requestedDesignator is 5, the running value is 0*37+5 =
            // 5. With a null requestedQuantity next, it becomes 5*37+0 = 185.
            result = productCode != null ? productCode.hashCode() : 0;
            result = result * 37 + (requestedDesignator != null ? requestedDesignator.hashCode() : 0);
            result = result * 37 + (requestedQuantity != null ? requestedQuantity.hashCode() : 0);
            result = result * 37 + (requestedDirection != null ? requestedDirection.hashCode() : 0);
            result = result * 37 + (stopLossPrice != null ? stopLossPrice.hashCode() : 0);
            result = result * 37 + (stopLossTrailingDistance != null ? stopLossTrailingDistance.hashCode() : 0);
            result = result * 37 + (takeProfitPrice != null ? takeProfitPrice.hashCode() : 0);
            result = result * 37 + (limitPrice != null ? limitPrice.hashCode() : 0);
            result = result * 37 + (requestedValidTill != null ? requestedValidTill.hashCode() : 0);
            result = result * 37 + (requestedTime != null ? requestedTime.hashCode() : 0);
            result = result * 37 + (bidPrice != null ? bidPrice.hashCode() : 0);
            result = result * 37 + (askPrice != null ? askPrice.hashCode() : 0);
            result = result * 37 + (boundaryPrice != null ? boundaryPrice.hashCode() : 0);
            result = result * 37 + (priceQuoteId != null ? priceQuoteId.hashCode() : 0);
            result = result * 37 + (clientStateParameterInfo != null ? clientStateParameterInfo.hashCode() : 0);
            result = result * 37 + (bidPriceLevel2 != null ? bidPriceLevel2.hashCode() : 0);
            result = result * 37 + (askPriceLevel2 != null ? askPriceLevel2.hashCode() : 0);
            result = result * 37 + (expiryType != null ? expiryType.hashCode() : 0);
            result = result * 37 + (stopEntryTriggeringSide != null ? stopEntryTriggeringSide.hashCode() : 0);
            result = result * 37 + (stopLossTriggeringSide != null ? stopLossTriggeringSide.hashCode() : 0);
            result = result * 37 + (orderType != null ? orderType.hashCode() : 0);
            result = result * 37 + (guaranteedStopLossPrice != null ? guaranteedStopLossPrice.hashCode() : 0);
            result = result * 37 + (strikePrice != null ? strikePrice.hashCode() : 0);
            result = result * 37 + (tradingScope != null ? tradingScope.hashCode() : 0);
            // Unlike every other field, a null list contributes 1 rather than 0.
            result = result * 37 + (tradeSplitQuantities != null ? tradeSplitQuantities.hashCode() : 1);
            result = result * 37 + (allocationInstrumentSchema != null ? allocationInstrumentSchema.hashCode() : 0);
            result = result * 37 + (salesTraderOverridePrice != null ? salesTraderOverridePrice.hashCode() : 0);
            result = result * 37 + (salesTraderHedged != null ? salesTraderHedged.hashCode() : 0);
            // The write is not synchronized. Two threads racing here both compute the same value,
            // so the cache stays consistent.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable, chainable collector for the message fields. Each setter stores its argument and
     * returns this, and build validates and freezes the result. A builder is not tied to the
     * messages it produces, so it can be changed and built again.
     */
    public static final class Builder extends Message.Builder<PlaceOrderRequestProto> {

        /**
         * Public and all start as null. Callers may assign these fields directly instead of using
         * the setters, and doing so skips the null-element check that the tradeSplitQuantities
         * setter applies.
         */
        public ProductCodeProto            productCode;
        public Integer                     requestedDesignator;
        public DecimalProto                requestedQuantity;
        public DirectionProto              requestedDirection;
        public DecimalProto                stopLossPrice;
        public DecimalProto                stopLossTrailingDistance;
        public DecimalProto                takeProfitPrice;
        public DecimalProto                limitPrice;
        public DateTimeProto               requestedValidTill;
        public DateTimeProto               requestedTime;
        public DecimalProto                bidPrice;
        public DecimalProto                askPrice;
        public DecimalProto                boundaryPrice;
        public Integer                     priceQuoteId;
        public String                      clientStateParameterInfo;
        public DecimalProto                bidPriceLevel2;
        public DecimalProto                askPriceLevel2;
        public ExpiryTypeProto             expiryType;
        public TriggeringSideProto         stopEntryTriggeringSide;
        public TriggeringSideProto         stopLossTriggeringSide;
        public OrderTypeProto              orderType;
        public DecimalProto                guaranteedStopLossPrice;
        public DecimalProto                strikePrice;
        public OrderTradingScopeProto      tradingScope;
        public List<TradeSplitOrderQuantityProto> tradeSplitQuantities;
        public String                      allocationInstrumentSchema;
        public DecimalProto                salesTraderOverridePrice;
        public Boolean                     salesTraderHedged;

        /**
         * Starts with every field null, so all eight required fields must be set before build
         * succeeds.
         */
        public Builder() {
        }

        /**
         * Seeds the builder from an existing message so a copy with a few changes can be built.
         */
        public Builder(PlaceOrderRequestProto message) {
            // super(message) runs before the null check, so the base builder sees the argument
            // even when it is null.
            super(message);

            // With a null message, the builder is left in the same all-null state as the
            // no-argument constructor.
            if (message == null) {
                return;
            }

            this.productCode                = message.productCode;
            this.requestedDesignator        = message.requestedDesignator;
            this.requestedQuantity          = message.requestedQuantity;
            this.requestedDirection         = message.requestedDirection;
            this.stopLossPrice              = message.stopLossPrice;
            this.stopLossTrailingDistance   = message.stopLossTrailingDistance;
            this.takeProfitPrice            = message.takeProfitPrice;
            this.limitPrice                 = message.limitPrice;
            this.requestedValidTill         = message.requestedValidTill;
            this.requestedTime              = message.requestedTime;
            this.bidPrice                   = message.bidPrice;
            this.askPrice                   = message.askPrice;
            this.boundaryPrice              = message.boundaryPrice;
            this.priceQuoteId               = message.priceQuoteId;
            this.clientStateParameterInfo   = message.clientStateParameterInfo;
            this.bidPriceLevel2             = message.bidPriceLevel2;
            this.askPriceLevel2             = message.askPriceLevel2;
            this.expiryType                 = message.expiryType;
            this.stopEntryTriggeringSide    = message.stopEntryTriggeringSide;
            this.stopLossTriggeringSide     = message.stopLossTriggeringSide;
            this.orderType                  = message.orderType;
            this.guaranteedStopLossPrice    = message.guaranteedStopLossPrice;
            this.strikePrice                = message.strikePrice;
            this.tradingScope               = message.tradingScope;
            // The list goes through the inherited copyOf rather than direct assignment, so it is
            // not shared with the source message.
            this.tradeSplitQuantities       = copyOf(message.tradeSplitQuantities);
            this.allocationInstrumentSchema = message.allocationInstrumentSchema;
            this.salesTraderOverridePrice   = message.salesTraderOverridePrice;
            this.salesTraderHedged          = message.salesTraderHedged;
        }

        /**
         * Stores the argument without validation; passing null clears the field, and for required
         * fields that makes build fail later.
         */
        public Builder productCode(ProductCodeProto productCode) {
            this.productCode = productCode;
            return this;
        }

        public Builder requestedDesignator(Integer requestedDesignator) {
            this.requestedDesignator = requestedDesignator;
            return this;
        }

        public Builder requestedQuantity(DecimalProto requestedQuantity) {
            this.requestedQuantity = requestedQuantity;
            return this;
        }

        public Builder requestedDirection(DirectionProto requestedDirection) {
            this.requestedDirection = requestedDirection;
            return this;
        }

        public Builder stopLossPrice(DecimalProto stopLossPrice) {
            this.stopLossPrice = stopLossPrice;
            return this;
        }

        public Builder stopLossTrailingDistance(DecimalProto stopLossTrailingDistance) {
            this.stopLossTrailingDistance = stopLossTrailingDistance;
            return this;
        }

        public Builder takeProfitPrice(DecimalProto takeProfitPrice) {
            this.takeProfitPrice = takeProfitPrice;
            return this;
        }

        public Builder limitPrice(DecimalProto limitPrice) {
            this.limitPrice = limitPrice;
            return this;
        }

        public Builder requestedValidTill(DateTimeProto requestedValidTill) {
            this.requestedValidTill = requestedValidTill;
            return this;
        }

        public Builder requestedTime(DateTimeProto requestedTime) {
            this.requestedTime = requestedTime;
            return this;
        }

        public Builder bidPrice(DecimalProto bidPrice) {
            this.bidPrice = bidPrice;
            return this;
        }

        public Builder askPrice(DecimalProto askPrice) {
            this.askPrice = askPrice;
            return this;
        }

        public Builder boundaryPrice(DecimalProto boundaryPrice) {
            this.boundaryPrice = boundaryPrice;
            return this;
        }

        public Builder priceQuoteId(Integer priceQuoteId) {
            this.priceQuoteId = priceQuoteId;
            return this;
        }

        public Builder clientStateParameterInfo(String clientStateParameterInfo) {
            this.clientStateParameterInfo = clientStateParameterInfo;
            return this;
        }

        public Builder bidPriceLevel2(DecimalProto bidPriceLevel2) {
            this.bidPriceLevel2 = bidPriceLevel2;
            return this;
        }

        public Builder askPriceLevel2(DecimalProto askPriceLevel2) {
            this.askPriceLevel2 = askPriceLevel2;
            return this;
        }

        public Builder expiryType(ExpiryTypeProto expiryType) {
            this.expiryType = expiryType;
            return this;
        }

        public Builder stopEntryTriggeringSide(TriggeringSideProto stopEntryTriggeringSide) {
            this.stopEntryTriggeringSide = stopEntryTriggeringSide;
            return this;
        }

        public Builder stopLossTriggeringSide(TriggeringSideProto stopLossTriggeringSide) {
            this.stopLossTriggeringSide = stopLossTriggeringSide;
            return this;
        }

        public Builder orderType(OrderTypeProto orderType) {
            this.orderType = orderType;
            return this;
        }

        public Builder guaranteedStopLossPrice(DecimalProto guaranteedStopLossPrice) {
            this.guaranteedStopLossPrice = guaranteedStopLossPrice;
            return this;
        }

        public Builder strikePrice(DecimalProto strikePrice) {
            this.strikePrice = strikePrice;
            return this;
        }

        public Builder tradingScope(OrderTradingScopeProto tradingScope) {
            this.tradingScope = tradingScope;
            return this;
        }

        /**
         * The only setter that does more than store its argument.
         */
        public Builder tradeSplitQuantities(List<TradeSplitOrderQuantityProto> tradeSplitQuantities) {
            // checkForNulls is the inherited check that rejects a list containing null elements.
            // It runs here at set time, so a bad list fails at this call rather than in build.
            this.tradeSplitQuantities = checkForNulls(tradeSplitQuantities);
            return this;
        }

        public Builder allocationInstrumentSchema(String allocationInstrumentSchema) {
            this.allocationInstrumentSchema = allocationInstrumentSchema;
            return this;
        }

        public Builder salesTraderOverridePrice(DecimalProto salesTraderOverridePrice) {
            this.salesTraderOverridePrice = salesTraderOverridePrice;
            return this;
        }

        /**
         * Accepts null, which clears the flag back to its unset state rather than to FALSE.
         */
        public Builder salesTraderHedged(Boolean salesTraderHedged) {
            this.salesTraderHedged = salesTraderHedged;
            return this;
        }

        /**
         * Returns a new message on each call. The builder stays usable, and later changes to it do
         * not affect messages already built.
         */
        @Override
        public PlaceOrderRequestProto build() {
            // Fails if any REQUIRED field is still null: productCode, requestedDesignator,
            // requestedQuantity, requestedDirection, requestedTime, bidPrice, askPrice or
            // orderType. For example, a builder with only those eight set passes, because every
            // optional field may stay null.
            checkRequiredFields();
            return new PlaceOrderRequestProto(this);
        }
    }
}
