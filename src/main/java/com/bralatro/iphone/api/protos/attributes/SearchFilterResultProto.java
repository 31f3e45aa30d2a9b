/*
 * Immutable Wire message carrying the outcome for one filter: a required filterId and a repeated
 * list of SearchAggregatedResultCountProto entries. It is assembled through the Builder, whose
 * build checks filterId before the constructor fixes the list, and equals and hashCode compare
 * both fields.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

final public class SearchFilterResultProto extends Message {

    /**
     * The constructor does not copy these defaults in, so readers must fall back to them
     * themselves.
     */
    public static final String DEFAULT_FILTERID = "";
    public static final List<SearchAggregatedResultCountProto> DEFAULT_AGGREGATEDRESULTCOUNT = Collections.emptyList();

    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    final public String filterId;
    @ProtoField(tag = 2, label = Label.REPEATED)
    final public List<SearchAggregatedResultCountProto> aggregatedResultCount;

    private SearchFilterResultProto(final Builder builder) {
        super(builder);
        this.filterId = builder.filterId;
        // The counts list is fixed with immutableCopyOf, so later edits to the builder's list do
        // not reach this message.
        this.aggregatedResultCount = immutableCopyOf(builder.aggregatedResultCount);
    }

    @Override
    final public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof SearchFilterResultProto)) {
            return false;
        }

        final SearchFilterResultProto that;
        that = (SearchFilterResultProto)other;

        return(
            equals(this.filterId, that.filterId) &&
            equals(this.aggregatedResultCount, that.aggregatedResultCount)
        );
    }

    @Override
    final public int hashCode() {
        int result;
        // 0 marks the cache as empty. A null or empty count list adds 1, so a filterId hashing to
        // h gives h·37 + 1; for example, h = 37 gives 1370.
        if ((result = this.hashCode) == 0) {
            result = this.filterId != null ? this.filterId.hashCode() : 0;
            result = result * 37 + (this.aggregatedResultCount != null ? this.aggregatedResultCount.hashCode() : 1);
            this.hashCode = result;
        }

        return result;
    }

    final static public class Builder extends Message.Builder<SearchFilterResultProto> {
        public String filterId;
        public List<SearchAggregatedResultCountProto> aggregatedResultCount;

        public Builder() {

        }

        public Builder(final SearchFilterResultProto message) {
            super(message);

            if (message == null) {
                return;
            }

            this.filterId = message.filterId;
            this.aggregatedResultCount = copyOf(message.aggregatedResultCount);
        }

        public Builder filterId(final String filterId) {
            this.filterId = filterId;
            return this;
        }

        public Builder aggregatedResultCount(final List<SearchAggregatedResultCountProto> aggregatedResultCount) {
            // checkForNulls screens the list for null elements before it is kept.
            this.aggregatedResultCount = checkForNulls(aggregatedResultCount);
            return this;
        }

        @Override
        public SearchFilterResultProto build() {
            // Only filterId is required, so a message with an empty or absent count list still
            // passes the check.
            checkRequiredFields();
            return new SearchFilterResultProto(this);
        }

    }
}
