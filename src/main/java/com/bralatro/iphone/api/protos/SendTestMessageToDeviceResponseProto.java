/*
 * Immutable response with a single required success flag, assembled through the nested Builder;
 * build verifies that the flag is present before the private constructor copies it. The
 * constructor never applies DEFAULT_SUCCESS, which is only declared.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SendTestMessageToDeviceResponseProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
      .build();

  public static final Boolean DEFAULT_SUCCESS = false;

  @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BOOL)
  public final Boolean success;

  private SendTestMessageToDeviceResponseProto(Builder builder) {
    super(builder);
    this.success = builder.success;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SendTestMessageToDeviceResponseProto)) return false;
    return equals(success, ((SendTestMessageToDeviceResponseProto) o).success);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The first call computes success's hash (1231 for true, 1237 for false) and stores it in the
    // inherited field, so later calls return it directly.
    return result != 0 ? result : (hashCode = success != null ? success.hashCode() : 0);
  }

  public static final class Builder extends Message.Builder<SendTestMessageToDeviceResponseProto> {

    public Boolean success;

    public Builder() {
    }

    public Builder(SendTestMessageToDeviceResponseProto message) {
      super(message);
      if (message == null) return;
      this.success = message.success;
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    @Override
    public SendTestMessageToDeviceResponseProto build() {
      // Fails while success is null, since it is the message's one REQUIRED field.
      checkRequiredFields();
      return new SendTestMessageToDeviceResponseProto(this);
    }
  }
}
