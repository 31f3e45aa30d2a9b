/*
 * Immutable Wire message for filtering event history data. It wraps a required
 * ManagedDataFilterDescriptorProto and adds an optional date-time range, two Boolean switches, a
 * list of EventHistoryDataFilterOrderTypeProto values and an order id. The nested Builder collects
 * values, and build() runs the inherited required-field check before the private constructor
 * copies them into final fields. equals and hashCode cover all seven tagged fields, and the hash
 * is cached after the first call.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class EventHistoryDataFilterDescriptorProto extends Message {

    /**
     * The constructor does not apply these defaults: an unset Boolean or String field stays null
     * in the message, so readers must fall back to these values themselves, for example treating a
     * null eventWithDiscreteValues as false.
     */
    public static final Boolean DEFAULT_EVENTWITHDISCRETEVALUES = false;
    public static final List<EventHistoryDataFilterOrderTypeProto> DEFAULT_FILTERBYPLACEMENTOFORDERS = Collections.emptyList();
    public static final String DEFAULT_FILTERBYORDERID = "";
    public static final Boolean DEFAULT_EVENTWITHPREBUILTSTRINGS = false;
    /**
     * Both date-time bounds name java.util.Date as their mapped type and use skipWhenNull, unlike
     * the economic calendar filter's dates, which use useNullCheck. The two Boolean switches use
     * useFlag, and filterByOrderId uses skipWhenNull.
     */
    public static final FieldOptions FIELD_OPTIONS_FROMDATETIME = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.util.Date")
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();
    public static final FieldOptions FIELD_OPTIONS_TODATETIME = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.util.Date")
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();
    public static final FieldOptions FIELD_OPTIONS_EVENTWITHDISCRETEVALUES = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
        .build();
    public static final FieldOptions FIELD_OPTIONS_FILTERBYORDERID = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();
    public static final FieldOptions FIELD_OPTIONS_EVENTWITHPREBUILTSTRINGS = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
        .build();
    /**
     * The only REQUIRED field: it is a nested message assigned by reference, and build() refuses
     * to construct the message while it is null.
     */
    @ProtoField(
        tag = 1,
        label = Message.Label.REQUIRED
    )
    public final ManagedDataFilterDescriptorProto managedDataFilterDescriptor;
    @ProtoField(
        tag = 2
    )
    public final DateTimeProto fromDateTime;
    @ProtoField(
        tag = 3
    )
    public final DateTimeProto toDateTime;
    @ProtoField(
        tag = 4,
        type = Message.Datatype.BOOL
    )
    public final Boolean eventWithDiscreteValues;
    /**
     * Each element is STANDARD_PRODUCT_ORDERS, BINARY_PRODUCT_ORDERS or EXECUTED_ORDERS and is
     * written on the wire by its getValue number (1, 2 or 3), so reordering the enum constants
     * does not change encoded data.
     */
    @ProtoField(
        tag = 5,
        label = Message.Label.REPEATED,
        type = Message.Datatype.ENUM
    )
    public final List<EventHistoryDataFilterOrderTypeProto> filterByPlacementOfOrders;
    @ProtoField(
        tag = 6,
        type = Message.Datatype.STRING
    )
    public final String filterByOrderId;
    @ProtoField(
        tag = 7,
        type = Message.Datatype.BOOL
    )
    public final Boolean eventWithPreBuiltStrings;

    /**
     * Relies on build() having already run checkRequiredFields. Nested messages and scalars are
     * assigned directly, and only the single list, filterByPlacementOfOrders, passes through
     * immutableCopyOf.
     */
    private EventHistoryDataFilterDescriptorProto(Builder builder) {
        super(builder);
        this.managedDataFilterDescriptor = builder.managedDataFilterDescriptor;
        this.fromDateTime = builder.fromDateTime;
        this.toDateTime = builder.toDateTime;
        this.eventWithDiscreteValues = builder.eventWithDiscreteValues;
        this.filterByPlacementOfOrders = immutableCopyOf(builder.filterByPlacementOfOrders);
        this.filterByOrderId = builder.filterByOrderId;
        this.eventWithPreBuiltStrings = builder.eventWithPreBuiltStrings;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof EventHistoryDataFilterDescriptorProto)) {
            return false;
        } else {
            EventHistoryDataFilterDescriptorProto other = (EventHistoryDataFilterDescriptorProto)obj;
            return equals(this.managedDataFilterDescriptor, other.managedDataFilterDescriptor) && equals(this.fromDateTime, other.fromDateTime) && equals(this.toDateTime, other.toDateTime) && equals(this.eventWithDiscreteValues, other.eventWithDiscreteValues) && equals(this.filterByPlacementOfOrders, other.filterByPlacementOfOrders) && equals(this.filterByOrderId, other.filterByOrderId) && equals(this.eventWithPreBuiltStrings, other.eventWithPreBuiltStrings);
        }
    }

    public int hashCode() {
        // Same cached 37-multiplier scheme; null members add 0, and a null or empty order-type
        // list adds 1. Example: with only managedDataFilterDescriptor set and hashing to h, the
        // steps give h, 37h, 1369h, 50653h, then 1874161h + 1 for the list. Two more
        // multiplications by 37 give (1874161h + 1) * 1369, all in wrapping int arithmetic.
        int result = this.hashCode;
        if (result == 0) {
            result = this.managedDataFilterDescriptor != null ? this.managedDataFilterDescriptor.hashCode() : 0;
            result = result * 37 + (this.fromDateTime != null ? this.fromDateTime.hashCode() : 0);
            result = result * 37 + (this.toDateTime != null ? this.toDateTime.hashCode() : 0);
            result = result * 37 + (this.eventWithDiscreteValues != null ? this.eventWithDiscreteValues.hashCode() : 0);
            result = result * 37 + (this.filterByPlacementOfOrders != null ? this.filterByPlacementOfOrders.hashCode() : 1);
            result = result * 37 + (this.filterByOrderId != null ? this.filterByOrderId.hashCode() : 0);
            result = result * 37 + (this.eventWithPreBuiltStrings != null ? this.eventWithPreBuiltStrings.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Public fields allow direct assignment that bypasses the list null-element check; the
     * required descriptor is checked only when build() is called, not when it is set.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<EventHistoryDataFilterDescriptorProto> {
        public ManagedDataFilterDescriptorProto managedDataFilterDescriptor;
        public DateTimeProto fromDateTime;
        public DateTimeProto toDateTime;
        public Boolean eventWithDiscreteValues;
        public List<EventHistoryDataFilterOrderTypeProto> filterByPlacementOfOrders;
        public String filterByOrderId;
        public Boolean eventWithPreBuiltStrings;

        public Builder() {
        }

        /**
         * A null message leaves all fields null, and build() then fails until
         * managedDataFilterDescriptor is set. Otherwise the list goes through copyOf and every
         * other value is shared.
         */
        public Builder(EventHistoryDataFilterDescriptorProto message) {
            super(message);
            if (message != null) {
                this.managedDataFilterDescriptor = message.managedDataFilterDescriptor;
                this.fromDateTime = message.fromDateTime;
                this.toDateTime = message.toDateTime;
                this.eventWithDiscreteValues = message.eventWithDiscreteValues;
                this.filterByPlacementOfOrders = copyOf(message.filterByPlacementOfOrders);
                this.filterByOrderId = message.filterByOrderId;
                this.eventWithPreBuiltStrings = message.eventWithPreBuiltStrings;
            }

        }

        public EventHistoryDataFilterDescriptorProto.Builder managedDataFilterDescriptor(ManagedDataFilterDescriptorProto managedDataFilterDescriptor) {
            this.managedDataFilterDescriptor = managedDataFilterDescriptor;
            return this;
        }

        public EventHistoryDataFilterDescriptorProto.Builder fromDateTime(DateTimeProto fromDateTime) {
            this.fromDateTime = fromDateTime;
            return this;
        }

        public EventHistoryDataFilterDescriptorProto.Builder toDateTime(DateTimeProto toDateTime) {
            this.toDateTime = toDateTime;
            return this;
        }

        public EventHistoryDataFilterDescriptorProto.Builder eventWithDiscreteValues(Boolean eventWithDiscreteValues) {
            this.eventWithDiscreteValues = eventWithDiscreteValues;
            return this;
        }

        public EventHistoryDataFilterDescriptorProto.Builder filterByPlacementOfOrders(List<EventHistoryDataFilterOrderTypeProto> filterByPlacementOfOrders) {
            // checkForNulls rejects an order-type list that contains null elements.
            this.filterByPlacementOfOrders = checkForNulls(filterByPlacementOfOrders);
            return this;
        }

        public EventHistoryDataFilterDescriptorProto.Builder filterByOrderId(String filterByOrderId) {
            this.filterByOrderId = filterByOrderId;
            return this;
        }

        public EventHistoryDataFilterDescriptorProto.Builder eventWithPreBuiltStrings(Boolean eventWithPreBuiltStrings) {
            this.eventWithPreBuiltStrings = eventWithPreBuiltStrings;
            return this;
        }

        public EventHistoryDataFilterDescriptorProto build() {
            // Must precede construction: checkRequiredFields throws while
            // managedDataFilterDescriptor is null, so no message lacking it leaves this builder.
            this.checkRequiredFields();
            return new EventHistoryDataFilterDescriptorProto(this);
        }
    }
}
