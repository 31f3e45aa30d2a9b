/*
 * Describes a managed data filter by three required values: its string id, its
 * ManagedDataFilterTypeProto kind, and a flag for whether data is streamed on update. The nested
 * Builder collects them, and build calls checkRequiredFields before the private constructor copies
 * them, so every message built this way has all three values non-null. equals and hashCode use the
 * same three fields in the same order, and the hash is cached on the instance.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ManagedDataFilterDescriptorProto extends Message {

    /**
     * These defaults are never assigned by the constructor or the builder; a field left unset
     * makes build fail rather than fall back to EVENT_HISTORY_FILTER or false.
     */
    public static final String DEFAULT_MANAGEDDATAFILTERID = "";
    public static final ManagedDataFilterTypeProto DEFAULT_MANAGEDDATAFILTERTYPE = ManagedDataFilterTypeProto.EVENT_HISTORY_FILTER;
    public static final Boolean DEFAULT_STREAMDATAONUPDATE = false;

    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
    public final String managedDataFilterId;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.ENUM)
    public final ManagedDataFilterTypeProto managedDataFilterType;

    /**
     * Declared as Boolean, so Boolean.FALSE counts as set and passes the required check; only null
     * fails.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.BOOL)
    public final Boolean streamDataOnUpdate;

    private ManagedDataFilterDescriptorProto(Builder builder) {
        super(builder);
        this.managedDataFilterId = builder.managedDataFilterId;
        this.managedDataFilterType = builder.managedDataFilterType;
        this.streamDataOnUpdate = builder.streamDataOnUpdate;
    }

    @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ManagedDataFilterDescriptorProto)) return false;
        ManagedDataFilterDescriptorProto other = (ManagedDataFilterDescriptorProto) o;
        return equals(managedDataFilterId, other.managedDataFilterId)
            && equals(managedDataFilterType, other.managedDataFilterType)
            && equals(streamDataOnUpdate, other.streamDataOnUpdate);
    }

    /**
     * For example, two messages that differ only in streamDataOnUpdate differ in the last term,
     * 1231 for true versus 1237 for false, so their hashes differ by 6. The enum term is an
     * identity hash, so values vary between JVM runs.
     */
    @Override public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = managedDataFilterId != null ? managedDataFilterId.hashCode() : 0;
            result = result * 37 + (managedDataFilterType != null ? managedDataFilterType.hashCode() : 0);
            result = result * 37 + (streamDataOnUpdate != null ? streamDataOnUpdate.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ManagedDataFilterDescriptorProto> {

        public String managedDataFilterId;

        public ManagedDataFilterTypeProto managedDataFilterType;

        public Boolean streamDataOnUpdate;

        public Builder() {
        }

        /**
         * Seeds a builder from a message so one value can be changed before rebuilding; with a
         * null message the builder starts empty.
         */
        public Builder(ManagedDataFilterDescriptorProto message) {
            super(message);
            if (message == null) return;
            this.managedDataFilterId = message.managedDataFilterId;
            this.managedDataFilterType = message.managedDataFilterType;
            this.streamDataOnUpdate = message.streamDataOnUpdate;
        }

        public Builder managedDataFilterId(String managedDataFilterId) {
            this.managedDataFilterId = managedDataFilterId;
            return this;
        }

        public Builder managedDataFilterType(ManagedDataFilterTypeProto managedDataFilterType) {
            this.managedDataFilterType = managedDataFilterType;
            return this;
        }

        public Builder streamDataOnUpdate(Boolean streamDataOnUpdate) {
            this.streamDataOnUpdate = streamDataOnUpdate;
            return this;
        }

        /**
         * Throws from checkRequiredFields if any of the three fields is null, before the
         * constructor runs.
         */
        @Override public ManagedDataFilterDescriptorProto build() {
            checkRequiredFields();
            return new ManagedDataFilterDescriptorProto(this);
        }
    }

}
