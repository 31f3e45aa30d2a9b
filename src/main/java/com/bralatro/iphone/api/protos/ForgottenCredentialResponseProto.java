/*
 * Immutable Wire response to a forgotten-password request, holding one required Boolean success
 * flag. The nested Builder collects the flag, and build will not produce an instance while it is
 * null. MESSAGE_OPTIONS marks the type with extend GuarenteeableResponseMessage and messageType
 * FORGOTTEN_PASSWORD_RESPONSE.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Label.REQUIRED;

@SuppressWarnings({"UnusedDeclaration"})
public final class ForgottenCredentialResponseProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS =
    new MessageOptions.Builder().setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
                                .setExtension(Ext_descriptor.messageType, "FORGOTTEN_PASSWORD_RESPONSE")
                                .build();

  // A constant default of false. The field is not initialised from it, so build still requires
  // success to be set explicitly on the Builder.
  public static final Boolean DEFAULT_SUCCESS = false;

  @ProtoField(tag = 1, type = BOOL, label = REQUIRED)
  public final Boolean success;

  private ForgottenCredentialResponseProto(Builder builder) {
    super(builder);
    this.success = builder.success;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ForgottenCredentialResponseProto)) return false;
    ForgottenCredentialResponseProto o = (ForgottenCredentialResponseProto) other;
    return equals(success, o.success);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: true caches 1231 and false caches 1237, the values Boolean.hashCode defines. Null
      // gives 0, which leaves the cache unset.
      result = success != null ? success.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ForgottenCredentialResponseProto> {

    public Boolean success;

    public Builder() {
    }

    public Builder(ForgottenCredentialResponseProto message) {
      super(message);
      if (message == null) return;
      this.success = message.success;
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    @Override public ForgottenCredentialResponseProto build() {
      // Throws while success is null; a flag explicitly set to false passes the check.
      checkRequiredFields();
      return new ForgottenCredentialResponseProto(this);
    }
  }
}
