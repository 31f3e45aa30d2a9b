/*
 * Describes property options as an immutable Wire message of five optional strings and one
 * optional boolean: name, default value, type, translator, wrapper use and value-set flag type.
 * Instances come only from Builder.build(), which passes the builder to the private constructor
 * without any required-field check. Equality and a cached hash span all six fields.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.STRING;

public final class MessagePropertyOption extends Message {

    /**
     * These defaults are not applied by the constructor. An unset field is null in the built
     * message, not the empty string or false.
     */
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_DEFAULTVALUE = "";
    public static final String DEFAULT_TYPE = "";
    public static final String DEFAULT_TRANSLATOR = "";
    public static final String DEFAULT_VALUESETFLAGTYPE = "";
    public static final Boolean DEFAULT_USEWRAPPER = false;
    /**
     * Tags run consecutively from 55000 to 55005. Each must stay fixed once data has been encoded,
     * since decoding matches fields by tag number.
     */
    @ProtoField(tag = 55000, type = STRING)
    public final String name;
    @ProtoField(tag = 55001, type = STRING)
    public final String defaultValue;
    @ProtoField(tag = 55002, type = STRING)
    public final String type;
    @ProtoField(tag = 55003, type = STRING)
    public final String translator;
    @ProtoField(tag = 55004, type = BOOL)
    public final Boolean useWrapper;
    @ProtoField(tag = 55005, type = STRING)
    public final String valueSetFlagType;

    /**
     * Assigns each builder field directly. All six field types are immutable, so later builder
     * changes never reach this instance.
     */
    private MessagePropertyOption(Builder builder) {
        super(builder);
        name = builder.name;
        defaultValue = builder.defaultValue;
        type = builder.type;
        translator = builder.translator;
        useWrapper = builder.useWrapper;
        valueSetFlagType = builder.valueSetFlagType;
    }

    /**
     * Compares all six fields in declaration order through the inherited helper, and returns true
     * at once for the same reference.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MessagePropertyOption)) {
            return false;
        }
        MessagePropertyOption o = (MessagePropertyOption) other;
        return equals(name, o.name)
                && equals(defaultValue, o.defaultValue)
                && equals(type, o.type)
                && equals(translator, o.translator)
                && equals(useWrapper, o.useWrapper)
                && equals(valueSetFlagType, o.valueSetFlagType);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field and rebuilt whenever it reads 0. With only name
        // set, to a string whose hash is h, the result is h multiplied by 37 five times, because
        // each later null field adds 0.
        int result = hashCode;
        if (result == 0) {
            result = name != null ? name.hashCode() : 0;
            result = result * 37 + (defaultValue != null ? defaultValue.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (translator != null ? translator.hashCode() : 0);
            result = result * 37 + (useWrapper != null ? useWrapper.hashCode() : 0);
            result = result * 37 + (valueSetFlagType != null ? valueSetFlagType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MessagePropertyOption> {

        public String name;
        public String defaultValue;
        public String type;
        public String translator;
        public Boolean useWrapper;
        public String valueSetFlagType;

        public Builder() {
        }

        /**
         * Copies an existing message so it can be edited. A null message yields an empty builder.
         */
        public Builder(MessagePropertyOption message) {
            super(message);
            if (message == null) {
                return;
            }
            this.name = message.name;
            this.defaultValue = message.defaultValue;
            this.type = message.type;
            this.translator = message.translator;
            this.useWrapper = message.useWrapper;
            this.valueSetFlagType = message.valueSetFlagType;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder defaultValue(String defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder translator(String translator) {
            this.translator = translator;
            return this;
        }

        public Builder useWrapper(Boolean useWrapper) {
            this.useWrapper = useWrapper;
            return this;
        }

        public Builder valueSetFlagType(String valueSetFlagType) {
            this.valueSetFlagType = valueSetFlagType;
            return this;
        }

        /**
         * No field is required, so any combination of values builds, including all null.
         */
        @Override
        public MessagePropertyOption build() {
            return new MessagePropertyOption(this);
        }
    }
}
