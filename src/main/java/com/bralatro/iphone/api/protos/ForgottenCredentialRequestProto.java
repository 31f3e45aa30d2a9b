/*
 * Immutable Wire request for a forgotten password, carrying one required email address string.
 * Instances come only from the nested Builder, whose build checks that the address is set before
 * the private constructor copies it in. Static option constants tag the message and its field with
 * generator extensions, and equality and hashing use the single field.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

@SuppressWarnings({"UnusedDeclaration"})
public final class ForgottenCredentialRequestProto extends Message {

  // Type-level metadata, separate from any instance: extend is "Message" and messageType is
  // FORGOTTEN_PASSWORD_REQUEST.
  public static final MessageOptions MESSAGE_OPTIONS =
    new MessageOptions.Builder().setExtension(Ext_descriptor.extend, "Message").setExtension(Ext_descriptor.messageType, "FORGOTTEN_PASSWORD_REQUEST").build();

  public static final FieldOptions FIELD_OPTIONS_EMAILADDRESS =
    new FieldOptions.Builder().setExtension(Ext_descriptor.obfuscate, "default").build();

  public static final String DEFAULT_EMAILADDRESS = "";

  @ProtoField(tag = 1, type = STRING, label = REQUIRED)
  public final String emailAddress;

  private ForgottenCredentialRequestProto(Builder builder) {
    super(builder);
    this.emailAddress = builder.emailAddress;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ForgottenCredentialRequestProto)) return false;
    ForgottenCredentialRequestProto o = (ForgottenCredentialRequestProto) other;
    return equals(emailAddress, o.emailAddress);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A null
      // or empty address hashes to 0 ("".hashCode() is 0), so in that case the hash is recomputed
      // on every call.
      result = emailAddress != null ? emailAddress.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ForgottenCredentialRequestProto> {

    public String emailAddress;

    public Builder() {
    }

    public Builder(ForgottenCredentialRequestProto message) {
      super(message);
      // After super has handled the argument, a null source leaves the builder empty instead of
      // throwing.
      if (message == null) return;
      this.emailAddress = message.emailAddress;
    }

    public Builder emailAddress(String emailAddress) {
      this.emailAddress = emailAddress;
      return this;
    }

    @Override public ForgottenCredentialRequestProto build() {
      // Throws if emailAddress, the REQUIRED tag 1 field, is still null, so a built instance has
      // it set.
      checkRequiredFields();
      return new ForgottenCredentialRequestProto(this);
    }
  }
}
