/*
 * Immutable request holding two required strings, internationalCode and mobilePhoneNumber, plus an
 * optional countryCode and resend flag. Values go into the public Builder fields or its chained
 * setters, and build checks the required pair before the private constructor copies all four
 * across unchanged. Unset optional fields remain null, and the DEFAULT_ constants are only
 * fallbacks for readers. Equality compares all four fields in order, and the hash mixes them with
 * a factor of 37 and is cached after the first nonzero result.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SendMobileVerificationCodeRequestProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "Message")
      .build();

  /**
   * Per-field option metadata, one constant for each string field; nothing in this class reads
   * them.
   */
  public static final FieldOptions FIELD_OPTIONS_INTERNATIONALCODE = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .setExtension(Ext_descriptor.obfuscate, "default")
      .build();

  public static final FieldOptions FIELD_OPTIONS_MOBILEPHONENUMBER = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .setExtension(Ext_descriptor.obfuscate, "default")
      .build();

  public static final FieldOptions FIELD_OPTIONS_COUNTRYCODE = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .setExtension(Ext_descriptor.obfuscate, "default")
      .build();

  /**
   * Fallback values for absent fields; the constructor never substitutes them, so an unset field
   * is still null on the built message.
   */
  public static final String DEFAULT_INTERNATIONALCODE = "";

  public static final String DEFAULT_MOBILEPHONENUMBER = "";

  public static final String DEFAULT_COUNTRYCODE = "";

  public static final Boolean DEFAULT_RESEND = false;

  @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
  public final String internationalCode;

  @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
  public final String mobilePhoneNumber;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String countryCode;

  @ProtoField(tag = 4, type = Message.Datatype.BOOL)
  public final Boolean resend;

  private SendMobileVerificationCodeRequestProto(Builder builder) {
    super(builder);
    this.internationalCode = builder.internationalCode;
    this.mobilePhoneNumber = builder.mobilePhoneNumber;
    this.countryCode = builder.countryCode;
    this.resend = builder.resend;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SendMobileVerificationCodeRequestProto)) return false;
    SendMobileVerificationCodeRequestProto other = (SendMobileVerificationCodeRequestProto) o;
    // Stops at the first differing field; the inherited equals helper handles a null on either
    // side.
    return equals(internationalCode, other.internationalCode)
        && equals(mobilePhoneNumber, other.mobilePhoneNumber)
        && equals(countryCode, other.countryCode)
        && equals(resend, other.resend);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = internationalCode != null ? internationalCode.hashCode() : 0;
      // Each step multiplies the running value by 37 before adding the next field's hash, so field
      // order matters. With internationalCode "1" (hash 49), resend true (1231) and the others
      // null, the result is ((49*37)*37)*37 + 1231 = 2483228. Long strings can wrap the int
      // silently.
      result = result * 37 + (mobilePhoneNumber != null ? mobilePhoneNumber.hashCode() : 0);
      result = result * 37 + (countryCode != null ? countryCode.hashCode() : 0);
      result = result * 37 + (resend != null ? resend.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<SendMobileVerificationCodeRequestProto> {

    public String internationalCode;

    public String mobilePhoneNumber;

    public String countryCode;

    public Boolean resend;

    public Builder() {
    }

    public Builder(SendMobileVerificationCodeRequestProto message) {
      super(message);
      if (message == null) return;
      this.internationalCode = message.internationalCode;
      this.mobilePhoneNumber = message.mobilePhoneNumber;
      this.countryCode = message.countryCode;
      this.resend = message.resend;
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

    public Builder resend(Boolean resend) {
      this.resend = resend;
      return this;
    }

    @Override
    public SendMobileVerificationCodeRequestProto build() {
      // Throws if internationalCode or mobilePhoneNumber is null; countryCode and resend may stay
      // unset.
      checkRequiredFields();
      return new SendMobileVerificationCodeRequestProto(this);
    }
  }
}
