/*
 * Fieldless Wire request message; its Builder carries no state, and build() returns a new instance
 * with nothing to set or check.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.Message;

public final class GetCustomerHubSessionRequestProto extends Message
{
    public static final com.google.protobuf.MessageOptions MESSAGE_OPTIONS = new com.google.protobuf.MessageOptions.Builder().setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.extend, "Message").build();
    
    private GetCustomerHubSessionRequestProto(Builder builder)
    {
        super(builder);
    }
    
    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof GetCustomerHubSessionRequestProto))
        {
            return false;
        }
        // Any two instances are equal because there are no fields to compare, which matches
        // hashCode returning the constant 0 for every instance.
        return true;
    }
    
    @Override
    public int hashCode()
    {
        return 0;
    }
    
    public static final class Builder extends Message.Builder<GetCustomerHubSessionRequestProto>
    {
        public Builder(){}
        
        public Builder(GetCustomerHubSessionRequestProto message)
        {
            // Only the superclass copy runs; with no fields to copy, a null message needs no early
            // return here.
            super(message);
        }
        
        @Override
        public GetCustomerHubSessionRequestProto build()
        {
            return new GetCustomerHubSessionRequestProto(this);
        }
    }
}
