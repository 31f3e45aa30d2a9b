/*
 * Immutable Wire request carrying a single required string, refCodifier, which is set through the
 * nested Builder. build() checks that it is present before constructing, and equals and hashCode
 * use only that string.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetDataRequestProto extends Message
{
    public static final com.google.protobuf.MessageOptions MESSAGE_OPTIONS = new com.google.protobuf.MessageOptions.Builder().setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.extend, "Message").build();
    
    /**
     * Published default only; because the field is required, build() fails while refCodifier is
     * null instead of falling back to this value.
     */
    public static final String DEFAULT_REFCODIFIER = "";
    
    @ProtoField(tag = 1, label = Label.REQUIRED, type = Datatype.STRING)
    public final String refCodifier;
    
    private GetDataRequestProto(Builder builder)
    {
        super(builder);
        this.refCodifier = builder.refCodifier;
    }
    
    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof GetDataRequestProto))
        {
            return false;
        }
        GetDataRequestProto o = (GetDataRequestProto) other;
        return equals(refCodifier, o.refCodifier);
    }
    
    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // The hash is the string's own hash. Any string whose hash is 0 is recomputed on each
            // call, because 0 marks the cache as empty.
            result = refCodifier != null ? refCodifier.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<GetDataRequestProto>
    {
        public String refCodifier;
        
        public Builder(){}
        
        public Builder(GetDataRequestProto message)
        {
            super(message);
            if (message == null)
            {
                // A null message returns early and leaves refCodifier null, so build() on this
                // builder fails the required check until refCodifier() is called.
                return;
            }
            this.refCodifier = message.refCodifier;
        }
        
        public Builder refCodifier(String refCodifier)
        {
            this.refCodifier = refCodifier;
            return this;
        }
        
        @Override
        public GetDataRequestProto build()
        {
            checkRequiredFields();
            return new GetDataRequestProto(this);
        }
    }
}
