/*
 * Immutable request carrying three repeated fields: BulkDataProto updates, string keys to delete
 * and BulkDataRenameItemProto items to rename. The Builder gathers the lists through setters that
 * pass each one through checkForNulls. The Builder(message) constructor takes each list back out
 * with copyOf. build goes straight to the private constructor, which runs each list through
 * immutableCopyOf. None of the fields is REQUIRED, so a builder with nothing set still builds.
 * equals compares the three lists, and hashCode caches a combined hash.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.BulkDataProto;
import com.bralatro.iphone.api.protos.attributes.BulkDataRenameItemProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class UploadBulkDataRequestV2Proto extends Message {
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend,"Message")
        .setExtension(Ext_descriptor.skipEqualsHashCode,true)
        .build();
    /**
     * Extension values attached to each of the three list fields; nothing in this class reads
     * them.
     */
    public static final FieldOptions FIELD_OPTIONS_BULKDATAUPDATES = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType,"skipWhenNull")
        .build();
    public static final FieldOptions FIELD_OPTIONS_BULKDATAKEYSTODELETE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType,"skipWhenNull")
        .build();
    public static final FieldOptions FIELD_OPTIONS_BULKDATAITEMSTORENAME = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType,"skipWhenNull")
        .build();
    /**
     * Neither the builder nor the constructor refers to these empty-list constants.
     */
    public static final List<BulkDataProto> DEFAULT_BULKDATAUPDATES = Collections.emptyList();
    public static final List<String> DEFAULT_BULKDATAKEYSTODELETE = Collections.emptyList();
    public static final List<BulkDataRenameItemProto> DEFAULT_BULKDATAITEMSTORENAME = Collections.emptyList();

    @ProtoField(label = Message.Label.REPEATED, tag = 1)
    public final List<BulkDataProto> bulkDataUpdates;
    @ProtoField(label = Message.Label.REPEATED, tag = 2, type = Message.Datatype.STRING)
    public final List<String> bulkDataKeysToDelete;
    @ProtoField(label = Message.Label.REPEATED, tag = 3)
    public final List<BulkDataRenameItemProto> bulkDataItemsToRename;

    private UploadBulkDataRequestV2Proto(Builder builder) {
        super(builder);
        this.bulkDataUpdates=immutableCopyOf(builder.bulkDataUpdates);
        this.bulkDataKeysToDelete=immutableCopyOf(builder.bulkDataKeysToDelete);
        this.bulkDataItemsToRename=immutableCopyOf(builder.bulkDataItemsToRename);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UploadBulkDataRequestV2Proto)) return false;
        UploadBulkDataRequestV2Proto other=(UploadBulkDataRequestV2Proto)o;
        return equals(bulkDataUpdates,other.bulkDataUpdates) && equals(bulkDataKeysToDelete,other.bulkDataKeysToDelete) && equals(bulkDataItemsToRename,other.bulkDataItemsToRename);
    }

    @Override
    public int hashCode() {
        // A stored 0 marks the hash as not yet computed.
        int z=hashCode;
        if (z!=0) return z;
        // A null list adds 1, where null scalars in the sibling messages add 0. An empty list's
        // hashCode is also 1, so null and empty hash alike. Example: all three lists empty give 1,
        // then 1*37+1 = 38, then 38*37+1 = 1407.
        z=(bulkDataUpdates!=null?bulkDataUpdates.hashCode():1);
        z=z*37+(bulkDataKeysToDelete!=null?bulkDataKeysToDelete.hashCode():1);
        z=z*37+(bulkDataItemsToRename!=null?bulkDataItemsToRename.hashCode():1);
        hashCode=z;
        return z;
    }

    
    public static final class Builder extends Message.Builder<UploadBulkDataRequestV2Proto> {
        public List<BulkDataProto> bulkDataUpdates;
        
        public List<String> bulkDataKeysToDelete;
        
        public List<BulkDataRenameItemProto> bulkDataItemsToRename;

        public Builder() {
        }

        public Builder(UploadBulkDataRequestV2Proto message) {
            super(message);
            // A null source leaves all three lists unset, just as the no-argument constructor
            // does.
            if (message == null) return;
            this.bulkDataUpdates=copyOf(message.bulkDataUpdates);
            this.bulkDataKeysToDelete=copyOf(message.bulkDataKeysToDelete);
            this.bulkDataItemsToRename=copyOf(message.bulkDataItemsToRename);
        }

        public Builder bulkDataUpdates(List<BulkDataProto> value) {
            // Every list setter sends its value through checkForNulls and keeps what that call
            // returns, not the argument directly.
            this.bulkDataUpdates=checkForNulls(value);
            return this;
        }
        public Builder bulkDataKeysToDelete(List<String> value) {
            this.bulkDataKeysToDelete=checkForNulls(value);
            return this;
        }
        public Builder bulkDataItemsToRename(List<BulkDataRenameItemProto> value) {
            this.bulkDataItemsToRename=checkForNulls(value);
            return this;
        }

        @Override
        public UploadBulkDataRequestV2Proto build() {
            // No field is REQUIRED, so there is no checkRequiredFields call and an empty builder
            // still builds.
            return new UploadBulkDataRequestV2Proto(this);
        }
    }
}
