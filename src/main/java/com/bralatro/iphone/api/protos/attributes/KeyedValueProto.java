/*
 * Represents one typed key/value entry: a required key and valueType, plus five optional slots,
 * one each for a string, int, boolean, DecimalProto and DateTimeProto value. valueType is a
 * KeyedValueTypeProto whose five constants match the five slots. build checks only that key and
 * valueType are non-null, not that the matching slot is set or that the others are empty. equals
 * and a cached hashCode cover all seven fields, unused slots included.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class KeyedValueProto extends Message {

    public static final String DEFAULT_KEY = "";
    /**
     * STRING is the declared default, but the constructor never applies it. A null valueType makes
     * build fail instead of falling back to STRING.
     */
    public static final KeyedValueTypeProto DEFAULT_VALUETYPE = KeyedValueTypeProto.STRING;
    /**
     * Records, as field-option metadata, a Java enum type name for valueType; as with the decimal
     * and date options below, nothing in this class reads it.
     */
    public static final FieldOptions FIELD_OPTIONS_VALUETYPE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "com.bralatro.iphone.api.model.enums.KeyedValueType")
        .build();
    public static final String DEFAULT_STRINGVAL = "";
    /**
     * Numeric and boolean defaults are 0 and false, yet an unset intVal or boolVal stays null in
     * the message.
     */
    public static final Integer DEFAULT_INTVAL = 0;
    public static final Boolean DEFAULT_BOOLVAL = false;
    public static final FieldOptions FIELD_OPTIONS_DECIMALVAL = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
        .build();
    public static final FieldOptions FIELD_OPTIONS_DATEVAL = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.util.Date")
        .build();

    /**
     * The key
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String key;

    /**
     * The type of value stored.
     */
    @ProtoField(tag = 2, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED)
    public final KeyedValueTypeProto valueType;

    /**
     * A string value for the key.
     */
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String stringVal;

    /**
     * An int value for the key.
     */
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer intVal;

    /**
     * A boolean value for the key.
     */
    @ProtoField(tag = 5, type = Message.Datatype.BOOL)
    public final Boolean boolVal;

    /**
     * A decimal value for the key.
     */
    @ProtoField(tag = 6)
    public final DecimalProto decimalVal;

    /**
     * A date/time value for the key.
     */
    @ProtoField(tag = 7)
    public final DateTimeProto dateVal;

    /**
     * Copies the builder's values as they are, so a slot that was never set stays null even when
     * valueType names it.
     */
    private KeyedValueProto(Builder builder) {
        super(builder);
        this.key = builder.key;
        this.valueType = builder.valueType;
        this.stringVal = builder.stringVal;
        this.intVal = builder.intVal;
        this.boolVal = builder.boolVal;
        this.decimalVal = builder.decimalVal;
        this.dateVal = builder.dateVal;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof KeyedValueProto)) return false;
        KeyedValueProto other = (KeyedValueProto) obj;
        // All seven fields take part, so two entries with the same key, type and chosen value
        // still differ if one carries a leftover value in another slot.
        return equals(key, other.key)
            && equals(valueType, other.valueType)
            && equals(stringVal, other.stringVal)
            && equals(intVal, other.intVal)
            && equals(boolVal, other.boolVal)
            && equals(decimalVal, other.decimalVal)
            && equals(dateVal, other.dateVal);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Each field is combined as result * 37 + field hash, in declaration order. valueType
            // contributes its enum hashCode, which is identity-based, so the value can differ
            // between JVM runs while staying stable within one.
            result = key != null ? key.hashCode() : 0;
            result = result * 37 + (valueType != null ? valueType.hashCode() : 0);
            result = result * 37 + (stringVal != null ? stringVal.hashCode() : 0);
            result = result * 37 + (intVal != null ? intVal.hashCode() : 0);
            result = result * 37 + (boolVal != null ? boolVal.hashCode() : 0);
            result = result * 37 + (decimalVal != null ? decimalVal.hashCode() : 0);
            result = result * 37 + (dateVal != null ? dateVal.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<KeyedValueProto> {

        public String key;
        public KeyedValueTypeProto valueType;
        public String stringVal;
        public Integer intVal;
        public Boolean boolVal;
        public DecimalProto decimalVal;
        public DateTimeProto dateVal;

        public Builder() {
        }

        /**
         * Copies all seven fields, including slots that do not match valueType, so changing
         * valueType on the copy leaves the old value in place.
         */
        public Builder(KeyedValueProto message) {
            super(message);
            if (message == null) return;
            this.key = message.key;
            this.valueType = message.valueType;
            this.stringVal = message.stringVal;
            this.intVal = message.intVal;
            this.boolVal = message.boolVal;
            this.decimalVal = message.decimalVal;
            this.dateVal = message.dateVal;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        /**
         * Setting valueType leaves every value slot untouched; a slot set earlier keeps its value.
         */
        public Builder valueType(KeyedValueTypeProto valueType) {
            this.valueType = valueType;
            return this;
        }

        public Builder stringVal(String stringVal) {
            this.stringVal = stringVal;
            return this;
        }

        public Builder intVal(Integer intVal) {
            this.intVal = intVal;
            return this;
        }

        public Builder boolVal(Boolean boolVal) {
            this.boolVal = boolVal;
            return this;
        }

        public Builder decimalVal(DecimalProto decimalVal) {
            this.decimalVal = decimalVal;
            return this;
        }

        public Builder dateVal(DateTimeProto dateVal) {
            this.dateVal = dateVal;
            return this;
        }

        @Override
        public KeyedValueProto build() {
            // Throws an IllegalStateException if key or valueType is null. All five value slots
            // may be null, so an entry with no value at all still builds.
            checkRequiredFields();
            return new KeyedValueProto(this);
        }
    }
}
