/*
 * Immutable Wire message that ties a required range filter code to a repeated list of
 * FilterRangeV3Proto entries. The Builder collects both values, and build() checks that the code
 * is present. The private constructor then stores the list through immutableCopyOf rather than by
 * plain assignment. equals and hashCode cover both fields, and the hash is cached after first use.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class RangeFilterRangesV3Proto extends Message {
    public static final FieldOptions FIELD_OPTIONS_RANGEFILTERCODE =
            new FieldOptions.Builder()
                    .setExtension(
                            Ext_descriptor.type, "com.bralatro.iphone.api.model.enums.RangeFilterCode")
                    .build();
    /**
     * Neither default is applied by the constructor; DEFAULT_FILTERRANGES is a shared immutable
     * empty list that callers can use for an absent list.
     */
    public static final RangeFilterCodeProto DEFAULT_RANGEFILTERCODE =
            RangeFilterCodeProto.RISK_SCALE;
    public static final List<FilterRangeV3Proto> DEFAULT_FILTERRANGES = Collections.emptyList();

    @ProtoField(label = REQUIRED, tag = 1, type = Message.Datatype.ENUM)
    public final RangeFilterCodeProto rangeFilterCode;

    @ProtoField(label = REPEATED, tag = 2)
    public final List<FilterRangeV3Proto> filterRanges;

    private RangeFilterRangesV3Proto(final Builder builder) {
        super(builder);

        this.rangeFilterCode = builder.rangeFilterCode;
        // Only the list goes through immutableCopyOf; the enum code is kept as the builder's
        // reference.
        this.filterRanges = immutableCopyOf(builder.filterRanges);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RangeFilterRangesV3Proto)) {
            return false;
        }
        final RangeFilterRangesV3Proto other = (RangeFilterRangesV3Proto) o;
        return equals(this.rangeFilterCode, other.rangeFilterCode)
                && equals(this.filterRanges, other.filterRanges);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = rangeFilterCode != null ? rangeFilterCode.hashCode() : 0;
            // An absent list contributes 1 where an absent code contributes 0. Example: code hash
            // c with a null list gives c*37 + 1, and an empty list gives the same, because an
            // empty List hashes to 1 by the List contract.
            result = result * 37 + (filterRanges != null ? filterRanges.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder
            extends com.squareup.wire.Message.Builder<
                    com.bralatro.iphone.api.protos.attributes.RangeFilterRangesV3Proto> {
        public RangeFilterCodeProto rangeFilterCode;
        public List<FilterRangeV3Proto> filterRanges;

        public Builder() {}

        public Builder(
                final com.bralatro.iphone.api.protos.attributes.RangeFilterRangesV3Proto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.rangeFilterCode = message.rangeFilterCode;
            // The list passes through copyOf instead of being assigned, so the builder does not
            // take the message's list object by plain assignment.
            this.filterRanges = copyOf(message.filterRanges);
        }

        public final com.bralatro.iphone.api.protos.attributes.RangeFilterRangesV3Proto.Builder
                rangeFilterCode(final RangeFilterCodeProto rangeFilterCode) {
            this.rangeFilterCode = rangeFilterCode;
            return this;
        }

        public final com.bralatro.iphone.api.protos.attributes.RangeFilterRangesV3Proto.Builder
                filterRanges(final List<FilterRangeV3Proto> filterRanges) {
            // checkForNulls screens the list before it is stored; build() checks only
            // rangeFilterCode, so an unset list does not stop build().
            this.filterRanges = checkForNulls(filterRanges);
            return this;
        }

        @Override
        public final RangeFilterRangesV3Proto build() {
            this.checkRequiredFields();
            return new RangeFilterRangesV3Proto(this);
        }
    }
}
