/*
 * Wraps a single required enum, the dashboard layout type, in an immutable Wire request message.
 * The nested Builder collects the value, and build() checks required fields before the private
 * constructor copies it. equals and the cached hashCode depend only on that one field.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.DashboardLayoutTypeProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DashboardSettingsRequestProto extends Message {

    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "Message")
            .build();

    /**
     * The default layout is PHONE, but the constructor never applies it. An unset builder value
     * stays null and is rejected by checkRequiredFields.
     */
    public static final DashboardLayoutTypeProto DEFAULT_LAYOUTTYPE = DashboardLayoutTypeProto.PHONE;

    /**
     * Indicates the corresponding layout configurations that should be returned.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.ENUM)
    public final DashboardLayoutTypeProto layoutType;

    private DashboardSettingsRequestProto(Builder paramBuilder) {
        super(paramBuilder);
        this.layoutType = paramBuilder.layoutType;
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof DashboardSettingsRequestProto))
            return false;
        DashboardSettingsRequestProto reqObj = (DashboardSettingsRequestProto) obj;
        return equals(this.layoutType, reqObj.layoutType);
    }

    /**
     * The hash is just the enum's hashCode, cached in the inherited field; 0 means not yet
     * computed. A null layoutType hashes to 0 and is recomputed each call.
     */
    public int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            i = (this.layoutType != null) ? this.layoutType.hashCode() : 0;
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<DashboardSettingsRequestProto> {
        public DashboardLayoutTypeProto layoutType;

        public Builder() {
        }

        /**
         * The parameter is read: a non-null message seeds layoutType, while null leaves the
         * builder empty.
         */
        public Builder(DashboardSettingsRequestProto notUsed) {
            super(notUsed);
            if (notUsed == null)
                return;
            this.layoutType = notUsed.layoutType;
        }

        public Builder layoutType(DashboardLayoutTypeProto paramLayoutType) {
            this.layoutType = paramLayoutType;
            return this;
        }

        /**
         * layoutType is labelled REQUIRED, so it must be set before this call succeeds.
         */
        public DashboardSettingsRequestProto build() {
            checkRequiredFields();
            return new DashboardSettingsRequestProto(this);
        }
    }
}
