/*
 * Decodes one account-history entry from the server's EventHistoryListItemProto into a model
 * holding its times, amounts, prices, stop and limit settings, and attached carrying-cost,
 * financing, market-charge, payment, premium and binary detail records. createFrom makes an
 * instance and calls updateFrom, which reads proto.eventHistory field by field. Along the way it
 * turns encoded dates and decimals into Date and BigDecimal with DateTimeTranslators and
 * DecimalUtils, fills optional numbers and trigger sides with Wire.get defaults, and builds the
 * detail lists through private helpers. buildEventHistoryProto encodes a small subset back into an
 * EventHistoryProto builder. Order amount, account balance and ref order id are set only through
 * setters, never by updateFrom.
 */
package com.bralatro.android.model.account;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.model.ProductCode;
import com.bralatro.iphone.api.protos.attributes.CarryCostDetailsProto;
import com.bralatro.iphone.api.protos.attributes.EventHistoryListItemProto;
import com.bralatro.iphone.api.protos.attributes.EventHistoryProto;
import com.bralatro.iphone.api.protos.attributes.FinancingCarryingCostProto;
import com.bralatro.iphone.api.protos.attributes.GsloPremiumDetailProto;
import com.bralatro.iphone.api.protos.attributes.MarketDataChargeProto;
import com.bralatro.iphone.api.protos.attributes.PaymentDataProto;
import com.bralatro.iphone.api.protos.attributes.StopLossTypeProto;
import com.bralatro.legacy.DateTimeTranslators;
import com.bralatro.legacy.DecimalUtils;
import com.bralatro.trading.api3.protos.TriggeringSideProto;
import com.squareup.wire.Wire;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The id held by the AModelObject base is kept equal to eventId by updateFrom, so instances are
 * identified by their event.
 */
public class HistoryEvent extends AModelObject {
    /**
     * Filled from the proto's relatedOrderId by updateFrom; this is separate from refOrderId,
     * which only setRefOrderId writes.
     */
    private String relatedOrderId;
    private Date eventTime;
    private Date sentTime;
    private int eventType;
    private String eventTypeName;
    private String productName;
    private String abbreviatedName;
    private String orderId;
    /**
     * Holds the proto's events list as assigned; buildEventHistoryProto passes it back only when
     * it is not null.
     */
    private List<String> events;
    private String eventId;
    private String tradeId;
    private BigDecimal amount;
    /**
     * Neither this nor accountBalance is read from the proto; both stay null until their chained
     * setters are called.
     */
    private BigDecimal orderAmount;
    private BigDecimal accountBalance;
    private String eventTypeLocalName;
    /**
     * Never null after updateFrom, because Wire.get substitutes 0 when the proto leaves the value
     * unset.
     */
    private Integer quantityDesignator;
    private BigDecimal units;
    /**
     * Boxed so an unset proto value is kept as null rather than guessed; the getter turns that
     * into 0.
     */
    private Integer quantityNumberOfDecimals;
    private boolean isCurrencyProduct;
    private BigDecimal price;
    private int priceNumberOfDecimals;
    private BigDecimal boundaryPrice;
    private BigDecimal stopLoss;
    private int stopLossTrailingDistance;
    private BigDecimal pointMultiplier;
    private String refOrderId;
    private StopLossTypeProto stopLossType;
    private BigDecimal takeprofit;
    private String priceQuoteId;
    private BigDecimal sbVolumeScaleFactor;
    private BigDecimal margin;
    private BigDecimal activity;
    private String instrumentId;
    private List<HistoryEventCarryCostDetails> carryCostDetails;
    private List<HistoryEventFinancingCarryingCostDetails> finincingCarryingCosts;
    private List<HistoryEventMarketChargeDetails> marketChargeDetails;
    private List<HistoryEventPaymentData> paymentData;
    private HistoryEventGsloPremiumDetail gsloPremiumDetail;
    private TriggeringSideProto stopEntryTriggerSide;
    private TriggeringSideProto stopLossTriggerSide;
    private Integer priceBandOffset;
    private ProductCode productCode;

    /**
     * Copied straight from the proto on each updateFrom and exposed read-only through
     * isPerformedByCurrentUser.
     */
    private boolean performedByCurrentUser;

    /**
     * updateFrom returns the same object it filled, so this yields a new instance fully decoded
     * from cproto.
     */
    public static HistoryEvent createFrom(EventHistoryListItemProto cproto) {
        HistoryEvent res = new HistoryEvent();
        return res.updateFrom(cproto);
    }

    public List<HistoryEventCarryCostDetails> getCarryCostDetails() {
        return carryCostDetails;
    }

    /**
     * Writes the id field inherited from AModelObject and returns this so calls can be chained;
     * updateFrom calls it with eventId.
     */
    public HistoryEvent setId(String id) {
        this.id = id;
        return this;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isPerformedByCurrentUser() {
        return performedByCurrentUser;
    }

    /**
     * Time event was created
     *
     * @return timestamp
     */
    public Date getEventTime() {
        return this.eventTime;
    }

    /**
     * Time event was sent by server
     *
     * @return timestamp
     */
    public Date getSentTime() {
        return this.sentTime;
    }

    /**
     * @return Integer code to define event type
     */
    public int getEventType() {
        return this.eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    /**
     * @return Native type name of event
     */
    public String getEventTypeName() {
        return this.eventTypeName;
    }

    /**
     * @return Product name of event
     */
    public String getProductName() {
        return this.productName;
    }

    /**
     * @return Product abbreviated name string
     */
    public String getAbbreviatedName() {
        return this.abbreviatedName;
    }

    public void setAbbreviatedName(String abbreviatedName) {
        this.abbreviatedName = abbreviatedName;
    }

    /**
     * @return Order amount
     */
    public BigDecimal getOrderAmount() {
        return this.orderAmount;
    }


    /**
     * Returns this for chaining; because updateFrom leaves orderAmount alone, a later updateFrom
     * does not clear a value set here.
     */
    public HistoryEvent setOrderAmount(BigDecimal amount) {
        this.orderAmount = amount;
        return this;
    }

    public BigDecimal getAccountBalance() {
        return this.accountBalance;
    }

    public HistoryEvent setAccountBalance(BigDecimal balance) {
        this.accountBalance = balance;
        return this;
    }

    public List<String> getEvents() {
        return this.events;
    }

    /**
     * @return Monetary amount
     */
    public BigDecimal getAmount() {
        return this.amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * @return Monetary amount string
     */
    public String getAmountFormatted() {
        // Wraps the plain-string form of amount in parentheses: 12.50 gives "(12.50)", and 1E+3
        // gives "(1000)" since toPlainString never uses exponent notation. amount must be non-null
        // here or the call throws NullPointerException.
        return String.format("(%s)", amount.toPlainString());
    }

    /**
     * @return Related order Id string
     */
    public String getRefOrderId() {
        // Returns only what setRefOrderId stored; the order id decoded from the proto's
        // relatedOrderId is read with getRelatedOrderId instead.
        return this.refOrderId;
    }

    public void setRefOrderId(String refOrderId) {
        this.refOrderId = refOrderId;
    }

    public String getEventTypeLocalName() {
        return this.eventTypeLocalName;
    }

    public Integer getQuantityDesignator() {
        return this.quantityDesignator;
    }

    public BigDecimal getUnits() {
        return units;
    }

    public int getQuantityNumberOfDecimals() {
        // A proto with no quantityNumberOfDecimals leaves the field null, which is reported here
        // as 0; a value such as 2 is returned unchanged.
        return quantityNumberOfDecimals == null ? 0 : quantityNumberOfDecimals;
    }

    public boolean isCurrencyProduct() {
        return isCurrencyProduct;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public int getPriceNumberOfDecimals() {
        return priceNumberOfDecimals;
    }

    public void setPriceNumberOfDecimals(int priceNumberOfDecimals) {
        this.priceNumberOfDecimals = priceNumberOfDecimals;
    }

    public ProductCode getProductCode() {
        return productCode;
    }

    public String getEventId() {
        return this.eventId;
    }

    public BigDecimal getBoundaryPrice() {
        return this.boundaryPrice;
    }

    public BigDecimal getStopLoss() {
        return this.stopLoss;
    }

    public int getStopLossTrailingDistance() {
        return stopLossTrailingDistance;
    }

    public BigDecimal getPointMultiplier() {
        return this.pointMultiplier;
    }

    public StopLossTypeProto getStopLossType() {
        return this.stopLossType;
    }

    public BigDecimal getTakeprofit() {
        return this.takeprofit;
    }

    public TriggeringSideProto getStopEntryTriggerSide() {
        return stopEntryTriggerSide;
    }

    public TriggeringSideProto getStopLossTriggerSide() {
        return stopLossTriggerSide;
    }

    public String getTradeId() {
        return this.tradeId;
    }

    public List<HistoryEventFinancingCarryingCostDetails> getFinincingCarryingCosts() {
        return finincingCarryingCosts;
    }

    public List<HistoryEventMarketChargeDetails> getMarketChargeDetails() {
        return marketChargeDetails;
    }

    public List<HistoryEventPaymentData> getPaymentData() {
        return paymentData;
    }

    public HistoryEventGsloPremiumDetail getGsloPremiumDetail() {
        return gsloPremiumDetail;
    }

    public String getPriceQuoteId() {
        return this.priceQuoteId;
    }

    public String getInstrumentId() {
        return this.instrumentId;
    }

    public BigDecimal getSbVolumeScaleFactor() {
        return this.sbVolumeScaleFactor;
    }

    public BigDecimal getMargin() {
        return margin;
    }

    public BigDecimal getActivity() {
        return activity;
    }

    public Integer getPriceBandOffset() {
        return priceBandOffset;
    }

    /**
     * Decoded from the proto's binaryDetail on every updateFrom; it has no setter, so updateFrom
     * is the only writer.
     */
    private BinaryHistoryDetailsModel binaryHistoryDetailsModel;

    /**
     * The binary details of a binary history event, otherwise null.
     */
    public BinaryHistoryDetailsModel getBinaryHistoryDetailsModel() {
        return binaryHistoryDetailsModel;
    }

    /**
     * Overwrites this object's decoded state from proto.eventHistory and returns this. proto and
     * its eventHistory must be non-null, since every step dereferences them. Calling it again on
     * the same instance replaces each decoded field, with productCode as the one exception noted
     * below.
     */
    public HistoryEvent updateFrom(EventHistoryListItemProto proto) {

        eventTime = DateTimeTranslators.decodeDate(proto.eventHistory.eventTime);
        sentTime = DateTimeTranslators.decodeDate(proto.eventHistory.sentTime);

        eventType = proto.eventHistory.eventType;
        eventTypeName = proto.eventHistory.eventTypeName;
        productName = proto.eventHistory.productName;
        abbreviatedName = proto.eventHistory.productNameAbbreviation;
        orderId = proto.eventHistory.orderId;
        events = proto.eventHistory.events;
        eventId = proto.eventHistory.eventId;
        // Keeps the inherited id in step with eventId so the model is keyed by its event.
        setId(eventId);

        tradeId = proto.eventHistory.tradeId;
        amount = DecimalUtils.decodeBigDecimal(proto.eventHistory.amount);
        eventTypeLocalName = proto.eventHistory.eventTypeLocalName;
        quantityDesignator = Wire.get(proto.eventHistory.quantityDesignator, 0);
        units = DecimalUtils.decodeBigDecimal(proto.eventHistory.units);
        quantityNumberOfDecimals = proto.eventHistory.quantityNumberOfDecimals;

        isCurrencyProduct = proto.eventHistory.isCurrencyProduct;
        price = DecimalUtils.decodeBigDecimal(proto.eventHistory.price);
        // The field is a primitive int, so Wire.get's default of 0 is what stands in when the
        // proto value is null.
        priceNumberOfDecimals = Wire.get(proto.eventHistory.priceNumberOfDecimals, 0);
        boundaryPrice = DecimalUtils.decodeBigDecimal(proto.eventHistory.boundaryPrice);
        stopLoss = DecimalUtils.decodeBigDecimal(proto.eventHistory.stopLoss);
        stopLossTrailingDistance = Wire.get(proto.eventHistory.stopLossTrailingDistance, 0);
        pointMultiplier = DecimalUtils.decodeBigDecimal(proto.eventHistory.pointMultiplier);
        // Copied with no default, so getStopLossType returns null when the proto has no stop-loss
        // type.
        stopLossType = proto.eventHistory.stopLossType;
        takeprofit = DecimalUtils.decodeBigDecimal(proto.eventHistory.takeProfit);
        relatedOrderId = proto.eventHistory.relatedOrderId;
        priceQuoteId = proto.eventHistory.priceQuoteID;
        this.instrumentId = proto.eventHistory.instrumentId;
        sbVolumeScaleFactor = DecimalUtils.decodeBigDecimal(proto.eventHistory.sbVolumeScaleFactor);
        margin = DecimalUtils.decodeBigDecimal(proto.eventHistory.margin);
        activity = DecimalUtils.decodeBigDecimal(proto.eventHistory.activity);
        // Copied with no default, so getPriceBandOffset may return null.
        priceBandOffset = proto.eventHistory.priceBandOffset;

        // Each helper returns null, not an empty list, when its proto list is null or empty, so
        // code using the matching getters must check for null.
        carryCostDetails = createCarryCostDetails(proto.eventHistory.carryCostDetails);
        finincingCarryingCosts = createFinancingCarryingCostDetails(proto.eventHistory.financingCarryingCosts);
        marketChargeDetails = createMarketChargeDetails(proto.eventHistory.MarketDataChargeDetails);
        paymentData = createPaymentData(proto.eventHistory.paymentData);
        gsloPremiumDetail = createGsloPremium(proto.eventHistory.gsloPremiumDetail);

        // Both trigger sides fall back to TriggeringSideProto.NONE when unset, so their getters do
        // not return null after decoding.
        stopEntryTriggerSide = Wire.get(proto.eventHistory.stopEntryTriggeringSide, TriggeringSideProto.NONE);
        stopLossTriggerSide = Wire.get(proto.eventHistory.stopLossTriggeringSide, TriggeringSideProto.NONE);
        performedByCurrentUser = proto.eventHistory.performedByCurrentUser;

        // productCode is replaced only when the proto carries one; otherwise the value the
        // instance already held is kept.
        if (proto.eventHistory.productCode != null) {
            productCode = ProductCode.createFrom(proto.eventHistory.productCode);
        }
        // Unlike productCode, this is assigned on every call and set to null when binaryDetail is
        // absent, so a reused instance never keeps an earlier binary detail.
        binaryHistoryDetailsModel = proto.eventHistory.binaryDetail != null ? BinaryHistoryDetailsModel.createFrom(proto.eventHistory.binaryDetail) : null;
        return this;

    }

    /**
     * Returns null when the proto has no premium detail. Otherwise it copies the identifier and
     * currency strings directly and decodes each encoded number into BigDecimal.
     */
    private HistoryEventGsloPremiumDetail createGsloPremium(GsloPremiumDetailProto gsloPremiumDetail) {
        if (gsloPremiumDetail == null) {
            return null;
        }

        HistoryEventGsloPremiumDetail detail = new HistoryEventGsloPremiumDetail();
        detail.productInstrumentCode = gsloPremiumDetail.productInstrumentCode;
        detail.productWrapperCode = gsloPremiumDetail.productWrapperCode;
        detail.gsloOrderId = gsloPremiumDetail.gsloOrderId;
        detail.openTradeOrderId = gsloPremiumDetail.openTradeOrderId;
        detail.openingTradeId = gsloPremiumDetail.openingTradeId;
        detail.closingTradeId = gsloPremiumDetail.closingTradeId;
        detail.premiumCurrency = gsloPremiumDetail.premiumCurrency;
        detail.premiumInPremiumCurrency = DecimalUtils.decodeBigDecimal(gsloPremiumDetail.premiumInPremiumCurrency);
        detail.quantity = DecimalUtils.decodeBigDecimal(gsloPremiumDetail.quantity);
        detail.premiumRefundPercent = DecimalUtils.decodeBigDecimal(gsloPremiumDetail.premiumRefundPercent);
        detail.fxRevaluationRate = DecimalUtils.decodeBigDecimal(gsloPremiumDetail.fxRevaluationRate);
        detail.premiumPerUnit = DecimalUtils.decodeBigDecimal(gsloPremiumDetail.premiumPerUnit);
        detail.closeTradeOrderId = gsloPremiumDetail.closeTradeOrderId;

        return detail;

    }

    /**
     * Produces one HistoryEventPaymentData per proto item, in proto order, with amounts, charge
     * and conversion rate decoded into BigDecimal; null or empty input gives null.
     */
    private List<HistoryEventPaymentData> createPaymentData(List<PaymentDataProto> paymentDataProto) {
        if (paymentDataProto == null || paymentDataProto.size() == 0) {
            return null;
        }
        List<HistoryEventPaymentData> paymentDataList = new ArrayList<>();
        for (PaymentDataProto paymentDataItem : paymentDataProto) {
            HistoryEventPaymentData paymentData = new HistoryEventPaymentData();
            paymentData.paymentId = paymentDataItem.paymentId;
            paymentData.paymentMethod = paymentDataItem.patmentMethod;
            paymentData.paymentType = paymentDataItem.paymentType;
            paymentData.grossAmount = DecimalUtils.decodeBigDecimal(paymentDataItem.grossAmount);
            paymentData.charge = DecimalUtils.decodeBigDecimal(paymentDataItem.charge);
            paymentData.netAmount = DecimalUtils.decodeBigDecimal(paymentDataItem.netAmount);
            paymentData.cardNumberMasked = paymentDataItem.cardNumberMasked;
            paymentData.bankAccountNumber = paymentDataItem.bankAccountNumber;
            paymentData.originalAmount = DecimalUtils.decodeBigDecimal(paymentDataItem.originalAmount);
            paymentData.conversionRate = DecimalUtils.decodeBigDecimal(paymentDataItem.conversionRate);
            paymentData.originalAmountCurrency = paymentDataItem.originalAmountCurrency;
            paymentDataList.add(paymentData);
        }
        return paymentDataList;
    }

    /**
     * Maps each charge in order, decoding startPeriod and endPeriod into Date and the net, gross,
     * tax and rate figures into BigDecimal; null or empty input gives null.
     */
    private List<HistoryEventMarketChargeDetails> createMarketChargeDetails(List<MarketDataChargeProto> marketChargeDetailList) {
        if (marketChargeDetailList == null || marketChargeDetailList.size() == 0) {
            return null;
        }
        List<HistoryEventMarketChargeDetails> marketChargeDetailsList = new ArrayList<>();
        for (MarketDataChargeProto marketChargeDetail : marketChargeDetailList) {
            HistoryEventMarketChargeDetails details = new HistoryEventMarketChargeDetails();
            details.startPeriod = DateTimeTranslators.decodeDate(marketChargeDetail.startPeriod);
            details.endPeriod = DateTimeTranslators.decodeDate(marketChargeDetail.endPeriod);
            details.planId = marketChargeDetail.planId;
            details.planName = marketChargeDetail.planName;
            details.subscriptionType = marketChargeDetail.subscriptionType;
            details.description = marketChargeDetail.description;
            details.netAmount = DecimalUtils.decodeBigDecimal(marketChargeDetail.netAmount);
            details.netAmountCurrency = marketChargeDetail.netAmountCurrency;
            details.netAmountInUserCurrency = DecimalUtils.decodeBigDecimal(marketChargeDetail.netAmountInUserCurrency);
            details.taxName = marketChargeDetail.taxName;
            details.taxRate = DecimalUtils.decodeBigDecimal(marketChargeDetail.taxRate);
            details.taxAmount = DecimalUtils.decodeBigDecimal(marketChargeDetail.taxAmount);
            details.grossAmount = DecimalUtils.decodeBigDecimal(marketChargeDetail.grossAmount);
            details.revalRate = DecimalUtils.decodeBigDecimal(marketChargeDetail.revalRate);
            marketChargeDetailsList.add(details);
        }
        return marketChargeDetailsList;
    }

    /**
     * Copies each financing and carrying-cost entry into the public fields of a new record,
     * keeping proto order; null or empty input gives null.
     */
    private List<HistoryEventFinancingCarryingCostDetails> createFinancingCarryingCostDetails(List<FinancingCarryingCostProto> financingCarryingCostDetailsList) {
        if (financingCarryingCostDetailsList == null || financingCarryingCostDetailsList.size() == 0) {
            return null;
        }
        List<HistoryEventFinancingCarryingCostDetails> carryCostDetailsList = new ArrayList<>();
        for (FinancingCarryingCostProto cost : financingCarryingCostDetailsList) {
            HistoryEventFinancingCarryingCostDetails details = new HistoryEventFinancingCarryingCostDetails();
            details.orderId = cost.orderId;
            details.direction = cost.direction;
            details.ccAmount = DecimalUtils.decodeBigDecimal(cost.ccAmount);
            details.ccAnnualRate = DecimalUtils.decodeBigDecimal(cost.ccAnnualRate);
            details.finAmount = DecimalUtils.decodeBigDecimal(cost.finAmount);
            details.finAnnualRate = DecimalUtils.decodeBigDecimal(cost.finAnnualRate);
            details.margin = DecimalUtils.decodeBigDecimal(cost.margin);
            details.notAmount = DecimalUtils.decodeBigDecimal(cost.notAmount);
            details.productName = cost.productName;
            carryCostDetailsList.add(details);
        }
        return carryCostDetailsList;
    }

    /**
     * Unlike the other helpers, it fills the target through setters and renames on the way.
     * carryingCostRate becomes holdingRate, fxRevaluationRate becomes convertionRate,
     * carryingCostInTradingAccountPrimaryCurrency becomes holdingCost, carryingCostOffset becomes
     * holdingCostOffset, and carryingCostNet becomes holdingCostTotal.
     */
    private List<HistoryEventCarryCostDetails> createCarryCostDetails(List<CarryCostDetailsProto> carryCostDetailsLit) {
        if (carryCostDetailsLit == null || carryCostDetailsLit.size() == 0) {
            return null;
        }
        List<HistoryEventCarryCostDetails> carryCostDetailsList = new ArrayList<>();
        for (CarryCostDetailsProto carryingCostProto : carryCostDetailsLit) {
            HistoryEventCarryCostDetails carryingCostDetails = new HistoryEventCarryCostDetails();
            carryingCostDetails.setProductName(carryingCostProto.productName);
            carryingCostDetails.setOrderId(carryingCostProto.orderId);
            carryingCostDetails.setDirection(carryingCostProto.direction);
            carryingCostDetails.setOpenTradeAmount(DecimalUtils.decodeBigDecimal(carryingCostProto.openTradeAmount));
            carryingCostDetails.setHoldingRate(DecimalUtils.decodeBigDecimal(carryingCostProto.carryingCostRate));
            carryingCostDetails.setConvertionRate(DecimalUtils.decodeBigDecimal(carryingCostProto.fxRevaluationRate));
            carryingCostDetails.setHoldingCost(DecimalUtils.decodeBigDecimal(carryingCostProto.carryingCostInTradingAccountPrimaryCurrency));
            carryingCostDetails.setHoldingCostOffset(DecimalUtils.decodeBigDecimal(carryingCostProto.carryingCostOffset));
            carryingCostDetails.setHoldingCostTotal(DecimalUtils.decodeBigDecimal(carryingCostProto.carryingCostNet));
            carryCostDetailsList.add(carryingCostDetails);
        }
        return carryCostDetailsList;
    }

    /**
     * Encodes only eventTime, sentTime, eventType, productName, events, eventId, amount and
     * eventTypeLocalName into a new builder. Every other field, including prices, order and trade
     * ids and all detail lists, is left unset, so a model decoded from the result lacks them.
     */
    public EventHistoryProto.Builder buildEventHistoryProto() {
        EventHistoryProto.Builder orderAttributesBuilder = new EventHistoryProto.Builder();

        orderAttributesBuilder.eventTime = DateTimeTranslators.encodeDate(this.eventTime);
        orderAttributesBuilder.sentTime = DateTimeTranslators.encodeDate(this.sentTime);
        orderAttributesBuilder.eventType = this.eventType;
        orderAttributesBuilder.productName = this.productName;
        // Skipped when events is null, so the builder keeps its own default for events instead of
        // being handed null.
        if (this.events != null)
            orderAttributesBuilder.events = this.events;
        orderAttributesBuilder.eventId = this.eventId;
        // amount is encoded back with DecimalUtils, the counterpart of the decodeBigDecimal call
        // used by updateFrom.
        orderAttributesBuilder.amount = DecimalUtils.encodeBigDecimal(this.amount);
        orderAttributesBuilder.eventTypeLocalName = this.eventTypeLocalName;

        return orderAttributesBuilder;
    }

    public String getRelatedOrderId() {
        return relatedOrderId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setUnits(BigDecimal units) {
        this.units = units;
    }
}
