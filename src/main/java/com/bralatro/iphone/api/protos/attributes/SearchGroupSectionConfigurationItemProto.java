/*
 * Immutable Wire message for one item within a group section. It holds an optional icon key, an
 * optional localised name and a required SearchFilterDescriptorProto that the item applies. The
 * Builder takes the three values, build checks that the filter is present and the private
 * constructor copies them across unchanged. equals and hashCode cover all three fields, passing to
 * the nested filter for its part.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

final public class SearchGroupSectionConfigurationItemProto extends Message {

    /**
     * The constructor does not substitute these defaults, so an unset iconKey or name reaches
     * readers as null.
     */
    public static final String DEFAULT_ICONKEY = "";
    public static final String DEFAULT_LOCALISEDSECTIONITEMNAME = "";

    /**
     * Option metadata for the two optional string fields, each setting the valueSetFlagType
     * extension to skipWhenNull; equals, hashCode and the builder do not consult it.
     */
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_ICONKEY = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_LOCALISEDSECTIONITEMNAME = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();

    @ProtoField(tag = 1, type = Datatype.STRING)
    final public String iconKey;
    @ProtoField(tag = 2, type = Datatype.STRING)
    final public String localisedSectionItemName;
    /**
     * This is the only required field, so no item can be built without a filter.
     */
    @ProtoField(tag = 3, label = Label.REQUIRED)
    final public SearchFilterDescriptorProto sectionItemSearchFilter;

    private SearchGroupSectionConfigurationItemProto(final Builder builder) {
        super(builder);
        this.iconKey = builder.iconKey;
        this.localisedSectionItemName = builder.localisedSectionItemName;
        this.sectionItemSearchFilter = builder.sectionItemSearchFilter;
    }

    @Override
    final public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof SearchGroupSectionConfigurationItemProto)) {
            return false;
        }

        final SearchGroupSectionConfigurationItemProto that;
        that = (SearchGroupSectionConfigurationItemProto)other;

        return(
            equals(this.iconKey, that.iconKey) &&
            equals(this.localisedSectionItemName, that.localisedSectionItemName) &&
            equals(this.sectionItemSearchFilter, that.sectionItemSearchFilter)
        );
    }

    @Override
    final public int hashCode() {
        int result;
        if ((result = this.hashCode) == 0) {
            // Null strings count 0, and the filter contributes its own cached hash. With only the
            // filter set, hashing to f, the result is 0·37·37 + 0·37 + f = f, so the item and its
            // filter share one hash value.
            result = this.iconKey != null ? this.iconKey.hashCode() : 0;
            result = result * 37 + (this.localisedSectionItemName != null ? this.localisedSectionItemName.hashCode() : 0);
            result = result * 37 + (this.sectionItemSearchFilter != null ? this.sectionItemSearchFilter.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    final static public class Builder extends Message.Builder<SearchGroupSectionConfigurationItemProto> {
        public String iconKey;
        public String localisedSectionItemName;
        public SearchFilterDescriptorProto sectionItemSearchFilter;

        public Builder() {

        }

        /**
         * A null message returns early and leaves all three fields null. Otherwise every field,
         * the nested filter included, is taken by reference.
         */
        public Builder(final SearchGroupSectionConfigurationItemProto message) {
            super(message);

            if (message == null) {
                return;
            }

            this.iconKey = message.iconKey;
            this.localisedSectionItemName = message.localisedSectionItemName;
            this.sectionItemSearchFilter = message.sectionItemSearchFilter;
        }

        public Builder iconKey(final String iconKey) {
            this.iconKey = iconKey;
            return this;
        }

        public Builder localisedSectionItemName(final String localisedSectionItemName) {
            this.localisedSectionItemName = localisedSectionItemName;
            return this;
        }

        public Builder sectionItemSearchFilter(final SearchFilterDescriptorProto sectionItemSearchFilter) {
            this.sectionItemSearchFilter = sectionItemSearchFilter;
            return this;
        }

        @Override
        public SearchGroupSectionConfigurationItemProto build() {
            // Only sectionItemSearchFilter is checked, so the two optional strings may stay null.
            checkRequiredFields();
            return new SearchGroupSectionConfigurationItemProto(this);
        }

    }
}
