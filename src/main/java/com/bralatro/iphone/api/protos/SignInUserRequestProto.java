/*
 * Defines an immutable Wire message for a sign-in request. It carries username, password, user
 * type, session transfer token, uptime, trading account ID, a partial-sign-in flag, a multifactor
 * credential type and code, a tobo flag and a forceLanguage flag, and all of them are optional.
 * Callers fill the nested Builder and call build, which creates the message without a
 * required-field check because no field is labelled REQUIRED. equals and hashCode walk the eleven
 * fields in tag order 1 to 11, and the hash is cached in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SignInUserRequestProto extends Message {
    /**
     * These defaults are only published constants. The constructor copies builder values as they
     * are, so a field the caller never set stays null rather than taking TOTP, Demo, false, 0 or
     * an empty string.
     */
    public static final MultifactorAuthCredentialTypeProto DEFAULT_MULTIFACTORAUTHCREDENTIALTYPE = MultifactorAuthCredentialTypeProto.TOTP;
    public static final String DEFAULT_MULTIFACTORAUTHCODE = "";
    public static final String DEFAULT_PASSWORD = "";
    public static final String DEFAULT_USERNAME = "";
    public static final Boolean DEFAULT_DOPARTIALSIGNIN = Boolean.valueOf(false);
    public static final Boolean DEFAULT_FORCELANGUAGE = Boolean.valueOf(false);
    public static final Long DEFAULT_TRADINGACCOUNTID = Long.valueOf(0);
    public static final String DEFAULT_SESSIONTRANSFERTOKEN = "";
    public static final Boolean DEFAULT_TOBO = Boolean.valueOf(false);
    public static final UserTypeProto DEFAULT_USERTYPE = UserTypeProto.Demo;
    public static final Integer DEFAULT_UPTIMESEC = Integer.valueOf(0);
    /**
     * Message-level options set through Ext_descriptor; nothing in this class reads them.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder().setExtension(Ext_descriptor.extend, "EncryptableMessage").setExtension(Ext_descriptor.members, Boolean.valueOf(true)).build();
    /**
     * The declaration order here does not follow the tags. The tag numbers set the wire layout,
     * and they also set the order that the builder copy, equals and hashCode use.
     */
    @ProtoField(tag = 8, type = Datatype.ENUM)
    public final MultifactorAuthCredentialTypeProto multifactorAuthCredentialType;
    @ProtoField(tag = 9, type = Datatype.STRING)
    public final String multiFactorAuthCode;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String password;
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String username;
    public static final FieldOptions FIELD_OPTIONS_DOPARTIALSIGNIN = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_FORCELANGUAGE = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_TRADINGACCOUNTID = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_SESSIONTRANSFERTOKEN = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").setExtension(Ext_descriptor.obfuscate, "token").build();
    public static final FieldOptions FIELD_OPTIONS_TOBO = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    /**
     * Among these options, only password carries excludeToString set to true.
     */
    public static final FieldOptions FIELD_OPTIONS_PASSWORD = new FieldOptions.Builder().setExtension(Ext_descriptor.excludeToString, Boolean.valueOf(true)).setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").setExtension(Ext_descriptor.obfuscate, "password").build();
    public static final FieldOptions FIELD_OPTIONS_USERNAME = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").setExtension(Ext_descriptor.obfuscate, "username").build();
    public static final FieldOptions FIELD_OPTIONS_USERTYPE = new FieldOptions.Builder().setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.UserTypeTranslator").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_UPTIMESEC = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    @ProtoField(tag = 7, type = Datatype.BOOL)
    public final Boolean doPartialSignIn;
    public static final FieldOptions FIELD_OPTIONS_MULTIFACTORAUTHCREDENTIALTYPE = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_MULTIFACTORAUTHCODE = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    @ProtoField(tag = 10, type = Datatype.BOOL)
    public final Boolean tobo;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String sessionTransferToken;
    @ProtoField(tag = 3, type = Datatype.ENUM)
    public final UserTypeProto usertype;
    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer uptimeSec;
    @ProtoField(tag = 6, type = Datatype.INT64)
    public final Long tradingAccountId;
    @ProtoField(tag = 11, type = Datatype.BOOL)
    public final Boolean forceLanguage;

    public static final class Builder extends com.squareup.wire.Message.Builder<SignInUserRequestProto> {
        public MultifactorAuthCredentialTypeProto multifactorAuthCredentialType;
        public String multiFactorAuthCode;
        public String password;
        public String username;
        public Boolean doPartialSignIn;
        public Boolean forceLanguage;
        public Long tradingAccountId;
        public String sessionTransferToken;
        public Boolean tobo;
        public UserTypeProto usertype;
        public Integer uptimeSec;

        public Builder() {
        }

        /**
         * Copies all eleven fields from an existing message so that an edited copy can be built;
         * with a null message every field stays null.
         */
        public Builder(SignInUserRequestProto message) {
            super(message);
            if (message != null) {
                this.username = message.username;
                this.password = message.password;
                this.usertype = message.usertype;
                this.sessionTransferToken = message.sessionTransferToken;
                this.uptimeSec = message.uptimeSec;
                this.tradingAccountId = message.tradingAccountId;
                this.doPartialSignIn = message.doPartialSignIn;
                this.multifactorAuthCredentialType = message.multifactorAuthCredentialType;
                this.multiFactorAuthCode = message.multiFactorAuthCode;
                this.tobo = message.tobo;
                this.forceLanguage = message.forceLanguage;
            }
        }

        /**
         * Stores the value exactly as passed; none of these setters trims, validates or converts
         * anything.
         */
        public Builder username(String disguisedusername) {
            this.username = disguisedusername;
            return this;
        }

        public Builder password(String disguisedpassword) {
            this.password = disguisedpassword;
            return this;
        }

        public Builder usertype(UserTypeProto aType) {
            this.usertype = aType;
            return this;
        }

        public Builder sessionTransferToken(String disguisedToken) {
            this.sessionTransferToken = disguisedToken;
            return this;
        }

        public Builder uptimeSec(Integer uptimeSec) {
            this.uptimeSec = uptimeSec;
            return this;
        }

        public Builder tradingAccountId(Long tradingAccountId) {
            this.tradingAccountId = tradingAccountId;
            return this;
        }

        public Builder doPartialSignIn(Boolean doPartialSignIn) {
            this.doPartialSignIn = doPartialSignIn;
            return this;
        }

        public Builder multifactorAuthCredentialType(MultifactorAuthCredentialTypeProto multifactorAuthCredentialTypeProto) {
            this.multifactorAuthCredentialType = multifactorAuthCredentialTypeProto;
            return this;
        }

        public Builder multiFactorAuthCode(String multiFactorAuthCode) {
            this.multiFactorAuthCode = multiFactorAuthCode;
            return this;
        }

        public Builder tobo(Boolean tobo) {
            this.tobo = tobo;
            return this;
        }

        public Builder forceLanguage(Boolean forceLanguage) {
            this.forceLanguage = forceLanguage;
            return this;
        }

        @Override
        public SignInUserRequestProto build() {
            return new SignInUserRequestProto(this);
        }
    }

    /**
     * Every field type here is an immutable String, boxed number, Boolean or enum, so later
     * changes to the builder cannot reach a built message.
     */
    private SignInUserRequestProto(Builder builder) {
        super(builder);
        this.username = builder.username;
        this.password = builder.password;
        this.usertype = builder.usertype;
        this.sessionTransferToken = builder.sessionTransferToken;
        this.uptimeSec = builder.uptimeSec;
        this.tradingAccountId = builder.tradingAccountId;
        this.doPartialSignIn = builder.doPartialSignIn;
        this.multifactorAuthCredentialType = builder.multifactorAuthCredentialType;
        this.multiFactorAuthCode = builder.multiFactorAuthCode;
        this.tobo = builder.tobo;
        this.forceLanguage = builder.forceLanguage;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SignInUserRequestProto)) {
            return false;
        }
        SignInUserRequestProto signInUserRequestProto = (SignInUserRequestProto) obj;
        // Compares the eleven fields in tag order with the inherited null-aware helper and stops
        // at the first mismatch. A new field must be added both here and in hashCode to keep the
        // two consistent.
        if (equals(this.username, signInUserRequestProto.username) && equals(this.password, signInUserRequestProto.password) && equals(this.usertype, signInUserRequestProto.usertype) && equals(this.sessionTransferToken, signInUserRequestProto.sessionTransferToken) && equals(this.uptimeSec, signInUserRequestProto.uptimeSec) && equals(this.tradingAccountId, signInUserRequestProto.tradingAccountId) && equals(this.doPartialSignIn, signInUserRequestProto.doPartialSignIn) && equals(this.multifactorAuthCredentialType, signInUserRequestProto.multifactorAuthCredentialType) && equals(this.multiFactorAuthCode, signInUserRequestProto.multiFactorAuthCode) && equals(this.tobo, signInUserRequestProto.tobo) && equals(this.forceLanguage, signInUserRequestProto.forceLanguage)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Zero means the hash is not yet computed, so a hash that really is zero is recomputed on
        // each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The two locals, hashCode and result, take turns as the running total and the current
        // field's hash. Each step adds the field's hash, or 0 when it is null, and multiplies by
        // 37; the last field is added without a final multiply.
        int hashCode;
        if (this.username != null) {
            hashCode = this.username.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode *= 37;
        if (this.password != null) {
            result = this.password.hashCode();
        } else {
            result = 0;
        }
        result = (hashCode + result) * 37;
        if (this.usertype != null) {
            hashCode = this.usertype.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (result + hashCode) * 37;
        if (this.sessionTransferToken != null) {
            result = this.sessionTransferToken.hashCode();
        } else {
            result = 0;
        }
        result = (hashCode + result) * 37;
        if (this.uptimeSec != null) {
            hashCode = this.uptimeSec.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (result + hashCode) * 37;
        if (this.tradingAccountId != null) {
            result = this.tradingAccountId.hashCode();
        } else {
            result = 0;
        }
        result = (hashCode + result) * 37;
        if (this.doPartialSignIn != null) {
            hashCode = this.doPartialSignIn.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (result + hashCode) * 37;
        if (this.multifactorAuthCredentialType != null) {
            result = this.multifactorAuthCredentialType.hashCode();
        } else {
            result = 0;
        }
        result = (hashCode + result) * 37;
        if (this.multiFactorAuthCode != null) {
            hashCode = this.multiFactorAuthCode.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (result + hashCode) * 37;
        if (this.tobo != null) {
            result = this.tobo.hashCode();
        } else {
            result = 0;
        }
        // Example: with only forceLanguage set to true, every earlier step yields 0, then 37*0 +
        // 1231 = 1231. With only username set, its string hash is multiplied by 37 ten times, and
        // int overflow wraps silently.
        result += hashCode;
        this.hashCode = (37 * result) + (this.forceLanguage != null ? this.forceLanguage.hashCode() : 0);
        return this.hashCode;
    }
}
