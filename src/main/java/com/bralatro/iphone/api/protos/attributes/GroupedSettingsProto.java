/*
 * A Wire message that describes one group of settings: a REQUIRED GroupedSettingsTypeProto kind,
 * an optional string key, and a repeated list of KeyedValueProto entries. The Builder collects
 * these, and build() runs the required-field check before the private constructor stores type and
 * key by reference and the list through immutableCopyOf. equals and hashCode use all three fields,
 * with the hash cached in Message's hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupedSettingsProto extends Message {

    public static final String DEFAULT_KEY = "";
    /**
     * These options tag the type field with the GroupedSettingsType model enum type through the
     * Ext_descriptor.type extension.
     */
    public static final FieldOptions FIELD_OPTIONS_TYPE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "com.bralatro.iphone.api.model.enums.GroupedSettingsType").build();
    /**
     * ACCOUNT_LEVEL is the constant with wire value 1. The constructor does not substitute it, so
     * a type that is never set stays null and build() rejects it.
     */
    public static final GroupedSettingsTypeProto DEFAULT_TYPE = GroupedSettingsTypeProto.ACCOUNT_LEVEL;
    public static final List<KeyedValueProto> DEFAULT_VALUES = Collections.emptyList();

    @ProtoField(tag= 1, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED)
    public final GroupedSettingsTypeProto type;

    @ProtoField(tag= 2, type = Message.Datatype.STRING)
    public final String key;

    @ProtoField(tag= 3, label = Message.Label.REPEATED)
    public final List<KeyedValueProto> values;

    private GroupedSettingsProto(Builder builder) {
        super(builder);
        this.type = builder.type;
        this.key = builder.key;
        this.values = immutableCopyOf(builder.values);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GroupedSettingsProto)) {
            return false;
        }
        GroupedSettingsProto other = (GroupedSettingsProto) obj;
        return equals(this.type, other.type) && equals(this.key, other.key) && equals(this.values, other.values);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // A null type or key counts as 0, and a null values list counts as 1. For example,
            // with all three null the result is 37 * (37 * 0 + 0) + 1 = 1, which is non-zero, so
            // it is cached after the first call.
            result = (37 * ((37 * (this.type != null ? this.type.hashCode() : 0)) + (this.key != null ? this.key.hashCode() : 0))) + (this.values != null ? this.values.hashCode() : 1);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GroupedSettingsProto> {
        public GroupedSettingsTypeProto type;
        public String key;
        public List<KeyedValueProto> values;

        public Builder() {
        }

        public Builder(GroupedSettingsProto message) {
            super(message);
            if (message != null) {
                this.type = message.type;
                this.key = message.key;
                this.values = GroupedSettingsProto.copyOf(message.values);
            }
        }

        public Builder type(GroupedSettingsTypeProto type) {
            this.type = type;
            return this;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder values(List<KeyedValueProto> values) {
            this.values = checkForNulls(values);
            return this;
        }

        @Override
        public GroupedSettingsProto build() {
            // type is the only REQUIRED field, so this check fails only when type was never set;
            // key and values may be left null.
            checkRequiredFields();
            return new GroupedSettingsProto(this);
        }
    }
}
