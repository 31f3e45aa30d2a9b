/*
 * Carries chart data points alongside lists for the requested price types and price options. The
 * Builder collects the three lists, and build constructs the message with no required-field check
 * because every field is repeated. The constructor freezes each list with immutableCopyOf. equals
 * and hashCode work over the three lists only, and the hash is cached after first use.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.ChartingPriceOptionProto;
import com.bralatro.iphone.api.protos.attributes.PriceTypeProto;
import com.bralatro.iphone.api.protos.attributes.ProductChartDataPointV2Proto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REPEATED;

public final class ProductChartDataResponseV4Proto extends Message {

    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
			.setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
			.setExtension(Ext_descriptor.skipEqualsHashCode, true)
			.build();


    public static final FieldOptions FIELD_OPTIONS_REQUESTEDPRICETYPES = new FieldOptions.Builder()
			.setExtension(Ext_descriptor.type, "com.bralatro.iphone.api.model.enums.PriceType")
			.build();


    public static final FieldOptions FIELD_OPTIONS_REQUESTEDPRICEOPTIONS = new FieldOptions.Builder()
			.setExtension(Ext_descriptor.type, "com.bralatro.iphone.api.model.enums.ChartingPriceOption")
			.build();


    /**
     * This class never fills unset fields with these empty-list defaults; they are exposed as
     * constants only.
     */
    public static final List<ProductChartDataPointV2Proto> DEFAULT_PRODUCTCHARTDATAPOINTS = Collections.emptyList();
    public static final List<PriceTypeProto> DEFAULT_REQUESTEDPRICETYPES = Collections.emptyList();
    public static final List<ChartingPriceOptionProto> DEFAULT_REQUESTEDPRICEOPTIONS = Collections.emptyList();

    /**
     * Points keep the order they were given in; nothing here sorts them or checks them against the
     * requested types or options.
     */
    @ProtoField(tag = 1, label = REPEATED)
    public final List<ProductChartDataPointV2Proto> productChartDataPoints;

    @ProtoField(tag = 2, type = ENUM, label = REPEATED)
    public final List<PriceTypeProto> requestedPriceTypes;

    @ProtoField(tag = 3, type = ENUM, label = REPEATED)
    public final List<ChartingPriceOptionProto> requestedPriceOptions;

    /**
     * All three lists are optional, so an empty builder still yields a message. Each list is
     * copied, so the message keeps lists separate from the builder's.
     */
    private ProductChartDataResponseV4Proto(Builder builder) {
        super(builder);
        productChartDataPoints = immutableCopyOf(builder.productChartDataPoints);
        requestedPriceTypes = immutableCopyOf(builder.requestedPriceTypes);
        requestedPriceOptions = immutableCopyOf(builder.requestedPriceOptions);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ProductChartDataResponseV4Proto)) return false;
        ProductChartDataResponseV4Proto o = (ProductChartDataResponseV4Proto) other;
        // Lists compare element by element in order, so the same points in a different order make
        // two responses unequal.
        return equals(productChartDataPoints, o.productChartDataPoints)
                && equals(requestedPriceTypes, o.requestedPriceTypes)
                && equals(requestedPriceOptions, o.requestedPriceOptions);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Worked case: with all three lists empty or null (both count as 1), the hash starts
            // at 1, becomes 1*37+1 = 38, then 38*37+1 = 1407. The result is cached in hashCode
            // unless it comes out 0.
            result = productChartDataPoints != null ? productChartDataPoints.hashCode() : 1;
            result = result * 37 + (requestedPriceTypes != null ? requestedPriceTypes.hashCode() : 1);
            result = result * 37 + (requestedPriceOptions != null ? requestedPriceOptions.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ProductChartDataResponseV4Proto> {

        public List<ProductChartDataPointV2Proto> productChartDataPoints;
        public List<PriceTypeProto> requestedPriceTypes;
        public List<ChartingPriceOptionProto> requestedPriceOptions;

        public Builder() {
        }

        /**
         * A null message returns early and leaves all three lists null. Otherwise copyOf gives the
         * builder its own editable lists, so appending points does not touch the source message.
         */
        public Builder(ProductChartDataResponseV4Proto message) {
            super(message);
            if (message == null) return;
            productChartDataPoints = copyOf(message.productChartDataPoints);
            requestedPriceTypes = copyOf(message.requestedPriceTypes);
            requestedPriceOptions = copyOf(message.requestedPriceOptions);
        }

        /**
         * Rejects a list holding a null element at the moment it is set, before the message is
         * built.
         */
        public Builder productChartDataPoints(List<ProductChartDataPointV2Proto> productChartDataPoints) {
            this.productChartDataPoints = checkForNulls(productChartDataPoints);
            return this;
        }

        public Builder requestedPriceTypes(List<PriceTypeProto> requestedPriceTypes) {
            this.requestedPriceTypes = checkForNulls(requestedPriceTypes);
            return this;
        }

        public Builder requestedPriceOptions(List<ChartingPriceOptionProto> requestedPriceOptions) {
            this.requestedPriceOptions = checkForNulls(requestedPriceOptions);
            return this;
        }

        @Override
        public ProductChartDataResponseV4Proto build() {
            // No checkRequiredFields call is needed, because none of the three fields is REQUIRED.
            return new ProductChartDataResponseV4Proto(this);
        }
    }
}
