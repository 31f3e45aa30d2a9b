/*
 * Immutable Wire message wrapping the top-level list of SearchGroupConfigurationItemProto groups,
 * which is its single repeated field at tag 1. The Builder collects the list and build fixes it.
 * equals and hashCode both reduce to the list's own comparison and hash.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

final public class SearchGroupConfigurationProto extends Message {

    /**
     * The constructor does not apply this default; the field comes only from the builder.
     */
    public static final List<SearchGroupConfigurationItemProto> DEFAULT_SEARCHGROUPCONFIGURATIONITEMS = Collections.emptyList();

    @ProtoField(tag = 1, label = Label.REPEATED)
    final public List<SearchGroupConfigurationItemProto> searchGroupConfigurationItems;

    private SearchGroupConfigurationProto(final Builder builder) {
        super(builder);
        this.searchGroupConfigurationItems = immutableCopyOf(builder.searchGroupConfigurationItems);
    }

    @Override
    final public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof SearchGroupConfigurationProto)) {
            return false;
        }

        final SearchGroupConfigurationProto that;
        that = (SearchGroupConfigurationProto)other;

        return(
            equals(this.searchGroupConfigurationItems, that.searchGroupConfigurationItems)
        );
    }

    @Override
    final public int hashCode() {
        int result;
        if ((result = this.hashCode) == 0) {
            // An empty list hashes to 1 under the List contract, and a null list is also mapped to
            // 1, so both give 1. Any nonzero result like this is cached after the first call.
            result = this.searchGroupConfigurationItems != null ? this.searchGroupConfigurationItems.hashCode() : 1;
            this.hashCode = result;
        }

        return result;
    }

    final static public class Builder extends Message.Builder<SearchGroupConfigurationProto> {
        public List<SearchGroupConfigurationItemProto> searchGroupConfigurationItems;

        public Builder() {

        }

        public Builder(final SearchGroupConfigurationProto message) {
            super(message);

            if (message == null) {
                return;
            }

            this.searchGroupConfigurationItems = copyOf(message.searchGroupConfigurationItems);
        }

        public Builder searchGroupConfigurationItems(final List<SearchGroupConfigurationItemProto> searchGroupConfigurationItems) {
            this.searchGroupConfigurationItems = checkForNulls(searchGroupConfigurationItems);
            return this;
        }

        @Override
        public SearchGroupConfigurationProto build() {
            // No field is required, so build goes straight to the constructor without calling
            // checkRequiredFields, and an untouched builder still builds.
            return new SearchGroupConfigurationProto(this);
        }

    }
}
