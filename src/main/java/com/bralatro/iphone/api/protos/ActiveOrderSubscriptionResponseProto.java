/*
 * Immutable Wire message with a required success flag and an optional orderCount, assembled
 * through its Builder. build checks required fields before the values are copied into final
 * fields, and equals and hashCode cover both fields.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ActiveOrderSubscriptionResponseProto extends Message {

    public static final com.google.protobuf.MessageOptions MESSAGE_OPTIONS = new com.google.protobuf.MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
            .build();

    public static final Boolean DEFAULT_SUCCESS = false;

    /**
     * Not applied by the constructor: when the builder leaves orderCount null, the message holds
     * null rather than 0.
     */
    public static final Integer DEFAULT_ORDERCOUNT = 0;

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.BOOL)
    public final Boolean success;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer orderCount;

    private ActiveOrderSubscriptionResponseProto(Builder builder) {
        super(builder);
        this.success = builder.success;
        this.orderCount = builder.orderCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ActiveOrderSubscriptionResponseProto)) return false;
        ActiveOrderSubscriptionResponseProto other = (ActiveOrderSubscriptionResponseProto) o;
        // Each field is compared through Message's two-argument equals helper. A field added here
        // must also be added to hashCode so that equal messages keep equal hashes.
        return equals(success, other.success)
                && equals(orderCount, other.orderCount);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = success != null ? success.hashCode() : 0;
            // Same 37-multiplier mix as the request; for example, success=true and orderCount=3
            // give 1231*37+3 = 45550, which is stored in the inherited cache.
            result = result * 37 + (orderCount != null ? orderCount.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ActiveOrderSubscriptionResponseProto> {

        public Boolean success;

        public Integer orderCount;

        public Builder() {
        }

        public Builder(ActiveOrderSubscriptionResponseProto message) {
            super(message);
            if (message == null) return;
            this.success = message.success;
            this.orderCount = message.orderCount;
        }

        public Builder success(Boolean success) {
            this.success = success;
            return this;
        }

        public Builder orderCount(Integer orderCount) {
            this.orderCount = orderCount;
            return this;
        }

        @Override
        public ActiveOrderSubscriptionResponseProto build() {
            // Fails while success is null, since it is the only REQUIRED field.
            checkRequiredFields();
            return new ActiveOrderSubscriptionResponseProto(this);
        }
    }
}
