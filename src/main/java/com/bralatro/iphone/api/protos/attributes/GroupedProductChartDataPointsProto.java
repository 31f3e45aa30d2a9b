/*
 * A Wire message that wraps a single repeated field, a list of ProductChartDataPointV2Proto under
 * tag 1. The Builder collects the list, and build() goes straight to the private constructor,
 * which stores immutableCopyOf of it. No field is REQUIRED, so there is no required-field check.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupedProductChartDataPointsProto extends Message {

    /**
     * The constructor never substitutes this empty-list default; whatever immutableCopyOf returns
     * for the builder's list is stored.
     */
    public static final List<ProductChartDataPointV2Proto> DEFAULT_PRODUCTCHARTDATAPOINTS = Collections.emptyList();

    @ProtoField(tag = 1, label = Message.Label.REPEATED)
    public final List<ProductChartDataPointV2Proto> productChartDataPoints;

    private GroupedProductChartDataPointsProto(Builder builder) {
        super(builder);
        this.productChartDataPoints = immutableCopyOf(builder.productChartDataPoints);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GroupedProductChartDataPointsProto)) {
            return false;
        }
        return equals(this.productChartDataPoints, ((GroupedProductChartDataPointsProto) obj).productChartDataPoints);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // A null list hashes to 1, the same as an empty java.util.List, whose hashCode starts
            // at 1. So null and empty give equal hashes, while a list's hash depends on the order
            // of its elements.
            result = this.productChartDataPoints != null ? this.productChartDataPoints.hashCode() : 1;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GroupedProductChartDataPointsProto> {
        public List<ProductChartDataPointV2Proto> productChartDataPoints;

        public Builder() {
        }

        public Builder(GroupedProductChartDataPointsProto message) {
            super(message);
            if (message != null) {
                this.productChartDataPoints = GroupedProductChartDataPointsProto.copyOf(message.productChartDataPoints);
            }
        }

        public Builder productChartDataPoints(List<ProductChartDataPointV2Proto> productChartDataPoints) {
            // The list goes through the base class's checkForNulls before it is kept.
            this.productChartDataPoints = checkForNulls(productChartDataPoints);
            return this;
        }

        @Override
        public GroupedProductChartDataPointsProto build() {
            return new GroupedProductChartDataPointsProto(this);
        }
    }
}
