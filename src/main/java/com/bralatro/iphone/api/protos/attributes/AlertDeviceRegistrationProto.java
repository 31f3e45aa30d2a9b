/*
 * Immutable Wire message describing one device registration: a token, an application id and a
 * device type, plus an optional validity date and device name. Callers fill a Builder, either
 * fresh or seeded from an existing message, and call build. build checks the REQUIRED fields
 * before the private constructor copies the five builder fields into final fields. equals and
 * hashCode use those same five fields, and the hash is cached in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * Alert device registration data.
 *
 */
public final class AlertDeviceRegistrationProto extends Message {

    /**
     * Built once when the class loads. validUntilDate gets Ext_descriptor.type "java.util.Date",
     * and both optional fields get valueSetFlagType "skipWhenNull". Nothing in this class reads
     * these options.
     */
    public static final FieldOptions FIELD_OPTIONS_VALIDUNTILDATE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.util.Date")
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();

    public static final FieldOptions FIELD_OPTIONS_DEVICENAME = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();

    /**
     * The constructor never reads these defaults, so a field left unset on the Builder stays null
     * in the built message.
     */
    public static final ClientDeviceTypeProto DEFAULT_DEVICETYPE = ClientDeviceTypeProto.IOS;

    public static final String DEFAULT_DEVICETOKEN = "";
    public static final String DEFAULT_APPID = "";
    public static final String DEFAULT_DEVICENAME = "";

    /**
     * Device registration token.
     */
    @ProtoField(label = REQUIRED, tag = 1, type = STRING)
    public final String deviceToken;

    /**
     * The application identifier.
     */
    @ProtoField(label = REQUIRED, tag = 2, type = STRING)
    public final String appId;

    /**
     * The date until which the registration is valid.
     */
    @ProtoField(tag = 3)
    public final DateTimeProto validUntilDate;

    /**
     * The device type.
     */
    @ProtoField(label = REQUIRED, tag = 4, type = Datatype.ENUM)
    public final ClientDeviceTypeProto deviceType;

    /**
     * The device name.
     */
    @ProtoField(tag = 5, type = STRING)
    public final String deviceName;

    private AlertDeviceRegistrationProto(Builder builder) {
        super(builder);
        this.deviceToken = builder.deviceToken;
        this.appId = builder.appId;
        this.validUntilDate = builder.validUntilDate;
        this.deviceType = builder.deviceType;
        this.deviceName = builder.deviceName;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        // The class is final, so instanceof accepts exactly this type, and only the five declared
        // fields are compared.
        if (!(other instanceof AlertDeviceRegistrationProto)) return false;
        AlertDeviceRegistrationProto o = (AlertDeviceRegistrationProto) other;
        return equals(deviceToken, o.deviceToken)
            && equals(appId, o.appId)
            && equals(validUntilDate, o.validUntilDate)
            && equals(deviceType, o.deviceType)
            && equals(deviceName, o.deviceName);
    }



    @Override
    public int hashCode() {
        // Zero in the inherited hashCode field means the hash has not been computed yet, so a
        // message whose hash really is 0 is recomputed on each call. A null field adds 0. Example:
        // deviceToken "a" (hash 97) with the other fields null steps through 97, 3589, 132793,
        // 4913341, 181793617, and larger values wrap in int arithmetic.
        int result = hashCode;
        if (result == 0) {
            result = deviceToken != null ? deviceToken.hashCode() : 0;
            result = result * 37 + (appId != null ? appId.hashCode() : 0);
            result = result * 37 + (validUntilDate != null ? validUntilDate.hashCode() : 0);
            result = result * 37 + (deviceType != null ? deviceType.hashCode() : 0);
            result = result * 37 + (deviceName != null ? deviceName.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<AlertDeviceRegistrationProto> {

        public String deviceToken;

        public String appId;

        public DateTimeProto validUntilDate;

        public ClientDeviceTypeProto deviceType;

        public String deviceName;

        public Builder() {
        }

        /**
         * With a null message every field stays unset. Otherwise all five values are shared with
         * the source message.
         */
        public Builder(AlertDeviceRegistrationProto message) {
            super(message);
            if (message == null) return;
            this.deviceToken = message.deviceToken;
            this.appId = message.appId;
            this.validUntilDate = message.validUntilDate;
            this.deviceType = message.deviceType;
            this.deviceName = message.deviceName;
        }


        public Builder deviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
            return this;
        }
        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }
        public Builder validUntilDate(DateTimeProto validUntilDate) {
            this.validUntilDate = validUntilDate;
            return this;
        }
        public Builder deviceType(ClientDeviceTypeProto deviceType) {
            this.deviceType = deviceType;
            return this;
        }
        public Builder deviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        @Override
        public AlertDeviceRegistrationProto build() {
            // Fails before construction if deviceToken, appId or deviceType is still null;
            // validUntilDate and deviceName may stay unset.
            checkRequiredFields();
            return new AlertDeviceRegistrationProto(this);
        }
    }
}
