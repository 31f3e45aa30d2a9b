/*
 * Immutable Wire response message holding a repeated list of ClosePositionResultProto results and
 * one optional OrderProto. Its Builder collects both values, and build() passes it straight to the
 * private constructor, which wraps the list with immutableCopyOf. equals and hashCode cover both
 * fields, and the hash is cached once it has been computed.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.ClosePositionResultProto;
import com.bralatro.iphone.api.protos.attributes.OrderProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class ClosePositionsResponseV2Proto extends Message {


    /**
     * Sets the extend option to "GuarenteeableResponseMessage", where the request message uses
     * "Message".
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
            .build();

    /**
     * Default for results. The constructor does not apply it, so a reader wanting an empty default
     * must use this constant.
     */
    public static final List<ClosePositionResultProto> DEFAULT_RESULTS = Collections.emptyList();

    @ProtoField(tag = 1, label = REPEATED)
    public final List<ClosePositionResultProto> results;

    @ProtoField(tag = 2)
    public final OrderProto order;

    private ClosePositionsResponseV2Proto(Builder builder) {
        super(builder);
        this.results = immutableCopyOf(builder.results);
        this.order = builder.order;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ClosePositionsResponseV2Proto)) {
            return false;
        }
        ClosePositionsResponseV2Proto other = (ClosePositionsResponseV2Proto) o;
        return equals(results, other.results)
                && equals(order, other.order);
    }

    @Override
    public int hashCode() {
        // Uses the same caching scheme as the request, with 0 meaning not computed. A null results
        // list adds 1 and a null order adds 0, so with results hashing to 5 and order null the
        // value is 5*37+0 = 185.
        int result = hashCode;
        if (result == 0) {
            result = results != null ? results.hashCode() : 1;
            result = result * 37 + (order != null ? order.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ClosePositionsResponseV2Proto> {

        public List<ClosePositionResultProto> results;
        public OrderProto order;

        public Builder() {
        }

        /**
         * A null message leaves both fields null. results is copied through copyOf, while order
         * shares the message's reference.
         */
        public Builder(ClosePositionsResponseV2Proto message) {
            super(message);
            if (message == null) return;
            this.results = copyOf(message.results);
            this.order = message.order;
        }

        public Builder results(List<ClosePositionResultProto> results) {
            this.results = checkForNulls(results);
            return this;
        }

        public Builder order(OrderProto order) {
            this.order = order;
            return this;
        }

        /**
         * No checkRequiredFields call here, since neither field is labelled REQUIRED, so any mix
         * of set and null fields is passed to the constructor.
         */
        @Override
        public ClosePositionsResponseV2Proto build() {
            return new ClosePositionsResponseV2Proto(this);
        }
    }
}
