/*
 * Immutable Wire request with two optional fields, an int32 contract version and a customer hub
 * assets filter, filled in through the nested Builder. Neither field is REQUIRED, so build()
 * constructs the message directly and either field may arrive null. equals compares both fields,
 * and hashCode folds them together with the multiplier 37.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetCustomerHubAssetsRequestProto extends Message
{
    public static final com.google.protobuf.MessageOptions MESSAGE_OPTIONS = new com.google.protobuf.MessageOptions.Builder().setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.extend, "Message").build();
    
    /**
     * Published default of 0; the constructor never substitutes it, so an unset contractVersion
     * stays null in the built message.
     */
    public static final Integer DEFAULT_CONTRACTVERSION = Integer.valueOf(0);
    
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer contractVersion;
    
    @ProtoField(tag = 2)
    public final com.bralatro.iphone.api.protos.attributes.CustomerHubAssetsFilterProto filter;
    
    private GetCustomerHubAssetsRequestProto(Builder builder)
    {
        super(builder);
        this.contractVersion = builder.contractVersion;
        this.filter = builder.filter;
    }
    
    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof GetCustomerHubAssetsRequestProto))
        {
            return false;
        }
        GetCustomerHubAssetsRequestProto o = (GetCustomerHubAssetsRequestProto) other;
        return equals(contractVersion, o.contractVersion) && equals(filter, o.filter);
    }
    
    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // Example: contractVersion 0 with no filter gives 0 * 37 + 0 = 0, which equals the
            // not-cached marker, so that message recomputes its hash on every call.
            // contractVersion 2 with no filter gives 2 * 37 + 0 = 74, which is cached.
            result = contractVersion != null ? contractVersion.hashCode() : 0;
            result = result * 37 + (filter != null ? filter.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<GetCustomerHubAssetsRequestProto>
    {
        public Integer contractVersion;
        public com.bralatro.iphone.api.protos.attributes.CustomerHubAssetsFilterProto filter;
        
        public Builder(){}
        
        public Builder(GetCustomerHubAssetsRequestProto message)
        {
            super(message);
            // Copying from a null message leaves both fields null.
            if (message == null)
            {
                return;
            }
            this.contractVersion = message.contractVersion;
            this.filter = message.filter;
        }
        
        public Builder contractVersion(Integer contractVersion)
        {
            this.contractVersion = contractVersion;
            return this;
        }
        
        public Builder filter(com.bralatro.iphone.api.protos.attributes.CustomerHubAssetsFilterProto filter)
        {
            this.filter = filter;
            return this;
        }
        
        @Override
        public GetCustomerHubAssetsRequestProto build()
        {
            return new GetCustomerHubAssetsRequestProto(this);
        }
    }
}
