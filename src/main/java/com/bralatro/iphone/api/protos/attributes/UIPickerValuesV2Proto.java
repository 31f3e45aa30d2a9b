/*
 * Pairs a required picker name with a repeated list of TaggedStringV2Proto entries as an immutable
 * Wire protobuf message. The nested Builder collects both values, and build() checks the required
 * name. The private constructor then passes the list through immutableCopyOf. equals and hashCode
 * cover both fields.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class UIPickerValuesV2Proto extends Message {

    public static final String DEFAULT_PICKERNAME = "";
    /**
     * Message-level options that set the Ext_descriptor.members extension to true for this message
     * type.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.members, true)
        .build();
    public static final List<TaggedStringV2Proto> DEFAULT_PICKERVALUES = Collections.emptyList();

    /**
     * Name of the picker
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String pickerName;

    @ProtoField(tag = 2, label = Message.Label.REPEATED)
    public final List<TaggedStringV2Proto> pickerValues;

    private UIPickerValuesV2Proto(Builder builder) {
        super(builder);
        this.pickerName = builder.pickerName;
        this.pickerValues = immutableCopyOf(builder.pickerValues);
    }

    @Override public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UIPickerValuesV2Proto)) return false;
        UIPickerValuesV2Proto o = (UIPickerValuesV2Proto)other;
        return equals(pickerName, o.pickerName)
        && equals(pickerValues, o.pickerValues);
    }

    /**
     * Cached hash, with 0 meaning not yet computed. A null list contributes 1 rather than 0.
     * Example: with pickerName and pickerValues both null, the result is 0*37+1 = 1.
     */
    @Override public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = pickerName != null ? pickerName.hashCode() : 0;
            result = result * 37 + (pickerValues != null ? pickerValues.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UIPickerValuesV2Proto> {

        public String pickerName;
        public List<TaggedStringV2Proto> pickerValues;

        public Builder() {
        }

        /**
         * A null message leaves both fields null. Otherwise the name is assigned and the list is
         * taken through copyOf.
         */
        public Builder(UIPickerValuesV2Proto message) {
            super(message);
            if (message == null) return;
            this.pickerName = message.pickerName;
            this.pickerValues = copyOf(message.pickerValues);
        }

        public Builder pickerName(String pickerName) {
            this.pickerName = pickerName;
            return this;
        }

        /**
         * The list goes through checkForNulls here; assigning the public field directly skips that
         * step.
         */
        public Builder pickerValues(List<TaggedStringV2Proto> pickerValues) {
            this.pickerValues = checkForNulls(pickerValues);
            return this;
        }

        /**
         * checkRequiredFields runs before construction, so pickerName is checked before any
         * message exists.
         */
        @Override public UIPickerValuesV2Proto build() {
            checkRequiredFields();
            return new UIPickerValuesV2Proto(this);
        }
    }

}
