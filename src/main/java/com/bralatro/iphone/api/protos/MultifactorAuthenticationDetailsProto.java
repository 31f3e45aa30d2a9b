/*
 * Carries multifactor authentication state as an immutable Wire message: availability, mandatory
 * and completion flags, a repeated list of credential-type enum values, and phone contact strings.
 * A Builder collects the values; its list setter passes the list through checkForNulls. build()
 * hands the builder to the private constructor, which stores the list through immutableCopyOf and
 * assigns the other fields directly. No field is required, and equality and a cached hash cover
 * all seven fields.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class MultifactorAuthenticationDetailsProto extends Message {

    /**
     * String defaults are not applied. An unset phone or code field stays null after build().
     */
    public static final String DEFAULT_INTERNATIONALCODE = "";
    public static final String DEFAULT_MOBILEPHONENUMBER = "";
    public static final String DEFAULT_COUNTRYCODE = "";

    /**
     * The three boolean flags are tagged useFlag and the three phone-related strings skipWhenNull.
     * The credential list has no entry.
     */
    public static final FieldOptions FIELD_OPTIONS_MULTIFACTORAVAILABLE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    public static final FieldOptions FIELD_OPTIONS_MULTIFACTORMANDATORY = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    public static final FieldOptions FIELD_OPTIONS_INTERNATIONALCODE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_MOBILEPHONENUMBER = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_COUNTRYCODE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_MULTIFACTORCOMPLETE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    /**
     * DEFAULT_AVAILABLECREDENTIALTYPES is an empty list, but like the other defaults it is not
     * read by the constructor.
     */
    public static final Boolean DEFAULT_MULTIFACTORAVAILABLE = false;
    public static final Boolean DEFAULT_MULTIFACTORMANDATORY = false;
    public static final List<MultifactorAuthCredentialTypeProto> DEFAULT_AVAILABLECREDENTIALTYPES =
            Collections.emptyList();
    public static final Boolean DEFAULT_MULTIFACTORCOMPLETE = false;
    @ProtoField(tag = 1, type = BOOL)
    public final Boolean multifactorAvailable;
    @ProtoField(tag = 2, type = BOOL)
    public final Boolean multifactorMandatory;
    /**
     * REPEATED with the ENUM datatype: each element is encoded as its enum number. The list can
     * hold several values, and nothing here stops duplicates.
     */
    @ProtoField(label = REPEATED, tag = 3, type = ENUM)
    public final List<MultifactorAuthCredentialTypeProto> availableCredentialTypes;
    @ProtoField(tag = 4, type = STRING)
    public final String internationalCode;
    @ProtoField(tag = 5, type = STRING)
    public final String mobilePhoneNumber;
    @ProtoField(tag = 6, type = STRING)
    public final String countryCode;
    @ProtoField(tag = 7, type = BOOL)
    public final Boolean multifactorComplete;

    private MultifactorAuthenticationDetailsProto(Builder builder) {
        super(builder);
        multifactorAvailable = builder.multifactorAvailable;
        multifactorMandatory = builder.multifactorMandatory;
        // The list alone goes through immutableCopyOf instead of direct assignment, since a List,
        // unlike the other field types, can still be changed after it is handed over.
        availableCredentialTypes = immutableCopyOf(builder.availableCredentialTypes);
        internationalCode = builder.internationalCode;
        mobilePhoneNumber = builder.mobilePhoneNumber;
        countryCode = builder.countryCode;
        multifactorComplete = builder.multifactorComplete;
    }

    /**
     * Compares all seven fields through the inherited helper, the credential list included.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MultifactorAuthenticationDetailsProto)) {
            return false;
        }
        MultifactorAuthenticationDetailsProto o = (MultifactorAuthenticationDetailsProto) other;
        return equals(multifactorAvailable, o.multifactorAvailable)
                && equals(multifactorMandatory, o.multifactorMandatory)
                && equals(availableCredentialTypes, o.availableCredentialTypes)
                && equals(internationalCode, o.internationalCode)
                && equals(mobilePhoneNumber, o.mobilePhoneNumber)
                && equals(countryCode, o.countryCode)
                && equals(multifactorComplete, o.multifactorComplete);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = multifactorAvailable != null ? multifactorAvailable.hashCode() : 0;
            result = result * 37 + (multifactorMandatory != null ? multifactorMandatory.hashCode() : 0);
            // A null list contributes 1 rather than the 0 used for null scalars. With every field
            // null, the result is 0 and 0 after the two flags, 0*37 + 1 = 1 at the list, and then
            // 37, 1369, 50653 and 1874161 after the last four fields.
            result = result * 37 + (availableCredentialTypes != null ? availableCredentialTypes.hashCode() : 1);
            result = result * 37 + (internationalCode != null ? internationalCode.hashCode() : 0);
            result = result * 37 + (mobilePhoneNumber != null ? mobilePhoneNumber.hashCode() : 0);
            result = result * 37 + (countryCode != null ? countryCode.hashCode() : 0);
            result = result * 37 + (multifactorComplete != null ? multifactorComplete.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable collector. Its public fields can also be assigned directly, which bypasses the
     * checkForNulls call in the list setter.
     */
    public static final class Builder extends Message.Builder<MultifactorAuthenticationDetailsProto> {

        public Boolean multifactorAvailable;
        public Boolean multifactorMandatory;
        public List<MultifactorAuthCredentialTypeProto> availableCredentialTypes;
        public String internationalCode;
        public String mobilePhoneNumber;
        public String countryCode;
        public Boolean multifactorComplete;

        public Builder() {
        }

        /**
         * Copy constructor: the list is taken through copyOf and the rest by direct assignment. A
         * null message leaves every field null.
         */
        public Builder(MultifactorAuthenticationDetailsProto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.multifactorAvailable = message.multifactorAvailable;
            this.multifactorMandatory = message.multifactorMandatory;
            this.availableCredentialTypes = copyOf(message.availableCredentialTypes);
            this.internationalCode = message.internationalCode;
            this.mobilePhoneNumber = message.mobilePhoneNumber;
            this.countryCode = message.countryCode;
            this.multifactorComplete = message.multifactorComplete;
        }

        public Builder multifactorAvailable(Boolean multifactorAvailable) {
            this.multifactorAvailable = multifactorAvailable;
            return this;
        }

        public Builder multifactorMandatory(Boolean multifactorMandatory) {
            this.multifactorMandatory = multifactorMandatory;
            return this;
        }

        /**
         * The only setter that runs its argument through a helper, checkForNulls, before storing
         * it. The scalar setters store whatever they are given, null included.
         */
        public Builder availableCredentialTypes(List<MultifactorAuthCredentialTypeProto> availableCredentialTypes) {
            this.availableCredentialTypes = checkForNulls(availableCredentialTypes);
            return this;
        }

        public Builder internationalCode(String internationalCode) {
            this.internationalCode = internationalCode;
            return this;
        }

        public Builder mobilePhoneNumber(String mobilePhoneNumber) {
            this.mobilePhoneNumber = mobilePhoneNumber;
            return this;
        }

        public Builder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder multifactorComplete(Boolean multifactorComplete) {
            this.multifactorComplete = multifactorComplete;
            return this;
        }

        /**
         * There is no checkRequiredFields call because no field is required. An empty builder
         * builds a message with every field unset.
         */
        @Override
        public MultifactorAuthenticationDetailsProto build() {
            return new MultifactorAuthenticationDetailsProto(this);
        }
    }
}
