/*
 * Immutable Wire response for a customer hub session: a required success flag, optional session id
 * and URL strings, and a repeated list of available views. Values are set through the nested
 * Builder's chained setters, build() enforces that success is present, and the private constructor
 * copies the scalars and passes the view list through immutableCopyOf. equals compares all four
 * fields in declaration order, and hashCode folds them with the multiplier 37, caching the result
 * in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetCustomerHubSessionResponseProto extends Message
{
    public static final com.google.protobuf.MessageOptions MESSAGE_OPTIONS = new com.google.protobuf.MessageOptions.Builder().setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.extend, "GuarenteeableResponseMessage").build();
    
    /**
     * Empty-string defaults are published for the two string fields, but the constructor leaves
     * unset strings null rather than substituting these.
     */
    public static final String DEFAULT_CUSTOMERHUBSESSIONID = "";
    public static final String DEFAULT_CUSTOMERHUBURL = "";
    
    /**
     * These field options tag both string fields with valueSetFlagType "skipWhenNull". They are
     * static data beside the field declarations, and no method in this class reads them.
     */
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_CUSTOMERHUBSESSIONID = new com.google.protobuf.FieldOptions.Builder().setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_CUSTOMERHUBURL = new com.google.protobuf.FieldOptions.Builder().setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final Boolean DEFAULT_SUCCESS = Boolean.FALSE;
    public static final List<com.bralatro.iphone.api.protos.attributes.CustomerHubViewProto> DEFAULT_AVAILABLEVIEWS = Collections.emptyList();

    /**
     * REQUIRED, so build() rejects a builder whose success was never set, even though
     * DEFAULT_SUCCESS exists.
     */
    @ProtoField(tag = 1, label = Label.REQUIRED, type = Datatype.BOOL)
    public final Boolean success;
    
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String customerHubSessionId;
    
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String customerHubURL;
    
    @ProtoField(tag = 4, label = Label.REPEATED)
    public final List<com.bralatro.iphone.api.protos.attributes.CustomerHubViewProto> availableViews;
    
    private GetCustomerHubSessionResponseProto(Builder builder)
    {
        super(builder);
        this.success = builder.success;
        this.customerHubSessionId = builder.customerHubSessionId;
        this.customerHubURL = builder.customerHubURL;
        this.availableViews = immutableCopyOf(builder.availableViews);
    }
    
    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof GetCustomerHubSessionResponseProto))
        {
            return false;
        }
        GetCustomerHubSessionResponseProto o = (GetCustomerHubSessionResponseProto) other;
        return equals(success, o.success)
                && equals(customerHubSessionId, o.customerHubSessionId)
                && equals(customerHubURL, o.customerHubURL)
                && equals(availableViews, o.availableViews);
    }
    
    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // Example: success true (Boolean.TRUE hashes to 1231), both strings null and no views
            // gives ((1231 * 37 + 0) * 37 + 0) * 37 + 1 = 62353844. With long strings the products
            // can overflow and wrap around, which Java int arithmetic allows and which still
            // yields a usable hash.
            result = success != null ? success.hashCode() : 0;
            result = result * 37 + (customerHubSessionId != null ? customerHubSessionId.hashCode() : 0);
            result = result * 37 + (customerHubURL != null ? customerHubURL.hashCode() : 0);
            result = result * 37 + (availableViews != null ? availableViews.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<GetCustomerHubSessionResponseProto>
    {
        public Boolean success;
        public String customerHubSessionId;
        public String customerHubURL;
        public List<com.bralatro.iphone.api.protos.attributes.CustomerHubViewProto> availableViews;
        
        public Builder(){}
        
        public Builder(GetCustomerHubSessionResponseProto message)
        {
            super(message);
            if (message == null)
            {
                return;
            }
            // Fields are copied one by one. The views list goes through copyOf, while the flag and
            // the strings are assigned by reference, and Boolean and String are immutable types.
            this.success = message.success;
            this.customerHubSessionId = message.customerHubSessionId;
            this.customerHubURL = message.customerHubURL;
            this.availableViews = copyOf(message.availableViews);
        }
        
        public Builder success(Boolean success)
        {
            this.success = success;
            return this;
        }
        
        public Builder customerHubSessionId(String customerHubSessionId)
        {
            this.customerHubSessionId = customerHubSessionId;
            return this;
        }
        
        public Builder customerHubURL(String customerHubURL)
        {
            this.customerHubURL = customerHubURL;
            return this;
        }
        
        public Builder availableViews(List<com.bralatro.iphone.api.protos.attributes.CustomerHubViewProto> availableViews)
        {
            this.availableViews = checkForNulls(availableViews);
            return this;
        }
        
        @Override
        public GetCustomerHubSessionResponseProto build()
        {
            // This must run before the constructor so that a missing success fails the build
            // instead of producing a message without it.
            checkRequiredFields();
            return new GetCustomerHubSessionResponseProto(this);
        }
    }
}
