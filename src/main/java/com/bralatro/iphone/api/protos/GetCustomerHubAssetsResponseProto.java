/*
 * Immutable Wire response reporting a success flag together with a repeated list of customer hub
 * assets, built through the nested Builder. The asset list is passed through checkForNulls when it
 * is set on the builder and through immutableCopyOf when the message is constructed, while success
 * is copied as given. Nothing is REQUIRED, so build() never checks fields.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetCustomerHubAssetsResponseProto extends Message
{
    public static final com.google.protobuf.MessageOptions MESSAGE_OPTIONS = new com.google.protobuf.MessageOptions.Builder().setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.extend, "GuarenteeableResponseMessage").build();
    
    /**
     * DEFAULT_SUCCESS is false and DEFAULT_ASSETS is empty, but the constructor applies neither,
     * so an unset success stays null.
     */
    public static final Boolean DEFAULT_SUCCESS = Boolean.FALSE;
    public static final List<com.bralatro.iphone.api.protos.attributes.CustomerHubAssetProto> DEFAULT_ASSETS = Collections.emptyList();

    @ProtoField(tag = 1, type = Datatype.BOOL)
    public final Boolean success;
    
    @ProtoField(tag = 2, label = Label.REPEATED)
    public final List<com.bralatro.iphone.api.protos.attributes.CustomerHubAssetProto> assets;
    
    private GetCustomerHubAssetsResponseProto(Builder builder)
    {
        super(builder);
        this.success = builder.success;
        this.assets = immutableCopyOf(builder.assets);
    }
    
    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof GetCustomerHubAssetsResponseProto))
        {
            return false;
        }
        GetCustomerHubAssetsResponseProto o = (GetCustomerHubAssetsResponseProto) other;
        return equals(success, o.success) && equals(assets, o.assets);
    }
    
    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            result = success != null ? success.hashCode() : 0;
            // A null list contributes 1 instead of 0. Example: success false (Boolean.FALSE hashes
            // to 1237) with an empty list (hash 1) gives 1237 * 37 + 1 = 45770. Both fields null
            // gives 0 * 37 + 1 = 1, so even that message caches a nonzero hash.
            result = result * 37 + (assets != null ? assets.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<GetCustomerHubAssetsResponseProto>
    {
        public Boolean success;
        public List<com.bralatro.iphone.api.protos.attributes.CustomerHubAssetProto> assets;
        
        public Builder(){}
        
        public Builder(GetCustomerHubAssetsResponseProto message)
        {
            super(message);
            if (message == null)
            {
                return;
            }
            this.success = message.success;
            // The builder's list is built from the message's list through copyOf, whereas success
            // is assigned directly.
            this.assets = copyOf(message.assets);
        }
        
        public Builder success(Boolean success)
        {
            this.success = success;
            return this;
        }
        
        public Builder assets(List<com.bralatro.iphone.api.protos.attributes.CustomerHubAssetProto> assets)
        {
            this.assets = checkForNulls(assets);
            return this;
        }
        
        @Override
        public GetCustomerHubAssetsResponseProto build()
        {
            return new GetCustomerHubAssetsResponseProto(this);
        }
    }
}
