/*
 * Immutable Wire protobuf message for one chart data point: a required DateTimeProto time plus
 * optional price and volume DecimalCollectionProto values. Callers build it through the nested
 * Builder, whose build() checks that time is set before the private constructor takes the three
 * references. equals and hashCode cover the same three fields, and the hash is cached after first
 * use.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ProductChartDataPointV2Proto extends Message {
    /**
     * Tags time with the type extension "java.util.Date"; prices and volumes instead get
     * valueSetFlagType "skipWhenNull".
     */
    public static final FieldOptions FIELD_OPTIONS_TIME = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .build();
    public static final FieldOptions FIELD_OPTIONS_PRICES = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_VOLUMES = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    
    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final DateTimeProto time;
    
    /**
     * Optional, so a point may carry prices, volumes, both or neither; only time is checked at
     * build.
     */
    @ProtoField(tag = 2)
    public final DecimalCollectionProto prices;
    
    @ProtoField(tag = 3)
    public final DecimalCollectionProto volumes;
    
    /**
     * Reached only from build(), so time is non-null here, while prices and volumes may be null.
     */
    private ProductChartDataPointV2Proto(Builder builder) {
        super(builder);
        this.time = builder.time;
        this.prices = builder.prices;
        this.volumes = builder.volumes;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ProductChartDataPointV2Proto)) return false;
        ProductChartDataPointV2Proto o = (ProductChartDataPointV2Proto) other;
        return equals(time, o.time)
                && equals(prices, o.prices)
                && equals(volumes, o.volumes);
    }
    
    @Override
    public int hashCode() {
        // Example: a point with only time set hashes to time.hashCode() * 1369, since each of the
        // two null fields adds 0 after a multiplication by 37.
        int result = hashCode;
        if (result == 0) {
            result = time != null ? time.hashCode() : 0;
            result = result * 37 + (prices != null ? prices.hashCode() : 0);
            result = result * 37 + (volumes != null ? volumes.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<ProductChartDataPointV2Proto> {
        
        public DateTimeProto time;
        
        public DecimalCollectionProto prices;
        
        public DecimalCollectionProto volumes;
        
        public Builder() {
        }
        
        /**
         * Copies the three fields from an existing point so it can be edited and rebuilt; a null
         * message leaves them all null.
         */
        public Builder(ProductChartDataPointV2Proto message) {
            super(message);
            if (message == null) return;
            this.time = message.time;
            this.prices = message.prices;
            this.volumes = message.volumes;
        }
        
        public Builder time(DateTimeProto time) {
            this.time = time;
            return this;
        }
        
        public Builder prices(DecimalCollectionProto prices) {
            this.prices = prices;
            return this;
        }
        
        public Builder volumes(DecimalCollectionProto volumes) {
            this.volumes = volumes;
            return this;
        }
        
        @Override
        public ProductChartDataPointV2Proto build() {
            // Throws when time is null; prices and volumes may stay unset.
            checkRequiredFields();
            return new ProductChartDataPointV2Proto(this);
        }
    }
}
