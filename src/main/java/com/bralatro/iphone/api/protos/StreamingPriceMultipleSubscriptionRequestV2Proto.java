/*
 * Immutable Wire message for a batch price subscription request: a list of requested
 * subscriptions, a required isFullUpdate flag and an optional subscription channel enum. Callers
 * fill the nested Builder and call build(), which checks the required flag before the private
 * constructor freezes the list and copies the two scalars. Equality and the cached hash cover all
 * three fields.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.PriceSubscriptionChannelProto;
import com.bralatro.iphone.api.protos.attributes.RequestedPriceSubscriptionProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class StreamingPriceMultipleSubscriptionRequestV2Proto extends Message {
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend, "Message").build();

    public static final FieldOptions FIELD_OPTIONS_ISFULLUPDATE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.useWrapper, true).build();

    public static final FieldOptions FIELD_OPTIONS_PRICESUBSCRIPTONCHANNEL = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();

    public static final List<RequestedPriceSubscriptionProto> DEFAULT_REQUESTEDPRICESUBSCRIPTIONS = Collections.emptyList();
    public static final Boolean DEFAULT_ISFULLUPDATE = false;
    /**
     * PERSISTENT_CHANNEL is the declared default, but an unset priceSubscriptonChannel stays null
     * on the built message because the constructor never substitutes it.
     */
    public static final PriceSubscriptionChannelProto DEFAULT_PRICESUBSCRIPTONCHANNEL = PriceSubscriptionChannelProto.PERSISTENT_CHANNEL;

    @ProtoField(label = Label.REPEATED, tag = 1)
    public final List<RequestedPriceSubscriptionProto> requestedPriceSubscriptions;

    /**
     * Required, so build() fails while isFullUpdate is null even though DEFAULT_ISFULLUPDATE
     * exists.
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.BOOL)
    public final Boolean isFullUpdate;

    @ProtoField(tag = 3, type = Datatype.ENUM)
    public final PriceSubscriptionChannelProto priceSubscriptonChannel;

    private StreamingPriceMultipleSubscriptionRequestV2Proto(Builder builder) {
        super(builder);
        // Snapshots the list, so later changes to the builder's list do not reach the message.
        this.requestedPriceSubscriptions = immutableCopyOf(builder.requestedPriceSubscriptions);
        this.isFullUpdate = builder.isFullUpdate;
        this.priceSubscriptonChannel = builder.priceSubscriptonChannel;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof StreamingPriceMultipleSubscriptionRequestV2Proto)) {
            return false;
        }

        StreamingPriceMultipleSubscriptionRequestV2Proto other = (StreamingPriceMultipleSubscriptionRequestV2Proto) obj;
        // The list comparison depends on order. Channels compare by enum identity, and two unset
        // channels count as equal.
        return equals(this.requestedPriceSubscriptions, other.requestedPriceSubscriptions)
            && equals(this.isFullUpdate, other.isFullUpdate)
            && equals(this.priceSubscriptonChannel, other.priceSubscriptonChannel);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Take an empty list (hash 1), isFullUpdate = true (hash 1231) and no channel (0).
            // That gives 1 * 37 + 1231 = 1268, then 1268 * 37 + 0 = 46916, cached on the first
            // call. A set channel adds its enum hashCode, which is identity based and so can
            // differ between JVM runs.
            result = requestedPriceSubscriptions != null ? requestedPriceSubscriptions.hashCode() : 1;
            result = result * 37 + (isFullUpdate != null ? isFullUpdate.hashCode() : 0);
            result = result * 37 + (priceSubscriptonChannel != null ? priceSubscriptonChannel.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<StreamingPriceMultipleSubscriptionRequestV2Proto> {

        public List<RequestedPriceSubscriptionProto> requestedPriceSubscriptions;
        public Boolean isFullUpdate;
        public PriceSubscriptionChannelProto priceSubscriptonChannel;

        public Builder() {
        }

        /**
         * A null message leaves all three fields null. Otherwise the list is copied into a
         * builder-owned list that can be edited without touching the message.
         */
        public Builder(StreamingPriceMultipleSubscriptionRequestV2Proto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.requestedPriceSubscriptions = copyOf(message.requestedPriceSubscriptions);
            this.isFullUpdate = message.isFullUpdate;
            this.priceSubscriptonChannel = message.priceSubscriptonChannel;
        }

        public Builder requestedPriceSubscriptions(List<RequestedPriceSubscriptionProto> requestedPriceSubscriptions) {
            // Null elements are rejected at once, but the list reference itself is kept, not
            // copied, until build() snapshots it.
            this.requestedPriceSubscriptions = checkForNulls(requestedPriceSubscriptions);
            return this;
        }

        public Builder isFullUpdate(Boolean isFullUpdate) {
            this.isFullUpdate = isFullUpdate;
            return this;
        }

        public Builder priceSubscriptonChannel(PriceSubscriptionChannelProto priceSubscriptonChannel) {
            this.priceSubscriptonChannel = priceSubscriptonChannel;
            return this;
        }

        @Override
        public StreamingPriceMultipleSubscriptionRequestV2Proto build() {
            // Fails while isFullUpdate is null.
            checkRequiredFields();
            return new StreamingPriceMultipleSubscriptionRequestV2Proto(this);
        }
    }
}
