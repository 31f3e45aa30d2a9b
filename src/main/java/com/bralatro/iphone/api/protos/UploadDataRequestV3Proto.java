/*
 * Immutable request that bundles an optional SettingsV2Proto, a repeated list of watchlist
 * elements and a repeated list of default product quantities. Each list is paired with a required
 * Boolean, hasWatchlists or hasDefaultProductQuantities. The nested Builder collects the values,
 * and build checks that both Booleans are set. The private constructor passes the two lists
 * through immutableCopyOf and assigns the other fields as given. equals compares all five fields,
 * and hashCode folds them into one cached value.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.DefaultProductQuantityProto;
import com.bralatro.iphone.api.protos.attributes.SettingsV2Proto;
import com.bralatro.iphone.api.protos.attributes.WatchlistElementProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class UploadDataRequestV3Proto extends Message {
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend,"Message")
        .build();
    /**
     * Extension value attached to the settings field only; nothing in this class reads it.
     */
    public static final FieldOptions FIELD_OPTIONS_SETTINGS = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType,"skipWhenNull")
        .build();
    /**
     * Neither the builder nor the constructor refers to these defaults; an unset Boolean stays
     * null and makes build fail.
     */
    public static final List<WatchlistElementProto> DEFAULT_WATCHLISTS = Collections.emptyList();
    public static final Boolean DEFAULT_HASWATCHLISTS = false;
    public static final List<DefaultProductQuantityProto> DEFAULT_DEFAULTPRODUCTQUANTITIES = Collections.emptyList();
    public static final Boolean DEFAULT_HASDEFAULTPRODUCTQUANTITIES = false;

    @ProtoField(tag = 1)
    public final SettingsV2Proto settings;
    @ProtoField(label = Message.Label.REPEATED, tag = 2)
    public final List<WatchlistElementProto> watchlists;
    /**
     * Nothing here derives the two Booleans from the lists: a caller must set each one explicitly,
     * even when the paired list is empty or unset.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.BOOL)
    public final Boolean hasWatchlists;
    @ProtoField(label = Message.Label.REPEATED, tag = 4)
    public final List<DefaultProductQuantityProto> defaultProductQuantities;
    @ProtoField(label = Message.Label.REQUIRED, tag = 5, type = Message.Datatype.BOOL)
    public final Boolean hasDefaultProductQuantities;

    private UploadDataRequestV3Proto(Builder builder) {
        super(builder);
        this.settings=builder.settings;
        this.watchlists=immutableCopyOf(builder.watchlists);
        this.hasWatchlists=builder.hasWatchlists;
        this.defaultProductQuantities=immutableCopyOf(builder.defaultProductQuantities);
        this.hasDefaultProductQuantities=builder.hasDefaultProductQuantities;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UploadDataRequestV3Proto)) return false;
        UploadDataRequestV3Proto other=(UploadDataRequestV3Proto)o;
        return equals(settings,other.settings) && equals(watchlists,other.watchlists) && equals(hasWatchlists,other.hasWatchlists) && equals(defaultProductQuantities,other.defaultProductQuantities) && equals(hasDefaultProductQuantities,other.hasDefaultProductQuantities);
    }

    @Override
    public int hashCode() {
        // A stored 0 marks an uncomputed hash.
        int z=hashCode;
        if (z!=0) return z;
        // Null settings or Booleans add 0, but null lists add 1. Example: settings null, both
        // lists empty (hash 1), hasWatchlists true (1231) and hasDefaultProductQuantities false
        // (1237) give 0, then 0*37+1 = 1, then 1*37+1231 = 1268, then 1268*37+1 = 46917, then
        // 46917*37+1237 = 1737166.
        z=(settings!=null?settings.hashCode():0);
        z=z*37+(watchlists!=null?watchlists.hashCode():1);
        z=z*37+(hasWatchlists!=null?hasWatchlists.hashCode():0);
        z=z*37+(defaultProductQuantities!=null?defaultProductQuantities.hashCode():1);
        z=z*37+(hasDefaultProductQuantities!=null?hasDefaultProductQuantities.hashCode():0);
        hashCode=z;
        return z;
    }

    
    public static final class Builder extends Message.Builder<UploadDataRequestV3Proto> {
        public SettingsV2Proto settings;
        
        public List<WatchlistElementProto> watchlists;
        
        public Boolean hasWatchlists;
        
        public List<DefaultProductQuantityProto> defaultProductQuantities;
        
        public Boolean hasDefaultProductQuantities;

        public Builder() {
        }

        public Builder(UploadDataRequestV3Proto message) {
            super(message);
            // A null source leaves all five fields unset, so build would then fail on the two
            // REQUIRED Booleans.
            if (message == null) return;
            this.settings=message.settings;
            this.watchlists=copyOf(message.watchlists);
            this.hasWatchlists=message.hasWatchlists;
            this.defaultProductQuantities=copyOf(message.defaultProductQuantities);
            this.hasDefaultProductQuantities=message.hasDefaultProductQuantities;
        }

        public Builder settings(SettingsV2Proto value) {
            this.settings=value;
            return this;
        }
        public Builder watchlists(List<WatchlistElementProto> value) {
            // Both list setters pass their value through checkForNulls, while the settings and
            // Boolean setters store values unchecked.
            this.watchlists=checkForNulls(value);
            return this;
        }
        public Builder hasWatchlists(Boolean value) {
            this.hasWatchlists=value;
            return this;
        }
        public Builder defaultProductQuantities(List<DefaultProductQuantityProto> value) {
            this.defaultProductQuantities=checkForNulls(value);
            return this;
        }
        public Builder hasDefaultProductQuantities(Boolean value) {
            this.hasDefaultProductQuantities=value;
            return this;
        }

        @Override
        public UploadDataRequestV3Proto build() {
            // Fails while hasWatchlists or hasDefaultProductQuantities is null; settings and both
            // lists may be left unset.
            checkRequiredFields();
            return new UploadDataRequestV3Proto(this);
        }
    }
}
