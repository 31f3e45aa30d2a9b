/*
 * Immutable Wire message answering a batch price subscription: a list of per-subscription results
 * plus a required overallSuccess flag. The nested Builder collects both, build() enforces the
 * flag, and the private constructor freezes the list. Equality and the cached hash cover both
 * fields.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.StreamingPriceSubscriptionProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class StreamingPriceMultipleSubscriptionResponseProto extends Message {
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage").build();

    public static final List<StreamingPriceSubscriptionProto> DEFAULT_STREAMINGPRICESUBSCRIPTIONS = Collections.emptyList();
    /**
     * The false default is never applied on build. overallSuccess must be set explicitly because
     * it is required.
     */
    public static final Boolean DEFAULT_OVERALLSUCCESS = false;

    @ProtoField(label = Label.REPEATED, tag = 1)
    public final List<StreamingPriceSubscriptionProto> streamingPriceSubscriptions;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.BOOL)
    public final Boolean overallSuccess;

    private StreamingPriceMultipleSubscriptionResponseProto(Builder builder) {
        super(builder);
        // Snapshot of the builder's list, so the message cannot be changed through it afterwards.
        this.streamingPriceSubscriptions = immutableCopyOf(builder.streamingPriceSubscriptions);
        this.overallSuccess = builder.overallSuccess;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof StreamingPriceMultipleSubscriptionResponseProto)) {
            return false;
        }

        StreamingPriceMultipleSubscriptionResponseProto other = (StreamingPriceMultipleSubscriptionResponseProto) obj;
        // Messages match only when the lists hold equal elements in the same order and the flags
        // are equal, with two nulls counting as equal.
        return equals(this.streamingPriceSubscriptions, other.streamingPriceSubscriptions)
            && equals(this.overallSuccess, other.overallSuccess);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // An empty list and overallSuccess = false give 1 * 37 + 1237 = 1274, cached after the
            // first call.
            result = streamingPriceSubscriptions != null ? streamingPriceSubscriptions.hashCode() : 1;
            result = result * 37 + (overallSuccess != null ? overallSuccess.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<StreamingPriceMultipleSubscriptionResponseProto> {

        public List<StreamingPriceSubscriptionProto> streamingPriceSubscriptions;
        public Boolean overallSuccess;

        public Builder() {
        }

        public Builder(StreamingPriceMultipleSubscriptionResponseProto message) {
            super(message);
            if (message == null) {
                return;
            }
            // Builder-owned copy of the list. A null message leaves both fields unset.
            this.streamingPriceSubscriptions = copyOf(message.streamingPriceSubscriptions);
            this.overallSuccess = message.overallSuccess;
        }

        public Builder streamingPriceSubscriptions(List<StreamingPriceSubscriptionProto> streamingPriceSubscriptions) {
            // Throws on a null element. The reference is stored as passed until build() copies it.
            this.streamingPriceSubscriptions = checkForNulls(streamingPriceSubscriptions);
            return this;
        }

        public Builder overallSuccess(Boolean overallSuccess) {
            this.overallSuccess = overallSuccess;
            return this;
        }

        @Override
        public StreamingPriceMultipleSubscriptionResponseProto build() {
            // Fails while overallSuccess is still null.
            checkRequiredFields();
            return new StreamingPriceMultipleSubscriptionResponseProto(this);
        }
    }
}
