/*
 * Immutable Wire message with a required device token and activate flag, an optional app id and
 * device name, and a repeated list of AlertTypeProto values. Callers fill the Builder, whose build
 * checks the two required fields before the private constructor takes its values. The constructor
 * passes the list through immutableCopyOf, while the scalar fields are assigned directly. The
 * Builder's copy constructor runs the other way, taking the list through copyOf, so an existing
 * message can be edited and rebuilt.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.AlertTypeProto;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class AlertDeviceRegistrationRequestProto extends Message {

    public static final com.google.protobuf.MessageOptions MESSAGE_OPTIONS = new com.google.protobuf.MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "Message")
            .build();
    /**
     * Schema options for appId and deviceName, holding two different values of the same extension;
     * no code in this class reads them.
     */
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_APPID = new com.google.protobuf.FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
            .build();
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_DEVICENAME = new com.google.protobuf.FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    public static final String DEFAULT_APPID = "";

    public static final String DEFAULT_DEVICETOKEN = "";

    public static final Boolean DEFAULT_ACTIVATE = false;

    /**
     * Defaults are not applied by the constructor, so unset scalar fields stay null.
     */
    public static final List<AlertTypeProto> DEFAULT_ALERTTYPES = Collections.emptyList();

    public static final String DEFAULT_DEVICENAME = "";

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String appId;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
    public final String deviceToken;

    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.BOOL)
    public final Boolean activate;

    /**
     * REPEATED fields are not required, so build succeeds without any alert types.
     */
    @ProtoField(label = Label.REPEATED, tag = 4, type = Datatype.ENUM)
    public final List<AlertTypeProto> alertTypes;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String deviceName;

    private AlertDeviceRegistrationRequestProto(Builder builder) {
        super(builder);
        this.appId = builder.appId;
        this.deviceToken = builder.deviceToken;
        this.activate = builder.activate;
        this.alertTypes = immutableCopyOf(builder.alertTypes);
        this.deviceName = builder.deviceName;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AlertDeviceRegistrationRequestProto)) return false;
        AlertDeviceRegistrationRequestProto other = (AlertDeviceRegistrationRequestProto) o;
        return equals(appId, other.appId)
                && equals(deviceToken, other.deviceToken)
                && equals(activate, other.activate)
                && equals(alertTypes, other.alertTypes)
                && equals(deviceName, other.deviceName);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = appId != null ? appId.hashCode() : 0;
            result = result * 37 + (deviceToken != null ? deviceToken.hashCode() : 0);
            result = result * 37 + (activate != null ? activate.hashCode() : 0);
            // A null list contributes 1 instead of 0, so a message with every field null still
            // hashes to 37 (0, 0, 0, then 0*37+1 = 1, then 1*37+0 = 37), and its hash is cached
            // rather than recomputed.
            result = result * 37 + (alertTypes != null ? alertTypes.hashCode() : 1);
            result = result * 37 + (deviceName != null ? deviceName.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<AlertDeviceRegistrationRequestProto> {

        public String appId;

        public String deviceToken;

        public Boolean activate;

        public List<AlertTypeProto> alertTypes;

        public String deviceName;

        public Builder() {
        }

        public Builder(AlertDeviceRegistrationRequestProto message) {
            super(message);
            // A null message leaves every builder field null.
            if (message == null) return;
            this.appId = message.appId;
            this.deviceToken = message.deviceToken;
            this.activate = message.activate;
            // The list is taken through Message's copyOf, unlike the scalar fields, which are
            // assigned directly.
            this.alertTypes = copyOf(message.alertTypes);
            this.deviceName = message.deviceName;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder deviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
            return this;
        }

        public Builder activate(Boolean activate) {
            this.activate = activate;
            return this;
        }

        public Builder alertTypes(List<AlertTypeProto> alertTypes) {
            // The list passes through Message's checkForNulls before it is stored; the other
            // setters store their argument unchanged.
            this.alertTypes = checkForNulls(alertTypes);
            return this;
        }

        public Builder deviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        @Override
        public AlertDeviceRegistrationRequestProto build() {
            // Fails while deviceToken or activate is null; appId, deviceName and alertTypes may be
            // left unset.
            checkRequiredFields();
            return new AlertDeviceRegistrationRequestProto(this);
        }
    }
}
