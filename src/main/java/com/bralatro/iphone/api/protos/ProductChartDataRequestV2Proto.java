/*
 * Describes a request for chart data on one product: the product, a time window, an interval size
 * and unit, the price types and price options wanted, and a few optional switches. Callers fill
 * the Builder's public fields or chain its setters and then call build. build checks the REQUIRED
 * fields before the private constructor copies every value into final fields. Lists become
 * immutable copies at construction. The hash is computed once and cached in the base class's
 * hashCode field. The static option constants and DEFAULT_ values are metadata only, and the
 * builder never puts them in place of unset fields.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.attributes.ChartingPriceOptionProto;
import com.bralatro.iphone.api.protos.attributes.PriceTypeProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.api.protos.attributes.iPhoneIntervalUnitProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ProductChartDataRequestV2Proto extends Message {

    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
			.setExtension(Ext_descriptor.extend, "Message")
			.setExtension(Ext_descriptor.skipEqualsHashCode, true)
			.build();


    public static final FieldOptions FIELD_OPTIONS_STARTTIME = new FieldOptions.Builder()
			.setExtension(Ext_descriptor.type, "java.util.Date")
			.build();


    public static final FieldOptions FIELD_OPTIONS_ENDTIME = new FieldOptions.Builder()
			.setExtension(Ext_descriptor.type, "java.util.Date")
			.setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
			.build();


    public static final FieldOptions FIELD_OPTIONS_INTERVALUNIT = new FieldOptions.Builder()
			.setExtension(Ext_descriptor.type, "com.bralatro.iphone.api.model.enums.iPhoneIntervalUnit")
			.build();


    public static final FieldOptions FIELD_OPTIONS_PRICETYPE = new FieldOptions.Builder()
			.setExtension(Ext_descriptor.type, "com.bralatro.iphone.api.model.enums.PriceType")
			.build();


    public static final FieldOptions FIELD_OPTIONS_PRICEOPTION = new FieldOptions.Builder()
			.setExtension(Ext_descriptor.type, "com.bralatro.iphone.api.model.enums.ChartingPriceOption")
			.build();


    public static final FieldOptions FIELD_OPTIONS_NUMBEROFINTERVALS = new FieldOptions.Builder()
			.setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
			.build();


    public static final FieldOptions FIELD_OPTIONS_STITCHMARKETCLOSEDDATA = new FieldOptions.Builder()
			.setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
			.build();


    public static final FieldOptions FIELD_OPTIONS_GETCARRYRATEDATA = new FieldOptions.Builder()
			.setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
			.build();


    /**
     * These defaults are never applied here: a builder field left unset stays null in the built
     * message, so readers must null-check optional fields such as endTime or numberOfIntervals.
     */
    public static final Integer DEFAULT_INTERVALLENGTH = 0;
    public static final iPhoneIntervalUnitProto DEFAULT_INTERVALUNIT = iPhoneIntervalUnitProto.SECOND;
    public static final List<PriceTypeProto> DEFAULT_PRICETYPE = Collections.emptyList();
    public static final List<ChartingPriceOptionProto> DEFAULT_PRICEOPTION = Collections.emptyList();
    public static final Integer DEFAULT_NUMBEROFINTERVALS = 0;
    public static final Boolean DEFAULT_STITCHMARKETCLOSEDDATA = false;
    public static final Boolean DEFAULT_GETCARRYRATEDATA = false;

    /**
     * Tags 1, 2, 4 and 5 are REQUIRED, so build fails unless productCode, startTime,
     * intervalLength and intervalUnit are all set; endTime and the later fields may stay null.
     */
    @ProtoField(tag = 1, label = REQUIRED)
    public final ProductCodeProto productCode;

    @ProtoField(tag = 2, label = REQUIRED)
    public final DateTimeProto startTime;

    @ProtoField(tag = 3)
    public final DateTimeProto endTime;

    @ProtoField(tag = 4, type = INT32, label = REQUIRED)
    public final Integer intervalLength;

    @ProtoField(tag = 5, type = ENUM, label = REQUIRED)
    public final iPhoneIntervalUnitProto intervalUnit;

    /**
     * Repeated enum lists keep the caller's order and may hold duplicates, since nothing here
     * sorts or de-duplicates them.
     */
    @ProtoField(tag = 6, type = ENUM, label = REPEATED)
    public final List<PriceTypeProto> priceType;

    @ProtoField(tag = 7, type = ENUM, label = REPEATED)
    public final List<ChartingPriceOptionProto> priceOption;

    @ProtoField(tag = 8, type = INT32)
    public final Integer numberOfIntervals;

    @ProtoField(tag = 9, type = BOOL)
    public final Boolean stitchMarketClosedData;

    @ProtoField(tag = 10, type = BOOL)
    public final Boolean getCarryRateData;

    /**
     * This constructor is reachable only through Builder.build, so every instance has passed the
     * required-field check. Lists go through immutableCopyOf, so the message does not share the
     * builder's list objects.
     */
    private ProductChartDataRequestV2Proto(Builder builder) {
        super(builder);
        productCode = builder.productCode;
        startTime = builder.startTime;
        endTime = builder.endTime;
        intervalLength = builder.intervalLength;
        intervalUnit = builder.intervalUnit;
        priceType = immutableCopyOf(builder.priceType);
        priceOption = immutableCopyOf(builder.priceOption);
        numberOfIntervals = builder.numberOfIntervals;
        stitchMarketClosedData = builder.stitchMarketClosedData;
        getCarryRateData = builder.getCarryRateData;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ProductChartDataRequestV2Proto)) return false;
        ProductChartDataRequestV2Proto o = (ProductChartDataRequestV2Proto) other;
        // Compares all ten fields with the base class's null-safe equals helper. Lists compare
        // element by element in order, so two lists with the same values in a different order make
        // the requests unequal.
        return equals(productCode, o.productCode)
                && equals(startTime, o.startTime)
                && equals(endTime, o.endTime)
                && equals(intervalLength, o.intervalLength)
                && equals(intervalUnit, o.intervalUnit)
                && equals(priceType, o.priceType)
                && equals(priceOption, o.priceOption)
                && equals(numberOfIntervals, o.numberOfIntervals)
                && equals(stitchMarketClosedData, o.stitchMarketClosedData)
                && equals(getCarryRateData, o.getCarryRateData);
    }

    @Override
    public int hashCode() {
        // The cached value 0 means "not yet computed", so a message whose hash works out to 0 is
        // recomputed on each call; this is harmless because the fields are final.
        int result = hashCode;
        if (result == 0) {
            // Each field folds in as result * 37 + fieldHash, adding 0 for a null scalar and 1 for
            // a null list. An empty list also hashes to 1 under the List contract, so null and
            // empty lists weigh the same. For example, intervalLength 5 adds 5, and a true
            // stitchMarketClosedData adds 1231, Boolean's hash for true.
            result = productCode != null ? productCode.hashCode() : 0;
            result = result * 37 + (startTime != null ? startTime.hashCode() : 0);
            result = result * 37 + (endTime != null ? endTime.hashCode() : 0);
            result = result * 37 + (intervalLength != null ? intervalLength.hashCode() : 0);
            // Enum constants hash by object identity, so this term, and with it the whole message
            // hash, can differ between JVM runs and means something only within one process.
            result = result * 37 + (intervalUnit != null ? intervalUnit.hashCode() : 0);
            result = result * 37 + (priceType != null ? priceType.hashCode() : 1);
            result = result * 37 + (priceOption != null ? priceOption.hashCode() : 1);
            result = result * 37 + (numberOfIntervals != null ? numberOfIntervals.hashCode() : 0);
            result = result * 37 + (stitchMarketClosedData != null ? stitchMarketClosedData.hashCode() : 0);
            result = result * 37 + (getCarryRateData != null ? getCarryRateData.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * The builder stays mutable after build, because build copies the values out; the same builder
     * can be changed and built again.
     */
    public static final class Builder extends Message.Builder<ProductChartDataRequestV2Proto> {

        public ProductCodeProto productCode;
        public DateTimeProto startTime;
        public DateTimeProto endTime;
        public Integer intervalLength;
        public iPhoneIntervalUnitProto intervalUnit;
        public List<PriceTypeProto> priceType;
        public List<ChartingPriceOptionProto> priceOption;
        public Integer numberOfIntervals;
        public Boolean stitchMarketClosedData;
        public Boolean getCarryRateData;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing message so it can be edited and rebuilt. A null message
         * returns right after super(message) and leaves every field null, the same as the no-arg
         * constructor.
         */
        public Builder(ProductChartDataRequestV2Proto message) {
            super(message);
            if (message == null) return;
            productCode = message.productCode;
            startTime = message.startTime;
            endTime = message.endTime;
            intervalLength = message.intervalLength;
            intervalUnit = message.intervalUnit;
            // copyOf gives the builder lists it can change, because the message holds immutable
            // lists that cannot be edited in place.
            priceType = copyOf(message.priceType);
            priceOption = copyOf(message.priceOption);
            numberOfIntervals = message.numberOfIntervals;
            stitchMarketClosedData = message.stitchMarketClosedData;
            getCarryRateData = message.getCarryRateData;
        }

        public Builder productCode(ProductCodeProto productCode) {
            this.productCode = productCode;
            return this;
        }

        public Builder startTime(DateTimeProto startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder endTime(DateTimeProto endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder intervalLength(Integer intervalLength) {
            this.intervalLength = intervalLength;
            return this;
        }

        public Builder intervalUnit(iPhoneIntervalUnitProto intervalUnit) {
            this.intervalUnit = intervalUnit;
            return this;
        }

        /**
         * checkForNulls rejects a list that contains a null element as soon as it is set, before
         * build is reached.
         */
        public Builder priceType(List<PriceTypeProto> priceType) {
            this.priceType = checkForNulls(priceType);
            return this;
        }

        public Builder priceOption(List<ChartingPriceOptionProto> priceOption) {
            this.priceOption = checkForNulls(priceOption);
            return this;
        }

        public Builder numberOfIntervals(Integer numberOfIntervals) {
            this.numberOfIntervals = numberOfIntervals;
            return this;
        }

        public Builder stitchMarketClosedData(Boolean stitchMarketClosedData) {
            this.stitchMarketClosedData = stitchMarketClosedData;
            return this;
        }

        public Builder getCarryRateData(Boolean getCarryRateData) {
            this.getCarryRateData = getCarryRateData;
            return this;
        }

        @Override
        public ProductChartDataRequestV2Proto build() {
            // Must run before the constructor: it throws if any REQUIRED field is still null, so
            // no message missing productCode, startTime, intervalLength or intervalUnit is ever
            // created.
            checkRequiredFields();
            return new ProductChartDataRequestV2Proto(this);
        }
    }
}
