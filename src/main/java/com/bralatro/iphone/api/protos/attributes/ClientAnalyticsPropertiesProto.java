/*
 * Immutable protobuf message carrying four string properties, of which only appId is required.
 * Callers set values on a Builder and call build, which checks the required field before the
 * private constructor copies each builder field into a final field. equals and hashCode cover the
 * same four fields, and the hash is cached in the inherited hashCode field after its first use.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ClientAnalyticsPropertiesProto extends Message {

    /**
     * These empty-string defaults are never applied here, so a field that is not set stays null in
     * the built message.
     */
    public static final String DEFAULT_APPID = "";
    public static final String DEFAULT_DEVICEID = "";
    public static final String DEFAULT_ADVERTISERID = "";
    public static final String DEFAULT_ADJUSTCLICKID = "";

    /**
     * One option set per optional field by name, each attaching the custom valueSetFlagType
     * extension with the value skipWhenNull; this class never reads them.
     */
    public static final FieldOptions FIELD_OPTIONS_DEVICEID =
            new FieldOptions.Builder()
                    .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                    .build();
    public static final FieldOptions FIELD_OPTIONS_ADVERTISERID =
            new FieldOptions.Builder()
                    .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                    .build();
    public static final FieldOptions FIELD_OPTIONS_ADJUSTCLICKID =
            new FieldOptions.Builder()
                    .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                    .build();

    /**
     * Tag 1 is labelled REQUIRED, so build fails while appId is null; the other three tags are
     * optional and may stay null.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String appId;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String deviceId;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String advertiserId;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String adjustClickId;

    private ClientAnalyticsPropertiesProto(Builder builder) {
        super(builder);
        this.appId = builder.appId;
        this.deviceId = builder.deviceId;
        this.advertiserId = builder.advertiserId;
        this.adjustClickId = builder.adjustClickId;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ClientAnalyticsPropertiesProto)) {
            return false;
        }
        ClientAnalyticsPropertiesProto o = (ClientAnalyticsPropertiesProto) other;
        // Compares only these four fields with Message's null-safe two-argument helper, so two
        // fields that are both null count as equal.
        return equals(appId, o.appId)
                && equals(deviceId, o.deviceId)
                && equals(advertiserId, o.advertiserId)
                && equals(adjustClickId, o.adjustClickId);
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash is not yet computed, so a message whose hash comes out as 0,
        // such as appId "" with the rest null, recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = appId != null ? appId.hashCode() : 0;
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0;
            // for appId "a" (hash 97) and the rest null, the result is 97 × 50653 = 4913341.
            result = result * 37 + (deviceId != null ? deviceId.hashCode() : 0);
            result = result * 37 + (advertiserId != null ? advertiserId.hashCode() : 0);
            result = result * 37 + (adjustClickId != null ? adjustClickId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ClientAnalyticsPropertiesProto> {

        public String appId;
        public String deviceId;
        public String advertiserId;
        public String adjustClickId;

        public Builder() {
        }

        /**
         * Copies an existing message's fields so that some can be changed and the message rebuilt;
         * given null, it leaves every field null.
         */
        public Builder(ClientAnalyticsPropertiesProto message) {
            super(message);
            if (message == null) return;
            this.appId = message.appId;
            this.deviceId = message.deviceId;
            this.advertiserId = message.advertiserId;
            this.adjustClickId = message.adjustClickId;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder advertiserId(String advertiserId) {
            this.advertiserId = advertiserId;
            return this;
        }

        public Builder adjustClickId(String adjustClickId) {
            this.adjustClickId = adjustClickId;
            return this;
        }

        @Override
        public ClientAnalyticsPropertiesProto build() {
            checkRequiredFields();
            return new ClientAnalyticsPropertiesProto(this);
        }
    }
}
