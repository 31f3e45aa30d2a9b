/*
 * Immutable Wire message for one search group. It holds a required id, a required localised
 * display name, a required SearchFilterDescriptorProto defining the group's search and a repeated
 * list of SearchGroupSectionConfigurationProto sections. SearchGroupConfigurationProto collects
 * these items in a list. The Builder gathers the values, build enforces the three required fields
 * and the private constructor fixes the section list. equals and hashCode cover all four fields,
 * passing through to the nested filter's own equals and hashCode.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

final public class SearchGroupConfigurationItemProto extends Message {

    /**
     * These are defaults only: the constructor never falls back to them, and the three required
     * fields must be set explicitly for build to succeed.
     */
    public static final String DEFAULT_GROUPID = "";
    public static final String DEFAULT_LOCALISEDGROUPNAME = "";
    public static final List<SearchGroupSectionConfigurationProto> DEFAULT_SEARCHGROUPSECTIONCONFIGURATION = Collections.emptyList();

    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    final public String groupId;
    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
    final public String localisedGroupName;
    @ProtoField(tag = 3, label = Label.REQUIRED)
    final public SearchFilterDescriptorProto groupSearchFilter;
    @ProtoField(tag = 4, label = Label.REPEATED)
    final public List<SearchGroupSectionConfigurationProto> searchGroupSectionConfiguration;

    private SearchGroupConfigurationItemProto(final Builder builder) {
        super(builder);
        this.groupId = builder.groupId;
        this.localisedGroupName = builder.localisedGroupName;
        // The nested filter is shared by reference rather than copied, relying on
        // SearchFilterDescriptorProto exposing only final fields.
        this.groupSearchFilter = builder.groupSearchFilter;
        this.searchGroupSectionConfiguration = immutableCopyOf(builder.searchGroupSectionConfiguration);
    }

    @Override
    final public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof SearchGroupConfigurationItemProto)) {
            return false;
        }

        final SearchGroupConfigurationItemProto that;
        that = (SearchGroupConfigurationItemProto)other;

        return(
            equals(this.groupId, that.groupId) &&
            equals(this.localisedGroupName, that.localisedGroupName) &&
            equals(this.groupSearchFilter, that.groupSearchFilter) &&
            equals(this.searchGroupSectionConfiguration, that.searchGroupSectionConfiguration)
        );
    }

    @Override
    final public int hashCode() {
        int result;
        // The result is cached after the first call, with 0 meaning not computed. The nested
        // filter contributes its own hash, so computing this one also fills the filter's cache. A
        // null section list adds 1, the same as an empty list.
        if ((result = this.hashCode) == 0) {
            result = this.groupId != null ? this.groupId.hashCode() : 0;
            result = result * 37 + (this.localisedGroupName != null ? this.localisedGroupName.hashCode() : 0);
            result = result * 37 + (this.groupSearchFilter != null ? this.groupSearchFilter.hashCode() : 0);
            result = result * 37 + (this.searchGroupSectionConfiguration != null ? this.searchGroupSectionConfiguration.hashCode() : 1);
            this.hashCode = result;
        }

        return result;
    }

    final static public class Builder extends Message.Builder<SearchGroupConfigurationItemProto> {
        public String groupId;
        public String localisedGroupName;
        public SearchFilterDescriptorProto groupSearchFilter;
        public List<SearchGroupSectionConfigurationProto> searchGroupSectionConfiguration;

        public Builder() {

        }

        public Builder(final SearchGroupConfigurationItemProto message) {
            super(message);

            if (message == null) {
                return;
            }

            this.groupId = message.groupId;
            this.localisedGroupName = message.localisedGroupName;
            // The filter message is reused rather than copied, while the section list gets its own
            // copy that the builder can edit.
            this.groupSearchFilter = message.groupSearchFilter;
            this.searchGroupSectionConfiguration = copyOf(message.searchGroupSectionConfiguration);
        }

        public Builder groupId(final String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder localisedGroupName(final String localisedGroupName) {
            this.localisedGroupName = localisedGroupName;
            return this;
        }

        public Builder groupSearchFilter(final SearchFilterDescriptorProto groupSearchFilter) {
            this.groupSearchFilter = groupSearchFilter;
            return this;
        }

        public Builder searchGroupSectionConfiguration(final List<SearchGroupSectionConfigurationProto> searchGroupSectionConfiguration) {
            this.searchGroupSectionConfiguration = checkForNulls(searchGroupSectionConfiguration);
            return this;
        }

        @Override
        public SearchGroupConfigurationItemProto build() {
            // This rejects a builder missing groupId, localisedGroupName or groupSearchFilter; the
            // section list may be left empty.
            checkRequiredFields();
            return new SearchGroupConfigurationItemProto(this);
        }

    }
}
