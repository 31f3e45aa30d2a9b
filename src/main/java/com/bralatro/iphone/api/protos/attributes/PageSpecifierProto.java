/*
 * Carries paging values as an immutable Wire message with six optional fields: page number, page
 * size, start and end index, total item count and a more-items flag. The nested Builder collects
 * them, and build hands it straight to the private constructor without a required-field check, so
 * an empty builder yields a message with every field null. equals and hashCode compare and combine
 * all six fields, caching the hash in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PageSpecifierProto extends Message {

    /**
     * Message-level option that sets the members extension to true for the whole message.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder().setExtension(Ext_descriptor.members, true).build();
    /**
     * The five integer fields each carry valueSetFlagType = useFlag; hasMoreItems has no such
     * option.
     */
    public static final FieldOptions FIELD_OPTIONS_PAGENUMBER = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_PAGESIZE = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_STARTINDEX = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_ENDINDEX = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_TOTALITEMS = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    /**
     * Defaults for absent fields, all zero or false; the constructor does not apply them, so an
     * unset field stays null, not 0 or false.
     */
    public static final Integer DEFAULT_PAGENUMBER = Integer.valueOf(0);
    public static final Integer DEFAULT_PAGESIZE = Integer.valueOf(0);
    public static final Integer DEFAULT_STARTINDEX = Integer.valueOf(0);
    public static final Integer DEFAULT_ENDINDEX = Integer.valueOf(0);
    public static final Integer DEFAULT_TOTALITEMS = Integer.valueOf(0);
    public static final Boolean DEFAULT_HASMOREITEMS = false;

    /**
     * No field is required, and nothing here ties pageNumber and pageSize to startIndex and
     * endIndex; a message may hold either pair, both or neither.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer pageNumber;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer pageSize;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer startIndex;
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer endIndex;
    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer totalItems;
    @ProtoField(tag = 6, type = Message.Datatype.BOOL)
    public final Boolean hasMoreItems;

    private PageSpecifierProto(Builder builder) {
        super(builder);
        this.pageNumber = builder.pageNumber;
        this.pageSize = builder.pageSize;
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
        if (!(other instanceof PageSpecifierProto)) {
            return false;
        }
        PageSpecifierProto o = (PageSpecifierProto) other;
        // Equality needs all six fields to match one by one; two nulls match, but null and 0 do
        // not.
        return equals(pageNumber, o.pageNumber)
                && equals(pageSize, o.pageSize)
                && equals(startIndex, o.startIndex)
                && equals(endIndex, o.endIndex)
                && equals(totalItems, o.totalItems)
                && equals(hasMoreItems, o.hasMoreItems);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Example: pageNumber 1, pageSize 10, everything else null gives 1, then 47, and each of
        // the four null fields adds 0 after multiplying by 37, ending at 47*37^4 = 88085567.
        if (result == 0) {
            result = pageNumber != null ? pageNumber.hashCode() : 0;
            result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
            result = result * 37 + (startIndex != null ? startIndex.hashCode() : 0);
            result = result * 37 + (endIndex != null ? endIndex.hashCode() : 0);
            result = result * 37 + (totalItems != null ? totalItems.hashCode() : 0);
            result = result * 37 + (hasMoreItems != null ? hasMoreItems.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PageSpecifierProto> {

        public Integer pageNumber;
        public Integer pageSize;
        public Integer startIndex;
        public Integer endIndex;
        public Integer totalItems;
        public Boolean hasMoreItems;

        public Builder() {
            super();
        }

        public Builder(PageSpecifierProto message) {
            super(message);
            // A null message leaves every field null.
            if (message == null) return;
            this.pageNumber = message.pageNumber;
            this.pageSize = message.pageSize;
            this.startIndex = message.startIndex;
            this.endIndex = message.endIndex;
            this.totalItems = message.totalItems;
            this.hasMoreItems = message.hasMoreItems;
        }

        /**
         * Setters accept null to clear a field and return the builder for chaining.
         */
        public Builder pageNumber(Integer pageNumber) {
            this.pageNumber = pageNumber;
            return this;
        }

        public Builder pageSize(Integer pageSize) {
            this.pageSize = pageSize;
            return this;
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

        public Builder hasMoreItems(Boolean hasMoreItems) {
            this.hasMoreItems = hasMoreItems;
            return this;
        }

        @Override
        public PageSpecifierProto build() {
            return new PageSpecifierProto(this);
        }
    }
}
