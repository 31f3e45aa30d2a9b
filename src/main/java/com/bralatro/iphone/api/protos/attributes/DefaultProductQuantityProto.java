/*
 * Defines an immutable protobuf message that pairs a required ProductCodeProto with three optional
 * DecimalProto quantities: amount, units and amountPerPoint. The nested Builder collects the four
 * values. build checks that productCode is set, then the private constructor copies the values
 * into final fields. Each quantity field has a static options object that tags it with
 * java.math.BigDecimal as its type and skipWhenNull as its value-set flag. equals and hashCode
 * cover all four fields.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DefaultProductQuantityProto
    extends Message
{
    /**
     * The three option objects carry identical settings, and each is built once when the class
     * loads.
     */
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_AMOUNT = new FieldOptions.Builder()
                .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
                .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                .build();
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_UNITS = new FieldOptions.Builder()
                .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
                .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                .build();
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_AMOUNTPERPOINT = new FieldOptions.Builder()
                .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
                .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                .build();
    
    /**
     * Tag 1 is REQUIRED, so build fails while productCode is null. The three decimal tags are
     * optional and may stay null.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final ProductCodeProto productCode;
    
    @ProtoField(tag = 2)
    public final DecimalProto amount;
    
    @ProtoField(tag = 3)
    public final DecimalProto units;
    
    @ProtoField(tag = 4)
    public final DecimalProto amountPerPoint;
    
    /**
     * The nested messages are stored by reference; the constructor does no validation of its own.
     */
    private DefaultProductQuantityProto(Builder builder) {
        super(builder);
        this.productCode = builder.productCode;
        this.amount = builder.amount;
        this.units = builder.units;
        this.amountPerPoint = builder.amountPerPoint;
    }
    
    public boolean equals(Object other) {
        if (other == this) { return true; }
        if(!(other instanceof DefaultProductQuantityProto)) { return false; }
        DefaultProductQuantityProto o = (DefaultProductQuantityProto) other;
        return equals(productCode, o.productCode)
            && equals(amount, o.amount)
            && equals(units, o.units)
            && equals(amountPerPoint, o.amountPerPoint);
    }
    
    /**
     * Every field is a message, so a null field adds 0. Example: with only productCode set,
     * hashing to h, the result is ((h*37)*37)*37 = h*50653, computed in int arithmetic that can
     * wrap.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = productCode != null ? productCode.hashCode() : 0;
            result = result * 37 + (amount != null ? amount.hashCode() : 0);
            result = result * 37 + (units != null ? units.hashCode() : 0);
            result = result * 37 + (amountPerPoint != null ? amountPerPoint.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<DefaultProductQuantityProto>
    {
        public ProductCodeProto productCode;
        public DecimalProto amount;
        public DecimalProto units;
        public DecimalProto amountPerPoint;
        
        public Builder() {
        }
        
        /**
         * A null message leaves all fields unset. Otherwise the four nested messages are shared
         * with the source message rather than cloned.
         */
        public Builder(DefaultProductQuantityProto message) {
            super(message);
            if (message == null) { return; }
            this.productCode = message.productCode;
            this.amount = message.amount;
            this.units = message.units;
            this.amountPerPoint = message.amountPerPoint;
        }
        
        public Builder productCode(ProductCodeProto productCode) {
            this.productCode = productCode;
            return this;
        }
        
        public Builder amount(DecimalProto amount) {
            this.amount = amount;
            return this;
        }
        
        public Builder units(DecimalProto units) {
            this.units = units;
            return this;
        }
        
        public Builder amountPerPoint(DecimalProto amountPerPoint) {
            this.amountPerPoint = amountPerPoint;
            return this;
        }
        
        /**
         * checkRequiredFields runs first, so a builder missing productCode never yields a message.
         */
        public DefaultProductQuantityProto build() {
            checkRequiredFields();
            return new DefaultProductQuantityProto(this);
        }
    }
    
}
