/*
 * Carries a page result's start and end index, both required, plus an optional total item count
 * and more-items flag, as an immutable Wire message. The Builder gathers values, build checks the
 * two required indexes, and the private constructor copies all four. equals and hashCode use the
 * same four fields, with the hash cached.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PageResultSpecifierProto extends Message {

    /**
     * Only totalItems carries the valueSetFlagType extension, with the value useFlag.
     */
    public static final FieldOptions FIELD_OPTIONS_TOTALITEMS = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    /**
     * Defaults for absent fields; the constructor does not apply them, so unset optional fields
     * stay null.
     */
    public static final Integer DEFAULT_STARTINDEX = Integer.valueOf(0);
    public static final Integer DEFAULT_ENDINDEX = Integer.valueOf(0);
    public static final Integer DEFAULT_TOTALITEMS = Integer.valueOf(0);
    public static final Boolean DEFAULT_HASMOREITEMS = false;

    /**
     * startIndex and endIndex must both be set before build; no check here relates one to the
     * other or to totalItems.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer startIndex;
    @ProtoField(tag = 2, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer endIndex;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer totalItems;
    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public final Boolean hasMoreItems;

    private PageResultSpecifierProto(Builder builder) {
        super(builder);
        this.startIndex = builder.startIndex;
        this.endIndex = builder.endIndex;
        this.totalItems = builder.totalItems;
        this.hasMoreItems = builder.hasMoreItems;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PageResultSpecifierProto)) {
            return false;
        }
        PageResultSpecifierProto o = (PageResultSpecifierProto) other;
        return equals(startIndex, o.startIndex)
                && equals(endIndex, o.endIndex)
                && equals(totalItems, o.totalItems)
                && equals(hasMoreItems, o.hasMoreItems);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Example: startIndex 0, endIndex 9, totalItems null and hasMoreItems true give 0, then 9,
        // then 333, then 333*37 + 1231 = 13552, since Boolean.TRUE hashes to 1231.
        if (result == 0) {
            result = startIndex != null ? startIndex.hashCode() : 0;
            result = result * 37 + (endIndex != null ? endIndex.hashCode() : 0);
            result = result * 37 + (totalItems != null ? totalItems.hashCode() : 0);
            result = result * 37 + (hasMoreItems != null ? hasMoreItems.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PageResultSpecifierProto> {

        public Integer startIndex;
        public Integer endIndex;
        public Integer totalItems;
        public Boolean hasMoreItems;

        public Builder() {
            super();
        }

        public Builder(PageResultSpecifierProto message) {
            super(message);
            // A null message leaves the builder empty.
            if (message == null) return;
            this.startIndex = message.startIndex;
            this.endIndex = message.endIndex;
            this.totalItems = message.totalItems;
            this.hasMoreItems = message.hasMoreItems;
        }

        public Builder startIndex(Integer startIndex) {
            this.startIndex = startIndex;
            return this;
        }

        public Builder endIndex(Integer endIndex) {
            this.endIndex = endIndex;
            return this;
        }

        public Builder totalItems(Integer totalItems) {
            this.totalItems = totalItems;
            return this;
        }

        /**
         * Passing null clears the flag, which then reads as absent rather than false.
         */
        public Builder hasMoreItems(Boolean hasMoreItems) {
            this.hasMoreItems = hasMoreItems;
            return this;
        }

        @Override
        public PageResultSpecifierProto build() {
            // Fails if startIndex or endIndex is null; totalItems and hasMoreItems may stay null.
            checkRequiredFields();
            return new PageResultSpecifierProto(this);
        }
    }
}
