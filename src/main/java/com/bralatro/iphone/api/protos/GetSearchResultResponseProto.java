/*
 * Immutable response message carrying one page of search results: a required filter id string, a
 * repeated list of result items, and an optional page-result specifier. It is assembled through
 * the nested Builder, whose build() checks the required filterId before the private constructor
 * freezes the values and copies the item list into a read-only one. equals compares all three
 * fields and hashCode caches a combined hash in the inherited field.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.PageResultSpecifierProto;
import com.bralatro.iphone.api.protos.attributes.SearchResultListItemProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetSearchResultResponseProto
        extends Message
{

    /**
     * Fallback for callers when filterId is unset; the constructor stores whatever the builder
     * holds, so no fallback is applied.
     */
    public static final String DEFAULT_FILTERID = "";
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend,"GuarenteeableResponseMessage")
            .build();
    /**
     * Option metadata for tag 3; its useFlag value differs from the skipWhenNull value used on the
     * request's optional fields.
     */
    public static final FieldOptions FIELD_OPTIONS_PAGERESULTSPECIFIER = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType,"useFlag")
            .build();
    public static final List<SearchResultListItemProto> DEFAULT_SEARCHRESULTITEMS = Collections.emptyList();
    /**
     * REQUIRED: build() fails while the builder's filterId is null; an empty string passes.
     */
    @ProtoField(
            label = Label.REQUIRED,
            tag = 1,
            type = Datatype.STRING
    )
    public final String filterId;
    @ProtoField(
            label = Label.REPEATED,
            tag = 2
    )
    public final List<SearchResultListItemProto> searchResultItems;
    @ProtoField(tag = 3)
    public final PageResultSpecifierProto pageResultSpecifier;

    private GetSearchResultResponseProto(Builder builder)
    {
        super(builder);

        this.filterId = builder.filterId;
        // Read-only copy of the builder's list, taken so the message cannot change after build().
        this.searchResultItems = immutableCopyOf(builder.searchResultItems);
        this.pageResultSpecifier = builder.pageResultSpecifier;
    }

    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        else if (!(o instanceof GetSearchResultResponseProto))
        {
            return false;
        }
        else
        {
            GetSearchResultResponseProto m = (GetSearchResultResponseProto) o;
            // Null-safe field comparison through the Message helper, stopping at the first
            // mismatch in tag order.
            return !this.equals(this.filterId, m.filterId) ? false : (!this.equals(this.searchResultItems, m.searchResultItems) ? false : this.equals(this.pageResultSpecifier, m.pageResultSpecifier));
        }
    }

    /**
     * Hash cached in the inherited hashCode field with 0 meaning unset; fields are combined with
     * multiplier 37, a null list counting 1 and null singular fields 0.
     */
    public int hashCode()
    {
        int result = this.hashCode;
        if (result == 0)
        {
            result = this.filterId != null ? this.filterId.hashCode() : 0;
            // Example: filterId with hash f, an empty item list (List hash 1) and a null specifier
            // give (f*37+1)*37+0 = 1369f+37.
            result = result * 37 + (this.searchResultItems != null ? this.searchResultItems.hashCode() : 1);
            result = result * 37 + (this.pageResultSpecifier != null ? this.pageResultSpecifier.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder
            extends com.squareup.wire.Message.Builder<GetSearchResultResponseProto>
    {

        public String filterId;
        public List<SearchResultListItemProto> searchResultItems;
        public PageResultSpecifierProto pageResultSpecifier;

        public Builder()
        {
        }

        /**
         * Copy constructor: a null message leaves every builder field null; otherwise singular
         * values are shared and the list is copied.
         */
        public Builder(GetSearchResultResponseProto message)
        {
            super(message);
            if (message == null)
            {
                return;
            }

            this.filterId = message.filterId;
            // copyOf gives the builder its own mutable list, independent of the message's
            // read-only one.
            this.searchResultItems = copyOf(message.searchResultItems);
            this.pageResultSpecifier = message.pageResultSpecifier;
        }

        public GetSearchResultResponseProto.Builder filterId(String filterId)
        {
            this.filterId = filterId;
            return this;
        }

        public GetSearchResultResponseProto.Builder searchResultItems(List<SearchResultListItemProto> searchResultItems)
        {
            // A list with a null element is rejected right here by checkForNulls.
            this.searchResultItems = checkForNulls(searchResultItems);
            return this;
        }

        public GetSearchResultResponseProto.Builder pageResultSpecifier(PageResultSpecifierProto pageResultSpecifier)
        {
            this.pageResultSpecifier = pageResultSpecifier;
            return this;
        }

        /**
         * The required-field check comes first, so a message without filterId is never
         * constructed.
         */
        public GetSearchResultResponseProto build()
        {
            this.checkRequiredFields();
            return new GetSearchResultResponseProto(this);
        }
    }
}
