/*
 * Immutable Wire request message holding one required content filter, assembled through the nested
 * Builder. Callers set contentFilter on a Builder, and build() checks required fields before the
 * private constructor copies the value across. equals and hashCode then compare and hash only that
 * single field.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetContentRequestProto extends Message
{
    /**
     * Static message options that tag this type with the value "Message" under the
     * Ext_descriptor.extend extension; no method in this class reads them.
     */
    public static final com.google.protobuf.MessageOptions MESSAGE_OPTIONS = new com.google.protobuf.MessageOptions.Builder().setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.extend, "Message").build();
    
    /**
     * REQUIRED at tag 1, so build() rejects a builder whose contentFilter is still null.
     */
    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final com.bralatro.iphone.api.protos.attributes.ContentFilterProto contentFilter;
    
    private GetContentRequestProto(Builder builder)
    {
        super(builder);
        this.contentFilter = builder.contentFilter;
    }
    
    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof GetContentRequestProto))
        {
            return false;
        }
        GetContentRequestProto o = (GetContentRequestProto) other;
        return equals(contentFilter, o.contentFilter);
    }
    
    @Override
    public int hashCode()
    {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // null filter or one that hashes to 0 is rehashed on every call.
        int result = hashCode;
        if (result == 0)
        {
            result = contentFilter != null ? contentFilter.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<GetContentRequestProto>
    {
        public com.bralatro.iphone.api.protos.attributes.ContentFilterProto contentFilter;
        
        public Builder(){}
        
        public Builder(GetContentRequestProto message)
        {
            super(message);
            if (message == null)
            {
                return;
            }
            this.contentFilter = message.contentFilter;
        }
        
        public Builder contentFilter(com.bralatro.iphone.api.protos.attributes.ContentFilterProto contentFilter)
        {
            this.contentFilter = contentFilter;
            return this;
        }
        
        @Override
        public GetContentRequestProto build()
        {
            checkRequiredFields();
            return new GetContentRequestProto(this);
        }
    }
}
