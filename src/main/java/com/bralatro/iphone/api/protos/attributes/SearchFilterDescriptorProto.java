/*
 * Immutable Wire message describing one search filter: a required identifier, optional free text,
 * repeated domain enums, an optional preset filter enum, repeated SearchFilterProto criteria and
 * an optional enum naming how results are aggregated. Callers fill the nested Builder through its
 * chained setters and call build, which checks the required field and hands the builder to the
 * private constructor. The Builder(message) constructor goes the other way, to make an edited copy
 * of an existing message. equals and hashCode both cover all six fields, and hashCode caches its
 * result.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

final public class SearchFilterDescriptorProto extends Message {

    /**
     * The constructor never applies these DEFAULT_ constants: a field left unset on the builder
     * stays unset in the message, so readers that want the protobuf default must substitute it
     * themselves.
     */
    public static final String DEFAULT_FILTERID = "";
    public static final String DEFAULT_FREETEXTQRY = "";
    public static final List<SearchDomainProto> DEFAULT_SEARCHDOMAIN = Collections.emptyList();
    public static final PreConfiguredSearchFilterProto DEFAULT_PRECONFIGUREDSEARCHFILTER = PreConfiguredSearchFilterProto.FILTER_IN_POPULAR;
    public static final List<SearchFilterProto> DEFAULT_SEARCHFILTER = Collections.emptyList();
    public static final SearchClassificationCodeProto DEFAULT_AGGREGATIONCLASSIFICATIONCODE = SearchClassificationCodeProto.ASSET_CLASS_CLASSIFICATION;

    /**
     * Option metadata for the optional fields at tags 2, 4 and 6, each setting the
     * valueSetFlagType extension to skipWhenNull; the message's own methods never read these
     * constants.
     */
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_FREETEXTQRY = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_PRECONFIGUREDSEARCHFILTER = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_AGGREGATIONCLASSIFICATIONCODE = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();

    /**
     * This is the only required field, so build rejects a builder whose filterId is still null.
     */
    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    final public String filterId;
    @ProtoField(tag = 2, type = Datatype.STRING)
    final public String freeTextQry;
    @ProtoField(tag = 3, type = Datatype.ENUM, label = Label.REPEATED)
    final public List<SearchDomainProto> searchDomain;
    @ProtoField(tag = 4, type = Datatype.ENUM)
    final public PreConfiguredSearchFilterProto preConfiguredSearchFilter;
    @ProtoField(tag = 5, label = Label.REPEATED)
    final public List<SearchFilterProto> searchFilter;
    @ProtoField(tag = 6, type = Datatype.ENUM)
    final public SearchClassificationCodeProto aggregationClassificationCode;

    private SearchFilterDescriptorProto(final Builder builder) {
        super(builder);
        this.filterId = builder.filterId;
        this.freeTextQry = builder.freeTextQry;
        // Repeated fields go through immutableCopyOf, so later edits to the builder's lists do not
        // reach the message; strings and enums are simply assigned.
        this.searchDomain = immutableCopyOf(builder.searchDomain);
        this.preConfiguredSearchFilter = builder.preConfiguredSearchFilter;
        this.searchFilter = immutableCopyOf(builder.searchFilter);
        this.aggregationClassificationCode = builder.aggregationClassificationCode;
    }


    @Override
    final public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof SearchFilterDescriptorProto)) {
            return false;
        }

        final SearchFilterDescriptorProto that;
        that = (SearchFilterDescriptorProto)other;

        // Fields are compared one by one with the inherited equals helper, and two lists match
        // only when they hold equal elements in the same order.
        return(
            equals(this.filterId, that.filterId) &&
            equals(this.freeTextQry, that.freeTextQry) &&
            equals(this.searchDomain, that.searchDomain) &&
            equals(this.preConfiguredSearchFilter, that.preConfiguredSearchFilter) &&
            equals(this.searchFilter, that.searchFilter) &&
            equals(this.aggregationClassificationCode, that.aggregationClassificationCode)
        );
    }


    @Override
    final public int hashCode() {
        int result;
        // The inherited hashCode field is the cache, and 0 means not yet computed, so a message
        // whose hash really is 0 recomputes on every call. Null lists add 1, other null fields add
        // 0, and each step multiplies by 37 in wrapping int arithmetic. With only filterId set,
        // hashing to h, and both lists empty or unset, the result is h·37^5 + 37^3 + 37.
        if ((result = this.hashCode) == 0) {
            result = this.filterId != null ? this.filterId.hashCode() : 0;
            result = result * 37 + (this.freeTextQry != null ? this.freeTextQry.hashCode() : 0);
            result = result * 37 + (this.searchDomain != null ? this.searchDomain.hashCode() : 1);
            result = result * 37 + (this.preConfiguredSearchFilter != null ? this.preConfiguredSearchFilter.hashCode() : 0);
            result = result * 37 + (this.searchFilter != null ? this.searchFilter.hashCode() : 1);
            result = result * 37 + (this.aggregationClassificationCode != null ? this.aggregationClassificationCode.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Mutable counterpart with public fields and chained setters; it can be changed again after
     * build because the constructor copies its lists.
     */
    final static public class Builder extends Message.Builder<SearchFilterDescriptorProto> {
        public String filterId;
        public String freeTextQry;
        public List<SearchDomainProto> searchDomain;
        public PreConfiguredSearchFilterProto preConfiguredSearchFilter;
        public List<SearchFilterProto> searchFilter;
        public SearchClassificationCodeProto aggregationClassificationCode;

        public Builder() {

        }

        /**
         * Copy constructor for editing an existing message. A null message leaves every field
         * null, and lists pass through copyOf so the builder can change them without touching the
         * source.
         */
        public Builder(final SearchFilterDescriptorProto message) {
            super(message);

            if (message == null) {
                return;
            }

            this.filterId = message.filterId;
            this.freeTextQry = message.freeTextQry;
            this.searchDomain = copyOf(message.searchDomain);
            this.preConfiguredSearchFilter = message.preConfiguredSearchFilter;
            this.searchFilter = copyOf(message.searchFilter);
            this.aggregationClassificationCode = message.aggregationClassificationCode;
        }

        public Builder filterId(final String filterId) {
            this.filterId = filterId;
            return this;
        }

        public Builder freeTextQry(final String freeTextQry) {
            this.freeTextQry = freeTextQry;
            return this;
        }

        public Builder searchDomain(final List<SearchDomainProto> searchDomain) {
            // checkForNulls screens the list for null elements before it is stored.
            this.searchDomain = checkForNulls(searchDomain);
            return this;
        }

        public Builder preConfiguredSearchFilter(final PreConfiguredSearchFilterProto preConfiguredSearchFilter) {
            this.preConfiguredSearchFilter = preConfiguredSearchFilter;
            return this;
        }

        public Builder searchFilter(final List<SearchFilterProto> searchFilter) {
            this.searchFilter = checkForNulls(searchFilter);
            return this;
        }

        public Builder aggregationClassificationCode(final SearchClassificationCodeProto aggregationClassificationCode) {
            this.aggregationClassificationCode = aggregationClassificationCode;
            return this;
        }

        @Override
        public SearchFilterDescriptorProto build() {
            // checkRequiredFields must run before the constructor so that no message without a
            // filterId is created; the optional fields may stay null.
            checkRequiredFields();
            return new SearchFilterDescriptorProto(this);
        }

    }
}
