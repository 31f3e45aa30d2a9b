/*
 * Immutable response whose only field, tag 1, is a repeated list of suggested text terms. The
 * nested Builder gathers the list, rejecting null elements, and build() hands it to the private
 * constructor, which keeps a read-only copy. equals and hashCode work on that one list, with the
 * hash cached in the inherited field.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetSearchSuggestionsResponseProto
        extends Message
{

    /**
     * Message-level option metadata; nothing in this class reads it.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend,"GuarenteeableResponseMessage")
            .build();
    /**
     * Fallback for callers when the list is unset; the constructor does not apply it.
     */
    public static final List<String> DEFAULT_SUGGESTEDTEXTTERMS = Collections.emptyList();

    @ProtoField(
            label = Label.REPEATED,
            tag = 1,
            type = Datatype.STRING
    )
    public final List<String> suggestedTextTerms;

    private GetSearchSuggestionsResponseProto(Builder builder)
    {
        super(builder);

        // Read-only copy, so changes to the builder's list after build() do not show in this
        // message.
        this.suggestedTextTerms = immutableCopyOf(builder.suggestedTextTerms);
    }

    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        else if (!(o instanceof GetSearchSuggestionsResponseProto))
        {
            return false;
        }
        else
        {
            GetSearchSuggestionsResponseProto m = (GetSearchSuggestionsResponseProto) o;
            // Equality rests on the one list, compared through the null-safe Message helper.
            return this.equals(this.suggestedTextTerms, m.suggestedTextTerms);
        }
    }

    public int hashCode()
    {
        int result = this.hashCode;
        if (result == 0)
        {
            // A null list hashes as 1, the same value an empty list's hashCode gives, so both land
            // on one hash.
            result = this.suggestedTextTerms != null ? this.suggestedTextTerms.hashCode() : 1;
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder
            extends com.squareup.wire.Message.Builder<GetSearchSuggestionsResponseProto>
    {

        public List<String> suggestedTextTerms;

        public Builder()
        {
        }

        public Builder(GetSearchSuggestionsResponseProto message)
        {
            super(message);
            if (message == null)
            {
                return;
            }

            // copyOf hands the builder its own mutable list, detached from the message.
            this.suggestedTextTerms = copyOf(message.suggestedTextTerms);
        }

        public GetSearchSuggestionsResponseProto.Builder suggestedTextTerms(List<String> suggestedTextTerms)
        {
            // checkForNulls rejects a list containing a null term at this call.
            this.suggestedTextTerms = checkForNulls(suggestedTextTerms);
            return this;
        }

        /**
         * No field is REQUIRED, so build() skips checkRequiredFields and even a fresh builder
         * builds.
         */
        public GetSearchSuggestionsResponseProto build()
        {
            return new GetSearchSuggestionsResponseProto(this);
        }
    }
}
