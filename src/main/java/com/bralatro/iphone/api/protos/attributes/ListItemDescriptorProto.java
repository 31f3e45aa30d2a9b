/*
 * Describes one list item by a required string id plus an optional update operation and an
 * optional int32 position. Values are set on the nested Builder and frozen by build. build first
 * runs checkRequiredFields, so a missing id fails before any message is made. equals and hashCode
 * walk id, operation and index in that order, and the hash is cached once it is nonzero.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ListItemDescriptorProto extends Message {

    public static final String DEFAULT_ID = "";

    /**
     * Both optional fields carry the useFlag value-set flag type as an Ext_descriptor extension;
     * this class never reads these options.
     */
    public static final FieldOptions FIELD_OPTIONS_UPDATEOPERATION = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
        .build();

    public static final FieldOptions FIELD_OPTIONS_INDEX = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
        .build();

    /**
     * These defaults, INSERT_ITEM and 0, are not copied into unset fields: the constructor takes
     * builder values as they are, so updateOperation and index stay null when not set.
     */
    public static final UpdateOperationTypeProto DEFAULT_UPDATEOPERATION = UpdateOperationTypeProto.INSERT_ITEM;
    public static final Integer DEFAULT_INDEX = 0;

    /**
     * Required: build throws through checkRequiredFields if id is still null.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
    public final String id;

    /**
     * Nullable value.
     */
    @ProtoField(tag = 2, type = Message.Datatype.ENUM)
    public final UpdateOperationTypeProto updateOperation;

    /**
     * Nullable value.
     */
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer index;

    private ListItemDescriptorProto(Builder builder) {
        super(builder);
        this.id = builder.id;
        this.updateOperation = builder.updateOperation;
        this.index = builder.index;
    }

    @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ListItemDescriptorProto)) return false;
        ListItemDescriptorProto other = (ListItemDescriptorProto) o;
        return equals(id, other.id)
            && equals(updateOperation, other.updateOperation)
            && equals(index, other.index);
    }

    /**
     * The updateOperation term uses the enum's identity hash, which can differ between JVM runs.
     * This hash therefore suits in-process maps and sets, but it should not be persisted or
     * compared across processes.
     */
    @Override public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (updateOperation != null ? updateOperation.hashCode() : 0);
            result = result * 37 + (index != null ? index.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ListItemDescriptorProto> {

        public String id;

        public UpdateOperationTypeProto updateOperation;

        public Integer index;

        public Builder() {
        }

        /**
         * Copies the three fields from an existing message so it can be edited and rebuilt; a null
         * message leaves a blank builder.
         */
        public Builder(ListItemDescriptorProto message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.updateOperation = message.updateOperation;
            this.index = message.index;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder updateOperation(UpdateOperationTypeProto updateOperation) {
            this.updateOperation = updateOperation;
            return this;
        }

        public Builder index(Integer index) {
            this.index = index;
            return this;
        }

        /**
         * Order matters: the required-field check runs before the private constructor, so build
         * never produces a ListItemDescriptorProto with a null id.
         */
        @Override public ListItemDescriptorProto build() {
            checkRequiredFields();
            return new ListItemDescriptorProto(this);
        }
    }

}
