/*
 * Immutable Wire response bundling an optional settings message with two repeated lists, watchlist
 * elements and default product quantities, all set through the nested Builder. Both list setters
 * pass their argument through checkForNulls, and the private constructor stores each list through
 * immutableCopyOf while settings is copied as given. Nothing is REQUIRED, so build() constructs
 * the message directly. equals checks settings and then the two lists in order, and hashCode
 * combines the same three values with the multiplier 37.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetDataResponseV3Proto extends Message
{
    public static final com.google.protobuf.MessageOptions MESSAGE_OPTIONS = new com.google.protobuf.MessageOptions.Builder().setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.extend, "GuarenteeableResponseMessage").build();
    
    /**
     * Only settings carries field options, tagged valueSetFlagType "skipWhenNull"; no method here
     * reads this constant.
     */
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_SETTINGS = new com.google.protobuf.FieldOptions.Builder().setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    /**
     * Empty-list defaults are published for the two repeated fields. There is no default constant
     * for settings, and the constructor applies none of these defaults.
     */
    public static final List<com.bralatro.iphone.api.protos.attributes.WatchlistElementProto> DEFAULT_WATCHLISTS = Collections.emptyList();
    public static final List<com.bralatro.iphone.api.protos.attributes.DefaultProductQuantityProto> DEFAULT_DEFAULTPRODUCTQUANTITIES = Collections.emptyList();

    @ProtoField(tag = 1)
    public final com.bralatro.iphone.api.protos.attributes.SettingsV2Proto settings;
    
    @ProtoField(tag = 2, label = Label.REPEATED)
    public final List<com.bralatro.iphone.api.protos.attributes.WatchlistElementProto> watchlists;
    
    @ProtoField(tag = 3, label = Label.REPEATED)
    public final List<com.bralatro.iphone.api.protos.attributes.DefaultProductQuantityProto> defaultProductQuantities;
    
    private GetDataResponseV3Proto(Builder builder)
    {
        super(builder);
        this.settings = builder.settings;
        this.watchlists = immutableCopyOf(builder.watchlists);
        this.defaultProductQuantities = immutableCopyOf(builder.defaultProductQuantities);
    }
    
    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof GetDataResponseV3Proto))
        {
            return false;
        }
        GetDataResponseV3Proto o = (GetDataResponseV3Proto) other;
        return equals(settings, o.settings)
                && equals(watchlists, o.watchlists)
                && equals(defaultProductQuantities, o.defaultProductQuantities);
    }
    
    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // A null settings contributes 0, while a null list contributes 1. Example: no settings
            // and two null lists give (0 * 37 + 1) * 37 + 1 = 38, which is nonzero and so is
            // cached after the first call.
            result = settings != null ? settings.hashCode() : 0;
            result = result * 37 + (watchlists != null ? watchlists.hashCode() : 1);
            result = result * 37 + (defaultProductQuantities != null ? defaultProductQuantities.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<GetDataResponseV3Proto>
    {
        public com.bralatro.iphone.api.protos.attributes.SettingsV2Proto settings;
        public List<com.bralatro.iphone.api.protos.attributes.WatchlistElementProto> watchlists;
        public List<com.bralatro.iphone.api.protos.attributes.DefaultProductQuantityProto> defaultProductQuantities;
        
        public Builder(){}
        
        public Builder(GetDataResponseV3Proto message)
        {
            super(message);
            if (message == null)
            {
                return;
            }
            this.settings = message.settings;
            // Each list is taken through copyOf from the source message, while settings, itself a
            // message, is assigned by reference.
            this.watchlists = copyOf(message.watchlists);
            this.defaultProductQuantities = copyOf(message.defaultProductQuantities);
        }
        
        public Builder settings(com.bralatro.iphone.api.protos.attributes.SettingsV2Proto settings)
        {
            this.settings = settings;
            return this;
        }
        
        /**
         * Replaces any list already set, so calling the setter twice keeps only the second list.
         */
        public Builder watchlists(List<com.bralatro.iphone.api.protos.attributes.WatchlistElementProto> watchlists)
        {
            this.watchlists = checkForNulls(watchlists);
            return this;
        }
        
        public Builder defaultProductQuantities(List<com.bralatro.iphone.api.protos.attributes.DefaultProductQuantityProto> defaultProductQuantities)
        {
            this.defaultProductQuantities = checkForNulls(defaultProductQuantities);
            return this;
        }
        
        @Override
        public GetDataResponseV3Proto build()
        {
            // No checkRequiredFields call, because every field here is optional.
            return new GetDataResponseV3Proto(this);
        }
    }
}
