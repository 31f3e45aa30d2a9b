/*
 * Immutable Wire message holding two repeated lists of DateTimeProto values, one for market open
 * times and one for close times. The nested Builder collects the lists and rejects null elements
 * as they are set. build() hands them to the private constructor, which stores unmodifiable
 * copies. The two lists are independent fields: nothing here pairs an open time with a close time
 * or checks that their lengths match.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class ProductMarketHoursProto extends Message {

    /**
     * Both field options set the type extension to the java.util.Date class name. The class itself
     * only holds them as constants.
     */
    public static final FieldOptions FIELD_OPTIONS_MARKETOPENTIMES = new FieldOptions
            .Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .build();

    public static final FieldOptions FIELD_OPTIONS_MARKETCLOSETIMES = new FieldOptions
            .Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .build();

    public static final List<DateTimeProto> DEFAULT_MARKETOPENTIMES = Collections.emptyList();
    public static final List<DateTimeProto> DEFAULT_MARKETCLOSETIMES = Collections.emptyList();

    @ProtoField(tag = 1, label = REPEATED)
    public final List<DateTimeProto> marketOpenTimes;
    @ProtoField(tag = 2, label = REPEATED)
    public final List<DateTimeProto> marketCloseTimes;

    /**
     * immutableCopyOf detaches each list from the builder, so reusing the builder after build()
     * leaves this message unchanged.
     */
    private ProductMarketHoursProto(Builder builder) {
        super(builder);
        this.marketOpenTimes = immutableCopyOf(builder.marketOpenTimes);
        this.marketCloseTimes = immutableCopyOf(builder.marketCloseTimes);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ProductMarketHoursProto)) return false;
        ProductMarketHoursProto o = (ProductMarketHoursProto) other;
        return equals(marketOpenTimes, o.marketOpenTimes)
                && equals(marketCloseTimes, o.marketCloseTimes);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list adds 1, so with both lists null the hash is 1*37+1 = 38.
            result = marketOpenTimes != null ? marketOpenTimes.hashCode() : 1;
            result = result * 37 + (marketCloseTimes != null ? marketCloseTimes.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ProductMarketHoursProto> {

        public List<DateTimeProto> marketOpenTimes;
        public List<DateTimeProto> marketCloseTimes;

        public Builder() {
        }

        /**
         * copyOf gives the builder its own list copies, so editing them does not affect the source
         * message. A null message leaves both lists unset.
         */
        public Builder(ProductMarketHoursProto message) {
            super(message);
            if (message == null) return;
            this.marketOpenTimes = copyOf(message.marketOpenTimes);
            this.marketCloseTimes = copyOf(message.marketCloseTimes);
        }

        public Builder marketOpenTimes(List<DateTimeProto> marketOpenTimes) {
            // checkForNulls rejects a list that contains a null element at set time.
            this.marketOpenTimes = checkForNulls(marketOpenTimes);
            return this;
        }

        public Builder marketCloseTimes(List<DateTimeProto> marketCloseTimes) {
            this.marketCloseTimes = checkForNulls(marketCloseTimes);
            return this;
        }

        /**
         * Neither field is REQUIRED, so build() skips the required-field check, and an empty
         * builder builds a valid message.
         */
        @Override
        public ProductMarketHoursProto build() {
            return new ProductMarketHoursProto(this);
        }
    }
}
