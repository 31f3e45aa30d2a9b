/*
 * Immutable Wire message carrying a phone number, split into international code and local number,
 * together with the one-time code received by SMS for a verification request. Values are set on
 * the nested Builder, whose build() checks required fields and passes itself to the private
 * constructor, so the builder is the only way to create an instance. Static option objects attach
 * descriptor extension values to the message and to each field. equals and hashCode look only at
 * the three strings.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VerifyMobileVerificationCodeRequestProto extends Message {

    public static final String DEFAULT_INTERNATIONALCODE = "";
    public static final String DEFAULT_MOBILEPHONENUMBER = "";
    public static final String DEFAULT_CURRENTSMSOTC = "";
    /**
     * Message-level option that sets the value "Message" under the extend extension.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend, "Message")
        .build();

    /**
     * Both phone fields carry the same pair of values, "skipWhenNull" and "default"; the code
     * field gets only "token".
     */
    public static final FieldOptions FIELD_OPTIONS_INTERNATIONALCODE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .setExtension(Ext_descriptor.obfuscate, "default").build();
    public static final FieldOptions FIELD_OPTIONS_MOBILEPHONENUMBER = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .setExtension(Ext_descriptor.obfuscate, "default").build();
    public static final FieldOptions FIELD_OPTIONS_CURRENTSMSOTC = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.obfuscate, "token").build();

    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    public final String internationalCode;

    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
    public final String mobilePhoneNumber;

    /**
     * One time code
     *
     * Redacted value (see FieldOptions).
     */
    @ProtoField(tag = 3, type = Datatype.STRING, label = Label.REQUIRED)
    public final String currentSMSOTC;

    /**
     * Copies builder values as they stand; build() has already rejected null required fields, so
     * none of the three is null here.
     */
    private VerifyMobileVerificationCodeRequestProto(Builder builder) {
        super(builder);
        this.internationalCode = builder.internationalCode;
        this.mobilePhoneNumber = builder.mobilePhoneNumber;
        this.currentSMSOTC = builder.currentSMSOTC;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut; the instanceof test after it also returns false for null.
        if (other == this) return true;
        if (!(other instanceof VerifyMobileVerificationCodeRequestProto)) return false;
        VerifyMobileVerificationCodeRequestProto o = (VerifyMobileVerificationCodeRequestProto) other;
        // Uses Message's static null-safe comparison for each declared field.
        return equals(internationalCode, o.internationalCode)
                && equals(mobilePhoneNumber, o.mobilePhoneNumber)
                && equals(currentSMSOTC, o.currentSMSOTC);
    }

    @Override
    public int hashCode() {
        // The hashCode field is a cache inherited from Message, and 0 means it has not been
        // computed yet.
        int result = hashCode;
        if (result == 0) {
            // Combines the fields as h1*37*37 + h2*37 + h3 in int arithmetic, wrapping on
            // overflow, and a null field adds 0. Example: internationalCode "1" (hash 49) with the
            // other two null gives 49*37*37 = 67081. If the sum is 0, the cache stays 0 and the
            // hash is recomputed on every call.
            result = internationalCode != null ? internationalCode.hashCode() : 0;
            result = result * 37 + (mobilePhoneNumber != null ? mobilePhoneNumber.hashCode() : 0);
            result = result * 37 + (currentSMSOTC != null ? currentSMSOTC.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<VerifyMobileVerificationCodeRequestProto> {

        public String internationalCode;
        public String mobilePhoneNumber;
        public String currentSMSOTC;

        public Builder() {
        }

        /**
         * Copy constructor for editing an existing message; the early return turns a null message
         * into an empty builder instead of dereferencing it.
         */
        public Builder(VerifyMobileVerificationCodeRequestProto message) {
            super(message);
            if (message == null) return;
            this.internationalCode = message.internationalCode;
            this.mobilePhoneNumber = message.mobilePhoneNumber;
            this.currentSMSOTC = message.currentSMSOTC;
        }

        /**
         * Setters return the builder so calls can chain; none of them validates its argument.
         */
        public Builder internationalCode(String internationalCode) {
            this.internationalCode = internationalCode;
            return this;
        }

        public Builder mobilePhoneNumber(String mobilePhoneNumber) {
            this.mobilePhoneNumber = mobilePhoneNumber;
            return this;
        }

        public Builder currentSMSOTC(String currentSMSOTC) {
            this.currentSMSOTC = currentSMSOTC;
            return this;
        }

        @Override
        public VerifyMobileVerificationCodeRequestProto build() {
            // Runs before construction, so a builder missing any of the three REQUIRED strings
            // fails here rather than yielding a message with nulls.
            checkRequiredFields();
            return new VerifyMobileVerificationCodeRequestProto(this);
        }

    }
}
