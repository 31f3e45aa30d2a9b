/*
 * Immutable Wire response carrying a repeated list of content data entries, built through the
 * nested Builder. The builder's contents setter passes the list through checkForNulls, and the
 * private constructor stores immutableCopyOf(builder.contents) as the message field. equals and
 * hashCode compare and hash only that list.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetContentResponseProto extends Message
{
    /**
     * The options set two extensions: the "GuarenteeableResponseMessage" tag, and
     * skipEqualsHashCode set to true.
     */
    public static final com.google.protobuf.MessageOptions MESSAGE_OPTIONS = new com.google.protobuf.MessageOptions.Builder().setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.extend, "GuarenteeableResponseMessage").setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.skipEqualsHashCode, true).build();
    
    /**
     * Empty default published for the repeated field; the constructor does not read it.
     */
    public static final List<com.bralatro.iphone.api.protos.attributes.ContentDataProto> DEFAULT_CONTENTS = Collections.emptyList();

    @ProtoField(tag = 1, label = Label.REPEATED)
    public final List<com.bralatro.iphone.api.protos.attributes.ContentDataProto> contents;
    
    private GetContentResponseProto(Builder builder)
    {
        super(builder);
        this.contents = immutableCopyOf(builder.contents);
    }
    
    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof GetContentResponseProto))
        {
            return false;
        }
        GetContentResponseProto o = (GetContentResponseProto) other;
        return equals(contents, o.contents);
    }
    
    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // A null list hashes to 1, the same value List.hashCode gives an empty list, so null
            // and empty land in one bucket. A list whose hash is 0 is recomputed on each call,
            // because 0 marks the cache as empty.
            result = contents != null ? contents.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<GetContentResponseProto>
    {
        public List<com.bralatro.iphone.api.protos.attributes.ContentDataProto> contents;
        
        public Builder(){}
        
        public Builder(GetContentResponseProto message)
        {
            super(message);
            // A null message returns early, so every field stays null.
            if (message == null)
            {
                return;
            }
            this.contents = copyOf(message.contents);
        }
        
        public Builder contents(List<com.bralatro.iphone.api.protos.attributes.ContentDataProto> contents)
        {
            this.contents = checkForNulls(contents);
            return this;
        }
        
        @Override
        public GetContentResponseProto build()
        {
            // There are no required fields here, so build() goes straight to the constructor
            // without calling checkRequiredFields.
            return new GetContentResponseProto(this);
        }
    }
}
