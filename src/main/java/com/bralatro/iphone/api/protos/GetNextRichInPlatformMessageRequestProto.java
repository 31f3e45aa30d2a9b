/*
 * Immutable Wire request for the next rich in-platform message, holding only a repeated list of
 * filters whose matching messages are to be excluded. build does no required-field check, and the
 * private constructor passes the builder's list through immutableCopyOf. equals and hashCode
 * depend only on that list.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageFilterProto;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class GetNextRichInPlatformMessageRequestProto extends Message {

    public static final com.google.protobuf.MessageOptions MESSAGE_OPTIONS = new com.google.protobuf.MessageOptions.Builder() .setExtension(Ext_descriptor.extend, "Message") .build();

    /**
     * The builder never applies this empty-list constant. Callers that need a default must compare
     * against it, or against null, themselves.
     */
    public static final List<RichInPlatformMessageFilterProto> DEFAULT_EXCLUDEFILTER = Collections.emptyList();

    /**
     * Exclude any RIP messages matching any of these filters
     */
    @ProtoField(tag = 1, label = REPEATED)
    public final List<RichInPlatformMessageFilterProto> excludeFilter;

    private GetNextRichInPlatformMessageRequestProto(Builder builder) {
        super(builder);
        this.excludeFilter = immutableCopyOf(builder.excludeFilter);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetNextRichInPlatformMessageRequestProto)) {
            return false;
        }
        GetNextRichInPlatformMessageRequestProto o = (GetNextRichInPlatformMessageRequestProto) other;
        return equals(excludeFilter, o.excludeFilter);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Under the List contract an empty list hashes to 1, so that value is non-zero and
            // stays cached after the first call.
            result = excludeFilter != null ? excludeFilter.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetNextRichInPlatformMessageRequestProto> {

        public List<RichInPlatformMessageFilterProto> excludeFilter;

        public Builder() {
            super();
        }

        public Builder(GetNextRichInPlatformMessageRequestProto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.excludeFilter = copyOf(message.excludeFilter);
        }

        public Builder excludeFilter(List<RichInPlatformMessageFilterProto> excludeFilter) {
            // Rejects a list that contains a null element, at the moment it is set.
            this.excludeFilter = checkForNulls(excludeFilter);
            return this;
        }

        @Override
        public GetNextRichInPlatformMessageRequestProto build() {
            // No field is REQUIRED, so an empty Builder builds a valid request with no filters.
            return new GetNextRichInPlatformMessageRequestProto(this);
        }
    }
}
