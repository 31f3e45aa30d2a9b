/*
 * Holds one required boolean result as an immutable Wire message. Callers set success on the
 * Builder, and build checks that it is present before constructing the message. equals and
 * hashCode depend only on that boolean, and the hash is cached in the inherited field after the
 * first computation.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class DeleteAlertDeviceRegistrationResponseProto extends Message {

  /**
   * Not used by build. A builder left without success fails the required check instead of
   * defaulting to false.
   */
  public static final Boolean DEFAULT_SUCCESS = false;

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
      .build();

  @ProtoField(label = REQUIRED, tag = 1, type = BOOL)
  public final Boolean success;

  private DeleteAlertDeviceRegistrationResponseProto(Builder builder) {
    super(builder);
    success = builder.success;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DeleteAlertDeviceRegistrationResponseProto)) return false;
    DeleteAlertDeviceRegistrationResponseProto other = (DeleteAlertDeviceRegistrationResponseProto) o;
    return equals(success, other.success);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Worked example: success true gives 1231 and false gives 1237. Both are nonzero, so the
      // cache is filled on the first call.
      result = success != null ? success.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DeleteAlertDeviceRegistrationResponseProto> {

    public Boolean success;

    public Builder() {
    }

    /**
     * A null argument yields an empty builder. Otherwise the builder starts from the message's
     * success value.
     */
    public Builder(DeleteAlertDeviceRegistrationResponseProto message) {
      super(message);
      if (message == null) return;
      success = message.success;
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    @Override
    public DeleteAlertDeviceRegistrationResponseProto build() {
      // Throws when success is unset, because tag 1 is REQUIRED.
      checkRequiredFields();
      return new DeleteAlertDeviceRegistrationResponseProto(this);
    }
  }
}
