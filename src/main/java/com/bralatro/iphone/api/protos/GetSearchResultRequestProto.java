/*
 * Immutable request message asking for a page of search results: a required filter descriptor, an
 * optional sort descriptor and page specifier, and a repeated list of result-field enums. Values
 * are gathered on the nested Builder, and build() checks the required field before calling the
 * private constructor. The constructor copies the list into a read-only one, so later edits to the
 * builder's list do not reach the message. equals and hashCode cover all four fields in tag order,
 * and hashCode caches its result in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.PageSpecifierV2Proto;
import com.bralatro.iphone.api.protos.attributes.SearchFilterDescriptorProto;
import com.bralatro.iphone.api.protos.attributes.SearchResultFieldProto;
import com.bralatro.iphone.api.protos.attributes.SearchSortDescriptorProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetSearchResultRequestProto
        extends Message
{

    /**
     * Message-level option metadata attached through the Ext_descriptor extensions; nothing in
     * this class reads it.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend,"Message")
            .build();

    /**
     * Both field options carry the same skipWhenNull value for the two optional message fields,
     * tags 2 and 3.
     */
    public static final FieldOptions FIELD_OPTIONS_SEARCHSORTDESCRIPTOR = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType,"skipWhenNull")
            .build();

    public static final FieldOptions FIELD_OPTIONS_PAGESPECIFIER = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType,"skipWhenNull")
            .build();

    /**
     * Fallback for callers when searchResultFields is unset; the constructor does not substitute
     * it.
     */
    public static final List<SearchResultFieldProto> DEFAULT_SEARCHRESULTFIELDS = Collections.emptyList();

    /**
     * Tag 1 is REQUIRED, so build() fails while the builder's searchFilterDescriptor is still
     * null.
     */
    @ProtoField(
            label = Label.REQUIRED,
            tag = 1
    )
    public final SearchFilterDescriptorProto searchFilterDescriptor;
    @ProtoField(tag = 2)
    public final SearchSortDescriptorProto searchSortDescriptor;
    @ProtoField(tag = 3)
    public final PageSpecifierV2Proto pageSpecifier;
    @ProtoField(
            label = Label.REPEATED,
            tag = 4,
            type = Datatype.ENUM
    )
    public final List<SearchResultFieldProto> searchResultFields;

    /**
     * Reached only through Builder.build(), after checkRequiredFields has run; singular fields are
     * shared references with the builder, while the list is copied.
     */
    private GetSearchResultRequestProto(Builder builder)
    {
        super(builder);

        this.searchFilterDescriptor = builder.searchFilterDescriptor;
        this.searchSortDescriptor = builder.searchSortDescriptor;
        this.pageSpecifier = builder.pageSpecifier;
        // immutableCopyOf gives the message its own read-only list, so a builder reused after
        // build() cannot change this message.
        this.searchResultFields = immutableCopyOf(builder.searchResultFields);
    }

    /**
     * Two messages are equal when every field matches by the null-safe equals(Object, Object)
     * helper inherited from Message.
     */
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        else if (!(o instanceof GetSearchResultRequestProto))
        {
            return false;
        }
        else
        {
            GetSearchResultRequestProto m = (GetSearchResultRequestProto) o;
            // Short-circuits at the first mismatching field, checked in tag order 1 to 4.
            return !this.equals(this.searchFilterDescriptor, m.searchFilterDescriptor) ? false : (!this.equals(this.searchSortDescriptor, m.searchSortDescriptor) ? false : (!this.equals(this.pageSpecifier, m.pageSpecifier) ? false : this.equals(this.searchResultFields, m.searchResultFields)));
        }
    }

    /**
     * Caches in the inherited hashCode field, where 0 means not yet computed, so a message whose
     * hash works out to 0 is recomputed on every call. Fields are folded with multiplier 37; a
     * null list contributes 1 and a null singular field 0.
     */
    public int hashCode()
    {
        int result = this.hashCode;
        if (result == 0)
        {
            result = this.searchFilterDescriptor != null ? this.searchFilterDescriptor.hashCode() : 0;
            result = result * 37 + (this.searchSortDescriptor != null ? this.searchSortDescriptor.hashCode() : 0);
            result = result * 37 + (this.pageSpecifier != null ? this.pageSpecifier.hashCode() : 0);
            // Example: with only searchFilterDescriptor set (hash h) and a null list, the result
            // is ((h*37+0)*37+0)*37+1 = 50653h+1.
            result = result * 37 + (this.searchResultFields != null ? this.searchResultFields.hashCode() : 1);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Mutable, chainable holder for the fields; its public fields can also be set directly, which
     * bypasses the null-element check the list setter applies.
     */
    public static final class Builder
            extends com.squareup.wire.Message.Builder<GetSearchResultRequestProto>
    {

        public SearchFilterDescriptorProto searchFilterDescriptor;
        public SearchSortDescriptorProto searchSortDescriptor;
        public PageSpecifierV2Proto pageSpecifier;
        public List<SearchResultFieldProto> searchResultFields;

        public Builder()
        {
        }

        /**
         * Copy constructor for editing an existing message; a null message leaves every field
         * null, as the no-arg constructor does.
         */
        public Builder(GetSearchResultRequestProto message)
        {
            super(message);
            if (message == null)
            {
                return;
            }

            this.searchFilterDescriptor = message.searchFilterDescriptor;
            this.searchSortDescriptor = message.searchSortDescriptor;
            this.pageSpecifier = message.pageSpecifier;
            // copyOf gives the builder a separate mutable list, so edits through the builder leave
            // the source message's list untouched.
            this.searchResultFields = copyOf(message.searchResultFields);
        }

        public GetSearchResultRequestProto.Builder searchFilterDescriptor(SearchFilterDescriptorProto searchFilterDescriptor)
        {
            this.searchFilterDescriptor = searchFilterDescriptor;
            return this;
        }

        public GetSearchResultRequestProto.Builder searchSortDescriptor(SearchSortDescriptorProto searchSortDescriptor)
        {
            this.searchSortDescriptor = searchSortDescriptor;
            return this;
        }

        public GetSearchResultRequestProto.Builder pageSpecifier(PageSpecifierV2Proto pageSpecifier)
        {
            this.pageSpecifier = pageSpecifier;
            return this;
        }

        /**
         * checkForNulls rejects a list that holds a null element, so a bad entry fails at this
         * call.
         */
        public GetSearchResultRequestProto.Builder searchResultFields(List<SearchResultFieldProto> searchResultFields)
        {
            this.searchResultFields = checkForNulls(searchResultFields);
            return this;
        }

        /**
         * checkRequiredFields must run first; it fails when searchFilterDescriptor is null, while
         * the two optional fields and the list may be left unset.
         */
        public GetSearchResultRequestProto build()
        {
            this.checkRequiredFields();
            return new GetSearchResultRequestProto(this);
        }
    }
}
