/*
 * Immutable Wire message holding two repeated string fields, subscribedIds and seensSubscribedIds,
 * filled through the nested Builder and finished by build(). The constructor takes both lists
 * through immutableCopyOf, and equals and hashCode consider exactly these two fields.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class EconomicCalendarSubscribedEventsProto extends Message {

    public static final List<String> DEFAULT_SUBSCRIBEDIDS = Collections.emptyList();
    public static final List<String> DEFAULT_SEENSSUBSCRIBEDIDS = Collections.emptyList();
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.skipEqualsHashCode, true)
        .build();
    @ProtoField(
        tag = 1,
        label = Message.Label.REPEATED,
        type = Message.Datatype.STRING
    )
    public final List<String> subscribedIds;
    @ProtoField(
        tag = 2,
        label = Message.Label.REPEATED,
        type = Message.Datatype.STRING
    )
    public final List<String> seensSubscribedIds;

    private EconomicCalendarSubscribedEventsProto(Builder builder) {
        super(builder);
        this.subscribedIds = immutableCopyOf(builder.subscribedIds);
        this.seensSubscribedIds = immutableCopyOf(builder.seensSubscribedIds);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof EconomicCalendarSubscribedEventsProto)) {
            return false;
        } else {
            EconomicCalendarSubscribedEventsProto other = (EconomicCalendarSubscribedEventsProto)obj;
            // Both lists must match element by element and in order, as List.equals requires.
            return equals(this.subscribedIds, other.subscribedIds) && equals(this.seensSubscribedIds, other.seensSubscribedIds);
        }
    }

    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed. A null or empty
        // list contributes 1, so a message with two empty lists hashes to 1 * 37 + 1 = 38.
        int result = this.hashCode;
        if (result == 0) {
            result = this.subscribedIds != null ? this.subscribedIds.hashCode() : 1;
            result = result * 37 + (this.seensSubscribedIds != null ? this.seensSubscribedIds.hashCode() : 1);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<EconomicCalendarSubscribedEventsProto> {
        public List<String> subscribedIds;
        public List<String> seensSubscribedIds;

        public Builder() {
        }

        /**
         * A null message leaves both lists null; otherwise each list goes through copyOf instead
         * of being shared directly.
         */
        public Builder(EconomicCalendarSubscribedEventsProto message) {
            super(message);
            if (message != null) {
                this.subscribedIds = copyOf(message.subscribedIds);
                this.seensSubscribedIds = copyOf(message.seensSubscribedIds);
            }

        }

        public Builder subscribedIds(List<String> subscribedIds) {
            // checkForNulls rejects a list holding null elements; assigning the public field
            // directly skips this check.
            this.subscribedIds = checkForNulls(subscribedIds);
            return this;
        }

        public Builder seensSubscribedIds(List<String> seensSubscribedIds) {
            this.seensSubscribedIds = checkForNulls(seensSubscribedIds);
            return this;
        }

        /**
         * There is no REQUIRED field, so build() runs no required-field check and an empty builder
         * still produces a message.
         */
        public EconomicCalendarSubscribedEventsProto build() {
            return new EconomicCalendarSubscribedEventsProto(this);
        }
    }
}
