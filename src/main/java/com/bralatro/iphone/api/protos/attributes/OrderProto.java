/*
 * Defines an immutable order message for the Wire protobuf runtime, where each public final field
 * is bound to a numbered wire tag through its ProtoField annotation. Instances come only from the
 * nested Builder: callers fill builder fields, build() runs the required-field check, and the
 * private constructor copies every builder value into the matching final field. The three repeated
 * fields pass through immutableCopyOf on the way into a message and through copyOf when a builder
 * is seeded from an existing message. equals and hashCode walk the same declared fields in the
 * same order, and hashCode caches its result in the inherited hashCode field. The DEFAULT_ and
 * FIELD_OPTIONS_ constants are per-field data only; no method in this class reads them.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.model.attributes.DecimalV2Proto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.bralatro.trading.api3.protos.DirectionProto;
import com.bralatro.trading.api3.protos.OrderProcessingStateProto;
import com.bralatro.trading.api3.protos.TriggeringSideProto;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * Being final, no subclass can add state that equals and hashCode would miss, so the instanceof
 * test in equals stays symmetric and the cached hash stays valid for the life of the object.
 */
public final class OrderProto extends Message {
    /**
     * The DEFAULT_ constants hold the declared protobuf default for a field; nothing in this class
     * applies them, so a field left unset in the builder stays null in the built message rather
     * than taking one of these values.
     */
    public static final String DEFAULT_ORDERID = "";
    public static final String DEFAULT_TENOR = "";
    /**
     * Each FIELD_OPTIONS_ constant pairs by name with one field (QUANTITY with quantity,
     * FINANCINGRATIO with financingRatio, and so on) and is built once at class load; the type
     * extension stores a Java class name as a string, here java.math.BigDecimal beside a field
     * whose wire type is DecimalProto.
     */
    public static final FieldOptions FIELD_OPTIONS_QUANTITY = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_FINANCINGRATIO = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_OPENPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    /**
     * Timestamp fields record java.util.Date as their type name while the wire field itself is a
     * DateTimeProto; VALIDTILL, STOPLOSSTRAILINGBESTPRICETIME, SETTLETIME and TENORSTARTTIME
     * follow the same pattern.
     */
    public static final FieldOptions FIELD_OPTIONS_ORDERTIME = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .build();
    public static final FieldOptions FIELD_OPTIONS_STOPLOSSPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_TAKEPROFITPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_LIMITPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    /**
     * Adds a second extension, valueSetFlagType, with the value useFlag; across this class the
     * other values are useNullCheck and skipWhenNull, and only validTill and isTargetAbove carry
     * useFlag.
     */
    public static final FieldOptions FIELD_OPTIONS_VALIDTILL = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    public static final FieldOptions FIELD_OPTIONS_STOPLOSSTRAILINGDISTANCE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_STOPLOSSTRAILINGBESTPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_STOPLOSSTRAILINGBESTPRICETIME = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .build();
    public static final FieldOptions FIELD_OPTIONS_OPENTRADEMARGININREPORTINGCCY = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_MARGINFXRATEBID = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_MARGINFXRATEASK = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_OPENTRADEAMOUNTINREPORTINGCCY = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_OPENTRADEAMOUNT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_PRODUCTFINANCINGRATIOMAXIMUM = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_BOUNDARYPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    /**
     * Records a model enum class name against the OrderTypeProto enum field instead of a
     * BigDecimal or Date name; FIELD_OPTIONS_CHILDORDERTYPES below does the same for the repeated
     * childOrderTypes field.
     */
    public static final FieldOptions FIELD_OPTIONS_ORDERTYPE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "com.bralatro.iphone.api.model.enums.OrderType")
            .build();
    /**
     * From here on several optional fields add valueSetFlagType useNullCheck next to their type
     * name; the string values are stored as-is and nothing in this class branches on them.
     */
    public static final FieldOptions FIELD_OPTIONS_ACTIVATIONQUANTITY = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
            .build();
    public static final FieldOptions FIELD_OPTIONS_GSLOPREMIUMPERUNIT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
            .build();
    public static final FieldOptions FIELD_OPTIONS_GSLOPREMIUMFXREVALRATE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
            .build();
    public static final FieldOptions FIELD_OPTIONS_GSLOPREMIUMREFUNDPERCENTAGE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
            .build();
    public static final FieldOptions FIELD_OPTIONS_GSLOPREMIUMAPPTOUNITS = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
            .build();
    public static final FieldOptions FIELD_OPTIONS_CHILDORDERTYPES = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "com.bralatro.iphone.api.model.enums.ChildOrderType")
            .build();
    public static final FieldOptions FIELD_OPTIONS_GUARANTEEDSTOPLOSSPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
            .build();
    /**
     * Carries only the valueSetFlagType extension and no type name, as do TENOR, ISTARGETABOVE and
     * BINARYRESULT, so these four fields have no Java type string recorded beside their wire type.
     */
    public static final FieldOptions FIELD_OPTIONS_BINARYTYPE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
            .build();
    public static final FieldOptions FIELD_OPTIONS_SETTLETIME = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
            .build();
    public static final FieldOptions FIELD_OPTIONS_STRIKEPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
            .build();
    public static final FieldOptions FIELD_OPTIONS_STRIKEPRICEADDITIONAL = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
            .build();
    public static final FieldOptions FIELD_OPTIONS_TENOR = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
            .build();
    public static final FieldOptions FIELD_OPTIONS_ISTARGETABOVE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    public static final FieldOptions FIELD_OPTIONS_QUANTITYMATCHED = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_OPENTRADEQUANTITY = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_TENORSTARTTIME = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
            .build();
    public static final FieldOptions FIELD_OPTIONS_OPENINGTRADEINSTRUMENTPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_BOOKINGAMOUNT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
            .build();
    public static final FieldOptions FIELD_OPTIONS_BINARYRESULT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
            .build();
    public static final FieldOptions FIELD_OPTIONS_LEVERAGE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
            .build();
    /**
     * The only constant that sets the defaultValue extension; its string names NONE, in line with
     * DEFAULT_QUANTITYDESIGNATOR below, and it pairs that default with the skipWhenNull flag type.
     */
    public static final FieldOptions FIELD_OPTIONS_QUANTITYDESIGNATOR = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "com.bralatro.framework.messaging.common.model.QuantityDesignator")
            .setExtension(Ext_descriptor.defaultValue, "QuantityDesignator.NONE")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    /**
     * This constant and the next are the only ones naming a translator class, and their fields are
     * the only ones typed DecimalV2Proto rather than DecimalProto; both still record
     * java.math.BigDecimal as the type and skipWhenNull as the flag type.
     */
    public static final FieldOptions FIELD_OPTIONS_FORCEDMARGINFXRATE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.DecimalV2Translator")
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_OPENACCRUEDTURNOVERINACCOUNTCURRENCY = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.DecimalV2Translator")
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    /**
     * Enum defaults are a NONE-style member for direction, state, both triggering sides and
     * quantityDesignator, but not for every enum: expiryType defaults to AUTO_ROLL, orderType to
     * LIMIT, tradingScope to CUSTOMER, binaryType to LADDER and binaryResult to
     * BINARY_RESULT_NONE.
     */
    public static final DirectionProto DEFAULT_DIRECTION = DirectionProto.NONE;
    /**
     * designator is an INT32 on the wire, so its default is the integer 0 boxed as an Integer to
     * match the field's reference type.
     */
    public static final Integer DEFAULT_DESIGNATOR = 0;
    public static final OrderProcessingStateProto DEFAULT_STATE = OrderProcessingStateProto.NONE;
    public static final Boolean DEFAULT_MANDATORYSTOPLOSS = false;
    public static final ExpiryTypeProto DEFAULT_EXPIRYTYPE = ExpiryTypeProto.AUTO_ROLL;
    public static final Boolean DEFAULT_ISFORWARDEXPIRY = false;
    /**
     * Repeated fields default to the shared immutable list from Collections.emptyList; because one
     * instance is shared by every reader, any attempt to add to it throws
     * UnsupportedOperationException.
     */
    public static final List<ClusterBreachProto> DEFAULT_CLUSTERBREACHES = Collections.<ClusterBreachProto>emptyList();
    public static final Boolean DEFAULT_AWAITINGSALESTRADERACTION = false;
    public static final Boolean DEFAULT_ISSTOPENTRY = false;
    public static final OrderTypeProto DEFAULT_ORDERTYPE = OrderTypeProto.LIMIT;
    public static final TriggeringSideProto DEFAULT_STOPENTRYTRIGGERINGSIDE = TriggeringSideProto.NONE;
    public static final TriggeringSideProto DEFAULT_STOPLOSSTRIGGERINGSIDE = TriggeringSideProto.NONE;
    public static final List<ChildOrderTypeProto> DEFAULT_CHILDORDERTYPES = Collections.<ChildOrderTypeProto>emptyList();
    public static final OrderTradingScopeProto DEFAULT_TRADINGSCOPE = OrderTradingScopeProto.CUSTOMER;
    public static final BinaryTypeProto DEFAULT_BINARYTYPE = BinaryTypeProto.LADDER;
    public static final Boolean DEFAULT_ISTARGETABOVE = false;
    public static final Boolean DEFAULT_ISBINARYSETTLED = false;
    public static final BinaryResultProto DEFAULT_BINARYRESULT = BinaryResultProto.BINARY_RESULT_NONE;
    public static final QuantityDesignatorProto DEFAULT_QUANTITYDESIGNATOR = QuantityDesignatorProto.NONE;
    public static final List<TradeSplitManagedOrderProto> DEFAULT_MANAGEDORDERS = Collections.<TradeSplitManagedOrderProto>emptyList();
    /**
     * Tag 1 and REQUIRED, so build() refuses to produce a message with orderId null. Tag numbers,
     * not field names or declaration order, identify fields in the encoded bytes, so renumbering a
     * field breaks decoding of data written under its old tag.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
    public final String orderId;
    /**
     * A nested message field: message-typed fields leave out the type attribute, while scalars and
     * enums such as the next one name their Datatype explicitly.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 2)
    public final ProductCodeProto productCode;
    /**
     * Required enum: the builder never fills in DEFAULT_DIRECTION, so even DirectionProto.NONE has
     * to be set explicitly for build() to succeed.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.ENUM)
    public final DirectionProto direction;
    /**
     * Decimal amounts travel as DecimalProto messages; FIELD_OPTIONS_QUANTITY records
     * java.math.BigDecimal as the Java type for this field.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 4)
    public final DecimalProto quantity;
    /**
     * Plain INT32 with no FIELD_OPTIONS_ constant, and a separate field from the
     * quantityDesignator enum at tag 57; both are carried independently.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 5, type = Message.Datatype.INT32)
    public final Integer designator;
    @ProtoField(label = Message.Label.REQUIRED, tag = 6)
    public final DecimalProto financingRatio;
    /**
     * No label means optional: openPrice may be null in a built message, and equals and hashCode
     * treat that null as a value of its own.
     */
    @ProtoField(tag = 7)
    public final DecimalProto openPrice;
    /**
     * Required timestamp; its options record java.util.Date as the Java type for the DateTimeProto
     * carried here.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 8)
    public final DateTimeProto orderTime;
    /**
     * Required enum with OrderProcessingStateProto.NONE as its declared default, which the builder
     * does not apply on its own.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 9, type = Message.Datatype.ENUM)
    public final OrderProcessingStateProto state;
    @ProtoField(tag = 10)
    public final DecimalProto stopLossPrice;
    @ProtoField(tag = 11)
    public final DecimalProto takeProfitPrice;
    @ProtoField(tag = 12)
    public final DecimalProto limitPrice;
    /**
     * Optional expiry timestamp, one of the two fields whose options use the useFlag flag type.
     */
    @ProtoField(tag = 13)
    public final DateTimeProto validTill;
    /**
     * Tag numbering jumps from 13 to 16 here; no field in this class uses tag 14 or 15.
     */
    @ProtoField(tag = 16)
    public final DecimalProto stopLossTrailingDistance;
    @ProtoField(tag = 17)
    public final DecimalProto stopLossTrailingBestPrice;
    @ProtoField(tag = 18)
    public final DateTimeProto stopLossTrailingBestPriceTime;
    /**
     * Required Boolean: the required check concerns presence, so Boolean.FALSE counts as set and
     * only null fails it.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 19, type = Message.Datatype.BOOL)
    public final Boolean mandatoryStopLoss;
    /**
     * Required even though the neighbouring margin and amount fields at tags 21 to 26 are
     * optional.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 20)
    public final DecimalProto openTradeMarginInReportingCcy;
    /**
     * Bid and ask rates are separate optional DecimalProto fields, each with its own BigDecimal
     * type option.
     */
    @ProtoField(tag = 21)
    public final DecimalProto marginFxRateBid;
    @ProtoField(tag = 22)
    public final DecimalProto marginFxRateAsk;
    @ProtoField(tag = 23)
    public final DecimalProto openTradeAmountInReportingCcy;
    @ProtoField(tag = 24)
    public final DecimalProto openTradeAmount;
    @ProtoField(tag = 25)
    public final DecimalProto productFinancingRatioMaximum;
    @ProtoField(tag = 26)
    public final DecimalProto boundaryPrice;
    /**
     * Optional enum whose declared default is AUTO_ROLL, not a NONE member.
     */
    @ProtoField(tag = 27, type = Message.Datatype.ENUM)
    public final ExpiryTypeProto expiryType;
    @ProtoField(tag = 28, type = Message.Datatype.BOOL)
    public final Boolean isForwardExpiry;
    /**
     * Repeated message field: the constructor stores it through immutableCopyOf, and the builder
     * setter checks the elements for null. Assigning Builder.clusterBreaches directly bypasses the
     * setter and its null-element check.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 29)
    public final List<ClusterBreachProto> clusterBreaches;
    @ProtoField(tag = 30, type = Message.Datatype.BOOL)
    public final Boolean awaitingSalesTraderAction;
    @ProtoField(tag = 31, type = Message.Datatype.BOOL)
    public final Boolean isStopEntry;
    /**
     * Required enum at tag 32; its declared default LIMIT is not applied by the builder, so it has
     * to be set explicitly.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 32, type = Message.Datatype.ENUM)
    public final OrderTypeProto orderType;
    /**
     * Stop-entry and stop-loss triggering sides are separate enum fields of the same
     * TriggeringSideProto type, each defaulting to NONE.
     */
    @ProtoField(tag = 33, type = Message.Datatype.ENUM)
    public final TriggeringSideProto stopEntryTriggeringSide;
    @ProtoField(tag = 34, type = Message.Datatype.ENUM)
    public final TriggeringSideProto stopLossTriggeringSide;
    /**
     * Optional decimal whose options pair BigDecimal with the useNullCheck flag type, as the four
     * gsloPremium fields after it do.
     */
    @ProtoField(tag = 35)
    public final DecimalProto activationQuantity;
    @ProtoField(tag = 36)
    public final DecimalProto gsloPremiumPerUnit;
    @ProtoField(tag = 37)
    public final DecimalProto gsloPremiumFxRevalRate;
    @ProtoField(tag = 38)
    public final DecimalProto gsloPremiumRefundPercentage;
    @ProtoField(tag = 39)
    public final DecimalProto gsloPremiumAppToUnits;
    /**
     * Repeated enum field: each element is a ChildOrderTypeProto, and the whole list goes through
     * immutableCopyOf in the constructor like the other repeated fields.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 40, type = Message.Datatype.ENUM)
    public final List<ChildOrderTypeProto> childOrderTypes;
    @ProtoField(tag = 41)
    public final DecimalProto guaranteedStopLossPrice;
    /**
     * Optional enum whose declared default is CUSTOMER; it has no FIELD_OPTIONS_ constant.
     */
    @ProtoField(tag = 42, type = Message.Datatype.ENUM)
    public final OrderTradingScopeProto tradingScope;
    /**
     * Optional enum declared with default LADDER; its options carry only the useNullCheck flag
     * type.
     */
    @ProtoField(tag = 43, type = Message.Datatype.ENUM)
    public final BinaryTypeProto binaryType;
    @ProtoField(tag = 44)
    public final DateTimeProto settleTime;
    @ProtoField(tag = 45)
    public final DecimalProto strikePrice;
    @ProtoField(tag = 46)
    public final DecimalProto strikePriceAdditional;
    /**
     * Optional string; its options carry useNullCheck and no type name, so the string is not
     * paired with another Java type.
     */
    @ProtoField(tag = 47, type = Message.Datatype.STRING)
    public final String tenor;
    @ProtoField(tag = 48, type = Message.Datatype.BOOL)
    public final Boolean isTargetAbove;
    @ProtoField(tag = 49)
    public final DecimalProto quantityMatched;
    @ProtoField(tag = 50)
    public final DecimalProto openTradeQuantity;
    @ProtoField(tag = 51)
    public final DateTimeProto tenorStartTime;
    @ProtoField(tag = 52)
    public final DecimalProto openingTradeInstrumentPrice;
    /**
     * Optional Boolean with no FIELD_OPTIONS_ constant, unlike isTargetAbove just before it.
     */
    @ProtoField(tag = 53, type = Message.Datatype.BOOL)
    public final Boolean isBinarySettled;
    @ProtoField(tag = 54)
    public final DecimalProto bookingAmount;
    /**
     * Optional enum declared with default BINARY_RESULT_NONE; its options carry only the
     * useNullCheck flag type.
     */
    @ProtoField(tag = 55, type = Message.Datatype.ENUM)
    public final BinaryResultProto binaryResult;
    @ProtoField(tag = 56)
    public final DecimalProto leverage;
    /**
     * Enum whose options hold the only defaultValue extension in the class, next to a declared
     * default of NONE.
     */
    @ProtoField(tag = 57, type = Message.Datatype.ENUM)
    public final QuantityDesignatorProto quantityDesignator;
    /**
     * Third repeated field, handled like clusterBreaches: null-checked elements in the setter,
     * immutable copy in the constructor.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 58)
    public final List<TradeSplitManagedOrderProto> managedOrders;
    /**
     * Typed DecimalV2Proto, not DecimalProto; its options name a translator class in addition to
     * the BigDecimal type.
     */
    @ProtoField(tag = 59)
    public final DecimalV2Proto forcedMarginFxRate;
    /**
     * The other DecimalV2Proto field, with the same translator, type and skipWhenNull options as
     * forcedMarginFxRate.
     */
    @ProtoField(tag = 60)
    public final DecimalV2Proto openAccruedTurnoverInAccountCurrency;

    /**
     * Private, so the only route to an instance here is Builder.build(), which runs
     * checkRequiredFields first; the constructor itself validates nothing and copies each builder
     * field one-to-one after handing the builder to the Message base constructor.
     */
    private OrderProto(Builder builder) {
        super(builder);
        orderId = builder.orderId;
        productCode = builder.productCode;
        direction = builder.direction;
        quantity = builder.quantity;
        designator = builder.designator;
        financingRatio = builder.financingRatio;
        openPrice = builder.openPrice;
        orderTime = builder.orderTime;
        state = builder.state;
        stopLossPrice = builder.stopLossPrice;
        takeProfitPrice = builder.takeProfitPrice;
        limitPrice = builder.limitPrice;
        validTill = builder.validTill;
        stopLossTrailingDistance = builder.stopLossTrailingDistance;
        stopLossTrailingBestPrice = builder.stopLossTrailingBestPrice;
        stopLossTrailingBestPriceTime = builder.stopLossTrailingBestPriceTime;
        mandatoryStopLoss = builder.mandatoryStopLoss;
        openTradeMarginInReportingCcy = builder.openTradeMarginInReportingCcy;
        marginFxRateBid = builder.marginFxRateBid;
        marginFxRateAsk = builder.marginFxRateAsk;
        openTradeAmountInReportingCcy = builder.openTradeAmountInReportingCcy;
        openTradeAmount = builder.openTradeAmount;
        productFinancingRatioMaximum = builder.productFinancingRatioMaximum;
        boundaryPrice = builder.boundaryPrice;
        expiryType = builder.expiryType;
        isForwardExpiry = builder.isForwardExpiry;
        // Repeated fields go through immutableCopyOf so the message holds its own unmodifiable
        // list and later edits to the builder's list do not reach it; the other fields are plain
        // reference assignments.
        clusterBreaches = immutableCopyOf(builder.clusterBreaches);
        awaitingSalesTraderAction = builder.awaitingSalesTraderAction;
        isStopEntry = builder.isStopEntry;
        orderType = builder.orderType;
        stopEntryTriggeringSide = builder.stopEntryTriggeringSide;
        stopLossTriggeringSide = builder.stopLossTriggeringSide;
        activationQuantity = builder.activationQuantity;
        gsloPremiumPerUnit = builder.gsloPremiumPerUnit;
        gsloPremiumFxRevalRate = builder.gsloPremiumFxRevalRate;
        gsloPremiumRefundPercentage = builder.gsloPremiumRefundPercentage;
        gsloPremiumAppToUnits = builder.gsloPremiumAppToUnits;
        // Same immutable copy for the enum list, keeping every list field of a built message
        // unmodifiable.
        childOrderTypes = immutableCopyOf(builder.childOrderTypes);
        guaranteedStopLossPrice = builder.guaranteedStopLossPrice;
        tradingScope = builder.tradingScope;
        binaryType = builder.binaryType;
        settleTime = builder.settleTime;
        strikePrice = builder.strikePrice;
        strikePriceAdditional = builder.strikePriceAdditional;
        tenor = builder.tenor;
        isTargetAbove = builder.isTargetAbove;
        quantityMatched = builder.quantityMatched;
        openTradeQuantity = builder.openTradeQuantity;
        tenorStartTime = builder.tenorStartTime;
        openingTradeInstrumentPrice = builder.openingTradeInstrumentPrice;
        isBinarySettled = builder.isBinarySettled;
        bookingAmount = builder.bookingAmount;
        binaryResult = builder.binaryResult;
        leverage = builder.leverage;
        quantityDesignator = builder.quantityDesignator;
        // Last of the three repeated fields copied this way; a new repeated field needs the same
        // treatment here and copyOf in the Builder copy constructor.
        managedOrders = immutableCopyOf(builder.managedOrders);
        forcedMarginFxRate = builder.forcedMarginFxRate;
        openAccruedTurnoverInAccountCurrency = builder.openAccruedTurnoverInAccountCurrency;
    }

    /**
     * Compares every declared field with the inherited two-argument equals helper, which treats
     * two nulls as equal, and stops at the first mismatch; field order changes only how soon a
     * mismatch is found, not the result. A new field has to be added here and in hashCode
     * together.
     */
    @Override
    public boolean equals(Object other) {
        // Identity short-circuits before any field is compared.
        if (other == this) return true;
        // Because the class is final, instanceof admits only OrderProto, and a null argument fails
        // this test and returns false.
        if (!(other instanceof OrderProto)) return false;
        OrderProto o = (OrderProto) other;
        // Lists compare element by element in order, so a clusterBreaches list of [a, b] is not
        // equal to [b, a], and a null list is not equal to an empty one.
        return equals(orderId, o.orderId)
                && equals(productCode, o.productCode)
                && equals(direction, o.direction)
                && equals(quantity, o.quantity)
                && equals(designator, o.designator)
                && equals(financingRatio, o.financingRatio)
                && equals(openPrice, o.openPrice)
                && equals(orderTime, o.orderTime)
                && equals(state, o.state)
                && equals(stopLossPrice, o.stopLossPrice)
                && equals(takeProfitPrice, o.takeProfitPrice)
                && equals(limitPrice, o.limitPrice)
                && equals(validTill, o.validTill)
                && equals(stopLossTrailingDistance, o.stopLossTrailingDistance)
                && equals(stopLossTrailingBestPrice, o.stopLossTrailingBestPrice)
                && equals(stopLossTrailingBestPriceTime, o.stopLossTrailingBestPriceTime)
                && equals(mandatoryStopLoss, o.mandatoryStopLoss)
                && equals(openTradeMarginInReportingCcy, o.openTradeMarginInReportingCcy)
                && equals(marginFxRateBid, o.marginFxRateBid)
                && equals(marginFxRateAsk, o.marginFxRateAsk)
                && equals(openTradeAmountInReportingCcy, o.openTradeAmountInReportingCcy)
                && equals(openTradeAmount, o.openTradeAmount)
                && equals(productFinancingRatioMaximum, o.productFinancingRatioMaximum)
                && equals(boundaryPrice, o.boundaryPrice)
                && equals(expiryType, o.expiryType)
                && equals(isForwardExpiry, o.isForwardExpiry)
                && equals(clusterBreaches, o.clusterBreaches)
                && equals(awaitingSalesTraderAction, o.awaitingSalesTraderAction)
                && equals(isStopEntry, o.isStopEntry)
                && equals(orderType, o.orderType)
                && equals(stopEntryTriggeringSide, o.stopEntryTriggeringSide)
                && equals(stopLossTriggeringSide, o.stopLossTriggeringSide)
                && equals(activationQuantity, o.activationQuantity)
                && equals(gsloPremiumPerUnit, o.gsloPremiumPerUnit)
                && equals(gsloPremiumFxRevalRate, o.gsloPremiumFxRevalRate)
                && equals(gsloPremiumRefundPercentage, o.gsloPremiumRefundPercentage)
                && equals(gsloPremiumAppToUnits, o.gsloPremiumAppToUnits)
                && equals(childOrderTypes, o.childOrderTypes)
                && equals(guaranteedStopLossPrice, o.guaranteedStopLossPrice)
                && equals(tradingScope, o.tradingScope)
                && equals(binaryType, o.binaryType)
                && equals(settleTime, o.settleTime)
                && equals(strikePrice, o.strikePrice)
                && equals(strikePriceAdditional, o.strikePriceAdditional)
                && equals(tenor, o.tenor)
                && equals(isTargetAbove, o.isTargetAbove)
                && equals(quantityMatched, o.quantityMatched)
                && equals(openTradeQuantity, o.openTradeQuantity)
                && equals(tenorStartTime, o.tenorStartTime)
                && equals(openingTradeInstrumentPrice, o.openingTradeInstrumentPrice)
                && equals(isBinarySettled, o.isBinarySettled)
                && equals(bookingAmount, o.bookingAmount)
                && equals(binaryResult, o.binaryResult)
                && equals(leverage, o.leverage)
                && equals(quantityDesignator, o.quantityDesignator)
                && equals(managedOrders, o.managedOrders)
                && equals(forcedMarginFxRate, o.forcedMarginFxRate)
                && equals(openAccruedTurnoverInAccountCurrency, o.openAccruedTurnoverInAccountCurrency);
    }

    /**
     * Folds each field's hash into a running int with multiplier 37, in the same order as equals,
     * so equal messages get equal hashes. For example, orderId hash 5, productCode hash 2 and
     * direction null give 5, then 5*37+2 = 187, then 187*37+0 = 6919; larger products wrap around
     * in int arithmetic without error.
     */
    @Override
    public int hashCode() {
        // hashCode is an inherited cache field where 0 means not computed yet; caching holds
        // because every field is final and the lists are unmodifiable. A message whose hash truly
        // works out to 0 is recomputed on every call, with the same result each time.
        int result = hashCode;
        if (result == 0) {
            result = orderId != null ? orderId.hashCode() : 0;
            result = result * 37 + (productCode != null ? productCode.hashCode() : 0);
            result = result * 37 + (direction != null ? direction.hashCode() : 0);
            result = result * 37 + (quantity != null ? quantity.hashCode() : 0);
            result = result * 37 + (designator != null ? designator.hashCode() : 0);
            result = result * 37 + (financingRatio != null ? financingRatio.hashCode() : 0);
            result = result * 37 + (openPrice != null ? openPrice.hashCode() : 0);
            result = result * 37 + (orderTime != null ? orderTime.hashCode() : 0);
            result = result * 37 + (state != null ? state.hashCode() : 0);
            result = result * 37 + (stopLossPrice != null ? stopLossPrice.hashCode() : 0);
            result = result * 37 + (takeProfitPrice != null ? takeProfitPrice.hashCode() : 0);
            result = result * 37 + (limitPrice != null ? limitPrice.hashCode() : 0);
            result = result * 37 + (validTill != null ? validTill.hashCode() : 0);
            result = result * 37 + (stopLossTrailingDistance != null ? stopLossTrailingDistance.hashCode() : 0);
            result = result * 37 + (stopLossTrailingBestPrice != null ? stopLossTrailingBestPrice.hashCode() : 0);
            result = result * 37 + (stopLossTrailingBestPriceTime != null ? stopLossTrailingBestPriceTime.hashCode() : 0);
            result = result * 37 + (mandatoryStopLoss != null ? mandatoryStopLoss.hashCode() : 0);
            result = result * 37 + (openTradeMarginInReportingCcy != null ? openTradeMarginInReportingCcy.hashCode() : 0);
            result = result * 37 + (marginFxRateBid != null ? marginFxRateBid.hashCode() : 0);
            result = result * 37 + (marginFxRateAsk != null ? marginFxRateAsk.hashCode() : 0);
            result = result * 37 + (openTradeAmountInReportingCcy != null ? openTradeAmountInReportingCcy.hashCode() : 0);
            result = result * 37 + (openTradeAmount != null ? openTradeAmount.hashCode() : 0);
            result = result * 37 + (productFinancingRatioMaximum != null ? productFinancingRatioMaximum.hashCode() : 0);
            result = result * 37 + (boundaryPrice != null ? boundaryPrice.hashCode() : 0);
            result = result * 37 + (expiryType != null ? expiryType.hashCode() : 0);
            result = result * 37 + (isForwardExpiry != null ? isForwardExpiry.hashCode() : 0);
            // A null list adds 1 rather than 0, unlike the other fields; an empty list's hashCode
            // is also 1 under the List contract, so null and empty lists hash alike even though
            // equals tells them apart.
            result = result * 37 + (clusterBreaches != null ? clusterBreaches.hashCode() : 1);
            result = result * 37 + (awaitingSalesTraderAction != null ? awaitingSalesTraderAction.hashCode() : 0);
            result = result * 37 + (isStopEntry != null ? isStopEntry.hashCode() : 0);
            result = result * 37 + (orderType != null ? orderType.hashCode() : 0);
            result = result * 37 + (stopEntryTriggeringSide != null ? stopEntryTriggeringSide.hashCode() : 0);
            result = result * 37 + (stopLossTriggeringSide != null ? stopLossTriggeringSide.hashCode() : 0);
            result = result * 37 + (activationQuantity != null ? activationQuantity.hashCode() : 0);
            result = result * 37 + (gsloPremiumPerUnit != null ? gsloPremiumPerUnit.hashCode() : 0);
            result = result * 37 + (gsloPremiumFxRevalRate != null ? gsloPremiumFxRevalRate.hashCode() : 0);
            result = result * 37 + (gsloPremiumRefundPercentage != null ? gsloPremiumRefundPercentage.hashCode() : 0);
            result = result * 37 + (gsloPremiumAppToUnits != null ? gsloPremiumAppToUnits.hashCode() : 0);
            result = result * 37 + (childOrderTypes != null ? childOrderTypes.hashCode() : 1);
            result = result * 37 + (guaranteedStopLossPrice != null ? guaranteedStopLossPrice.hashCode() : 0);
            result = result * 37 + (tradingScope != null ? tradingScope.hashCode() : 0);
            result = result * 37 + (binaryType != null ? binaryType.hashCode() : 0);
            result = result * 37 + (settleTime != null ? settleTime.hashCode() : 0);
            result = result * 37 + (strikePrice != null ? strikePrice.hashCode() : 0);
            result = result * 37 + (strikePriceAdditional != null ? strikePriceAdditional.hashCode() : 0);
            result = result * 37 + (tenor != null ? tenor.hashCode() : 0);
            result = result * 37 + (isTargetAbove != null ? isTargetAbove.hashCode() : 0);
            result = result * 37 + (quantityMatched != null ? quantityMatched.hashCode() : 0);
            result = result * 37 + (openTradeQuantity != null ? openTradeQuantity.hashCode() : 0);
            result = result * 37 + (tenorStartTime != null ? tenorStartTime.hashCode() : 0);
            result = result * 37 + (openingTradeInstrumentPrice != null ? openingTradeInstrumentPrice.hashCode() : 0);
            result = result * 37 + (isBinarySettled != null ? isBinarySettled.hashCode() : 0);
            result = result * 37 + (bookingAmount != null ? bookingAmount.hashCode() : 0);
            result = result * 37 + (binaryResult != null ? binaryResult.hashCode() : 0);
            result = result * 37 + (leverage != null ? leverage.hashCode() : 0);
            result = result * 37 + (quantityDesignator != null ? quantityDesignator.hashCode() : 0);
            result = result * 37 + (managedOrders != null ? managedOrders.hashCode() : 1);
            result = result * 37 + (forcedMarginFxRate != null ? forcedMarginFxRate.hashCode() : 0);
            result = result * 37 + (openAccruedTurnoverInAccountCurrency != null ? openAccruedTurnoverInAccountCurrency.hashCode() : 0);
            // Threads that race here compute and store the same value, since every input is a
            // final field.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable builder with public fields: callers may assign fields directly or through the fluent
     * setters, and each build() call creates a new message from the current field values, so one
     * builder can produce several messages.
     */
    public static final class Builder extends Message.Builder<OrderProto> {

        /**
         * Mirror the message fields one-to-one and start as null; nothing pre-fills them with the
         * DEFAULT_ constants, so every required field must be assigned before build().
         */
        public String orderId;
        public ProductCodeProto productCode;
        public DirectionProto direction;
        public DecimalProto quantity;
        public Integer designator;
        public DecimalProto financingRatio;
        public DecimalProto openPrice;
        public DateTimeProto orderTime;
        public OrderProcessingStateProto state;
        public DecimalProto stopLossPrice;
        public DecimalProto takeProfitPrice;
        public DecimalProto limitPrice;
        public DateTimeProto validTill;
        public DecimalProto stopLossTrailingDistance;
        public DecimalProto stopLossTrailingBestPrice;
        public DateTimeProto stopLossTrailingBestPriceTime;
        public Boolean mandatoryStopLoss;
        public DecimalProto openTradeMarginInReportingCcy;
        public DecimalProto marginFxRateBid;
        public DecimalProto marginFxRateAsk;
        public DecimalProto openTradeAmountInReportingCcy;
        public DecimalProto openTradeAmount;
        public DecimalProto productFinancingRatioMaximum;
        public DecimalProto boundaryPrice;
        public ExpiryTypeProto expiryType;
        public Boolean isForwardExpiry;
        /**
         * Holds whatever list the setter accepted or the caller assigned; the immutable copy is
         * taken only when build() reaches the message constructor.
         */
        public List<ClusterBreachProto> clusterBreaches;
        public Boolean awaitingSalesTraderAction;
        public Boolean isStopEntry;
        public OrderTypeProto orderType;
        public TriggeringSideProto stopEntryTriggeringSide;
        public TriggeringSideProto stopLossTriggeringSide;
        public DecimalProto activationQuantity;
        public DecimalProto gsloPremiumPerUnit;
        public DecimalProto gsloPremiumFxRevalRate;
        public DecimalProto gsloPremiumRefundPercentage;
        public DecimalProto gsloPremiumAppToUnits;
        public List<ChildOrderTypeProto> childOrderTypes;
        public DecimalProto guaranteedStopLossPrice;
        public OrderTradingScopeProto tradingScope;
        public BinaryTypeProto binaryType;
        public DateTimeProto settleTime;
        public DecimalProto strikePrice;
        public DecimalProto strikePriceAdditional;
        public String tenor;
        public Boolean isTargetAbove;
        public DecimalProto quantityMatched;
        public DecimalProto openTradeQuantity;
        public DateTimeProto tenorStartTime;
        public DecimalProto openingTradeInstrumentPrice;
        public Boolean isBinarySettled;
        public DecimalProto bookingAmount;
        public BinaryResultProto binaryResult;
        public DecimalProto leverage;
        public QuantityDesignatorProto quantityDesignator;
        public List<TradeSplitManagedOrderProto> managedOrders;
        public DecimalV2Proto forcedMarginFxRate;
        public DecimalV2Proto openAccruedTurnoverInAccountCurrency;

        /**
         * Leaves every field null, so build() on a fresh builder fails the required-field check.
         */
        public Builder() {
        }

        /**
         * Seeds a builder from an existing message for modify-and-rebuild; the base constructor
         * receives the message, null included, before the null check, and a null message leaves
         * every field null as in the no-argument constructor.
         */
        public Builder(OrderProto message) {
            super(message);
            if (message == null) return;
            orderId = message.orderId;
            productCode = message.productCode;
            direction = message.direction;
            quantity = message.quantity;
            designator = message.designator;
            financingRatio = message.financingRatio;
            openPrice = message.openPrice;
            orderTime = message.orderTime;
            state = message.state;
            stopLossPrice = message.stopLossPrice;
            takeProfitPrice = message.takeProfitPrice;
            limitPrice = message.limitPrice;
            validTill = message.validTill;
            stopLossTrailingDistance = message.stopLossTrailingDistance;
            stopLossTrailingBestPrice = message.stopLossTrailingBestPrice;
            stopLossTrailingBestPriceTime = message.stopLossTrailingBestPriceTime;
            mandatoryStopLoss = message.mandatoryStopLoss;
            openTradeMarginInReportingCcy = message.openTradeMarginInReportingCcy;
            marginFxRateBid = message.marginFxRateBid;
            marginFxRateAsk = message.marginFxRateAsk;
            openTradeAmountInReportingCcy = message.openTradeAmountInReportingCcy;
            openTradeAmount = message.openTradeAmount;
            productFinancingRatioMaximum = message.productFinancingRatioMaximum;
            boundaryPrice = message.boundaryPrice;
            expiryType = message.expiryType;
            isForwardExpiry = message.isForwardExpiry;
            // Lists go through copyOf while every other field is assigned by reference; the same
            // three lists are handled this way at each list field.
            clusterBreaches = copyOf(message.clusterBreaches);
            awaitingSalesTraderAction = message.awaitingSalesTraderAction;
            isStopEntry = message.isStopEntry;
            orderType = message.orderType;
            stopEntryTriggeringSide = message.stopEntryTriggeringSide;
            stopLossTriggeringSide = message.stopLossTriggeringSide;
            activationQuantity = message.activationQuantity;
            gsloPremiumPerUnit = message.gsloPremiumPerUnit;
            gsloPremiumFxRevalRate = message.gsloPremiumFxRevalRate;
            gsloPremiumRefundPercentage = message.gsloPremiumRefundPercentage;
            gsloPremiumAppToUnits = message.gsloPremiumAppToUnits;
            childOrderTypes = copyOf(message.childOrderTypes);
            guaranteedStopLossPrice = message.guaranteedStopLossPrice;
            tradingScope = message.tradingScope;
            binaryType = message.binaryType;
            settleTime = message.settleTime;
            strikePrice = message.strikePrice;
            strikePriceAdditional = message.strikePriceAdditional;
            tenor = message.tenor;
            isTargetAbove = message.isTargetAbove;
            quantityMatched = message.quantityMatched;
            openTradeQuantity = message.openTradeQuantity;
            tenorStartTime = message.tenorStartTime;
            openingTradeInstrumentPrice = message.openingTradeInstrumentPrice;
            isBinarySettled = message.isBinarySettled;
            bookingAmount = message.bookingAmount;
            binaryResult = message.binaryResult;
            leverage = message.leverage;
            quantityDesignator = message.quantityDesignator;
            managedOrders = copyOf(message.managedOrders);
            forcedMarginFxRate = message.forcedMarginFxRate;
            openAccruedTurnoverInAccountCurrency = message.openAccruedTurnoverInAccountCurrency;
        }

        /**
         * Each setter assigns one field and returns this for chaining; the scalar and message
         * setters accept null, which clears the field, and for a required field that makes a later
         * build() fail.
         */
        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder productCode(ProductCodeProto productCode) {
            this.productCode = productCode;
            return this;
        }

        public Builder direction(DirectionProto direction) {
            this.direction = direction;
            return this;
        }

        public Builder quantity(DecimalProto quantity) {
            this.quantity = quantity;
            return this;
        }

        /**
         * Takes a boxed Integer, so null clears the required designator rather than defaulting to
         * 0.
         */
        public Builder designator(Integer designator) {
            this.designator = designator;
            return this;
        }

        public Builder financingRatio(DecimalProto financingRatio) {
            this.financingRatio = financingRatio;
            return this;
        }

        public Builder openPrice(DecimalProto openPrice) {
            this.openPrice = openPrice;
            return this;
        }

        public Builder orderTime(DateTimeProto orderTime) {
            this.orderTime = orderTime;
            return this;
        }

        public Builder state(OrderProcessingStateProto state) {
            this.state = state;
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

        public Builder validTill(DateTimeProto validTill) {
            this.validTill = validTill;
            return this;
        }

        public Builder stopLossTrailingDistance(DecimalProto stopLossTrailingDistance) {
            this.stopLossTrailingDistance = stopLossTrailingDistance;
            return this;
        }

        public Builder stopLossTrailingBestPrice(DecimalProto stopLossTrailingBestPrice) {
            this.stopLossTrailingBestPrice = stopLossTrailingBestPrice;
            return this;
        }

        public Builder stopLossTrailingBestPriceTime(DateTimeProto stopLossTrailingBestPriceTime) {
            this.stopLossTrailingBestPriceTime = stopLossTrailingBestPriceTime;
            return this;
        }

        /**
         * Null clears this required flag, while false leaves it set for the required-field check.
         */
        public Builder mandatoryStopLoss(Boolean mandatoryStopLoss) {
            this.mandatoryStopLoss = mandatoryStopLoss;
            return this;
        }

        public Builder openTradeMarginInReportingCcy(DecimalProto openTradeMarginInReportingCcy) {
            this.openTradeMarginInReportingCcy = openTradeMarginInReportingCcy;
            return this;
        }

        public Builder marginFxRateBid(DecimalProto marginFxRateBid) {
            this.marginFxRateBid = marginFxRateBid;
            return this;
        }

        public Builder marginFxRateAsk(DecimalProto marginFxRateAsk) {
            this.marginFxRateAsk = marginFxRateAsk;
            return this;
        }

        public Builder openTradeAmountInReportingCcy(DecimalProto openTradeAmountInReportingCcy) {
            this.openTradeAmountInReportingCcy = openTradeAmountInReportingCcy;
            return this;
        }

        public Builder openTradeAmount(DecimalProto openTradeAmount) {
            this.openTradeAmount = openTradeAmount;
            return this;
        }

        public Builder productFinancingRatioMaximum(DecimalProto productFinancingRatioMaximum) {
            this.productFinancingRatioMaximum = productFinancingRatioMaximum;
            return this;
        }

        public Builder boundaryPrice(DecimalProto boundaryPrice) {
            this.boundaryPrice = boundaryPrice;
            return this;
        }

        public Builder expiryType(ExpiryTypeProto expiryType) {
            this.expiryType = expiryType;
            return this;
        }

        public Builder isForwardExpiry(Boolean isForwardExpiry) {
            this.isForwardExpiry = isForwardExpiry;
            return this;
        }

        /**
         * Runs the list through checkForNulls, which rejects a list holding a null element; a list
         * that passes is kept until build(), where the constructor makes the immutable copy.
         */
        public Builder clusterBreaches(List<ClusterBreachProto> clusterBreaches) {
            this.clusterBreaches = checkForNulls(clusterBreaches);
            return this;
        }

        public Builder awaitingSalesTraderAction(Boolean awaitingSalesTraderAction) {
            this.awaitingSalesTraderAction = awaitingSalesTraderAction;
            return this;
        }

        public Builder isStopEntry(Boolean isStopEntry) {
            this.isStopEntry = isStopEntry;
            return this;
        }

        /**
         * Required field: a message cannot be built until this is set, even to the LIMIT value
         * that DEFAULT_ORDERTYPE names.
         */
        public Builder orderType(OrderTypeProto orderType) {
            this.orderType = orderType;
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

        public Builder activationQuantity(DecimalProto activationQuantity) {
            this.activationQuantity = activationQuantity;
            return this;
        }

        public Builder gsloPremiumPerUnit(DecimalProto gsloPremiumPerUnit) {
            this.gsloPremiumPerUnit = gsloPremiumPerUnit;
            return this;
        }

        public Builder gsloPremiumFxRevalRate(DecimalProto gsloPremiumFxRevalRate) {
            this.gsloPremiumFxRevalRate = gsloPremiumFxRevalRate;
            return this;
        }

        public Builder gsloPremiumRefundPercentage(DecimalProto gsloPremiumRefundPercentage) {
            this.gsloPremiumRefundPercentage = gsloPremiumRefundPercentage;
            return this;
        }

        public Builder gsloPremiumAppToUnits(DecimalProto gsloPremiumAppToUnits) {
            this.gsloPremiumAppToUnits = gsloPremiumAppToUnits;
            return this;
        }

        /**
         * Same null-element check as clusterBreaches, applied to the enum list.
         */
        public Builder childOrderTypes(List<ChildOrderTypeProto> childOrderTypes) {
            this.childOrderTypes = checkForNulls(childOrderTypes);
            return this;
        }

        public Builder guaranteedStopLossPrice(DecimalProto guaranteedStopLossPrice) {
            this.guaranteedStopLossPrice = guaranteedStopLossPrice;
            return this;
        }

        public Builder tradingScope(OrderTradingScopeProto tradingScope) {
            this.tradingScope = tradingScope;
            return this;
        }

        public Builder binaryType(BinaryTypeProto binaryType) {
            this.binaryType = binaryType;
            return this;
        }

        public Builder settleTime(DateTimeProto settleTime) {
            this.settleTime = settleTime;
            return this;
        }

        public Builder strikePrice(DecimalProto strikePrice) {
            this.strikePrice = strikePrice;
            return this;
        }

        public Builder strikePriceAdditional(DecimalProto strikePriceAdditional) {
            this.strikePriceAdditional = strikePriceAdditional;
            return this;
        }

        public Builder tenor(String tenor) {
            this.tenor = tenor;
            return this;
        }

        public Builder isTargetAbove(Boolean isTargetAbove) {
            this.isTargetAbove = isTargetAbove;
            return this;
        }

        public Builder quantityMatched(DecimalProto quantityMatched) {
            this.quantityMatched = quantityMatched;
            return this;
        }

        public Builder openTradeQuantity(DecimalProto openTradeQuantity) {
            this.openTradeQuantity = openTradeQuantity;
            return this;
        }

        public Builder tenorStartTime(DateTimeProto tenorStartTime) {
            this.tenorStartTime = tenorStartTime;
            return this;
        }

        public Builder openingTradeInstrumentPrice(DecimalProto openingTradeInstrumentPrice) {
            this.openingTradeInstrumentPrice = openingTradeInstrumentPrice;
            return this;
        }

        public Builder isBinarySettled(Boolean isBinarySettled) {
            this.isBinarySettled = isBinarySettled;
            return this;
        }

        public Builder bookingAmount(DecimalProto bookingAmount) {
            this.bookingAmount = bookingAmount;
            return this;
        }

        public Builder binaryResult(BinaryResultProto binaryResult) {
            this.binaryResult = binaryResult;
            return this;
        }

        public Builder leverage(DecimalProto leverage) {
            this.leverage = leverage;
            return this;
        }

        public Builder quantityDesignator(QuantityDesignatorProto quantityDesignator) {
            this.quantityDesignator = quantityDesignator;
            return this;
        }

        /**
         * Same null-element check for the managed order list, the third repeated field.
         */
        public Builder managedOrders(List<TradeSplitManagedOrderProto> managedOrders) {
            this.managedOrders = checkForNulls(managedOrders);
            return this;
        }

        /**
         * Accepts the DecimalV2Proto type, so a DecimalProto value cannot be passed here by
         * mistake.
         */
        public Builder forcedMarginFxRate(DecimalV2Proto forcedMarginFxRate) {
            this.forcedMarginFxRate = forcedMarginFxRate;
            return this;
        }

        public Builder openAccruedTurnoverInAccountCurrency(DecimalV2Proto openAccruedTurnoverInAccountCurrency) {
            this.openAccruedTurnoverInAccountCurrency = openAccruedTurnoverInAccountCurrency;
            return this;
        }

        /**
         * Runs checkRequiredFields before constructing, so a builder missing any REQUIRED field
         * (orderId, productCode, direction, quantity, designator, financingRatio, orderTime,
         * state, mandatoryStopLoss, openTradeMarginInReportingCcy, orderType) fails here instead
         * of yielding a partial message; optional and repeated fields may stay null.
         */
        @Override
        public OrderProto build() {
            // The check must come before the constructor because the constructor copies fields
            // without looking at them.
            checkRequiredFields();
            return new OrderProto(this);
        }
    }
}
