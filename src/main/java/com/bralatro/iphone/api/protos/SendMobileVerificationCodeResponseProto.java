/*
 * Immutable response whose only content is a required success flag; the nested Builder collects
 * it, and its build refuses to create a message until the flag is set. equals and hashCode both
 * consider success alone.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SendMobileVerificationCodeResponseProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
      .build();

  public static final Boolean DEFAULT_SUCCESS = false;

  @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BOOL)
  public final Boolean success;

  private SendMobileVerificationCodeResponseProto(Builder builder) {
    super(builder);
    this.success = builder.success;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SendMobileVerificationCodeResponseProto)) return false;
    return equals(success, ((SendMobileVerificationCodeResponseProto) o).success);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the inherited hashCode field once it is nonzero: success true yields
    // 1231 and false yields 1237, and both are stored after the first call.
    return result != 0 ? result : (hashCode = success != null ? success.hashCode() : 0);
  }

  public static final class Builder extends Message.Builder<SendMobileVerificationCodeResponseProto> {

    public Boolean success;

    public Builder() {
    }

    public Builder(SendMobileVerificationCodeResponseProto message) {
      super(message);
      if (message == null) return;
      this.success = message.success;
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    @Override
    public SendMobileVerificationCodeResponseProto build() {
      // success is REQUIRED, so a builder left at null fails here rather than producing an
      // incomplete message.
      checkRequiredFields();
      return new SendMobileVerificationCodeResponseProto(this);
    }
  }
}
