/*
 * Immutable Wire message that holds an optional partner id, a required user-name type and a
 * repeated list of tagged strings. The Builder fills these through setters or from an existing
 * message. build() checks the required field, and the constructor then wraps the list with
 * immutableCopyOf. equals compares all three fields, and hashCode folds them in the same order,
 * with a null list counting as 1 instead of 0.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto;
import com.bralatro.iphone.api.protos.attributes.UserNameTypeProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class PreSignInUserResponseProto extends Message {

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String partnerId;

    /**
     * This enum is required, so build() fails when it is unset even though DEFAULT_USERNAMETYPE
     * exists, since that default is never filled in.
     */
    @ProtoField(tag = 2, type = Datatype.ENUM, label = Label.REQUIRED)
    public final UserNameTypeProto userNameType;

    @ProtoField(tag = 3, label = Label.REPEATED)
    public final List<TaggedStringV2Proto> availableLanguages;

    private PreSignInUserResponseProto(Builder builder) {
        super(builder);
        this.partnerId = builder.partnerId;
        this.userNameType = builder.userNameType;
        // Only the list is wrapped. partnerId and userNameType are kept as set, so an unset
        // partnerId stays null.
        this.availableLanguages = immutableCopyOf(builder.availableLanguages);
    }

    @Override public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PreSignInUserResponseProto)) return false;
        PreSignInUserResponseProto o = (PreSignInUserResponseProto) other;
        return equals(partnerId, o.partnerId)
                && equals(userNameType, o.userNameType)
                && equals(availableLanguages, o.availableLanguages);
    }

    @Override public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = partnerId != null ? partnerId.hashCode() : 0;
            result = result * 37 + (userNameType != null ? userNameType.hashCode() : 0);
            // With partnerId null, an enum hash h and a null list, the result is (0 * 37 + h) * 37
            // + 1 = 37h + 1.
            result = result * 37 + (availableLanguages != null ? availableLanguages.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PreSignInUserResponseProto> {

        public String partnerId;
        public UserNameTypeProto userNameType;
        public List<TaggedStringV2Proto> availableLanguages;

        public Builder() {
        }

        public Builder(PreSignInUserResponseProto message) {
            super(message);
            if (message == null) return;
            this.partnerId = message.partnerId;
            this.userNameType = message.userNameType;
            // The list goes through copyOf while the other two fields are assigned directly, so
            // only the list is rebuilt for this builder.
            this.availableLanguages = copyOf(message.availableLanguages);
        }

        public Builder partnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public Builder userNameType(UserNameTypeProto userNameType) {
            this.userNameType = userNameType;
            return this;
        }

        public Builder availableLanguages(List<TaggedStringV2Proto> availableLanguages) {
            // A list holding a null element is rejected here, which is earlier than build().
            this.availableLanguages = checkForNulls(availableLanguages);
            return this;
        }

        @Override public PreSignInUserResponseProto build() {
            checkRequiredFields();
            return new PreSignInUserResponseProto(this);
        }
    }

    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
        .build();

    public static final String DEFAULT_PARTNERID = "";
    /**
     * partnerId is marked useNullCheck, in contrast with useFlag on multifactorRequired and
     * skipWhenNull on tradingScope.
     */
    public static final FieldOptions FIELD_OPTIONS_PARTNERID = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
        .build();

    /**
     * This default is not applied, and because userNameType is required, a message built without
     * it never exists.
     */
    public static final UserNameTypeProto DEFAULT_USERNAMETYPE = UserNameTypeProto.EMAIL_ADDRESS;

    /**
     * This is the empty default for the language list, and like the other defaults it is not
     * applied by the constructor.
     */
    public static final List<TaggedStringV2Proto> DEFAULT_AVAILABLELANGUAGES = Collections.emptyList();

}
