/*
 * Defines an immutable protobuf message with a required unsigned mantissa, an optional unsigned
 * exponent, a repeated list of signed deltas and an optional sign flag. Values are staged on the
 * nested Builder. Its build checks that mantissa is set and passes the builder to the private
 * constructor, which copies each field across. Static option objects attach descriptor extension
 * values to the message and to two of its fields. equals and hashCode cover all four fields.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;

public final class DecimalCollectionProto
    extends Message
{
    /**
     * Message-level options set only the clone extension, to true.
     */
    public static final com.google.protobuf.MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
                .setExtension(Ext_descriptor.clone, java.lang.Boolean.valueOf(true))
                .build();
    /**
     * The defaultValue strings "0" here and "false" in FIELD_OPTIONS_ISNEGATIVE match
     * DEFAULT_EXPONENT and DEFAULT_ISNEGATIVE below, so change them in pairs.
     */
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_EXPONENT = new FieldOptions.Builder()
                .setExtension(Ext_descriptor.defaultValue, "0")
                .setExtension(Ext_descriptor.useWrapper, java.lang.Boolean.valueOf(true))
                .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                .build();
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_ISNEGATIVE = new FieldOptions.Builder()
                .setExtension(Ext_descriptor.defaultValue, "false")
                .setExtension(Ext_descriptor.useWrapper, java.lang.Boolean.valueOf(true))
                .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                .build();
    /**
     * The builder never applies these defaults, so an unset scalar field stays null in the built
     * message.
     */
    public static final Long DEFAULT_MANTISSA = Long.valueOf(0L);
    public static final Integer DEFAULT_EXPONENT = Integer.valueOf(0);
    public static final List<Integer> DEFAULT_DELTAS = Collections.emptyList();
    public static final Boolean DEFAULT_ISNEGATIVE = false;
    
    /**
     * uint64 is held in a signed Long, so wire values above Long.MAX_VALUE read back as negative
     * numbers. REQUIRED makes build fail while this is null.
     */
    @ProtoField(label = Label.REQUIRED, type = UINT64, tag = 1)
    public final Long mantissa;
    
    @ProtoField(type = UINT32, tag = 2)
    public final Integer exponent;
    
    @ProtoField(label = Label.REPEATED, type = INT32, tag = 3)
    public final List<Integer> deltas;
    
    @ProtoField(type = BOOL, tag = 4)
    public final Boolean isNegative;
    
    private DecimalCollectionProto(Builder builder) {
        super(builder);
        this.mantissa = builder.mantissa;
        this.exponent = builder.exponent;
        // deltas is the only field passed through immutableCopyOf; the scalar fields are immutable
        // boxed values assigned as they are.
        this.deltas = immutableCopyOf(builder.deltas);
        this.isNegative = builder.isNegative;
    }
    
    public boolean equals(Object other) {
        if (other == this) { return true; }
        if(!(other instanceof DecimalCollectionProto)) { return false; }
        DecimalCollectionProto o = (DecimalCollectionProto) other;
        return equals(mantissa, o.mantissa)
            && equals(exponent, o.exponent)
            && equals(deltas, o.deltas)
            && equals(isNegative, o.isNegative);
    }
    
    /**
     * The inherited hashCode field caches the result, with 0 meaning not yet computed. A hash that
     * is truly 0 is simply recomputed, to the same value, because every field is final.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = mantissa != null ? mantissa.hashCode() : 0;
            result = result * 37 + (exponent != null ? exponent.hashCode() : 0);
            // A null list adds 1, the hash of an empty list, so null and empty deltas hash alike.
            // Example: mantissa 5, exponent 2, empty deltas and isNegative null give
            // ((5*37+2)*37+1)*37+0 = 256040.
            result = result * 37 + (deltas != null ? deltas.hashCode() : 1);
            result = result * 37 + (isNegative != null ? isNegative.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<DecimalCollectionProto>
    {
        public Long mantissa;
        public Integer exponent;
        public List<Integer> deltas;
        public Boolean isNegative;
        
        public Builder() {
        }
        
        /**
         * A null message leaves every field unset. Otherwise deltas goes through copyOf, while the
         * scalars are taken over directly.
         */
        public Builder(DecimalCollectionProto message) {
            super(message);
            if (message == null) { return; }
            this.mantissa = message.mantissa;
            this.exponent = message.exponent;
            this.deltas = copyOf(message.deltas);
            this.isNegative = message.isNegative;
        }
        
        public Builder mantissa(Long mantissa) {
            this.mantissa = mantissa;
            return this;
        }
        
        public Builder exponent(Integer exponent) {
            this.exponent = exponent;
            return this;
        }
        
        /**
         * The list passes through checkForNulls before it is stored.
         */
        public Builder deltas(List<Integer> deltas) {
            this.deltas = checkForNulls(deltas);
            return this;
        }
        
        public Builder isNegative(Boolean isNegative) {
            this.isNegative = isNegative;
            return this;
        }
        
        /**
         * checkRequiredFields runs first, so a builder whose mantissa is still null never yields a
         * message.
         */
        public DecimalCollectionProto build() {
            checkRequiredFields();
            return new DecimalCollectionProto(this);
        }
    }
    
}
