/*
 * Carries just a start and end index, both optional, as an immutable Wire message; unlike
 * PageSpecifierProto, it has no page number, size, total or flag. The Builder collects the two
 * values and build passes them to the private constructor without a required-field check. equals
 * and hashCode use both indexes.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PageSpecifierV2Proto extends Message {

    /**
     * Both indexes carry the valueSetFlagType extension with the value useFlag.
     */
    public static final FieldOptions FIELD_OPTIONS_STARTINDEX = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_ENDINDEX = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    /**
     * The constructor does not apply these defaults of 0; an unset index stays null.
     */
    public static final Integer DEFAULT_STARTINDEX = Integer.valueOf(0);
    public static final Integer DEFAULT_ENDINDEX = Integer.valueOf(0);

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer startIndex;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer endIndex;

    private PageSpecifierV2Proto(Builder builder) {
        super(builder);
        this.startIndex = builder.startIndex;
        this.endIndex = builder.endIndex;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PageSpecifierV2Proto)) {
            return false;
        }
        PageSpecifierV2Proto o = (PageSpecifierV2Proto) other;
        // Equal only when both indexes match; null and 0 count as different.
        return equals(startIndex, o.startIndex)
                && equals(endIndex, o.endIndex);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Example: startIndex 2 and endIndex 5 hash to 2*37 + 5 = 79, which is then cached;
        // swapped, 5 and 2 give 187, so field order matters.
        if (result == 0) {
            result = startIndex != null ? startIndex.hashCode() : 0;
            result = result * 37 + (endIndex != null ? endIndex.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PageSpecifierV2Proto> {

        public Integer startIndex;
        public Integer endIndex;

        public Builder() {
            super();
        }

        public Builder(PageSpecifierV2Proto message) {
            super(message);
            if (message == null) return;
            this.startIndex = message.startIndex;
            this.endIndex = message.endIndex;
        }

        public Builder startIndex(Integer startIndex) {
            this.startIndex = startIndex;
            return this;
        }

        public Builder endIndex(Integer endIndex) {
            this.endIndex = endIndex;
            return this;
        }

        @Override
        public PageSpecifierV2Proto build() {
            return new PageSpecifierV2Proto(this);
        }
    }
}
