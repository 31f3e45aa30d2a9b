/*
 * Links a list item descriptor to the managed data filter it belongs to, and both values are
 * required. build on the nested Builder checks that the nested ListItemDescriptorProto and the
 * filter id are non-null before the private constructor copies the two references. equals and
 * hashCode delegate first to the nested message's own equals and hashCode, then to the id.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ManagedDataListItemDescriptorProto extends Message {

    /**
     * Not used to fill managedDataFilterId; an unset id makes build fail instead of becoming this
     * default.
     */
    public static final String DEFAULT_MANAGEDDATAFILTERID = "";

    /**
     * Held by reference. Any ListItemDescriptorProto reaching here came through that class's
     * build, so its own required id is already non-null.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1)
    public final ListItemDescriptorProto listItemDescriptor;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
    public final String managedDataFilterId;

    private ManagedDataListItemDescriptorProto(Builder builder) {
        super(builder);
        this.listItemDescriptor = builder.listItemDescriptor;
        this.managedDataFilterId = builder.managedDataFilterId;
    }

    @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ManagedDataListItemDescriptorProto)) return false;
        ManagedDataListItemDescriptorProto other = (ManagedDataListItemDescriptorProto) o;
        return equals(listItemDescriptor, other.listItemDescriptor)
            && equals(managedDataFilterId, other.managedDataFilterId);
    }

    /**
     * Reuses the nested descriptor's hash, which that message caches itself, so the first call
     * here adds little beyond one multiply and the id's string hash.
     */
    @Override public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = listItemDescriptor != null ? listItemDescriptor.hashCode() : 0;
            result = result * 37 + (managedDataFilterId != null ? managedDataFilterId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ManagedDataListItemDescriptorProto> {

        public ListItemDescriptorProto listItemDescriptor;

        public String managedDataFilterId;

        public Builder() {
        }

        public Builder(ManagedDataListItemDescriptorProto message) {
            super(message);
            if (message == null) return;
            this.listItemDescriptor = message.listItemDescriptor;
            this.managedDataFilterId = message.managedDataFilterId;
        }

        public Builder listItemDescriptor(ListItemDescriptorProto listItemDescriptor) {
            this.listItemDescriptor = listItemDescriptor;
            return this;
        }

        public Builder managedDataFilterId(String managedDataFilterId) {
            this.managedDataFilterId = managedDataFilterId;
            return this;
        }

        /**
         * Both fields must be non-null, or checkRequiredFields throws and no message is built.
         */
        @Override public ManagedDataListItemDescriptorProto build() {
            checkRequiredFields();
            return new ManagedDataListItemDescriptorProto(this);
        }
    }

}
