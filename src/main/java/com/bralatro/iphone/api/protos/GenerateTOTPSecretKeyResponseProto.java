/*
 * Immutable Wire response carrying a generated TOTP secret key as a required string, plus an
 * optional QR code image as bytes and the image's MIME type. The nested Builder collects the three
 * values. build checks only that secretKey is set before the private constructor copies all three
 * across. Field option constants attach generator extensions to each field, and equals and the
 * cached hashCode combine all three fields in tag order.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

@SuppressWarnings({"UnusedDeclaration"})
public final class GenerateTOTPSecretKeyResponseProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS =
    new MessageOptions.Builder().setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
                                .setExtension(Ext_descriptor.messageType, "GENERATE_TOTP_SECRET_KEY_RESPONSE")
                                .build();

  // Gives secretKey the tag 52022 string option with the value "default".
  public static final FieldOptions FIELD_OPTIONS_SECRETKEY =
    new FieldOptions.Builder().setExtension(Ext_descriptor.obfuscate, "default").build();

  // Both optional image fields get valueSetFlagType "skipWhenNull". secretKey, which is REQUIRED,
  // does not get it.
  public static final FieldOptions FIELD_OPTIONS_QRCODEIMAGE =
    new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();

  public static final FieldOptions FIELD_OPTIONS_QRCODEIMAGEMIMETYPE =
    new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();

  public static final String DEFAULT_SECRETKEY = "";

  // Defaults for the optional fields are an empty byte string for the image and "image/png" for
  // its type. The instance fields themselves stay null when the Builder leaves them unset.
  public static final ByteString DEFAULT_QRCODEIMAGE = ByteString.EMPTY;

  public static final String DEFAULT_QRCODEIMAGEMIMETYPE = "image/png";

  @ProtoField(tag = 1, type = STRING, label = REQUIRED)
  public final String secretKey;

  // Tags 2 and 3 have no label, so they are optional and build accepts them as null.
  @ProtoField(tag = 2, type = BYTES)
  public final ByteString qrCodeImage;

  @ProtoField(tag = 3, type = STRING)
  public final String qrCodeImageMimeType;

  private GenerateTOTPSecretKeyResponseProto(Builder builder) {
    super(builder);
    this.secretKey = builder.secretKey;
    this.qrCodeImage = builder.qrCodeImage;
    this.qrCodeImageMimeType = builder.qrCodeImageMimeType;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GenerateTOTPSecretKeyResponseProto)) return false;
    GenerateTOTPSecretKeyResponseProto o = (GenerateTOTPSecretKeyResponseProto) other;
    return equals(secretKey, o.secretKey)
        && equals(qrCodeImage, o.qrCodeImage)
        && equals(qrCodeImageMimeType, o.qrCodeImageMimeType);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = secretKey != null ? secretKey.hashCode() : 0;
      // Each earlier result is multiplied by 37 before the next field's hash is added, so field
      // order matters. With secretKey "" (hash 0) and no image or type, the result stays 0 and is
      // recomputed on each call. With only the type set to a string whose hash is h, the result is
      // h.
      result = result * 37 + (qrCodeImage != null ? qrCodeImage.hashCode() : 0);
      result = result * 37 + (qrCodeImageMimeType != null ? qrCodeImageMimeType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GenerateTOTPSecretKeyResponseProto> {

    public String secretKey;

    public ByteString qrCodeImage;

    public String qrCodeImageMimeType;

    public Builder() {
    }

    public Builder(GenerateTOTPSecretKeyResponseProto message) {
      super(message);
      if (message == null) return;
      this.secretKey = message.secretKey;
      this.qrCodeImage = message.qrCodeImage;
      this.qrCodeImageMimeType = message.qrCodeImageMimeType;
    }

    public Builder secretKey(String secretKey) {
      this.secretKey = secretKey;
      return this;
    }

    public Builder qrCodeImage(ByteString qrCodeImage) {
      this.qrCodeImage = qrCodeImage;
      return this;
    }

    public Builder qrCodeImageMimeType(String qrCodeImageMimeType) {
      this.qrCodeImageMimeType = qrCodeImageMimeType;
      return this;
    }

    @Override public GenerateTOTPSecretKeyResponseProto build() {
      // Throws if secretKey is null; qrCodeImage and qrCodeImageMimeType may stay null.
      checkRequiredFields();
      return new GenerateTOTPSecretKeyResponseProto(this);
    }
  }
}
