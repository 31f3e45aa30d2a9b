/*
 * An immutable protobuf message built on the Wire library's Message base, carrying a request to
 * change an existing order: product and quantity, order id and prior processing state, optional
 * stop-loss, take-profit, limit and trailing settings, the bid and ask prices quoted to the
 * client, and split quantities. Instances are made only through the nested Builder, which is
 * filled field by field and then turned into a message by build() after the required fields are
 * checked. The static option objects attach a declared Java type and a flag-policy string to each
 * field, under keys held by Ext_descriptor. equals compares all 27 fields, and hashCode caches its
 * result in the field inherited from Message.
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
import com.bralatro.trading.api3.protos.OrderProcessingStateProto;
import com.bralatro.trading.api3.protos.TriggeringSideProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * Each public final field mirrors one wire tag. Tags run from 1 to 28 and no field uses tag 4, so
 * a new field must take a tag that no field here already uses.
 */
public final class ModifyOrderRequestProto extends Message {

    /**
     * Has the same name pattern as the DEFAULT_ constants below, but the constructor never applies
     * it. A message built without orderId has a null field, not this empty string.
     */
    public static final String DEFAULT_ORDERID = "";

    /**
     * Message-level option: the string "Message" is stored under the Ext_descriptor.extend key for
     * this type.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder().setExtension(Ext_descriptor.extend, "Message").build();
    /**
     * Each FIELD_OPTIONS_ constant is built once, when the class is initialised, and shared by
     * every instance. The type extension names the Java type a field is declared as:
     * java.math.BigDecimal for DecimalProto fields and java.util.Date for DateTimeProto fields.
     * Here requestedQuantity gets only a type and no flag policy.
     */
    public static final FieldOptions FIELD_OPTIONS_REQUESTEDQUANTITY = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    /**
     * The stop-loss, take-profit, limit-price, valid-till, direction, trailing-distance,
     * doNothingToSL and priceQuoteId options carry the flag value "useFlag". Some of these fields
     * also have a declared type and some have none.
     */
    public static final FieldOptions FIELD_OPTIONS_STOPLOSSPRICE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_TAKEPROFITPRICE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_LIMITPRICE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_REQUESTEDVALIDTILL = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.util.Date").setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_REQUESTEDDIRECTION = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_BIDPRICE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    public static final FieldOptions FIELD_OPTIONS_ASKPRICE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    public static final FieldOptions FIELD_OPTIONS_STOPLOSSTRAILINGDISTANCE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_DONOTHINGTOSL = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    /**
     * Boundary price, both level-2 prices, expiry type, guaranteed stop-loss, strike price,
     * trading scope and split quantities share the flag value "skipWhenNull". This is the second
     * of the three flag values used in this class.
     */
    public static final FieldOptions FIELD_OPTIONS_BOUNDARYPRICE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_PRICEQUOTEID = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_BIDPRICELEVEL2 = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_ASKPRICELEVEL2 = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    /**
     * The only option that also names a translator class, used next to the declared enum type for
     * expiryType.
     */
    public static final FieldOptions FIELD_OPTIONS_EXPIRYTYPE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "com.bralatro.iphone.api.model.enums.ForwardsExpiryType").setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.ForwardsExpiryTypeToExpiryTypeTranslator").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    /**
     * requestedTime is the only field with the flag value "skipWhenSet".
     */
    public static final FieldOptions FIELD_OPTIONS_REQUESTEDTIME = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.util.Date").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenSet").build();
    /**
     * orderType has a declared type but no flag policy, the same as requestedQuantity, bidPrice
     * and askPrice.
     */
    public static final FieldOptions FIELD_OPTIONS_ORDERTYPE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "com.bralatro.common.trading.object.OrderType").build();
    public static final FieldOptions FIELD_OPTIONS_GUARANTEEDSTOPLOSSPRICE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_STRIKEPRICE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    /**
     * The defaultValue string names the CUSTOMER scope, which agrees with DEFAULT_TRADINGSCOPE
     * below. Keep the two in step if either one changes.
     */
    public static final FieldOptions FIELD_OPTIONS_TRADINGSCOPE = new FieldOptions.Builder().setExtension(Ext_descriptor.defaultValue, "OrderTradingScope.CUSTOMER").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_TRADESPLITQUANTITIES = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();

    /**
     * The DEFAULT_ constants are for readers of the message and are never used in this class. The
     * constructor copies builder fields as they are, so an unset optional field stays null and is
     * not replaced by the value here.
     */
    public static final Integer DEFAULT_REQUESTEDDESIGNATOR = 0;
    public static final OrderProcessingStateProto DEFAULT_ORIGINALSTATE = OrderProcessingStateProto.NONE;
    public static final DirectionProto DEFAULT_REQUESTEDDIRECTION = DirectionProto.NONE;
    public static final Boolean DEFAULT_DONOTHINGTOSL = Boolean.valueOf(false);
    public static final Integer DEFAULT_PRICEQUOTEID = 0;
    /**
     * The expiry default is AUTO_ROLL, not a NONE member, unlike the direction and triggering-side
     * defaults.
     */
    public static final ExpiryTypeProto DEFAULT_EXPIRYTYPE = ExpiryTypeProto.AUTO_ROLL;
    public static final TriggeringSideProto DEFAULT_STOPENTRYTRIGGERINGSIDE = TriggeringSideProto.NONE;
    public static final TriggeringSideProto DEFAULT_STOPLOSSTRIGGERINGSIDE = TriggeringSideProto.NONE;
    /**
     * The order type defaults to LIMIT, even though orderType is a required field and build()
     * rejects a message without it.
     */
    public static final OrderTypeProto DEFAULT_ORDERTYPE = OrderTypeProto.LIMIT;
    public static final OrderTradingScopeProto DEFAULT_TRADINGSCOPE = OrderTradingScopeProto.CUSTOMER;
    /**
     * An empty immutable list from Collections.emptyList(). Callers must not try to add to it.
     */
    public static final List<TradeSplitOrderQuantityProto> DEFAULT_TRADESPLITQUANTITIES = Collections.emptyList();

    /**
     * productCode and the other Label.REQUIRED fields (tags 1, 2, 3, 5, 6, 12, 13 and 24, which
     * makes eight fields) must be non-null before build(), or checkRequiredFields() throws.
     */
    @ProtoField(
            tag = 1,
            label = Label.REQUIRED
    )
    public final ProductCodeProto productCode;

    @ProtoField(
            tag = 2,
            label = Label.REQUIRED
    )
    public final DecimalProto requestedQuantity;

    /**
     * When a field is not a nested message, the annotation gives its scalar wire type explicitly.
     * Here the boxed Integer is written as INT32.
     */
    @ProtoField(
            tag = 3,
            type = Datatype.INT32,
            label = Label.REQUIRED
    )
    public final Integer requestedDesignator;

    /**
     * The string id of the order being modified. It is required, so the empty-string default never
     * applies to a message that was built.
     */
    @ProtoField(
            tag = 5,
            type = Datatype.STRING,
            label = Label.REQUIRED
    )
    public final String orderId;

    /**
     * The processing state the order was in when the client made the request.
     */
    @ProtoField(
            tag = 6,
            type = Datatype.ENUM,
            label = Label.REQUIRED
    )
    public final OrderProcessingStateProto originalState;

    /**
     * Optional price fields such as this one stay null when they are not set. equals and hashCode
     * treat null as a distinct value.
     */
    @ProtoField(
            tag = 7
    )
    public final DecimalProto stopLossPrice;

    @ProtoField(
            tag = 8
    )
    public final DecimalProto takeProfitPrice;

    @ProtoField(
            tag = 9
    )
    public final DecimalProto limitPrice;

    @ProtoField(
            tag = 10
    )
    public final DateTimeProto requestedValidTill;

    @ProtoField(
            tag = 11,
            type = Datatype.ENUM
    )
    public final DirectionProto requestedDirection;

    /**
     * The bid and ask prices are required, unlike their level-2 counterparts at tags 18 and 19,
     * which are optional.
     */
    @ProtoField(
            tag = 12,
            label = Label.REQUIRED
    )
    public final DecimalProto bidPrice;

    @ProtoField(
            tag = 13,
            label = Label.REQUIRED
    )
    public final DecimalProto askPrice;

    @ProtoField(
            tag = 14
    )
    public final DecimalProto stopLossTrailingDistance;

    /**
     * This is a boxed Boolean, so it has three states: true, false and null (unset). Callers
     * should check for null before unboxing.
     */
    @ProtoField(
            tag = 15,
            type = Datatype.BOOL
    )
    public final Boolean doNothingToSL;

    @ProtoField(
            tag = 16
    )
    public final DecimalProto boundaryPrice;

    /**
     * A boxed Integer. Unboxing it while it is null throws NullPointerException, because
     * DEFAULT_PRICEQUOTEID is not filled in automatically.
     */
    @ProtoField(
            tag = 17,
            type = Datatype.INT32
    )
    public final Integer priceQuoteId;

    @ProtoField(
            tag = 18
    )
    public final DecimalProto bidPriceLevel2;

    @ProtoField(
            tag = 19
    )
    public final DecimalProto askPriceLevel2;

    /**
     * An optional enum, with the translator and declared type given in FIELD_OPTIONS_EXPIRYTYPE.
     */
    @ProtoField(
            tag = 20,
            type = Datatype.ENUM
    )
    public final ExpiryTypeProto expiryType;

    @ProtoField(
            tag = 21
    )
    public final DateTimeProto requestedTime;

    @ProtoField(
            tag = 22,
            type = Datatype.ENUM
    )
    public final TriggeringSideProto stopEntryTriggeringSide;

    @ProtoField(
            tag = 23,
            type = Datatype.ENUM
    )
    public final TriggeringSideProto stopLossTriggeringSide;

    /**
     * A required enum. It must be set explicitly even though DEFAULT_ORDERTYPE exists.
     */
    @ProtoField(
            tag = 24,
            type = Datatype.ENUM,
            label = Label.REQUIRED
    )
    public final OrderTypeProto orderType;

    @ProtoField(
            tag = 25
    )
    public final DecimalProto guaranteedStopLossPrice;

    @ProtoField(
            tag = 26
    )
    public final DecimalProto strikePrice;

    @ProtoField(
            tag = 27,
            type = Datatype.ENUM
    )
    public final OrderTradingScopeProto tradingScope;

    /**
     * The only repeated field. Its list is stored as an immutable copy, so a message cannot be
     * changed through this reference.
     */
    @ProtoField(
            label = Label.REPEATED,
            tag = 28
    )
    public final List<TradeSplitOrderQuantityProto> tradeSplitQuantities;

    /**
     * Private, so build() is the only way to create an instance, and it runs only after the
     * required-field check. Each field is copied by reference from the builder, and the list is
     * the only field that is copied.
     */
    private ModifyOrderRequestProto(Builder builder) {
        // Passes the builder to Message, whose constructor decides what it keeps from it.
        super(builder);
        productCode = builder.productCode;
        requestedQuantity = builder.requestedQuantity;
        requestedDesignator = builder.requestedDesignator;
        orderId = builder.orderId;
        originalState = builder.originalState;
        stopLossPrice = builder.stopLossPrice;
        takeProfitPrice = builder.takeProfitPrice;
        limitPrice = builder.limitPrice;
        requestedValidTill = builder.requestedValidTill;
        requestedDirection = builder.requestedDirection;
        bidPrice = builder.bidPrice;
        askPrice = builder.askPrice;
        stopLossTrailingDistance = builder.stopLossTrailingDistance;
        doNothingToSL = builder.doNothingToSL;
        boundaryPrice = builder.boundaryPrice;
        priceQuoteId = builder.priceQuoteId;
        bidPriceLevel2 = builder.bidPriceLevel2;
        askPriceLevel2 = builder.askPriceLevel2;
        expiryType = builder.expiryType;
        requestedTime = builder.requestedTime;
        stopEntryTriggeringSide = builder.stopEntryTriggeringSide;
        stopLossTriggeringSide = builder.stopLossTriggeringSide;
        orderType = builder.orderType;
        guaranteedStopLossPrice = builder.guaranteedStopLossPrice;
        strikePrice = builder.strikePrice;
        tradingScope = builder.tradingScope;
        // The builder's list is turned into an immutable copy. Later changes to the builder's list
        // therefore do not reach this message.
        tradeSplitQuantities = ModifyOrderRequestProto.immutableCopyOf(builder.tradeSplitQuantities);
    }

    /**
     * Two messages are equal only when all 27 fields match. Message's static equals helper
     * compares each pair, and two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // A class check with instanceof. Because this class is final, only another
        // ModifyOrderRequestProto can pass it.
        if (!(o instanceof ModifyOrderRequestProto)) {
            return false;
        }
        ModifyOrderRequestProto other = (ModifyOrderRequestProto) o;
        // The comparisons are joined with && and stop at the first field that differs, so fields
        // near the top decide most mismatches cheaply.
        return equals(productCode, other.productCode)
                && equals(requestedQuantity, other.requestedQuantity)
                && equals(requestedDesignator, other.requestedDesignator)
                && equals(orderId, other.orderId)
                && equals(originalState, other.originalState)
                && equals(stopLossPrice, other.stopLossPrice)
                && equals(takeProfitPrice, other.takeProfitPrice)
                && equals(limitPrice, other.limitPrice)
                && equals(requestedValidTill, other.requestedValidTill)
                && equals(requestedDirection, other.requestedDirection)
                && equals(bidPrice, other.bidPrice)
                && equals(askPrice, other.askPrice)
                && equals(stopLossTrailingDistance, other.stopLossTrailingDistance)
                && equals(doNothingToSL, other.doNothingToSL)
                && equals(boundaryPrice, other.boundaryPrice)
                && equals(priceQuoteId, other.priceQuoteId)
                && equals(bidPriceLevel2, other.bidPriceLevel2)
                && equals(askPriceLevel2, other.askPriceLevel2)
                && equals(expiryType, other.expiryType)
                && equals(requestedTime, other.requestedTime)
                && equals(stopEntryTriggeringSide, other.stopEntryTriggeringSide)
                && equals(stopLossTriggeringSide, other.stopLossTriggeringSide)
                && equals(orderType, other.orderType)
                && equals(guaranteedStopLossPrice, other.guaranteedStopLossPrice)
                && equals(strikePrice, other.strikePrice)
                && equals(tradingScope, other.tradingScope)
                && equals(tradeSplitQuantities, other.tradeSplitQuantities);
    }

    /**
     * A polynomial hash with multiplier 37, computed lazily and cached in the hashCode field
     * inherited from Message. This is sound only because every field is final and the list is
     * immutable.
     */
    @Override
    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet. A message whose real hash
        // works out to 0 is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            // The running value starts from productCode's hash alone, or 0 if it is null. Each
            // later field multiplies the total by 37 and adds its own hash, so field order affects
            // the result.
            result = productCode != null ? productCode.hashCode() : 0;
            result = result * 37 + (requestedQuantity != null ? requestedQuantity.hashCode() : 0);
            result = result * 37 + (requestedDesignator != null ? requestedDesignator.hashCode() : 0);
            result = result * 37 + (orderId != null ? orderId.hashCode() : 0);
            result = result * 37 + (originalState != null ? originalState.hashCode() : 0);
            result = result * 37 + (stopLossPrice != null ? stopLossPrice.hashCode() : 0);
            result = result * 37 + (takeProfitPrice != null ? takeProfitPrice.hashCode() : 0);
            result = result * 37 + (limitPrice != null ? limitPrice.hashCode() : 0);
            result = result * 37 + (requestedValidTill != null ? requestedValidTill.hashCode() : 0);
            result = result * 37 + (requestedDirection != null ? requestedDirection.hashCode() : 0);
            result = result * 37 + (bidPrice != null ? bidPrice.hashCode() : 0);
            result = result * 37 + (askPrice != null ? askPrice.hashCode() : 0);
            result = result * 37 + (stopLossTrailingDistance != null ? stopLossTrailingDistance.hashCode() : 0);
            result = result * 37 + (doNothingToSL != null ? doNothingToSL.hashCode() : 0);
            result = result * 37 + (boundaryPrice != null ? boundaryPrice.hashCode() : 0);
            result = result * 37 + (priceQuoteId != null ? priceQuoteId.hashCode() : 0);
            result = result * 37 + (bidPriceLevel2 != null ? bidPriceLevel2.hashCode() : 0);
            result = result * 37 + (askPriceLevel2 != null ? askPriceLevel2.hashCode() : 0);
            result = result * 37 + (expiryType != null ? expiryType.hashCode() : 0);
            result = result * 37 + (requestedTime != null ? requestedTime.hashCode() : 0);
            result = result * 37 + (stopEntryTriggeringSide != null ? stopEntryTriggeringSide.hashCode() : 0);
            result = result * 37 + (stopLossTriggeringSide != null ? stopLossTriggeringSide.hashCode() : 0);
            result = result * 37 + (orderType != null ? orderType.hashCode() : 0);
            result = result * 37 + (guaranteedStopLossPrice != null ? guaranteedStopLossPrice.hashCode() : 0);
            result = result * 37 + (strikePrice != null ? strikePrice.hashCode() : 0);
            result = result * 37 + (tradingScope != null ? tradingScope.hashCode() : 0);
            // The list adds 1 when it is null, while every other field adds 0. For example, when
            // every scalar field is null, the total is 0 up to this point, and an empty list (hash
            // 1) makes it 0 * 37 + 1 = 1.
            result = result * 37 + (tradeSplitQuantities != null ? tradeSplitQuantities.hashCode() : 1);
            // Stores the result so that later calls skip the 27 steps above.
            hashCode = result;
        }
        return result;
    }

    /**
     * A mutable, chainable builder. Its public fields can be set directly or through the setters
     * below, and build() validates them and freezes them into a message.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<ModifyOrderRequestProto> {

        /**
         * These mirror the message fields one to one and start as null. Nothing here applies the
         * DEFAULT_ constants.
         */
        public ProductCodeProto productCode;
        public DecimalProto requestedQuantity;
        public Integer requestedDesignator;
        public String orderId;
        public OrderProcessingStateProto originalState;
        public DecimalProto stopLossPrice;
        public DecimalProto takeProfitPrice;
        public DecimalProto limitPrice;
        public DateTimeProto requestedValidTill;
        public DirectionProto requestedDirection;
        public DecimalProto bidPrice;
        public DecimalProto askPrice;
        public DecimalProto stopLossTrailingDistance;
        public Boolean doNothingToSL;
        public DecimalProto boundaryPrice;
        public Integer priceQuoteId;
        public DecimalProto bidPriceLevel2;
        public DecimalProto askPriceLevel2;
        public ExpiryTypeProto expiryType;
        public DateTimeProto requestedTime;
        public TriggeringSideProto stopEntryTriggeringSide;
        public TriggeringSideProto stopLossTriggeringSide;
        public OrderTypeProto orderType;
        public DecimalProto guaranteedStopLossPrice;
        public DecimalProto strikePrice;
        public OrderTradingScopeProto tradingScope;
        public List<TradeSplitOrderQuantityProto> tradeSplitQuantities;

        /**
         * Copy constructor used to derive a modified message from an existing one. Passing null
         * gives the same empty builder as the no-argument constructor.
         */
        public Builder(ModifyOrderRequestProto message) {
            super(message);
            // After super(message) has run, a null message leaves every field null, and the field
            // copies below are skipped.
            if (message == null) {
                return;
            }
            // Nested message and enum values are shared with the source message rather than
            // copied, which works because Message instances are immutable.
            productCode = message.productCode;
            requestedQuantity = message.requestedQuantity;
            requestedDesignator = message.requestedDesignator;
            orderId = message.orderId;
            originalState = message.originalState;
            stopLossPrice = message.stopLossPrice;
            takeProfitPrice = message.takeProfitPrice;
            limitPrice = message.limitPrice;
            requestedValidTill = message.requestedValidTill;
            requestedDirection = message.requestedDirection;
            bidPrice = message.bidPrice;
            askPrice = message.askPrice;
            stopLossTrailingDistance = message.stopLossTrailingDistance;
            doNothingToSL = message.doNothingToSL;
            boundaryPrice = message.boundaryPrice;
            priceQuoteId = message.priceQuoteId;
            bidPriceLevel2 = message.bidPriceLevel2;
            askPriceLevel2 = message.askPriceLevel2;
            expiryType = message.expiryType;
            requestedTime = message.requestedTime;
            stopEntryTriggeringSide = message.stopEntryTriggeringSide;
            stopLossTriggeringSide = message.stopLossTriggeringSide;
            orderType = message.orderType;
            guaranteedStopLossPrice = message.guaranteedStopLossPrice;
            strikePrice = message.strikePrice;
            tradingScope = message.tradingScope;
            // Copies the list into the builder through Message.copyOf, so the builder can edit its
            // own list without touching the source message's immutable list.
            tradeSplitQuantities = ModifyOrderRequestProto.copyOf(message.tradeSplitQuantities);
        }

        /**
         * Starts with every field null. At least the eight required fields must be set before
         * build().
         */
        public Builder() {
        }

        /**
         * Each setter stores the value, null included, and returns this so calls can be chained.
         * No setter validates its value; validation happens only in build().
         */
        public Builder productCode(ProductCodeProto productCode) {
            this.productCode = productCode;
            return this;
        }

        public Builder requestedQuantity(DecimalProto requestedQuantity) {
            this.requestedQuantity = requestedQuantity;
            return this;
        }

        public Builder requestedDesignator(Integer requestedDesignator) {
            this.requestedDesignator = requestedDesignator;
            return this;
        }

        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder originalState(OrderProcessingStateProto originalState) {
            this.originalState = originalState;
            return this;
        }

        public Builder stopLossPrice(DecimalProto stopLossPrice) {
            this.stopLossPrice = stopLossPrice;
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

        public Builder requestedDirection(DirectionProto requestedDirection) {
            this.requestedDirection = requestedDirection;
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

        public Builder stopLossTrailingDistance(DecimalProto stopLossTrailingDistance) {
            this.stopLossTrailingDistance = stopLossTrailingDistance;
            return this;
        }

        public Builder doNothingToSL(Boolean doNothingToSL) {
            this.doNothingToSL = doNothingToSL;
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

        public Builder requestedTime(DateTimeProto requestedTime) {
            this.requestedTime = requestedTime;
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
         * The only setter that checks its input: checkForNulls rejects a list that contains null
         * elements and otherwise returns the same list, which is then stored.
         */
        public Builder tradeSplitQuantities(List<TradeSplitOrderQuantityProto> tradeSplitQuantities) {
            this.tradeSplitQuantities = checkForNulls(tradeSplitQuantities);
            return this;
        }

        /**
         * Validates and then builds. A builder can be reused after build(), because the message
         * takes an immutable copy of the list.
         */
        @Override
        public ModifyOrderRequestProto build() {
            // Throws if any Label.REQUIRED field is still null. This guarantees that no message
            // reaches a caller without productCode, requestedQuantity, requestedDesignator,
            // orderId, originalState, bidPrice, askPrice or orderType.
            checkRequiredFields();
            // Runs only after the check passes. The constructor reads the builder's current
            // fields, so changes made later do not affect this message.
            return new ModifyOrderRequestProto(this);
        }
    }
}
