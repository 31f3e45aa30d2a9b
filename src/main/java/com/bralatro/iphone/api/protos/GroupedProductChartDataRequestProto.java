/*
 * Immutable request for grouped chart data over a set of product codes: an optional start time, a
 * required live-data flag, a required base interval (length plus time unit), a required grouping
 * (count, length plus time unit), and repeated price-type and price-option enum lists. The nested
 * Builder collects the ten fields, rejecting null list elements in its list setters. build()
 * checks the six required fields, and the private constructor then copies each of the three lists
 * into a read-only one. equals compares all ten fields in tag order, and hashCode folds them with
 * multiplier 37, caching the result in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.attributes.ChartingPriceOptionProto;
import com.bralatro.iphone.api.protos.attributes.PriceTypeProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.api.protos.attributes.TimeUnitProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupedProductChartDataRequestProto
        extends Message
{

    /**
     * Message-level metadata, including a skipEqualsHashCode flag; nothing in this class reads
     * these options.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend,"Message")
            .setExtension(Ext_descriptor.skipEqualsHashCode,Boolean.valueOf(true))
            .build();
    /**
     * Field metadata naming a target Java type for the annotated field; none of it changes how
     * this class stores or compares values.
     */
    public static final FieldOptions FIELD_OPTIONS_STARTTIME = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type,"java.util.Date")
            .setExtension(Ext_descriptor.valueSetFlagType,"skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_PRICETYPE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type,"com.bralatro.iphone.api.model.enums.PriceType")
            .build();
    public static final FieldOptions FIELD_OPTIONS_PRICEOPTION = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type,"com.bralatro.iphone.api.model.enums.ChartingPriceOption")
            .build();
    /**
     * Fallbacks for callers when a field is unset; the constructor copies builder values as they
     * are, so an unset singular field stays null.
     */
    public static final List<ProductCodeProto> DEFAULT_PRODUCTCODES = Collections.emptyList();
    public static final Boolean DEFAULT_INCLUDELATESTLIVEDATA = Boolean.valueOf(false);
    public static final Integer DEFAULT_INTERVALLENGTH = 0;
    public static final Integer DEFAULT_GROUPEDINTERVALCOUNT = 0;
    public static final Integer DEFAULT_GROUPEDINTERVALLENGTH = 0;
    public static final List<PriceTypeProto> DEFAULT_PRICETYPE = Collections.emptyList();
    public static final List<ChartingPriceOptionProto> DEFAULT_PRICEOPTION = Collections.emptyList();

    /**
     * Both unit fallbacks are MILLISECONDS, for callers when intervalUnit or groupedIntervalUnit
     * is absent.
     */
    public static final TimeUnitProto DEFAULT_INTERVALUNIT = TimeUnitProto.MILLISECONDS;
    public static final TimeUnitProto DEFAULT_GROUPEDINTERVALUNIT = TimeUnitProto.MILLISECONDS;

    @ProtoField(
            label = Label.REPEATED,
            tag = 1
    )
    public final List<ProductCodeProto> productCodes;
    /**
     * The only singular field that is not REQUIRED; build() accepts it as null.
     */
    @ProtoField(tag = 2)
    public final DateTimeProto startTime;
    /**
     * Required flag: build() fails when it is null, so callers must set false explicitly rather
     * than rely on DEFAULT_INCLUDELATESTLIVEDATA.
     */
    @ProtoField(
            label = Label.REQUIRED,
            tag = 3,
            type = Datatype.BOOL
    )
    public final Boolean includeLatestLiveData;
    /**
     * Required int32 paired with intervalUnit; build() checks only for null, so zero or negative
     * lengths pass.
     */
    @ProtoField(
            label = Label.REQUIRED,
            tag = 4,
            type = Datatype.INT32
    )
    public final Integer intervalLength;
    @ProtoField(
            label = Label.REQUIRED,
            tag = 5,
            type = Datatype.ENUM
    )
    public final TimeUnitProto intervalUnit;
    /**
     * groupedIntervalCount, groupedIntervalLength and groupedIntervalUnit are all REQUIRED and are
     * checked only for null, not for range.
     */
    @ProtoField(
            label = Label.REQUIRED,
            tag = 6,
            type = Datatype.INT32
    )
    public final Integer groupedIntervalCount;
    @ProtoField(
            label = Label.REQUIRED,
            tag = 7,
            type = Datatype.INT32
    )
    public final Integer groupedIntervalLength;
    @ProtoField(
            label = Label.REQUIRED,
            tag = 8,
            type = Datatype.ENUM
    )
    public final TimeUnitProto groupedIntervalUnit;
    /**
     * Repeated enums held as lists; a null element is refused by the builder setter.
     */
    @ProtoField(
            label = Label.REPEATED,
            tag = 9,
            type = Datatype.ENUM
    )
    public final List<PriceTypeProto> priceType;
    @ProtoField(
            label = Label.REPEATED,
            tag = 10,
            type = Datatype.ENUM
    )
    public final List<ChartingPriceOptionProto> priceOption;

    /**
     * Called only from Builder.build() after checkRequiredFields; singular values are taken by
     * reference while the three lists are copied.
     */
    private GroupedProductChartDataRequestProto(Builder builder)
    {
        super(builder);

        // Each list goes through immutableCopyOf, so the message is read-only and detached from
        // the builder's lists.
        this.productCodes = immutableCopyOf(builder.productCodes);
        this.startTime = builder.startTime;
        this.includeLatestLiveData = builder.includeLatestLiveData;
        this.intervalLength = builder.intervalLength;
        this.intervalUnit = builder.intervalUnit;
        this.groupedIntervalCount = builder.groupedIntervalCount;
        this.groupedIntervalLength = builder.groupedIntervalLength;
        this.groupedIntervalUnit = builder.groupedIntervalUnit;
        this.priceType = immutableCopyOf(builder.priceType);
        this.priceOption = immutableCopyOf(builder.priceOption);
    }

    /**
     * Equality needs all ten fields to match through the null-safe Message helper.
     */
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        else if (!(o instanceof GroupedProductChartDataRequestProto))
        {
            return false;
        }
        else
        {
            GroupedProductChartDataRequestProto m = (GroupedProductChartDataRequestProto) o;
            // The nested ternaries evaluate fields in tag order 1 to 10 and stop at the first
            // mismatch.
            return !this.equals(this.productCodes, m.productCodes) ? false : (!this.equals(this.startTime, m.startTime) ? false : (!this.equals(this.includeLatestLiveData, m.includeLatestLiveData) ? false : (!this.equals(this.intervalLength, m.intervalLength) ? false : (!this.equals(this.intervalUnit, m.intervalUnit) ? false : (!this.equals(this.groupedIntervalCount, m.groupedIntervalCount) ? false : (!this.equals(this.groupedIntervalLength, m.groupedIntervalLength) ? false : (!this.equals(this.groupedIntervalUnit, m.groupedIntervalUnit) ? false : (!this.equals(this.priceType, m.priceType) ? false : this.equals(this.priceOption, m.priceOption)))))))));
        }
    }

    /**
     * The hash is cached in the inherited hashCode field; 0 marks it unset, so a total that lands
     * on 0 is recomputed each call.
     */
    public int hashCode()
    {
        int result = this.hashCode;
        if (result == 0)
        {
            // Null lists count as 1 and null singular fields as 0; each later field multiplies the
            // running total by 37 before adding its own hash.
            result = this.productCodes != null ? this.productCodes.hashCode() : 1;
            result = result * 37 + (this.startTime != null ? this.startTime.hashCode() : 0);
            result = result * 37 + (this.includeLatestLiveData != null ? this.includeLatestLiveData.hashCode() : 0);
            result = result * 37 + (this.intervalLength != null ? this.intervalLength.hashCode() : 0);
            result = result * 37 + (this.intervalUnit != null ? this.intervalUnit.hashCode() : 0);
            result = result * 37 + (this.groupedIntervalCount != null ? this.groupedIntervalCount.hashCode() : 0);
            result = result * 37 + (this.groupedIntervalLength != null ? this.groupedIntervalLength.hashCode() : 0);
            result = result * 37 + (this.groupedIntervalUnit != null ? this.groupedIntervalUnit.hashCode() : 0);
            // Example: with the three lists empty (hash 1 each) and every singular field null, the
            // fold is 37^7 after tag 8, 37^8+1 here, then 37^9+37+1, which wraps around in int
            // arithmetic.
            result = result * 37 + (this.priceType != null ? this.priceType.hashCode() : 1);
            result = result * 37 + (this.priceOption != null ? this.priceOption.hashCode() : 1);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Mutable, chainable collector for the ten fields; its public fields can also be assigned
     * directly, which skips the null-element check of the list setters.
     */
    public static final class Builder
            extends com.squareup.wire.Message.Builder<GroupedProductChartDataRequestProto>
    {

        public List<ProductCodeProto> productCodes;
        public DateTimeProto startTime;
        public Boolean includeLatestLiveData;
        public Integer intervalLength;
        public TimeUnitProto intervalUnit;
        public Integer groupedIntervalCount;
        public Integer groupedIntervalLength;
        public TimeUnitProto groupedIntervalUnit;
        public List<PriceTypeProto> priceType;
        public List<ChartingPriceOptionProto> priceOption;

        public Builder()
        {
        }

        /**
         * Copy constructor; a null message leaves all fields null, otherwise singular values are
         * shared and each list is copied.
         */
        public Builder(GroupedProductChartDataRequestProto message)
        {
            super(message);
            if (message == null)
            {
                return;
            }

            // copyOf gives the builder mutable lists it can change without touching the message's
            // read-only ones.
            this.productCodes = copyOf(message.productCodes);
            this.startTime = message.startTime;
            this.includeLatestLiveData = message.includeLatestLiveData;
            this.intervalLength = message.intervalLength;
            this.intervalUnit = message.intervalUnit;
            this.groupedIntervalCount = message.groupedIntervalCount;
            this.groupedIntervalLength = message.groupedIntervalLength;
            this.groupedIntervalUnit = message.groupedIntervalUnit;
            this.priceType = copyOf(message.priceType);
            this.priceOption = copyOf(message.priceOption);
        }

        /**
         * List setters run checkForNulls, which rejects a list holding a null element at the call.
         */
        public GroupedProductChartDataRequestProto.Builder productCodes(List<ProductCodeProto> productCodes)
        {
            this.productCodes = checkForNulls(productCodes);
            return this;
        }

        /**
         * Setting null clears the optional start time; build() does not require it.
         */
        public GroupedProductChartDataRequestProto.Builder startTime(DateTimeProto startTime)
        {
            this.startTime = startTime;
            return this;
        }

        /**
         * Singular setters store the argument as is, null included; a null on a required field
         * surfaces only when build() runs.
         */
        public GroupedProductChartDataRequestProto.Builder includeLatestLiveData(Boolean includeLatestLiveData)
        {
            this.includeLatestLiveData = includeLatestLiveData;
            return this;
        }

        public GroupedProductChartDataRequestProto.Builder intervalLength(Integer intervalLength)
        {
            this.intervalLength = intervalLength;
            return this;
        }

        public GroupedProductChartDataRequestProto.Builder intervalUnit(TimeUnitProto intervalUnit)
        {
            this.intervalUnit = intervalUnit;
            return this;
        }

        public GroupedProductChartDataRequestProto.Builder groupedIntervalCount(Integer groupedIntervalCount)
        {
            this.groupedIntervalCount = groupedIntervalCount;
            return this;
        }

        public GroupedProductChartDataRequestProto.Builder groupedIntervalLength(Integer groupedIntervalLength)
        {
            this.groupedIntervalLength = groupedIntervalLength;
            return this;
        }

        public GroupedProductChartDataRequestProto.Builder groupedIntervalUnit(TimeUnitProto groupedIntervalUnit)
        {
            this.groupedIntervalUnit = groupedIntervalUnit;
            return this;
        }

        public GroupedProductChartDataRequestProto.Builder priceType(List<PriceTypeProto> priceType)
        {
            this.priceType = checkForNulls(priceType);
            return this;
        }

        public GroupedProductChartDataRequestProto.Builder priceOption(List<ChartingPriceOptionProto> priceOption)
        {
            this.priceOption = checkForNulls(priceOption);
            return this;
        }

        /**
         * checkRequiredFields fails if any of tags 3 through 8 is null, so a builder made with the
         * no-arg constructor cannot build until all six are set.
         */
        public GroupedProductChartDataRequestProto build()
        {
            this.checkRequiredFields();
            return new GroupedProductChartDataRequestProto(this);
        }
    }
}
