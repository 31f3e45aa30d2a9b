/*
 * Immutable Wire message that holds two repeated lists, the active and the pending loss limits of
 * an account. The nested Builder collects both lists, and build passes them to the private
 * constructor, which stores immutable copies. equals and hashCode cover both lists, and the hash
 * is cached after it is first computed.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class AccountLossLimitProto extends Message {

    public static final List<ActiveLossLimitProto> DEFAULT_ACTIVELOSSLIMITS = Collections.emptyList();
    public static final List<PendingLossLimitProto> DEFAULT_PENDINGLOSSLIMITS = Collections.emptyList();

    @ProtoField(tag = 1, label = Message.Label.REPEATED)
    public final List<ActiveLossLimitProto> activeLossLimits;

    @ProtoField(tag = 2, label = Message.Label.REPEATED)
    public final List<PendingLossLimitProto> pendingLossLimits;

    private AccountLossLimitProto(Builder builder) {
        super(builder);
        // These copies detach the message from the builder's lists, so reusing the builder after
        // build does not alter this message.
        this.activeLossLimits = immutableCopyOf(builder.activeLossLimits);
        this.pendingLossLimits = immutableCopyOf(builder.pendingLossLimits);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AccountLossLimitProto)) {
            return false;
        }
        AccountLossLimitProto o = (AccountLossLimitProto) other;
        return equals(activeLossLimits, o.activeLossLimits)
                && equals(pendingLossLimits, o.pendingLossLimits);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list counts as 1, which is also the hash of an empty List under the List
            // contract, so null lists and empty lists both give 1*37+1 = 38.
            result = activeLossLimits != null ? activeLossLimits.hashCode() : 1;
            result = result * 37 + (pendingLossLimits != null ? pendingLossLimits.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<AccountLossLimitProto> {

        public List<ActiveLossLimitProto> activeLossLimits;
        public List<PendingLossLimitProto> pendingLossLimits;

        public Builder() {
        }

        /**
         * A null message leaves both lists unset; otherwise each list is copied, so edits made on
         * the builder stay off the source message.
         */
        public Builder(AccountLossLimitProto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.activeLossLimits = copyOf(message.activeLossLimits);
            this.pendingLossLimits = copyOf(message.pendingLossLimits);
        }

        public Builder activeLossLimits(List<ActiveLossLimitProto> activeLossLimits) {
            // Both list setters pass their argument through checkForNulls, which screens for null
            // elements.
            this.activeLossLimits = checkForNulls(activeLossLimits);
            return this;
        }

        public Builder pendingLossLimits(List<PendingLossLimitProto> pendingLossLimits) {
            this.pendingLossLimits = checkForNulls(pendingLossLimits);
            return this;
        }

        @Override
        public AccountLossLimitProto build() {
            return new AccountLossLimitProto(this);
        }
    }
}
