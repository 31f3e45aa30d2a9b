/*
 * Immutable response message carrying a single required success flag, created only through the
 * nested Builder, whose build checks that the flag was set before calling the private constructor.
 * Equality and the cached hash both depend on success alone.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SendMobileOneTimeCodeResponseProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
      .build();

  public static final Boolean DEFAULT_SUCCESS = false;

  @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BOOL)
  public final Boolean success;

  private SendMobileOneTimeCodeResponseProto(Builder builder) {
    super(builder);
    this.success = builder.success;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SendMobileOneTimeCodeResponseProto)) return false;
    return equals(success, ((SendMobileOneTimeCodeResponseProto) o).success);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    return result != 0 ? result : (hashCode = success != null ? success.hashCode() : 0);
  }

  public static final class Builder extends Message.Builder<SendMobileOneTimeCodeResponseProto> {

    public Boolean success;

    public Builder() {
    }

    /**
     * A null message leaves every field unset, so success must be set again before build.
     */
    public Builder(SendMobileOneTimeCodeResponseProto message) {
      super(message);
      if (message == null) return;
      this.success = message.success;
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    @Override
    public SendMobileOneTimeCodeResponseProto build() {
      // Rejects a builder whose success is still null, because the field is labelled REQUIRED; an
      // explicit false passes.
      checkRequiredFields();
      return new SendMobileOneTimeCodeResponseProto(this);
    }
  }
}
