/*
 * Defines an immutable protobuf message that pairs two required int32 values, messageType and
 * messageVersion. The nested Builder collects them. build checks that both are set before the
 * private constructor copies them into final fields. equals and hashCode cover both fields.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

public final class DynamicMessageVersionOverrideProto
    extends Message
{
    /**
     * Both defaults are 0, but the builder never applies them; build fails instead while either
     * field is null.
     */
    public static final Integer DEFAULT_MESSAGETYPE = 0;
    public static final Integer DEFAULT_MESSAGEVERSION = 0;
    
    @ProtoField(label = Label.REQUIRED, type = INT32, tag = 1)
    public final Integer messageType;
    
    @ProtoField(label = Label.REQUIRED, type = INT32, tag = 2)
    public final Integer messageVersion;
    
    private DynamicMessageVersionOverrideProto(Builder builder) {
        super(builder);
        this.messageType = builder.messageType;
        this.messageVersion = builder.messageVersion;
    }
    
    public boolean equals(Object other) {
        if (other == this) { return true; }
        if(!(other instanceof DynamicMessageVersionOverrideProto)) { return false; }
        DynamicMessageVersionOverrideProto o = (DynamicMessageVersionOverrideProto) other;
        return equals(messageType, o.messageType)
            && equals(messageVersion, o.messageVersion);
    }
    
    /**
     * An Integer hashes to its own value, so messageType 3 and messageVersion 2 give 3*37+2 = 113.
     * Large inputs can wrap the int arithmetic.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = messageType != null ? messageType.hashCode() : 0;
            result = result * 37 + (messageVersion != null ? messageVersion.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<DynamicMessageVersionOverrideProto>
    {
        public Integer messageType;
        public Integer messageVersion;
        
        public Builder() {
        }
        
        /**
         * A null message yields an empty builder, which build rejects until both fields are set.
         */
        public Builder(DynamicMessageVersionOverrideProto message) {
            super(message);
            if (message == null) { return; }
            this.messageType = message.messageType;
            this.messageVersion = message.messageVersion;
        }
        
        public Builder messageType(Integer messageType) {
            this.messageType = messageType;
            return this;
        }
        
        public Builder messageVersion(Integer messageVersion) {
            this.messageVersion = messageVersion;
            return this;
        }
        
        public DynamicMessageVersionOverrideProto build() {
            // Both tags are REQUIRED, so this check fails if either messageType or messageVersion
            // is still null.
            checkRequiredFields();
            return new DynamicMessageVersionOverrideProto(this);
        }
    }
    
}
