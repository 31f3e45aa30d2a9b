/*
 * Immutable Wire request naming a required string key plus an optional int32 currVersion,
 * assembled through the nested Builder. build() checks that key is set before the private
 * constructor copies both values. equals and hashCode use the key followed by the version.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetDocumentRequestProto extends Message
{
    public static final com.google.protobuf.MessageOptions MESSAGE_OPTIONS = new com.google.protobuf.MessageOptions.Builder().setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.extend, "Message").build();
    
    public static final String DEFAULT_KEY = "";
    /**
     * Tags currVersion with valueSetFlagType "useFlag"; no method in this class reads this
     * constant.
     */
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_CURRVERSION = new com.google.protobuf.FieldOptions.Builder().setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "useFlag").build();
    /**
     * Published default only; an unset currVersion stays null in the built message rather than
     * becoming 0.
     */
    public static final Integer DEFAULT_CURRVERSION = Integer.valueOf(0);
    
    @ProtoField(tag = 1, label = Label.REQUIRED, type = Datatype.STRING)
    public final String key;
    
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer currVersion;
    
    private GetDocumentRequestProto(Builder builder)
    {
        super(builder);
        this.key = builder.key;
        this.currVersion = builder.currVersion;
    }
    
    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof GetDocumentRequestProto))
        {
            return false;
        }
        GetDocumentRequestProto o = (GetDocumentRequestProto) other;
        return equals(key, o.key) && equals(currVersion, o.currVersion);
    }
    
    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            result = key != null ? key.hashCode() : 0;
            // Example: key "a" (hash 97) with version 3 gives 97 * 37 + 3 = 3592. With no version
            // it gives 97 * 37 + 0 = 3589.
            result = result * 37 + (currVersion != null ? currVersion.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<GetDocumentRequestProto>
    {
        public String key;
        public Integer currVersion;
        
        public Builder(){}
        
        public Builder(GetDocumentRequestProto message)
        {
            super(message);
            if (message == null)
            {
                // A null message leaves key null, so build() on this builder fails until key() is
                // called.
                return;
            }
            this.key = message.key;
            this.currVersion = message.currVersion;
        }
        
        public Builder key(String key)
        {
            this.key = key;
            return this;
        }
        
        public Builder currVersion(Integer currVersion)
        {
            this.currVersion = currVersion;
            return this;
        }
        
        @Override
        public GetDocumentRequestProto build()
        {
            checkRequiredFields();
            return new GetDocumentRequestProto(this);
        }
    }
}
