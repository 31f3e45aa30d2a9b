/*
 * Defines an immutable protobuf message made only of three repeated fields: a list of
 * DynamicClientAppFeatureProto values, a list of DynamicMessageVersionOverrideProto messages and a
 * list of TaggedStringV2Proto entries. The nested Builder holds the lists, and each setter passes
 * its list through checkForNulls. build hands the builder to the private constructor, which runs
 * immutableCopyOf on every list. No field is required, so build skips the required-field check.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;

public final class DynamicClientAppConfigProto
    extends Message
{
    /**
     * Empty lists serve as the defaults for the three repeated fields.
     */
    public static final List<DynamicClientAppFeatureProto> DEFAULT_DYNAMICCLIENTAPPFEATURES = Collections.emptyList();
    public static final List<DynamicMessageVersionOverrideProto> DEFAULT_DYNAMICMESSAGEVERSIONOVERRIDES = Collections.emptyList();
    public static final List<TaggedStringV2Proto> DEFAULT_DEBUGPROPERTIES = Collections.emptyList();
    
    /**
     * type = ENUM marks tag 1 as a list of enum values; tags 2 and 3 carry nested messages and
     * need no type.
     */
    @ProtoField(label = Label.REPEATED, type = ENUM, tag = 1)
    public final List<DynamicClientAppFeatureProto> dynamicClientAppFeatures;
    
    @ProtoField(label = Label.REPEATED, tag = 2)
    public final List<DynamicMessageVersionOverrideProto> dynamicMessageVersionOverrides;
    
    @ProtoField(label = Label.REPEATED, tag = 3)
    public final List<TaggedStringV2Proto> debugProperties;
    
    private DynamicClientAppConfigProto(Builder builder) {
        super(builder);
        // Beyond super(builder), the constructor's only work is applying immutableCopyOf to each
        // list.
        this.dynamicClientAppFeatures = immutableCopyOf(builder.dynamicClientAppFeatures);
        this.dynamicMessageVersionOverrides = immutableCopyOf(builder.dynamicMessageVersionOverrides);
        this.debugProperties = immutableCopyOf(builder.debugProperties);
    }
    
    public boolean equals(Object other) {
        if (other == this) { return true; }
        if(!(other instanceof DynamicClientAppConfigProto)) { return false; }
        DynamicClientAppConfigProto o = (DynamicClientAppConfigProto) other;
        return equals(dynamicClientAppFeatures, o.dynamicClientAppFeatures)
            && equals(dynamicMessageVersionOverrides, o.dynamicMessageVersionOverrides)
            && equals(debugProperties, o.debugProperties);
    }
    
    /**
     * Every field is a list, so each null adds 1, the hash of an empty list, and null and empty
     * lists hash the same. Example: three empty lists give (1*37+1)*37+1 = 1407.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = dynamicClientAppFeatures != null ? dynamicClientAppFeatures.hashCode() : 1;
            result = result * 37 + (dynamicMessageVersionOverrides != null ? dynamicMessageVersionOverrides.hashCode() : 1);
            result = result * 37 + (debugProperties != null ? debugProperties.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<DynamicClientAppConfigProto>
    {
        public List<DynamicClientAppFeatureProto> dynamicClientAppFeatures;
        public List<DynamicMessageVersionOverrideProto> dynamicMessageVersionOverrides;
        public List<TaggedStringV2Proto> debugProperties;
        
        public Builder() {
        }
        
        /**
         * A null message leaves all three lists null. Otherwise each list goes through copyOf.
         */
        public Builder(DynamicClientAppConfigProto message) {
            super(message);
            if (message == null) { return; }
            this.dynamicClientAppFeatures = copyOf(message.dynamicClientAppFeatures);
            this.dynamicMessageVersionOverrides = copyOf(message.dynamicMessageVersionOverrides);
            this.debugProperties = copyOf(message.debugProperties);
        }
        
        public Builder dynamicClientAppFeatures(List<DynamicClientAppFeatureProto> dynamicClientAppFeatures) {
            this.dynamicClientAppFeatures = checkForNulls(dynamicClientAppFeatures);
            return this;
        }
        
        public Builder dynamicMessageVersionOverrides(List<DynamicMessageVersionOverrideProto> dynamicMessageVersionOverrides) {
            this.dynamicMessageVersionOverrides = checkForNulls(dynamicMessageVersionOverrides);
            return this;
        }
        
        public Builder debugProperties(List<TaggedStringV2Proto> debugProperties) {
            this.debugProperties = checkForNulls(debugProperties);
            return this;
        }
        
        /**
         * This builds even when no list was set, since no field is REQUIRED.
         */
        public DynamicClientAppConfigProto build() {
            return new DynamicClientAppConfigProto(this);
        }
    }
    
}
