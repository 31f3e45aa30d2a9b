/*
 * Immutable Wire message that carries a product code, order identifiers, a request time, bid and
 * ask prices, and further optional pricing, quantity, scope and trade-split values. Callers fill
 * the nested Builder through its chained setters; build() then checks required fields and hands
 * the Builder to the private constructor, which copies each value into a final field. The static
 * MessageOptions and FieldOptions constants attach descriptor extension strings to the message and
 * to single fields. The DEFAULT_ constants record default values but are not applied when
 * building. equals and hashCode cover all thirteen fields, and the hash is cached after its first
 * computation.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.attributes.OrderTradingScopeProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.api.protos.attributes.TradeSplitOrderQuantityProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ClosePositionsRequestV2Proto extends Message {

    /**
     * Sets the extend option on the message descriptor to "Message", where the response message
     * uses "GuarenteeableResponseMessage".
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "Message")
            .build();

    /**
     * Per-field options pair a field with descriptor extension strings: type gives a Java type
     * name (java.util.Date for requestTime), and valueSetFlagType is either useFlag or
     * skipWhenNull. Nothing in this class reads these constants, so they only matter to code that
     * inspects the descriptors.
     */
    public static final FieldOptions FIELD_OPTIONS_REQUESTTIME = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .build();

    /**
     * bidPrice and askPrice are carried as DecimalProto on the wire but are tagged with
     * java.math.BigDecimal as their type name.
     */
    public static final FieldOptions FIELD_OPTIONS_BIDPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();

    public static final FieldOptions FIELD_OPTIONS_ASKPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();

    /**
     * priceQuoteId and clientStateParameterInfo get useFlag with no type override, while the
     * level-2 prices, quantityToReduceBy and salesTraderOverridePrice combine the BigDecimal type
     * with skipWhenNull.
     */
    public static final FieldOptions FIELD_OPTIONS_PRICEQUOTEID = new FieldOptions.Builder()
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

    public static final FieldOptions FIELD_OPTIONS_QUANTITYTOREDUCEBY = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    public static final FieldOptions FIELD_OPTIONS_CLIENTSTATEPARAMETERINFO = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    /**
     * tradingScope names OrderTradingScope.CUSTOMER as its default, the same value
     * DEFAULT_TRADINGSCOPE below holds as an enum constant.
     */
    public static final FieldOptions FIELD_OPTIONS_TRADINGSCOPE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.defaultValue, "OrderTradingScope.CUSTOMER")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    public static final FieldOptions FIELD_OPTIONS_TRADESPLITQUANTITIES = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    public static final FieldOptions FIELD_OPTIONS_SALESTRADEROVERRIDEPRICE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    /**
     * Default values per optional field; neither the Builder nor the constructor substitutes them,
     * so an unset field stays null in the built message, and a reader wanting the default must
     * apply the constant itself.
     */
    public static final String DEFAULT_CLIENTSTATEPARAMETERINFO = "";

    /**
     * The list defaults come from Collections.emptyList, a shared empty list that rejects
     * modification.
     */
    public static final List<String> DEFAULT_ORDERIDS = Collections.emptyList();
    public static final Integer DEFAULT_PRICEQUOTEID = 0;
    public static final OrderTradingScopeProto DEFAULT_TRADINGSCOPE = OrderTradingScopeProto.CUSTOMER;
    public static final List<TradeSplitOrderQuantityProto> DEFAULT_TRADESPLITQUANTITIES = Collections.emptyList();

    /**
     * Tags 1 to 13 are the protobuf field numbers used on the wire. REQUIRED marks productCode,
     * requestTime, bidPrice and askPrice; REPEATED fields hold lists, and unlabelled fields are
     * optional and may be null.
     */
    @ProtoField(tag = 1, label = REQUIRED)
    public final ProductCodeProto productCode;

    @ProtoField(tag = 2, label = REPEATED, type = STRING)
    public final List<String> orderIds;

    @ProtoField(tag = 3, label = REQUIRED)
    public final DateTimeProto requestTime;

    @ProtoField(tag = 4, label = REQUIRED)
    public final DecimalProto bidPrice;

    @ProtoField(tag = 5, label = REQUIRED)
    public final DecimalProto askPrice;

    /**
     * priceQuoteId is a boxed Integer, so an absent value stays null rather than becoming 0.
     */
    @ProtoField(tag = 6, type = INT32)
    public final Integer priceQuoteId;

    @ProtoField(tag = 7)
    public final DecimalProto bidPriceLevel2;

    @ProtoField(tag = 8)
    public final DecimalProto askPriceLevel2;

    @ProtoField(tag = 9)
    public final DecimalProto quantityToReduceBy;

    @ProtoField(tag = 10, type = STRING)
    public final String clientStateParameterInfo;

    @ProtoField(tag = 11, type = ENUM)
    public final OrderTradingScopeProto tradingScope;

    @ProtoField(tag = 12, label = REPEATED)
    public final List<TradeSplitOrderQuantityProto> tradeSplitQuantities;

    @ProtoField(tag = 13)
    public final DecimalProto salesTraderOverridePrice;

    /**
     * Only reached from build(), after the required-field check. Passes the builder to Message's
     * constructor first, then copies the thirteen fields. The two REPEATED lists go through
     * immutableCopyOf, and every other field is assigned by reference.
     */
    private ClosePositionsRequestV2Proto(Builder builder) {
        super(builder);
        this.productCode = builder.productCode;
        this.orderIds = immutableCopyOf(builder.orderIds);
        this.requestTime = builder.requestTime;
        this.bidPrice = builder.bidPrice;
        this.askPrice = builder.askPrice;
        this.priceQuoteId = builder.priceQuoteId;
        this.bidPriceLevel2 = builder.bidPriceLevel2;
        this.askPriceLevel2 = builder.askPriceLevel2;
        this.quantityToReduceBy = builder.quantityToReduceBy;
        this.clientStateParameterInfo = builder.clientStateParameterInfo;
        this.tradingScope = builder.tradingScope;
        this.tradeSplitQuantities = immutableCopyOf(builder.tradeSplitQuantities);
        this.salesTraderOverridePrice = builder.salesTraderOverridePrice;
    }

    /**
     * Identity short-circuits first. Anything that is not a ClosePositionsRequestV2Proto returns
     * false, and so does null, because instanceof is false for null. Fields are then compared in
     * tag order through Message's two-argument equals helper, and the chain stops at the first
     * mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ClosePositionsRequestV2Proto)) {
            return false;
        }
        ClosePositionsRequestV2Proto other = (ClosePositionsRequestV2Proto) o;
        return equals(productCode, other.productCode)
                && equals(orderIds, other.orderIds)
                && equals(requestTime, other.requestTime)
                && equals(bidPrice, other.bidPrice)
                && equals(askPrice, other.askPrice)
                && equals(priceQuoteId, other.priceQuoteId)
                && equals(bidPriceLevel2, other.bidPriceLevel2)
                && equals(askPriceLevel2, other.askPriceLevel2)
                && equals(quantityToReduceBy, other.quantityToReduceBy)
                && equals(clientStateParameterInfo, other.clientStateParameterInfo)
                && equals(tradingScope, other.tradingScope)
                && equals(tradeSplitQuantities, other.tradeSplitQuantities)
                && equals(salesTraderOverridePrice, other.salesTraderOverridePrice);
    }

    /**
     * Caches the result in the inherited hashCode field, using 0 to mean not yet computed, so a
     * message whose hash happens to be 0 recomputes on every call. Each step multiplies the
     * running value by 37 and adds the next field's hash; a null list adds 1 and any other null
     * adds 0. For example, if productCode hashes to 2 and orderIds to 3, the value after two steps
     * is 2*37+3 = 77.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = productCode != null ? productCode.hashCode() : 0;
            result = result * 37 + (orderIds != null ? orderIds.hashCode() : 1);
            result = result * 37 + (requestTime != null ? requestTime.hashCode() : 0);
            result = result * 37 + (bidPrice != null ? bidPrice.hashCode() : 0);
            result = result * 37 + (askPrice != null ? askPrice.hashCode() : 0);
            result = result * 37 + (priceQuoteId != null ? priceQuoteId.hashCode() : 0);
            result = result * 37 + (bidPriceLevel2 != null ? bidPriceLevel2.hashCode() : 0);
            result = result * 37 + (askPriceLevel2 != null ? askPriceLevel2.hashCode() : 0);
            result = result * 37 + (quantityToReduceBy != null ? quantityToReduceBy.hashCode() : 0);
            result = result * 37 + (clientStateParameterInfo != null ? clientStateParameterInfo.hashCode() : 0);
            result = result * 37 + (tradingScope != null ? tradingScope.hashCode() : 0);
            result = result * 37 + (tradeSplitQuantities != null ? tradeSplitQuantities.hashCode() : 1);
            result = result * 37 + (salesTraderOverridePrice != null ? salesTraderOverridePrice.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable builder with public fields. Setters return this so calls chain, and fields can also
     * be assigned directly, which bypasses the list setters' checkForNulls call. build() may be
     * called repeatedly, and each call makes a new message from the current field values.
     */
    public static final class Builder extends Message.Builder<ClosePositionsRequestV2Proto> {

        public ProductCodeProto productCode;
        public List<String> orderIds;
        public DateTimeProto requestTime;
        public DecimalProto bidPrice;
        public DecimalProto askPrice;
        public Integer priceQuoteId;
        public DecimalProto bidPriceLevel2;
        public DecimalProto askPriceLevel2;
        public DecimalProto quantityToReduceBy;
        public String clientStateParameterInfo;
        public OrderTradingScopeProto tradingScope;
        public List<TradeSplitOrderQuantityProto> tradeSplitQuantities;
        public DecimalProto salesTraderOverridePrice;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing message so a changed copy can be made, while a null
         * message leaves every field null. Lists go through copyOf; other fields share the
         * message's references.
         */
        public Builder(ClosePositionsRequestV2Proto message) {
            super(message);
            if (message == null) return;
            this.productCode = message.productCode;
            this.orderIds = copyOf(message.orderIds);
            this.requestTime = message.requestTime;
            this.bidPrice = message.bidPrice;
            this.askPrice = message.askPrice;
            this.priceQuoteId = message.priceQuoteId;
            this.bidPriceLevel2 = message.bidPriceLevel2;
            this.askPriceLevel2 = message.askPriceLevel2;
            this.quantityToReduceBy = message.quantityToReduceBy;
            this.clientStateParameterInfo = message.clientStateParameterInfo;
            this.tradingScope = message.tradingScope;
            this.tradeSplitQuantities = copyOf(message.tradeSplitQuantities);
            this.salesTraderOverridePrice = message.salesTraderOverridePrice;
        }

        public Builder productCode(ProductCodeProto productCode) {
            this.productCode = productCode;
            return this;
        }

        /**
         * The list passes through checkForNulls before being stored, as does tradeSplitQuantities.
         * The other setters store their argument as given, null included.
         */
        public Builder orderIds(List<String> orderIds) {
            this.orderIds = checkForNulls(orderIds);
            return this;
        }

        public Builder requestTime(DateTimeProto requestTime) {
            this.requestTime = requestTime;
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

        public Builder quantityToReduceBy(DecimalProto quantityToReduceBy) {
            this.quantityToReduceBy = quantityToReduceBy;
            return this;
        }

        public Builder clientStateParameterInfo(String clientStateParameterInfo) {
            this.clientStateParameterInfo = clientStateParameterInfo;
            return this;
        }

        public Builder tradingScope(OrderTradingScopeProto tradingScope) {
            this.tradingScope = tradingScope;
            return this;
        }

        public Builder tradeSplitQuantities(List<TradeSplitOrderQuantityProto> tradeSplitQuantities) {
            this.tradeSplitQuantities = checkForNulls(tradeSplitQuantities);
            return this;
        }

        public Builder salesTraderOverridePrice(DecimalProto salesTraderOverridePrice) {
            this.salesTraderOverridePrice = salesTraderOverridePrice;
            return this;
        }

        /**
         * checkRequiredFields runs before construction, so the constructor only sees builders that
         * passed it. The REQUIRED fields are the four noted at the field declarations.
         */
        @Override
        public ClosePositionsRequestV2Proto build() {
            checkRequiredFields();
            return new ClosePositionsRequestV2Proto(this);
        }
    }
}
