/*
 * Immutable Wire message that carries a list of rollover entries plus a trading scope. Callers
 * fill a Builder through its chained setters and then call build(), which hands the builder to the
 * private constructor. The message exposes both values as public final fields. equals and hashCode
 * cover both fields, and the static constants hold the option values and the per-field defaults.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.OrderRolloverEntryProto;
import com.bralatro.iphone.api.protos.attributes.OrderTradingScopeProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class OrderRolloverRequestProto extends Message {

    @ProtoField(tag = 1, label = Label.REPEATED)
    public final List<OrderRolloverEntryProto> rolloverEntries;

    @ProtoField(tag = 2, type = Datatype.ENUM)
    public final OrderTradingScopeProto tradingScope;

    private OrderRolloverRequestProto(Builder builder) {
        super(builder);
        // The list goes through immutableCopyOf rather than being stored as the builder's own
        // list. tradingScope is taken as is, so an unset scope stays null instead of becoming
        // DEFAULT_TRADINGSCOPE.
        this.rolloverEntries = immutableCopyOf(builder.rolloverEntries);
        this.tradingScope = builder.tradingScope;
    }

    @Override public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof OrderRolloverRequestProto)) return false;
        OrderRolloverRequestProto o = (OrderRolloverRequestProto) other;
        return equals(rolloverEntries, o.rolloverEntries)
                && equals(tradingScope, o.tradingScope);
    }

    @Override public int hashCode() {
        // hashCode is the cache field inherited from Message, and 0 means it has not been computed
        // yet.
        int result = hashCode;
        if (result == 0) {
            // A null list seeds the hash with 1 rather than 0. With both fields null the result is
            // 1 * 37 + 0 = 37, which is nonzero and so gets cached.
            result = rolloverEntries != null ? rolloverEntries.hashCode() : 1;
            result = result * 37 + (tradingScope != null ? tradingScope.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<OrderRolloverRequestProto> {

        public List<OrderRolloverEntryProto> rolloverEntries;
        public OrderTradingScopeProto tradingScope;

        public Builder() {
        }

        public Builder(OrderRolloverRequestProto message) {
            super(message);
            if (message == null) return;
            // The list goes through copyOf while the enum is assigned directly, so this builder's
            // list can be replaced before the next build().
            this.rolloverEntries = copyOf(message.rolloverEntries);
            this.tradingScope = message.tradingScope;
        }

        public Builder rolloverEntries(List<OrderRolloverEntryProto> rolloverEntries) {
            // checkForNulls rejects a list that holds a null element when it is set, so build()
            // never meets one.
            this.rolloverEntries = checkForNulls(rolloverEntries);
            return this;
        }

        public Builder tradingScope(OrderTradingScopeProto tradingScope) {
            this.tradingScope = tradingScope;
            return this;
        }

        @Override public OrderRolloverRequestProto build() {
            return new OrderRolloverRequestProto(this);
        }
    }

    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend, "Message")
        .setExtension(Ext_descriptor.skipEqualsHashCode, true)
        .build();

    /**
     * build() does not apply this default, so code that reads tradingScope on a message built
     * without it sees null.
     */
    public static final OrderTradingScopeProto DEFAULT_TRADINGSCOPE = OrderTradingScopeProto.CUSTOMER;
    public static final FieldOptions FIELD_OPTIONS_TRADINGSCOPE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.defaultValue, "OrderTradingScope.CUSTOMER")
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();

    public static final List<OrderRolloverEntryProto> DEFAULT_ROLLOVERENTRIES = Collections.emptyList();

}
