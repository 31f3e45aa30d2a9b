/*
 * Immutable request for search suggestions that pairs a partial text query with the maximum number
 * of suggestions wanted; both fields are required. The nested Builder collects the two values, and
 * build() checks that neither is null before the private constructor copies them in. equals
 * compares both fields and hashCode caches their combined hash.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetSearchSuggestionsRequestProto
        extends Message
{

    /**
     * Fallbacks for callers reading an unset field; neither is applied by the constructor, so an
     * unset value stays null.
     */
    public static final String DEFAULT_PARTIALTXTQRY = "";
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend,"Message")
            .build();
    public static final Integer DEFAULT_MAXSUGGESTIONS = 0;

    @ProtoField(
            label = Label.REQUIRED,
            tag = 1,
            type = Datatype.STRING
    )
    public final String partialTxtQry;
    /**
     * REQUIRED int32: build() fails on null, while zero or a negative count is not checked here.
     */
    @ProtoField(
            label = Label.REQUIRED,
            tag = 2,
            type = Datatype.INT32
    )
    public final Integer maxSuggestions;

    private GetSearchSuggestionsRequestProto(Builder builder)
    {
        super(builder);

        this.partialTxtQry = builder.partialTxtQry;
        this.maxSuggestions = builder.maxSuggestions;
    }

    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        else if (!(o instanceof GetSearchSuggestionsRequestProto))
        {
            return false;
        }
        else
        {
            GetSearchSuggestionsRequestProto m = (GetSearchSuggestionsRequestProto) o;
            // Equal only when both the query text and the limit match, compared null-safely.
            return !this.equals(this.partialTxtQry, m.partialTxtQry) ? false : this.equals(this.maxSuggestions, m.maxSuggestions);
        }
    }

    public int hashCode()
    {
        int result = this.hashCode;
        if (result == 0)
        {
            result = this.partialTxtQry != null ? this.partialTxtQry.hashCode() : 0;
            // Example: query "ab" (String hash 3105) and limit 5 (Integer hash 5) give 3105*37+5 =
            // 114890, then cached in the inherited hashCode field.
            result = result * 37 + (this.maxSuggestions != null ? this.maxSuggestions.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder
            extends com.squareup.wire.Message.Builder<GetSearchSuggestionsRequestProto>
    {

        public String partialTxtQry;
        public Integer maxSuggestions;

        public Builder()
        {
        }

        /**
         * Copy constructor; a null message leaves both fields null, so build() would then fail the
         * required check.
         */
        public Builder(GetSearchSuggestionsRequestProto message)
        {
            super(message);
            if (message == null)
            {
                return;
            }

            this.partialTxtQry = message.partialTxtQry;
            this.maxSuggestions = message.maxSuggestions;
        }

        public GetSearchSuggestionsRequestProto.Builder partialTxtQry(String partialTxtQry)
        {
            this.partialTxtQry = partialTxtQry;
            return this;
        }

        public GetSearchSuggestionsRequestProto.Builder maxSuggestions(Integer maxSuggestions)
        {
            this.maxSuggestions = maxSuggestions;
            return this;
        }

        /**
         * Checks both REQUIRED fields before the constructor runs.
         */
        public GetSearchSuggestionsRequestProto build()
        {
            this.checkRequiredFields();
            return new GetSearchSuggestionsRequestProto(this);
        }
    }
}
