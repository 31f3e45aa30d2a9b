/*
 * Immutable Wire request for a new TOTP secret key, with one required Boolean that says whether a
 * QR code image should be returned. Construction goes through the nested Builder, whose build
 * checks that the flag is set. Equality and the cached hash use that flag alone. MESSAGE_OPTIONS
 * tags the type with extend Message and messageType GENERATE_TOTP_SECRET_KEY_REQUEST.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Label.REQUIRED;

@SuppressWarnings({"UnusedDeclaration"})
public final class GenerateTOTPSecretKeyRequestProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS =
    new MessageOptions.Builder().setExtension(Ext_descriptor.extend, "Message").setExtension(Ext_descriptor.messageType, "GENERATE_TOTP_SECRET_KEY_REQUEST").build();

  // A default of false for the flag. A caller still has to set returnQRCodeImage on the Builder,
  // because the field is REQUIRED.
  public static final Boolean DEFAULT_RETURNQRCODEIMAGE = false;

  @ProtoField(tag = 1, type = BOOL, label = REQUIRED)
  public final Boolean returnQRCodeImage;

  private GenerateTOTPSecretKeyRequestProto(Builder builder) {
    super(builder);
    this.returnQRCodeImage = builder.returnQRCodeImage;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GenerateTOTPSecretKeyRequestProto)) return false;
    GenerateTOTPSecretKeyRequestProto o = (GenerateTOTPSecretKeyRequestProto) other;
    return equals(returnQRCodeImage, o.returnQRCodeImage);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // With the flag false the cached hash is 1237, and with it true the hash is 1231.
      result = returnQRCodeImage != null ? returnQRCodeImage.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GenerateTOTPSecretKeyRequestProto> {

    public Boolean returnQRCodeImage;

    public Builder() {
    }

    public Builder(GenerateTOTPSecretKeyRequestProto message) {
      super(message);
      if (message == null) return;
      this.returnQRCodeImage = message.returnQRCodeImage;
    }

    public Builder returnQRCodeImage(Boolean returnQRCodeImage) {
      this.returnQRCodeImage = returnQRCodeImage;
      return this;
    }

    @Override public GenerateTOTPSecretKeyRequestProto build() {
      // Throws if returnQRCodeImage is null, since it is the one REQUIRED field.
      checkRequiredFields();
      return new GenerateTOTPSecretKeyRequestProto(this);
    }
  }
}
