/*
 * Holds one history event as an immutable Wire protobuf message of 62 optional, required and
 * repeated fields: times, identifiers, decimal amounts, flags, enums, nested detail messages and
 * lists. Callers fill a Builder with chained setters or its public fields and then call build(),
 * which runs the inherited required-field check before the private constructor copies the
 * builder's state into final fields. Builder(EventHistoryProto) seeds a builder from an existing
 * message so a changed copy can be made without touching the original. equals and hashCode walk
 * all fields in declaration order, and hashCode caches its result in the inherited hashCode field.
 * The static FIELD_OPTIONS_* descriptors attach per-field string and boolean options, and nothing
 * in this class reads them.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.bralatro.trading.api3.protos.TriggeringSideProto;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * Final, so the instanceof test in equals can only match this exact class. Adding a field means
 * touching seven places in step: the annotated field, the constructor, equals, hashCode, the
 * Builder field, Builder(EventHistoryProto) and a Builder setter. A field missed in equals or
 * hashCode makes two messages that differ in it compare or hash as the same.
 */
public final class EventHistoryProto extends Message {

    /**
     * Fallback values for the six repeated fields, which a reader can substitute when a list is
     * null. The constructor assigns builder values without consulting these constants, so an unset
     * field stays null on the message rather than taking its default.
     */
    public static final List<String> DEFAULT_EVENTS = Collections.emptyList();
    public static final List<PaymentDataProto> DEFAULT_PAYMENTDATA = Collections.emptyList();
    public static final List<FinancingCarryingCostProto> DEFAULT_FINANCINGCARRYINGCOSTS = Collections.emptyList();
    public static final List<MarketDataChargeProto> DEFAULT_MARKETDATACHARGEDETAILS = Collections.emptyList();
    public static final List<CarryCostDetailsProto> DEFAULT_CARRYCOSTDETAILS = Collections.emptyList();
    public static final List<AllocationHistoryDetailProto> DEFAULT_ALLOCATIONDETAIL = Collections.emptyList();
    /**
     * Integer defaults for the INT32 fields. An unset eventType, quantityDesignator or
     * priceBandOffset is still null on the message, and zero only appears when a caller swaps it
     * in.
     */
    public static final Integer DEFAULT_EVENTTYPE = 0;
    public static final Integer DEFAULT_QUANTITYDESIGNATOR = 0;
    public static final Integer DEFAULT_QUANTITYNUMBEROFDECIMALS = 0;
    public static final Integer DEFAULT_PRICENUMBEROFDECIMALS = 0;
    public static final Integer DEFAULT_STOPLOSSTRAILINGDISTANCE = 0;
    /**
     * Boolean defaults are all false. In hashCode a null Boolean adds 0, while Boolean.FALSE adds
     * 1237 and Boolean.TRUE adds 1231, so an unset flag and an explicit false hash differently.
     */
    public static final Boolean DEFAULT_ISCURRENCYPRODUCT = false;
    /**
     * Both triggering-side defaults are the BID constant of the imported TriggeringSideProto enum,
     * and stopLossType defaults to its STOPLOSS constant on the next lines.
     */
    public static final TriggeringSideProto DEFAULT_STOPENTRYTRIGGERINGSIDE = TriggeringSideProto.BID;
    public static final TriggeringSideProto DEFAULT_STOPLOSSTRIGGERINGSIDE = TriggeringSideProto.BID;
    public static final Integer DEFAULT_PRICEBANDOFFSET = 0;
    public static final StopLossTypeProto DEFAULT_STOPLOSSTYPE = StopLossTypeProto.STOPLOSS;
    public static final Boolean DEFAULT_PERFORMEDONBEHALFOF = false;
    public static final Boolean DEFAULT_PERFORMEDBYCLIENT = false;
    public static final Boolean DEFAULT_PERFORMEDBYCURRENTUSER = false;
    /**
     * String defaults are all empty strings. An empty string hashes to 0, the same amount a null
     * string adds in hashCode, so these two cases give the same hash contribution.
     */
    public static final String DEFAULT_PRODUCTNAME = "";
    public static final String DEFAULT_EVENTTYPELOCALNAME = "";
    public static final String DEFAULT_ORDERID = "";
    public static final String DEFAULT_QUANTITYCURRENCY = "";
    public static final String DEFAULT_REASON = "";
    public static final String DEFAULT_EVENTID = "";
    public static final String DEFAULT_TRADEID = "";
    public static final String DEFAULT_PRICEQUOTEID = "";
    public static final String DEFAULT_INSTRUMENTID = "";
    public static final String DEFAULT_REFORDERID = "";
    public static final String DEFAULT_EVENTTYPENAME = "";
    public static final String DEFAULT_ACTIONPERFORMEDBY = "";
    public static final String DEFAULT_RELATEDORDERID = "";
    public static final String DEFAULT_PRODUCTNAMEABBREVIATION = "";
    public static final String DEFAULT_PERFORMEDBYCHANNEL = "";
    public static final String DEFAULT_PARENTORDERID = "";

    /**
     * Each FIELD_OPTIONS_* constant is built once at class load by setting Ext_descriptor
     * extensions on a protobuf FieldOptions builder. Its name matches an upper-cased field name,
     * for example FIELD_OPTIONS_EVENTTIME for eventTime. eventTime and sentTime carry only a
     * "java.util.Date" type option and no valueSetFlagType entry.
     */
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_EVENTTIME =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.type, "java.util.Date")
                        .build();

    /**
     * String, nested-message and id fields mostly carry only a valueSetFlagType of "skipWhenNull".
     * When adding a field, pick the same option shape as its closest existing sibling so the field
     * set stays uniform.
     */
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_PRODUCTNAME =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    /**
     * DecimalProto fields pair a "java.math.BigDecimal" type option with a valueSetFlagType.
     * orderAmount and accountBalance use "useFlag", while units through sbVolumeScaleFactor use
     * "skipWhenNull".
     */
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_ORDERAMOUNT =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
                        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_ACCOUNTBALANCE =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
                        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_EVENTTYPELOCALNAME =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_ORDERID =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_UNITS =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_AMOUNT =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_PRICE =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_STOPLOSS =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_TAKEPROFIT =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_MARGIN =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_ACTIVITY =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_CORPORATEACTION =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_MARGINFXRATE =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_QUANTITYFXRATE =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_QUANTITYCURRENCY =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_PROFITLOSSFXRATE =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_REASON =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_TRADEID =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    /**
     * The only constant here with three extensions, and the only one with a translator option
     * naming a class by its full path. The field it describes is declared INT32 on the wire, while
     * the type option names a different Java type.
     */
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_QUANTITYDESIGNATOR =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.type, "com.bralatro.framework.messaging.common.model.QuantityDesignator")
                        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
                        .setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.QuantityDesignatorToIntegerTranslator")
                        .build();

    /**
     * The integer counts, the trailing distance, isCurrencyProduct and the three performed*
     * booleans all use "useFlag" rather than "skipWhenNull", unlike most string fields.
     */
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_QUANTITYNUMBEROFDECIMALS =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_PRICENUMBEROFDECIMALS =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_STOPLOSSTRAILINGDISTANCE =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_ISCURRENCYPRODUCT =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_BOUNDARYPRICE =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
                        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_PRICEQUOTEID =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_SBVOLUMESCALEFACTOR =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_INSTRUMENTID =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_SENTTIME =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.type, "java.util.Date")
                        .build();

    /**
     * The three decimal fields added later (gross total, offset used, point multiplier) and the
     * decimal trailing distance use a third flag value, "useNullCheck", instead of "useFlag" or
     * "skipWhenNull".
     */
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_CARRYINGCOSTSGROSSTOTALAMOUNT =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
                        .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_CARRYINGCOSTSOFFSETUSED =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
                        .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
                        .build();

    /**
     * The only option set that uses the boolean useWrapper extension, and it has no
     * valueSetFlagType entry.
     */
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_PRICEBANDOFFSET =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.useWrapper, true)
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_REFORDERID =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_GSLOPREMIUMDETAIL =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_SPEEDBETDETAIL =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_EVENTTYPENAME =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_BINARYDETAIL =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_ACTIONPERFORMEDBY =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_PRODUCTCODE =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_RELATEDORDERID =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_PRODUCTNAMEABBREVIATION =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_PERFORMEDONBEHALFOF =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_PERFORMEDBYCLIENT =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_PERFORMEDBYCHANNEL =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_KNOCKOUTDETAIL =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_POINTMULTIPLIER =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
                        .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_STOPLOSSTRAILINGDISTANCEDECIMAL =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
                        .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_PERFORMEDBYCURRENTUSER =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_EXTERNALDETAIL =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_PARENTORDERID =
            new FieldOptions.Builder()
                        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                        .build();

    /**
     * Tag numbers identify fields in encoded bytes, so renumbering or reusing one breaks decoding
     * of data written with the old number. Tags here run from 1 to 62 with no gaps. eventTime is
     * one of three REQUIRED fields, with eventType (tag 2) and eventId (tag 24).
     */
    @ProtoField(tag = 1, label = REQUIRED)
    public final DateTimeProto eventTime;

    /**
     * Carried as a plain INT32 with no enum type attached, so any int value is accepted, and
     * eventTypeName and eventTypeLocalName at tags 47 and 7 are separate fields that nothing here
     * derives from it.
     */
    @ProtoField(tag = 2, type = INT32, label = REQUIRED)
    public final Integer eventType;

    @ProtoField(tag = 3, type = STRING)
    public final String productName;

    /**
     * Fields annotated without a type attribute are message-typed. Their Java class, for example
     * DecimalProto, decides the encoding.
     */
    @ProtoField(tag = 4)
    public final DecimalProto orderAmount;

    @ProtoField(tag = 5)
    public final DecimalProto accountBalance;

    /**
     * One of the six REPEATED fields. Each one is built through immutableCopyOf in the
     * constructor, copyOf in Builder(EventHistoryProto) and checkForNulls in its setter, and adds
     * 1 instead of 0 to hashCode when null.
     */
    @ProtoField(tag = 6, type = STRING, label = REPEATED)
    public final List<String> events;

    @ProtoField(tag = 7, type = STRING)
    public final String eventTypeLocalName;

    @ProtoField(tag = 8, type = STRING)
    public final String orderId;

    @ProtoField(tag = 9)
    public final DecimalProto units;

    @ProtoField(tag = 10)
    public final DecimalProto amount;

    @ProtoField(tag = 11)
    public final DecimalProto price;

    @ProtoField(tag = 12)
    public final DecimalProto stopLoss;

    @ProtoField(tag = 13)
    public final DecimalProto takeProfit;

    @ProtoField(tag = 14)
    public final DecimalProto margin;

    @ProtoField(tag = 15)
    public final DecimalProto activity;

    @ProtoField(tag = 16)
    public final CorporateActionProto corporateAction;

    @ProtoField(tag = 17)
    public final DecimalProto marginFXRate;

    @ProtoField(tag = 18)
    public final DecimalProto quantityFXRate;

    @ProtoField(tag = 19, type = STRING)
    public final String quantityCurrency;

    @ProtoField(tag = 20)
    public final DecimalProto profitLossFXRate;

    @ProtoField(tag = 21, label = REPEATED)
    public final List<PaymentDataProto> paymentData;

    @ProtoField(tag = 22, label = REPEATED)
    public final List<FinancingCarryingCostProto> financingCarryingCosts;

    @ProtoField(tag = 23, type = STRING)
    public final String reason;

    /**
     * REQUIRED although it is a string. The builder's required-field check concerns this field,
     * eventTime and eventType.
     */
    @ProtoField(tag = 24, type = STRING, label = REQUIRED)
    public final String eventId;

    @ProtoField(tag = 25, type = STRING)
    public final String tradeId;

    /**
     * Sent as INT32 although FIELD_OPTIONS_QUANTITYDESIGNATOR names another Java type and a
     * translator for it.
     */
    @ProtoField(tag = 26, type = INT32)
    public final Integer quantityDesignator;

    @ProtoField(tag = 27, type = INT32)
    public final Integer quantityNumberOfDecimals;

    @ProtoField(tag = 28, type = INT32)
    public final Integer priceNumberOfDecimals;

    /**
     * The integer trailing distance and stopLossTrailingDistanceDecimal at tag 58 are independent
     * fields. Nothing in this class derives one from the other, so a writer sets whichever
     * representation it uses.
     */
    @ProtoField(tag = 29, type = INT32)
    public final Integer stopLossTrailingDistance;

    /**
     * Upper-case initial kept as declared. The Builder field, its setter and the equals and
     * hashCode terms all use the same spelling, so renaming one of them alone breaks compilation.
     */
    @ProtoField(tag = 30, label = REPEATED)
    public final List<MarketDataChargeProto> MarketDataChargeDetails;

    @ProtoField(tag = 31, type = BOOL)
    public final Boolean isCurrencyProduct;

    @ProtoField(tag = 32)
    public final DecimalProto boundaryPrice;

    @ProtoField(tag = 33, type = STRING)
    public final String priceQuoteID;

    @ProtoField(tag = 34)
    public final DecimalProto sbVolumeScaleFactor;

    /**
     * ENUM fields encode the enum's numeric value. The Java field holds the enum constant, and
     * null means the field was not set.
     */
    @ProtoField(tag = 35, type = STRING)
    public final String instrumentId;

    @ProtoField(tag = 36)
    public final DateTimeProto sentTime;

    @ProtoField(tag = 37, type = ENUM)
    public final TriggeringSideProto stopEntryTriggeringSide;

    @ProtoField(tag = 38, type = ENUM)
    public final TriggeringSideProto stopLossTriggeringSide;

    @ProtoField(tag = 39, label = REPEATED)
    public final List<CarryCostDetailsProto> carryCostDetails;

    @ProtoField(tag = 40)
    public final DecimalProto carryingCostsGrossTotalAmount;

    @ProtoField(tag = 41)
    public final DecimalProto carryingCostsOffsetUsed;

    /**
     * The option set for this field is the useWrapper one. Its DEFAULT_PRICEBANDOFFSET is 0, but
     * the field itself stays null until set.
     */
    @ProtoField(tag = 42, type = INT32)
    public final Integer priceBandOffset;

    @ProtoField(tag = 43, type = STRING)
    public final String refOrderId;

    @ProtoField(tag = 44)
    public final GsloPremiumDetailProto gsloPremiumDetail;

    @ProtoField(tag = 45, type = ENUM)
    public final StopLossTypeProto stopLossType;

    @ProtoField(tag = 46)
    public final SpeedBetDetailProto speedBetDetail;

    @ProtoField(tag = 47, type = STRING)
    public final String eventTypeName;

    @ProtoField(tag = 48)
    public final BinaryHistoryDetailProto binaryDetail;

    @ProtoField(tag = 49, type = STRING)
    public final String actionPerformedBy;

    @ProtoField(tag = 50)
    public final ProductCodeProto productCode;

    @ProtoField(tag = 51, type = STRING)
    public final String relatedOrderId;

    @ProtoField(tag = 52, type = STRING)
    public final String productNameAbbreviation;

    @ProtoField(tag = 53, type = BOOL)
    public final Boolean performedOnBehalfOf;

    @ProtoField(tag = 54, type = BOOL)
    public final Boolean performedByClient;

    @ProtoField(tag = 55, type = STRING)
    public final String performedByChannel;

    @ProtoField(tag = 56)
    public final KnockoutHistoryDetailProto knockoutDetail;

    @ProtoField(tag = 57)
    public final DecimalProto pointMultiplier;

    /**
     * Decimal counterpart of the INT32 stopLossTrailingDistance at tag 29.
     */
    @ProtoField(tag = 58)
    public final DecimalProto stopLossTrailingDistanceDecimal;

    @ProtoField(tag = 59, type = BOOL)
    public final Boolean performedByCurrentUser;

    @ProtoField(tag = 60)
    public final ExternalDetailProto externalDetail;

    @ProtoField(tag = 61, label = REPEATED)
    public final List<AllocationHistoryDetailProto> allocationDetail;

    @ProtoField(tag = 62, type = STRING)
    public final String parentOrderId;

    /**
     * Private, so build() is the only way to get an instance. Each of the 62 fields is taken from
     * the builder in declaration order.
     */
    private EventHistoryProto(Builder builder) {
        super(builder);
        this.eventTime = builder.eventTime;
        this.eventType = builder.eventType;
        this.productName = builder.productName;
        this.orderAmount = builder.orderAmount;
        this.accountBalance = builder.accountBalance;
        // The six list fields pass through the inherited immutableCopyOf. Every other field,
        // including nested messages such as DecimalProto, is assigned by reference from the
        // builder.
        this.events = immutableCopyOf(builder.events);
        this.eventTypeLocalName = builder.eventTypeLocalName;
        this.orderId = builder.orderId;
        this.units = builder.units;
        this.amount = builder.amount;
        this.price = builder.price;
        this.stopLoss = builder.stopLoss;
        this.takeProfit = builder.takeProfit;
        this.margin = builder.margin;
        this.activity = builder.activity;
        this.corporateAction = builder.corporateAction;
        this.marginFXRate = builder.marginFXRate;
        this.quantityFXRate = builder.quantityFXRate;
        this.quantityCurrency = builder.quantityCurrency;
        this.profitLossFXRate = builder.profitLossFXRate;
        this.paymentData = immutableCopyOf(builder.paymentData);
        this.financingCarryingCosts = immutableCopyOf(builder.financingCarryingCosts);
        this.reason = builder.reason;
        this.eventId = builder.eventId;
        this.tradeId = builder.tradeId;
        this.quantityDesignator = builder.quantityDesignator;
        this.quantityNumberOfDecimals = builder.quantityNumberOfDecimals;
        this.priceNumberOfDecimals = builder.priceNumberOfDecimals;
        this.stopLossTrailingDistance = builder.stopLossTrailingDistance;
        this.MarketDataChargeDetails = immutableCopyOf(builder.MarketDataChargeDetails);
        this.isCurrencyProduct = builder.isCurrencyProduct;
        this.boundaryPrice = builder.boundaryPrice;
        this.priceQuoteID = builder.priceQuoteID;
        this.sbVolumeScaleFactor = builder.sbVolumeScaleFactor;
        this.instrumentId = builder.instrumentId;
        this.sentTime = builder.sentTime;
        this.stopEntryTriggeringSide = builder.stopEntryTriggeringSide;
        this.stopLossTriggeringSide = builder.stopLossTriggeringSide;
        this.carryCostDetails = immutableCopyOf(builder.carryCostDetails);
        this.carryingCostsGrossTotalAmount = builder.carryingCostsGrossTotalAmount;
        this.carryingCostsOffsetUsed = builder.carryingCostsOffsetUsed;
        this.priceBandOffset = builder.priceBandOffset;
        this.refOrderId = builder.refOrderId;
        this.gsloPremiumDetail = builder.gsloPremiumDetail;
        this.stopLossType = builder.stopLossType;
        this.speedBetDetail = builder.speedBetDetail;
        this.eventTypeName = builder.eventTypeName;
        this.binaryDetail = builder.binaryDetail;
        this.actionPerformedBy = builder.actionPerformedBy;
        this.productCode = builder.productCode;
        this.relatedOrderId = builder.relatedOrderId;
        this.productNameAbbreviation = builder.productNameAbbreviation;
        this.performedOnBehalfOf = builder.performedOnBehalfOf;
        this.performedByClient = builder.performedByClient;
        this.performedByChannel = builder.performedByChannel;
        this.knockoutDetail = builder.knockoutDetail;
        this.pointMultiplier = builder.pointMultiplier;
        this.stopLossTrailingDistanceDecimal = builder.stopLossTrailingDistanceDecimal;
        this.performedByCurrentUser = builder.performedByCurrentUser;
        this.externalDetail = builder.externalDetail;
        this.allocationDetail = immutableCopyOf(builder.allocationDetail);
        this.parentOrderId = builder.parentOrderId;
    }

    /**
     * Short-circuits on the first unequal field, walking them in declaration order. The
     * two-argument equals is the helper inherited from the Wire Message base, not Object.equals.
     */
    @Override
    public boolean equals(Object obj) {
        // Identity check first, so comparing a message with itself skips all 62 field comparisons.
        if (obj == this) return true;
        // Also rejects null, since instanceof is false for null. Because the class is final, only
        // EventHistoryProto instances get past this line.
        if (!(obj instanceof EventHistoryProto)) return false;
        EventHistoryProto o = (EventHistoryProto) obj;
        // Lists compare through List.equals, so order matters: two messages whose events hold the
        // same strings in a different order are unequal.
        return equals(eventTime, o.eventTime) && equals(eventType, o.eventType)
                && equals(productName, o.productName)
                && equals(orderAmount, o.orderAmount) && equals(accountBalance, o.accountBalance)
                && equals(events, o.events) && equals(eventTypeLocalName, o.eventTypeLocalName)
                && equals(orderId, o.orderId) && equals(units, o.units) && equals(amount, o.amount)
                && equals(price, o.price) && equals(stopLoss, o.stopLoss) && equals(takeProfit, o.takeProfit)
                && equals(margin, o.margin) && equals(activity, o.activity)
                && equals(corporateAction, o.corporateAction) && equals(marginFXRate, o.marginFXRate)
                && equals(quantityFXRate, o.quantityFXRate) && equals(quantityCurrency, o.quantityCurrency)
                && equals(profitLossFXRate, o.profitLossFXRate) && equals(paymentData, o.paymentData)
                && equals(financingCarryingCosts, o.financingCarryingCosts) && equals(reason, o.reason)
                && equals(eventId, o.eventId) && equals(tradeId, o.tradeId)
                && equals(quantityDesignator, o.quantityDesignator)
                && equals(quantityNumberOfDecimals, o.quantityNumberOfDecimals)
                && equals(priceNumberOfDecimals, o.priceNumberOfDecimals)
                && equals(stopLossTrailingDistance, o.stopLossTrailingDistance)
                && equals(MarketDataChargeDetails, o.MarketDataChargeDetails)
                && equals(isCurrencyProduct, o.isCurrencyProduct) && equals(boundaryPrice, o.boundaryPrice)
                && equals(priceQuoteID, o.priceQuoteID) && equals(sbVolumeScaleFactor, o.sbVolumeScaleFactor)
                && equals(instrumentId, o.instrumentId) && equals(sentTime, o.sentTime)
                && equals(stopEntryTriggeringSide, o.stopEntryTriggeringSide)
                && equals(stopLossTriggeringSide, o.stopLossTriggeringSide)
                && equals(carryCostDetails, o.carryCostDetails)
                && equals(carryingCostsGrossTotalAmount, o.carryingCostsGrossTotalAmount)
                && equals(carryingCostsOffsetUsed, o.carryingCostsOffsetUsed)
                && equals(priceBandOffset, o.priceBandOffset) && equals(refOrderId, o.refOrderId)
                && equals(gsloPremiumDetail, o.gsloPremiumDetail) && equals(stopLossType, o.stopLossType)
                && equals(speedBetDetail, o.speedBetDetail) && equals(eventTypeName, o.eventTypeName)
                && equals(binaryDetail, o.binaryDetail) && equals(actionPerformedBy, o.actionPerformedBy)
                && equals(productCode, o.productCode) && equals(relatedOrderId, o.relatedOrderId)
                && equals(productNameAbbreviation, o.productNameAbbreviation)
                && equals(performedOnBehalfOf, o.performedOnBehalfOf)
                && equals(performedByClient, o.performedByClient)
                && equals(performedByChannel, o.performedByChannel)
                && equals(knockoutDetail, o.knockoutDetail) && equals(pointMultiplier, o.pointMultiplier)
                && equals(stopLossTrailingDistanceDecimal, o.stopLossTrailingDistanceDecimal)
                && equals(performedByCurrentUser, o.performedByCurrentUser)
                && equals(externalDetail, o.externalDetail) && equals(allocationDetail, o.allocationDetail)
                && equals(parentOrderId, o.parentOrderId);
    }

    /**
     * Combines field hashes by multiplying the running value by 37 and adding the next field's
     * hash, in the same field order as equals, so equal messages get equal hashes.
     */
    @Override
    public int hashCode() {
        // hashCode here is the field inherited from the Wire Message base, used as a cache. The
        // value 0 marks "not yet computed".
        int result = hashCode;
        // A message whose computed hash happens to be exactly 0 is recomputed on every call,
        // because the cache cannot tell it from an empty one. Because every field is final, the
        // recomputation walks the same values each time.
        if (result == 0) {
            // The first field seeds the result directly instead of being multiplied. A null
            // eventTime starts the sum at 0.
            result = eventTime != null ? eventTime.hashCode() : 0;
            // Trace with eventTime null and eventType 3: result = 0*37 + 3 = 3. If productName is
            // then null, the next line gives 3*37 + 0 = 111. The int arithmetic overflows and
            // wraps silently on long messages, which the hash allows.
            result = result * 37 + (eventType != null ? eventType.hashCode() : 0);
            result = result * 37 + (productName != null ? productName.hashCode() : 0);
            result = result * 37 + (orderAmount != null ? orderAmount.hashCode() : 0);
            result = result * 37 + (accountBalance != null ? accountBalance.hashCode() : 0);
            // Null lists add 1, while null scalars and messages add 0. An empty list adds
            // List.hashCode of an empty list, which is also 1, so null and empty lists contribute
            // the same amount.
            result = result * 37 + (events != null ? events.hashCode() : 1);
            result = result * 37 + (eventTypeLocalName != null ? eventTypeLocalName.hashCode() : 0);
            result = result * 37 + (orderId != null ? orderId.hashCode() : 0);
            result = result * 37 + (units != null ? units.hashCode() : 0);
            result = result * 37 + (amount != null ? amount.hashCode() : 0);
            result = result * 37 + (price != null ? price.hashCode() : 0);
            result = result * 37 + (stopLoss != null ? stopLoss.hashCode() : 0);
            result = result * 37 + (takeProfit != null ? takeProfit.hashCode() : 0);
            result = result * 37 + (margin != null ? margin.hashCode() : 0);
            result = result * 37 + (activity != null ? activity.hashCode() : 0);
            result = result * 37 + (corporateAction != null ? corporateAction.hashCode() : 0);
            result = result * 37 + (marginFXRate != null ? marginFXRate.hashCode() : 0);
            result = result * 37 + (quantityFXRate != null ? quantityFXRate.hashCode() : 0);
            result = result * 37 + (quantityCurrency != null ? quantityCurrency.hashCode() : 0);
            result = result * 37 + (profitLossFXRate != null ? profitLossFXRate.hashCode() : 0);
            result = result * 37 + (paymentData != null ? paymentData.hashCode() : 1);
            result = result * 37 + (financingCarryingCosts != null ? financingCarryingCosts.hashCode() : 1);
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (eventId != null ? eventId.hashCode() : 0);
            result = result * 37 + (tradeId != null ? tradeId.hashCode() : 0);
            result = result * 37 + (quantityDesignator != null ? quantityDesignator.hashCode() : 0);
            result = result * 37 + (quantityNumberOfDecimals != null ? quantityNumberOfDecimals.hashCode() : 0);
            result = result * 37 + (priceNumberOfDecimals != null ? priceNumberOfDecimals.hashCode() : 0);
            result = result * 37 + (stopLossTrailingDistance != null ? stopLossTrailingDistance.hashCode() : 0);
            result = result * 37 + (MarketDataChargeDetails != null ? MarketDataChargeDetails.hashCode() : 1);
            result = result * 37 + (isCurrencyProduct != null ? isCurrencyProduct.hashCode() : 0);
            result = result * 37 + (boundaryPrice != null ? boundaryPrice.hashCode() : 0);
            result = result * 37 + (priceQuoteID != null ? priceQuoteID.hashCode() : 0);
            result = result * 37 + (sbVolumeScaleFactor != null ? sbVolumeScaleFactor.hashCode() : 0);
            result = result * 37 + (instrumentId != null ? instrumentId.hashCode() : 0);
            result = result * 37 + (sentTime != null ? sentTime.hashCode() : 0);
            result = result * 37 + (stopEntryTriggeringSide != null ? stopEntryTriggeringSide.hashCode() : 0);
            result = result * 37 + (stopLossTriggeringSide != null ? stopLossTriggeringSide.hashCode() : 0);
            result = result * 37 + (carryCostDetails != null ? carryCostDetails.hashCode() : 1);
            result = result * 37 + (carryingCostsGrossTotalAmount != null ? carryingCostsGrossTotalAmount.hashCode() : 0);
            result = result * 37 + (carryingCostsOffsetUsed != null ? carryingCostsOffsetUsed.hashCode() : 0);
            result = result * 37 + (priceBandOffset != null ? priceBandOffset.hashCode() : 0);
            result = result * 37 + (refOrderId != null ? refOrderId.hashCode() : 0);
            result = result * 37 + (gsloPremiumDetail != null ? gsloPremiumDetail.hashCode() : 0);
            result = result * 37 + (stopLossType != null ? stopLossType.hashCode() : 0);
            result = result * 37 + (speedBetDetail != null ? speedBetDetail.hashCode() : 0);
            result = result * 37 + (eventTypeName != null ? eventTypeName.hashCode() : 0);
            result = result * 37 + (binaryDetail != null ? binaryDetail.hashCode() : 0);
            result = result * 37 + (actionPerformedBy != null ? actionPerformedBy.hashCode() : 0);
            result = result * 37 + (productCode != null ? productCode.hashCode() : 0);
            result = result * 37 + (relatedOrderId != null ? relatedOrderId.hashCode() : 0);
            result = result * 37 + (productNameAbbreviation != null ? productNameAbbreviation.hashCode() : 0);
            result = result * 37 + (performedOnBehalfOf != null ? performedOnBehalfOf.hashCode() : 0);
            result = result * 37 + (performedByClient != null ? performedByClient.hashCode() : 0);
            result = result * 37 + (performedByChannel != null ? performedByChannel.hashCode() : 0);
            result = result * 37 + (knockoutDetail != null ? knockoutDetail.hashCode() : 0);
            result = result * 37 + (pointMultiplier != null ? pointMultiplier.hashCode() : 0);
            result = result * 37 + (stopLossTrailingDistanceDecimal != null ? stopLossTrailingDistanceDecimal.hashCode() : 0);
            result = result * 37 + (performedByCurrentUser != null ? performedByCurrentUser.hashCode() : 0);
            result = result * 37 + (externalDetail != null ? externalDetail.hashCode() : 0);
            result = result * 37 + (allocationDetail != null ? allocationDetail.hashCode() : 1);
            result = result * 37 + (parentOrderId != null ? parentOrderId.hashCode() : 0);
            // Stored only after the whole sum is built, so a concurrent reader sees either 0 and
            // recomputes, or the finished value.
            hashCode = result;
        }
        // Returns the local value, so the cached field is read only once per call.
        return result;
    }

    /**
     * Mutable counterpart of the message with one public field per message field. Setters return
     * this for chaining, and a setter given null clears the field. Assigning a public list field
     * directly skips the checkForNulls step the list setters apply.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<EventHistoryProto> {

        /**
         * Builder fields start as null. No DEFAULT_* value is filled in, so a field not set here
         * reaches the message as null.
         */
        public DateTimeProto eventTime;

        public Integer eventType;

        public String productName;

        public DecimalProto orderAmount;

        public DecimalProto accountBalance;

        /**
         * Mutable handle to the list the message will be built from. The builder holds it until
         * build() passes it to immutableCopyOf.
         */
        public List<String> events;

        public String eventTypeLocalName;

        public String orderId;

        public DecimalProto units;

        public DecimalProto amount;

        public DecimalProto price;

        public DecimalProto stopLoss;

        public DecimalProto takeProfit;

        public DecimalProto margin;

        public DecimalProto activity;

        public CorporateActionProto corporateAction;

        public DecimalProto marginFXRate;

        public DecimalProto quantityFXRate;

        public String quantityCurrency;

        public DecimalProto profitLossFXRate;

        public List<PaymentDataProto> paymentData;

        public List<FinancingCarryingCostProto> financingCarryingCosts;

        public String reason;

        public String eventId;

        public String tradeId;

        public Integer quantityDesignator;

        public Integer quantityNumberOfDecimals;

        public Integer priceNumberOfDecimals;

        public Integer stopLossTrailingDistance;

        public List<MarketDataChargeProto> MarketDataChargeDetails;

        public Boolean isCurrencyProduct;

        public DecimalProto boundaryPrice;

        public String priceQuoteID;

        public DecimalProto sbVolumeScaleFactor;

        public String instrumentId;

        public DateTimeProto sentTime;

        public TriggeringSideProto stopEntryTriggeringSide;

        public TriggeringSideProto stopLossTriggeringSide;

        public List<CarryCostDetailsProto> carryCostDetails;

        public DecimalProto carryingCostsGrossTotalAmount;

        public DecimalProto carryingCostsOffsetUsed;

        public Integer priceBandOffset;

        public String refOrderId;

        public GsloPremiumDetailProto gsloPremiumDetail;

        public StopLossTypeProto stopLossType;

        public SpeedBetDetailProto speedBetDetail;

        public String eventTypeName;

        public BinaryHistoryDetailProto binaryDetail;

        public String actionPerformedBy;

        public ProductCodeProto productCode;

        public String relatedOrderId;

        public String productNameAbbreviation;

        public Boolean performedOnBehalfOf;

        public Boolean performedByClient;

        public String performedByChannel;

        public KnockoutHistoryDetailProto knockoutDetail;

        public DecimalProto pointMultiplier;

        public DecimalProto stopLossTrailingDistanceDecimal;

        public Boolean performedByCurrentUser;

        public ExternalDetailProto externalDetail;

        public List<AllocationHistoryDetailProto> allocationDetail;

        public String parentOrderId;

        /**
         * Starts with every field null, so build() on a fresh builder meets the required-field
         * check with eventTime, eventType and eventId all unset.
         */
        public Builder() {
            super();
        }

        /**
         * Seeds a builder from an existing message so a caller can change some fields and build a
         * new message while the original stays untouched. super(obj) runs before the null check,
         * so the base constructor also receives a null obj.
         */
        public Builder(EventHistoryProto obj) {
            super(obj);
            // With a null message the builder is left as the no-argument constructor would leave
            // it, with every field null.
            if (obj == null) {
                return;
            }
            // Scalar and nested-message fields are shared by reference with the source message.
            // Only the list fields below go through copyOf.
            this.eventTime = obj.eventTime;
            this.eventType = obj.eventType;
            this.productName = obj.productName;
            this.orderAmount = obj.orderAmount;
            this.accountBalance = obj.accountBalance;
            // copyOf is the inherited Message.Builder helper. It is used on the six repeated
            // fields so that later edits to the builder's list are kept apart from the source
            // message's list.
            this.events = copyOf(obj.events);
            this.eventTypeLocalName = obj.eventTypeLocalName;
            this.orderId = obj.orderId;
            this.units = obj.units;
            this.amount = obj.amount;
            this.price = obj.price;
            this.stopLoss = obj.stopLoss;
            this.takeProfit = obj.takeProfit;
            this.margin = obj.margin;
            this.activity = obj.activity;
            this.corporateAction = obj.corporateAction;
            this.marginFXRate = obj.marginFXRate;
            this.quantityFXRate = obj.quantityFXRate;
            this.quantityCurrency = obj.quantityCurrency;
            this.profitLossFXRate = obj.profitLossFXRate;
            this.paymentData = copyOf(obj.paymentData);
            this.financingCarryingCosts = copyOf(obj.financingCarryingCosts);
            this.reason = obj.reason;
            this.eventId = obj.eventId;
            this.tradeId = obj.tradeId;
            this.quantityDesignator = obj.quantityDesignator;
            this.quantityNumberOfDecimals = obj.quantityNumberOfDecimals;
            this.priceNumberOfDecimals = obj.priceNumberOfDecimals;
            this.stopLossTrailingDistance = obj.stopLossTrailingDistance;
            this.MarketDataChargeDetails = copyOf(obj.MarketDataChargeDetails);
            this.isCurrencyProduct = obj.isCurrencyProduct;
            this.boundaryPrice = obj.boundaryPrice;
            this.priceQuoteID = obj.priceQuoteID;
            this.sbVolumeScaleFactor = obj.sbVolumeScaleFactor;
            this.instrumentId = obj.instrumentId;
            this.sentTime = obj.sentTime;
            this.stopEntryTriggeringSide = obj.stopEntryTriggeringSide;
            this.stopLossTriggeringSide = obj.stopLossTriggeringSide;
            this.carryCostDetails = copyOf(obj.carryCostDetails);
            this.carryingCostsGrossTotalAmount = obj.carryingCostsGrossTotalAmount;
            this.carryingCostsOffsetUsed = obj.carryingCostsOffsetUsed;
            this.priceBandOffset = obj.priceBandOffset;
            this.refOrderId = obj.refOrderId;
            this.gsloPremiumDetail = obj.gsloPremiumDetail;
            this.stopLossType = obj.stopLossType;
            this.speedBetDetail = obj.speedBetDetail;
            this.eventTypeName = obj.eventTypeName;
            this.binaryDetail = obj.binaryDetail;
            this.actionPerformedBy = obj.actionPerformedBy;
            this.productCode = obj.productCode;
            this.relatedOrderId = obj.relatedOrderId;
            this.productNameAbbreviation = obj.productNameAbbreviation;
            this.performedOnBehalfOf = obj.performedOnBehalfOf;
            this.performedByClient = obj.performedByClient;
            this.performedByChannel = obj.performedByChannel;
            this.knockoutDetail = obj.knockoutDetail;
            this.pointMultiplier = obj.pointMultiplier;
            this.stopLossTrailingDistanceDecimal = obj.stopLossTrailingDistanceDecimal;
            this.performedByCurrentUser = obj.performedByCurrentUser;
            this.externalDetail = obj.externalDetail;
            this.allocationDetail = copyOf(obj.allocationDetail);
            this.parentOrderId = obj.parentOrderId;
        }

        /**
         * Scalar and message setters assign the argument as given. Passing null clears the field,
         * and for a REQUIRED field such as this one that shows up only when build() runs its
         * required check.
         */
        public Builder eventTime(DateTimeProto eventTime) {
            this.eventTime = eventTime;
            return this;
        }

        public Builder eventType(Integer eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder productName(String productName) {
            this.productName = productName;
            return this;
        }

        public Builder orderAmount(DecimalProto orderAmount) {
            this.orderAmount = orderAmount;
            return this;
        }

        public Builder accountBalance(DecimalProto accountBalance) {
            this.accountBalance = accountBalance;
            return this;
        }

        /**
         * List setters route the argument through the inherited checkForNulls before storing it.
         * The other five repeated setters below follow the same pattern.
         */
        public Builder events(List<String> events) {
            this.events = checkForNulls(events);
            return this;
        }

        public Builder eventTypeLocalName(String eventTypeLocalName) {
            this.eventTypeLocalName = eventTypeLocalName;
            return this;
        }

        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder units(DecimalProto units) {
            this.units = units;
            return this;
        }

        public Builder amount(DecimalProto amount) {
            this.amount = amount;
            return this;
        }

        public Builder price(DecimalProto price) {
            this.price = price;
            return this;
        }

        public Builder stopLoss(DecimalProto stopLoss) {
            this.stopLoss = stopLoss;
            return this;
        }

        public Builder takeProfit(DecimalProto takeProfit) {
            this.takeProfit = takeProfit;
            return this;
        }

        public Builder margin(DecimalProto margin) {
            this.margin = margin;
            return this;
        }

        public Builder activity(DecimalProto activity) {
            this.activity = activity;
            return this;
        }

        public Builder corporateAction(CorporateActionProto corporateAction) {
            this.corporateAction = corporateAction;
            return this;
        }

        public Builder marginFXRate(DecimalProto marginFXRate) {
            this.marginFXRate = marginFXRate;
            return this;
        }

        public Builder quantityFXRate(DecimalProto quantityFXRate) {
            this.quantityFXRate = quantityFXRate;
            return this;
        }

        public Builder quantityCurrency(String quantityCurrency) {
            this.quantityCurrency = quantityCurrency;
            return this;
        }

        public Builder profitLossFXRate(DecimalProto profitLossFXRate) {
            this.profitLossFXRate = profitLossFXRate;
            return this;
        }

        public Builder paymentData(List<PaymentDataProto> paymentData) {
            this.paymentData = checkForNulls(paymentData);
            return this;
        }

        public Builder financingCarryingCosts(List<FinancingCarryingCostProto> financingCarryingCosts) {
            this.financingCarryingCosts = checkForNulls(financingCarryingCosts);
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        /**
         * eventId is REQUIRED. A builder whose eventId was never set, or was set to null here,
         * meets the required check in build().
         */
        public Builder eventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder tradeId(String tradeId) {
            this.tradeId = tradeId;
            return this;
        }

        /**
         * Takes the raw Integer that goes on the wire, not the Java type named in
         * FIELD_OPTIONS_QUANTITYDESIGNATOR.
         */
        public Builder quantityDesignator(Integer quantityDesignator) {
            this.quantityDesignator = quantityDesignator;
            return this;
        }

        public Builder quantityNumberOfDecimals(Integer quantityNumberOfDecimals) {
            this.quantityNumberOfDecimals = quantityNumberOfDecimals;
            return this;
        }

        public Builder priceNumberOfDecimals(Integer priceNumberOfDecimals) {
            this.priceNumberOfDecimals = priceNumberOfDecimals;
            return this;
        }

        public Builder stopLossTrailingDistance(Integer stopLossTrailingDistance) {
            this.stopLossTrailingDistance = stopLossTrailingDistance;
            return this;
        }

        /**
         * Setter keeps the field's upper-case initial, so callers chain
         * .MarketDataChargeDetails(...) rather than a lower-case name.
         */
        public Builder MarketDataChargeDetails(List<MarketDataChargeProto> MarketDataChargeDetails) {
            this.MarketDataChargeDetails = checkForNulls(MarketDataChargeDetails);
            return this;
        }

        public Builder isCurrencyProduct(Boolean isCurrencyProduct) {
            this.isCurrencyProduct = isCurrencyProduct;
            return this;
        }

        public Builder boundaryPrice(DecimalProto boundaryPrice) {
            this.boundaryPrice = boundaryPrice;
            return this;
        }

        public Builder priceQuoteID(String priceQuoteID) {
            this.priceQuoteID = priceQuoteID;
            return this;
        }

        public Builder sbVolumeScaleFactor(DecimalProto sbVolumeScaleFactor) {
            this.sbVolumeScaleFactor = sbVolumeScaleFactor;
            return this;
        }

        public Builder instrumentId(String instrumentId) {
            this.instrumentId = instrumentId;
            return this;
        }

        public Builder sentTime(DateTimeProto sentTime) {
            this.sentTime = sentTime;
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

        public Builder carryCostDetails(List<CarryCostDetailsProto> carryCostDetails) {
            this.carryCostDetails = checkForNulls(carryCostDetails);
            return this;
        }

        public Builder carryingCostsGrossTotalAmount(DecimalProto carryingCostsGrossTotalAmount) {
            this.carryingCostsGrossTotalAmount = carryingCostsGrossTotalAmount;
            return this;
        }

        public Builder carryingCostsOffsetUsed(DecimalProto carryingCostsOffsetUsed) {
            this.carryingCostsOffsetUsed = carryingCostsOffsetUsed;
            return this;
        }

        /**
         * No range check: any Integer, including negatives, is stored as given.
         */
        public Builder priceBandOffset(Integer priceBandOffset) {
            this.priceBandOffset = priceBandOffset;
            return this;
        }

        public Builder refOrderId(String refOrderId) {
            this.refOrderId = refOrderId;
            return this;
        }

        public Builder gsloPremiumDetail(GsloPremiumDetailProto gsloPremiumDetail) {
            this.gsloPremiumDetail = gsloPremiumDetail;
            return this;
        }

        public Builder stopLossType(StopLossTypeProto stopLossType) {
            this.stopLossType = stopLossType;
            return this;
        }

        public Builder speedBetDetail(SpeedBetDetailProto speedBetDetail) {
            this.speedBetDetail = speedBetDetail;
            return this;
        }

        public Builder eventTypeName(String eventTypeName) {
            this.eventTypeName = eventTypeName;
            return this;
        }

        public Builder binaryDetail(BinaryHistoryDetailProto binaryDetail) {
            this.binaryDetail = binaryDetail;
            return this;
        }

        public Builder actionPerformedBy(String actionPerformedBy) {
            this.actionPerformedBy = actionPerformedBy;
            return this;
        }

        public Builder productCode(ProductCodeProto productCode) {
            this.productCode = productCode;
            return this;
        }

        public Builder relatedOrderId(String relatedOrderId) {
            this.relatedOrderId = relatedOrderId;
            return this;
        }

        public Builder productNameAbbreviation(String productNameAbbreviation) {
            this.productNameAbbreviation = productNameAbbreviation;
            return this;
        }

        public Builder performedOnBehalfOf(Boolean performedOnBehalfOf) {
            this.performedOnBehalfOf = performedOnBehalfOf;
            return this;
        }

        public Builder performedByClient(Boolean performedByClient) {
            this.performedByClient = performedByClient;
            return this;
        }

        public Builder performedByChannel(String performedByChannel) {
            this.performedByChannel = performedByChannel;
            return this;
        }

        public Builder knockoutDetail(KnockoutHistoryDetailProto knockoutDetail) {
            this.knockoutDetail = knockoutDetail;
            return this;
        }

        public Builder pointMultiplier(DecimalProto pointMultiplier) {
            this.pointMultiplier = pointMultiplier;
            return this;
        }

        public Builder stopLossTrailingDistanceDecimal(DecimalProto stopLossTrailingDistanceDecimal) {
            this.stopLossTrailingDistanceDecimal = stopLossTrailingDistanceDecimal;
            return this;
        }

        public Builder performedByCurrentUser(Boolean performedByCurrentUser) {
            this.performedByCurrentUser = performedByCurrentUser;
            return this;
        }

        public Builder externalDetail(ExternalDetailProto externalDetail) {
            this.externalDetail = externalDetail;
            return this;
        }

        public Builder allocationDetail(List<AllocationHistoryDetailProto> allocationDetail) {
            this.allocationDetail = checkForNulls(allocationDetail);
            return this;
        }

        public Builder parentOrderId(String parentOrderId) {
            this.parentOrderId = parentOrderId;
            return this;
        }

        /**
         * The single place a message is created, and each call returns a new instance. The builder
         * keeps its field values afterwards, so it can be changed and built again.
         */
        @Override
        public EventHistoryProto build() {
            // Runs before the constructor, so it checks eventTime, eventType and eventId, the
            // three fields labelled REQUIRED, before any message exists.
            checkRequiredFields();
            // Hands this builder to the private constructor, which reads its 62 fields in
            // declaration order.
            return new EventHistoryProto(this);
        }
    }
}
